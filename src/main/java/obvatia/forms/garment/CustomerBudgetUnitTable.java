/*
 * Grid, with only the PRINT option, of the budget units whose customer_id equals the ID of the
 * parent form's object. actionAfterSelectingCustomer reloads it after the parent moves to another
 * customer.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.CustomerBudgetUnit;
import obvatia.models.garment.CustomerBudgetUnitTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The budget units of the customer that the parent form shows.
 */
public class CustomerBudgetUnitTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public CustomerBudgetUnitTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, PRINT);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res").getString("titleTabBudgetUnits"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CustomerBudgetUnitTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Without a parent object the grid is emptied and the server is not called.
		if (getParentObject() == null) {
			return new ArrayList<>();
		}
		// A new criteria object is built, so the sc passed in is ignored and the customer
		// condition is the only filter.
		SelectionCriteria criteria = new SelectionCriteria();
		criteria.addCondition("customer_id", SelectionCriteria.EQUAL, getParentObject().getID(), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(criteria, CustomerBudgetUnit.class);
	}

	/** Shows the units of the customer the form now shows. */
	public void actionAfterSelectingCustomer() {
		populate();
	}
}
