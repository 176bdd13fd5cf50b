/*
 * Describes an invoice appendix attached to a customer: code, description, print frequency, last
 * printed date and a one-character dbFlag, all readable and writable. It is an IPOChild, and the
 * no-argument constructor passes -1 as the ID to PersistentObject.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Invoice appendix that a customer gets with its invoices, at a given frequency. */
public class CustomerInvoiceAppendix extends PersistentObject implements IPOChild {

	private String code;
	private char dbFlag;
	private String description;
	/**
	 * An Integer, so it can be null; unboxing it to int without a check throws
	 * NullPointerException.
	 */
	private Integer frequency;
	private Date lastPrintedDate;

	public CustomerInvoiceAppendix() {
		this(-1L);
	}

	public CustomerInvoiceAppendix(long id) {
		super(id);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public Date getLastPrintedDate() {
		return lastPrintedDate;
	}

	public void setLastPrintedDate(Date lastPrintedDate) {
		this.lastPrintedDate = lastPrintedDate;
	}
}
