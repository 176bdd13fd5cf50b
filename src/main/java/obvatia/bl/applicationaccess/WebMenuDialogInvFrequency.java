package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceFrequency;

/**
 * An invoice frequency for which a web portal dialog is offered; the ID is that of the web menu
 * dialog.
 */
public class WebMenuDialogInvFrequency extends PersistentObject implements IPOChild {

	private InvoiceFrequency invoiceFrequency;
	/**
	 * Every instance starts with 'X'; only setDbFlag changes it.
	 */
	private char dbFlag = 'X';

	/**
	 * The ID given to the superclass is the web menu dialog's ID, so every invoice frequency built
	 * for one dialog carries the same ID.
	 */
	public WebMenuDialogInvFrequency(long webMenuDialogID) {
		super(webMenuDialogID);
	}

	public InvoiceFrequency getInvoiceFrequency() {
		return invoiceFrequency;
	}

	public void setInvoiceFrequency(InvoiceFrequency invoiceFrequency) {
		this.invoiceFrequency = invoiceFrequency;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
