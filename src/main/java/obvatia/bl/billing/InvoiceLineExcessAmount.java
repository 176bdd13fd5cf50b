package obvatia.bl.billing;

import obvatia.bl.customer.Customer;

import java.util.List;

/**
 * Excess amount line. Besides the base line it records who gets the credit note, the capped amount
 * and the customer line it is linked to.
 */
public class InvoiceLineExcessAmount extends InvoiceLine {

	public static final String INVOICECUSTOMER = "invoicecustomer_link_id";
	
	private byte invoiceTo;
	private Customer invoiceCustomer;
	private String insurancePolicyNumber;
	private long customerInvoiceLineID;
	private boolean invoicedToCustomer;
	private double cappedAmount;
	private InvoiceHeader invoiceHeader;
	
	private List<InvoiceHeader> allClientRestAmounts;

	public InvoiceLineExcessAmount() {
		// -1 is passed as the ID, the same value that marks an unset customerInvoiceLineID.
		this(-1L);
	}

	public InvoiceLineExcessAmount(long iID) {
		super(iID);
		fillDefaultValues();
	}

	/**
	 * Runs from the constructor after super(iID). The policy number starts as "" rather than null,
	 * and the customer and header start as null.
	 */
	public void fillDefaultValues() {
		invoiceTo = 0;
		invoiceCustomer = null;
		insurancePolicyNumber = "";
		// -1 means no customer invoice line is linked yet.
		customerInvoiceLineID = -1;
		invoicedToCustomer = false;
		cappedAmount = 0d;
		invoiceHeader = null;
	}

	/**
	 * 		set for calculation who gets the credit note
	 */
	public void setInvoiceTo(byte bytAfterInvoiceTo) {
		invoiceTo = bytAfterInvoiceTo;
	}

	/**
	 * 		get for calculation who gets the credit note
	 */
	public byte getInvoiceTo() {
		return (invoiceTo);
	}

	/**
	 * 		set for calculation who gets the credit note
	 */
	public void setInvoiceCustomer(Customer newInvoiceCustomer) {
		invoiceCustomer = newInvoiceCustomer;
	}

	/**
	 * 		get for calculation who gets the credit note
	 */
	public Customer getInvoiceCustomer() {
		return (invoiceCustomer);
	}

	/**
	 * 		The policy number which is invoced to the insurance company
	 */
	public void setInsurancePolicyNumber(String newInsurancePolicyNumber) {
		insurancePolicyNumber = newInsurancePolicyNumber;
	}

	/**
	 * 		The policy number which is invoced to the insurance company
	 */
	public String getInsurancePolicyNumber() {
		return (insurancePolicyNumber);
	}

	/**
	 *  set if invoice to customer
	 */
	public void setInvoicedToCustomer(boolean newInvoicedToCustomer) {
		invoicedToCustomer = newInvoicedToCustomer;
	}

	public boolean isInvoicedToCustomer() {
		return (invoicedToCustomer);
	}

	public void setCappedAmount(double newCappedAmount) {
		cappedAmount = newCappedAmount;
	}

	public double getCappedAmount() {
		return (cappedAmount);
	}

	public void setCustomerInvoiceLineID(long customerInvoiceLineID) {
	    this.customerInvoiceLineID = customerInvoiceLineID;

	}

	public long getCustomerInvoiceLineID() {
	    return customerInvoiceLineID;

	}

	/* (non-Javadoc)
	 * @see obvatia.bl.billing.InvoiceLine#setInvoiceHeader(obvatia.bl.billing.InvoiceHeader)
	 */
	public void setInvoiceHeader(InvoiceHeader newInvoiceHeader) {
		invoiceHeader = newInvoiceHeader;
	}

	/* (non-Javadoc)
	 * @see obvatia.bl.billing.InvoiceLine#getInvoiceHeader()
	 */
	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	/**
	 * @param allClientData the allClientRestAmounts to set
	 */
	public void setAllClientRestAmounts(List<InvoiceHeader> allClientData) {
		// The list is stored as passed, so later changes by the caller show through this getter.
		// It stays null until this setter is called.
		this.allClientRestAmounts = allClientData;
	}

	/**
	 * @return the allClientRestAmounts
	 */
	public List<InvoiceHeader> getAllClientRestAmounts() {
		return allClientRestAmounts;
	}

}
