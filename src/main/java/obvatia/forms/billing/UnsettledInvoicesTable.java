/*
 * Lists the unsettled invoices of the customer behind the parent CustomerBillingInfo, under a
 * title from the CustomerFinDetails resources. getCollection narrows the given criteria to status
 * 1 and passes the customer's ID to the billing manager's getSimpleCollection.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.models.billing.UnsettledInvoicesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/** The invoices of the customer that are not settled yet (status 1). */
public class UnsettledInvoicesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public UnsettledInvoicesTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		super(dialogInfo, false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("CustomerFinDetails_Res").getString("tabUnsettled_Invoices"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new UnsettledInvoicesTableModel();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Any parent other than a CustomerBillingInfo gives no customer, and so an empty list.
		Customer customer = getParentObject() instanceof CustomerBillingInfo cbi ? cbi.getCustomer() : null;
		if (customer == null || customer.getID() <= 0) {
			return new ArrayList<>();
		}
		// The condition goes into the caller's criteria object itself. It comes after the
		// empty-customer check, so no condition is added in that case.
		sc.addCondition("status", SelectionCriteria.EQUAL, "1", SelectionCriteria.AND);
		// The last argument below is false only when the parent presentation object is a
		// JCustomerFinancialDetails whose isAllBuSelected is true; any other parent gives true.
		boolean allBU = getParentPresentationObject() instanceof JCustomerFinancialDetails cfd && cfd.isAllBuSelected();
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getSimpleCollection(sc, customer.getID(), !allBU);
	}
}
