/*
 * Loads every accounts receivable transaction of one customer into an InvoicesChargesTableModel
 * grid. The customer comes from the parent presentation object. getCollection narrows the given
 * selection criteria to that customer and asks the billing manager, passing the current language
 * and the huge-debtor flag, which must be set before a load to take effect.
 */
package obvatia.forms.billing;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.models.billing.InvoicesChargesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/** Every accounts receivable transaction of the customer, debits and credits. */
public class AllTransactionsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/** A huge debtor with active deliver-to customers: only the open transactions are loaded. */
	public boolean isArTransHugeDebtorWithActiveDelCustomer;

	public AllTransactionsTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("CustomerFinDetails_Res").getString("tabAll_Transactions"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new InvoicesChargesTableModel(getDialogInfo());
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// A customer is found only when the parent object is a CustomerBillingInfo; any other
		// parent, or a customer with ID 0 or below, yields an empty list without a server call.
		Customer customer = getParentObject() instanceof CustomerBillingInfo cbi ? cbi.getCustomer() : null;
		if (customer == null || customer.getID() <= 0) {
			return new ArrayList<>();
		}
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getARTransactionsForCustomerFinancialDetails(customerCriteria(sc, customer),
				ABSSettings.getCurrentLanguage(), isArTransHugeDebtorWithActiveDelCustomer);
	}

	private static SelectionCriteria customerCriteria(SelectionCriteria sc, Customer customer) {
		// The condition is added to the caller's SelectionCriteria object itself, which is then
		// returned, so the same instance passed in is changed rather than a copy.
		sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customer.getID()), SelectionCriteria.AND);
		return sc;
	}
}
