package obvatia.bl.database;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Customer;

/** One logged run of a database script, with the customer or invoice it ran for. */
public class DatabaseScriptExecution extends PersistentObject {

	private static final long serialVersionUID = 1L;

	private int result;
	private String reference;
	private Customer customer;
	private InvoiceHeader invoiceHeader;
	private String statusMessage;

	public DatabaseScriptExecution() {
		this(-1);
	}

	public DatabaseScriptExecution(long id) {
		// No defaults are filled here, so a new execution has result 0, which reads as a success,
		// and a null reference, customer and invoice.
		super(id);
	}

	/** 0 when the run succeeded, 1 on an error (the order of the result radio group). */
	public int getResult() {
		return result;
	}

	public String getReference() {
		return reference;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	public String getStatusMessage() {
		return statusMessage;
	}
}
