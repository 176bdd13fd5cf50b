/*
 * Shows a short pick list of the active entries in one customer's product list. setCustomer stores
 * the customer and reloads, or clears the grid for null. getCollection builds its own criteria
 * from that customer and the filter flag and fetches the entries through the customer manager. The
 * filter flag is read only during a load, so set it before setCustomer.
 */
package obvatia.forms.product;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.models.customer.ProductListPerCustomerSmallTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Short list of the products of a customer's product list to choose one from.
 */
public class PlpcSmallTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private transient Customer customer;
	/**
	 * Off by default; when set, only entries marked Y for internalCalcAndBatchJob are listed.
	 */
	private boolean filterForInternalCalcAndBatchJob;

	public PlpcSmallTable(JABSPresentationObject parent) {
		// No action flags are passed, and the parent is used only for its dialog info; it is not
		// registered as the parent presentation object.
		super(parent.getDialogInfo(), false, 0);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ProductListPerCustomerSmallTableModel();
	}

	public Customer getCustomer() {
		return customer;
	}

	/** Lists the products of the customer; null empties the list. */
	public void setCustomer(Customer customer) {
		this.customer = customer;
		if (customer == null) {
			clearTable();
		} else {
			populate(new SelectionCriteria());
		}
	}

	public void setFilterForInternalCalcAndBatchJob(boolean filterForInternalCalcAndBatchJob) {
		// Does not reload by itself; it takes effect on the next setCustomer or populate.
		this.filterForInternalCalcAndBatchJob = filterForInternalCalcAndBatchJob;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		if (customer == null) {
			return new ArrayList<>();
		}
		SelectionCriteria criteria = new SelectionCriteria();
		criteria.addCondition("customer_id", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		criteria.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		if (filterForInternalCalcAndBatchJob) {
			criteria.addCondition("internalCalcAndBatchJob", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		}
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(criteria, ProductListPerCustomer.class);
	}
}
