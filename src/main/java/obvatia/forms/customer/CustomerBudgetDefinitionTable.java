/*
 * Grid of the budget definitions whose CUSTOMER_ID equals the ID of the parent form's current
 * object. Add, modify and duplicate go through a JCustomerBudgetDefinition form in a data entry
 * dialog, and deleteRecord removes a row through the customer manager. The grid takes its access
 * level from the parent; when the parent switches customer it calls actionAfterSelectingCustomer
 * to reload the rows and toolbar.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.CustomerBudgetDefinition;
import obvatia.models.customer.CustomerBudgetDefinitionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The budget definitions of the customer chosen on the budget definition form: the budgets
 * (piece rate or fixed fee, per budget unit and period) used for invoicing or reporting.
 */
public class CustomerBudgetDefinitionTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public CustomerBudgetDefinitionTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE | DUPLICATE | PRINT | SHOW_COLUMNS);
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
		// Deletion goes through deleteRecord, which calls the customer manager's genericDelete.
		setDelFromDatabase(true);
		setTitle(ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res").getString("titleTabBudgetDefinitions"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CustomerBudgetDefinitionTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Without a parent object the grid is empty and the server is not asked.
		if (getParentObject() == null) {
			return new ArrayList<>();
		}
		SelectionCriteria criteria = new SelectionCriteria();
		// Only a null parent is screened out: an unsaved customer (ID 0 or less) is still queried
		// by its ID.
		criteria.addCondition(CustomerBudgetDefinition.CUSTOMER_ID, SelectionCriteria.EQUAL, getParentObject().getID(), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(criteria, CustomerBudgetDefinition.class);
	}

	/** Shows the budget definitions of the customer the form now shows. */
	public void actionAfterSelectingCustomer() {
		populate();
		// The toolbar is refreshed after the rows so its buttons match the new customer and its
		// rows.
		refreshToolbar();
	}

	@Override
	protected boolean actionsBeforeAdd() throws Exception {
		// Adding is refused while no customer is chosen; super's own checks run only when there is
		// one.
		return getParentObject() != null && super.actionsBeforeAdd();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		JDataEntryDialog dialog = new JDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObjectGeneric createPresentationObject() {
				return new JCustomerBudgetDefinition(getDialogInfo());
			}
		};
		// Title set and dialog packed before it is returned, so its size fits the form.
		dialog.setTitleForm(ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res").getString("title"));
		dialog.pack();
		return dialog;
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(id, CustomerBudgetDefinition.class);
	}
}
