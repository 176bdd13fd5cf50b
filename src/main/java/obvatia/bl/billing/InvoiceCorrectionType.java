/*
 * Adds a code, factory description, sequence number and active and debit flags to
 * PersistentObjectDesc; all but the debit flag have setters.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

/** Kind of invoice correction, in a user-defined order. */
public class InvoiceCorrectionType extends PersistentObjectDesc {

	private String code;
	/**
	 * Held in its own field, apart from the description kept by PersistentObjectDesc.
	 */
	private String factoryDescription;
	/**
	 * Orders the correction types; this class does not prevent two types from sharing a number.
	 */
	private int sequenceNumber;
	private boolean active;
	private boolean debit;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isDebit() {
		return debit;
	}
}
