/*
 * Grid of the invoice appendixes of the parent customer, loaded from the customer manager only
 * once the customer is stored. Adding opens AvailableInvoiceAppendix; saveAllLines sends every
 * line of the grid to the server in one call and then reloads, while a deleted row is removed at
 * once by customer ID and appendix ID. isDirect lets the choosing form tell whether the customer
 * is invoiced directly.
 */
package obvatia.forms.customer;

import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.bl.customer.Customer;
import obvatia.models.customer.CustomerInvoiceAppendixTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.DateCellEditor;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The appendixes printed with the invoices of the customer, each every so many invoices. They are
 * chosen in AvailableInvoiceAppendix; a customer with direct invoicing gets the direct invoice
 * appendixes only.
 */
public class CustomerInvoiceAppendixTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public CustomerInvoiceAppendixTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, ADD | DELETE | PRINT);
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
		setDelFromDatabase(true);
		setTitle(ABSResourceBundle.getBundle("Customer_Res").getString("titleCustomerInvoiceAppendixes"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CustomerInvoiceAppendixTableModel();
	}

	@Override
	protected void configureTable() {
		// Columns 4 and 5 get a number editor and a date editor; these indexes must follow the
		// column order of the table model.
		table.setCellEditor(4, NumberCellEditor.createNumberCellEditor(3, true));
		table.setCellEditor(5, new DateCellEditor(new JABSDateField()));
	}

	private Customer customer() {
		// A parent that is not a Customer counts as no customer, so every method below then does
		// nothing or returns an empty grid.
		return getParentObject() instanceof Customer customer ? customer : null;
	}

	/** True when the customer is invoiced directly (all services, deliveries or sales notes). */
	public boolean isDirect() {
		Customer customer = customer();
		return customer != null && (customer.isDirectInvAllServices() || customer.isDirectInvDeliveries() || customer.isDirectInvSalesNotes());
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		Customer customer = customer();
		// An unsaved customer (ID 0 or less) has no stored appendixes, so the grid is empty.
		if (customer == null || customer.getID() <= 0) {
			return new ArrayList<>();
		}
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).loadAllCustomerInvoiceAppendixes(customer.getID());
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new AvailableInvoiceAppendix(getDialogInfo(), getAccessLevel(), this, false);
	}

	/** Stores the chosen appendixes with their print frequency, then shows what is stored. */
	@SuppressWarnings("unchecked")
	@Override
	public void saveAllLines() {
		Customer customer = customer();
		// Saving is skipped for an unsaved customer; the grid keeps its lines.
		if (customer == null || customer.getID() <= 0) {
			return;
		}
		try {
			// The grid's data is copied into a new list before it is sent.
			List<CustomerInvoiceAppendix> appendixes = new ArrayList<>(tableModel.getDataArray());
			ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).storeAllCustomerInvoiceAppendixes(customer.getID(), appendixes);
			// Reloaded after storing so the grid shows what the server now holds.
			populate();
		} catch (Exception ex) {
			// A failure is shown in a dialog and the grid is not reloaded, so it keeps the unsaved
			// lines.
			ExceptionHandler.handleWithDialog(ex, "");
		}
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		Customer customer = customer();
		// For an unsaved customer no delete call is made.
		if (customer != null && customer.getID() > 0) {
			ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).deleteCustomerInvoiceAppendix(customer.getID(), id);
		}
	}
}
