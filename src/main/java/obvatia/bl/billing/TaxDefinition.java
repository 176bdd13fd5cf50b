package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** Tax group of a state and the invoice line types it taxes. */
public class TaxDefinition extends PersistentObject implements IPOChild {

	private TaxGroup taxGroup;
	private char dbFlag;
	/**
	 * This is a Boolean that may be null, and unboxing a null result into a boolean throws
	 * NullPointerException.
	 */
	private Boolean suppressStateTax;
	private States states;

	/** Taxable flag per invoice line type, indexed by the type (1 to InvoiceLineType.NO_OF_TYPES). */
	private boolean[] invoiceLineTaxable = new boolean[InvoiceLineType.NO_OF_TYPES + 1];

	/**
	 * Type 0 reads the spare slot 0, and a type below 0 or above NO_OF_TYPES throws
	 * ArrayIndexOutOfBoundsException. Types never set read as false.
	 */
	public boolean isInvoiceLineTaxable(int invoiceLineType) {
		return invoiceLineTaxable[invoiceLineType];
	}

	public void setInvoiceLineTaxable(int invoiceLineType, boolean taxable) {
		invoiceLineTaxable[invoiceLineType] = taxable;
	}

	public TaxGroup getTaxGroup() {
		return taxGroup;
	}

	public void setTaxGroup(TaxGroup taxGroup) {
		this.taxGroup = taxGroup;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Boolean isSuppressStateTax() {
		return suppressStateTax;
	}

	public void setSuppressStateTax(Boolean suppressStateTax) {
		this.suppressStateTax = suppressStateTax;
	}

	public States getStates() {
		return states;
	}

	public void setStates(States states) {
		this.states = states;
	}
}
