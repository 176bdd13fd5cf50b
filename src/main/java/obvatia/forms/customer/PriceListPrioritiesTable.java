package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.Customer;
import obvatia.bl.price.PriceListPerCustomer;
import obvatia.models.customer.PriceListPrioritiesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The price lists of a customer in the order of their priority. Under master account management
 * a customer that is not a master account inherits its lists and cannot remove them.
 */
public class PriceListPrioritiesTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Field initializers run after super(...) returns. res is therefore ready for setTitle below,
	 * but not while the super constructor runs.
	 */
	protected final transient ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
	private transient Customer customer;
	private boolean inheritingCustomer;

	public PriceListPrioritiesTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, DELETE | PRINT, true, false, false);
		setTitle(res.getString(getTitleKey()));
		setAccessLevel(parent.getAccessLevel());
		setParentPresentationObject(parent);
		setOneFaddingLabel();
	}

	protected String getTitleKey() {
		return "titlePrice_List_Priorities";
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PriceListPrioritiesTableModel(true);
	}

	/** Notes whether the customer inherits its lists from a master account (and may then not remove them). */
	public void isCustomerMA(Customer customer) {
		// The customer inherits when it has a master account other than itself (compared by ID)
		// and the master account management module is present. A customer that is its own master
		// account may delete.
		inheritingCustomer = customer != null && customer.getMasterAccount() != null && customer.getMasterAccount().getID() != customer.getID()
				&& ProxyAppServer.getInstance().hasModule(ABSModules.MASTERACCOUNTMANAGEMENT);
		// The toolbar is refreshed at once, so the delete button follows the new state.
		refreshToolbar();
	}

	/** Shows the lists of the customer. */
	public void populate(Customer customer) {
		this.customer = customer;
		populate();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// With no customer, or one not yet saved (ID 0 or less), the result is null and the server
		// is not called.
		if (customer == null || customer.getID() <= 0) {
			return null;
		}
		// The given criteria are extended in place, not copied.
		SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
		criteria.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		addListCondition(criteria);
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(criteria, PriceListPerCustomer.class);
	}

	/** Narrows the lists to price lists (or, in a subclass, discount lists). */
	protected void addListCondition(SelectionCriteria sc) {
		// Subclasses override this, together with getTitleKey, to load the other kind of list.
		sc.addCondition("pricevsDiscount", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(id, PriceListPerCustomer.class);
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		// Delete is turned off after the default toolbar state is set, so a refresh never turns it
		// back on for an inheriting customer.
		if (btnDelete != null && inheritingCustomer) {
			btnDelete.setEnabled(false);
		}
	}
}
