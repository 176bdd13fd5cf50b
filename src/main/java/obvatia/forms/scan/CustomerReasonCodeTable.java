/*
 * Table panel that lists one customer's reason codes, loaded from the server with a filter on the
 * customer ID. It stays empty until setCustomer is called. Add opens
 * AvailableReasonCodesPerCustomer with this table, and delete removes rows without deleting them
 * from the database.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.models.scan.CustomerReasonCodeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.Collections;

/**
 * The reason codes of a customer; add picks them from the available ones, delete removes them (saved with
 * the customer's reason codes).
 */
public class CustomerReasonCodeTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Set through setCustomer, which also repopulates the table.
	 */
	private transient Customer customer;

	public CustomerReasonCodeTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, ADD | DELETE, true, true, false);
		setTitleVisible(false);
		// Delete removes rows from the table only, not from the database.
		setDelFromDatabase(false);
	}

	public Customer getCustomer() {
		return customer;
	}

	/** Shows the reason codes of the customer. */
	public void setCustomer(Customer customer) {
		this.customer = customer;
		populate();
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CustomerReasonCodeTableModel();
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		if (customer == null) {
			// Returns an empty list when no customer is set, so the table stays empty until one
			// is.
			return Collections.emptyList();
		}
		// The criteria passed in are ignored; only this customer condition is sent to the server.
		SelectionCriteria criteria = new SelectionCriteria();
		criteria.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllCustomerReasonCodes(criteria);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// This table and the access level are passed to the dialog that offers the available
		// codes.
		return new AvailableReasonCodesPerCustomer(getDialogInfo(), getAccessLevel(), this);
	}
}
