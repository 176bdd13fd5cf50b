/*
 * Holds how a contract is invoiced and how statements go out: invoice and statement frequencies, a
 * minimum amount, an int send-statement value, and flags for splitting per activity, one statement
 * per customer, attaching copies and sending by email. Every field has a plain getter and setter,
 * with no checks and no link between fields.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceFrequency;

/** The invoicing settings of a contract (its ID is the contract's). */
public class ContractComponentInvoice extends PersistentObject {

	/**
	 * Invoice and statement frequencies are separate references that may point to the same object
	 * or to different ones; neither is null-checked.
	 */
	private InvoiceFrequency invoiceFrequency;
	/**
	 * A double with no lower bound enforced here, so zero or a negative value is stored as given.
	 */
	private double minimumInvoiceAmount;
	private boolean splitInvoicesPerActivity;
	/**
	 * An int whose values are neither checked nor named in this class.
	 */
	private int sendStatement;
	private InvoiceFrequency statementFrequency;
	private boolean statementPerCustomer;
	private boolean attachInvoiceCopies;
	private boolean sendStatementByEmail;

	public InvoiceFrequency getInvoiceFrequency() {
		return invoiceFrequency;
	}

	public void setInvoiceFrequency(InvoiceFrequency invoiceFrequency) {
		this.invoiceFrequency = invoiceFrequency;
	}

	public double getMinimumInvoiceAmount() {
		return minimumInvoiceAmount;
	}

	public void setMinimumInvoiceAmount(double minimumInvoiceAmount) {
		this.minimumInvoiceAmount = minimumInvoiceAmount;
	}

	public boolean isSplitInvoicesPerActivity() {
		return splitInvoicesPerActivity;
	}

	public void setSplitInvoicesPerActivity(boolean splitInvoicesPerActivity) {
		this.splitInvoicesPerActivity = splitInvoicesPerActivity;
	}

	public int getSendStatement() {
		return sendStatement;
	}

	public void setSendStatement(int sendStatement) {
		this.sendStatement = sendStatement;
	}

	public InvoiceFrequency getStatementFrequency() {
		return statementFrequency;
	}

	public void setStatementFrequency(InvoiceFrequency statementFrequency) {
		this.statementFrequency = statementFrequency;
	}

	public boolean isStatementPerCustomer() {
		return statementPerCustomer;
	}

	public void setStatementPerCustomer(boolean statementPerCustomer) {
		this.statementPerCustomer = statementPerCustomer;
	}

	public boolean isAttachInvoiceCopies() {
		return attachInvoiceCopies;
	}

	public void setAttachInvoiceCopies(boolean attachInvoiceCopies) {
		this.attachInvoiceCopies = attachInvoiceCopies;
	}

	public boolean isSendStatementByEmail() {
		return sendStatementByEmail;
	}

	public void setSendStatementByEmail(boolean sendStatementByEmail) {
		this.sendStatementByEmail = sendStatementByEmail;
	}
}
