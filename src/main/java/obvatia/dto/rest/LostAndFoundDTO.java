/*
 * Carries one lost and found count (lost and found quantities for a business unit, customer,
 * department, distribution point and product on a transaction date) across the REST and Java
 * serialization boundaries. Jackson writes the date as a yyyy-MM-dd string. Default serialization
 * skips the transient date, so writeObject appends it as a long after the other fields and
 * readObject reads it back from that same position.
 */
package obvatia.dto.rest;

import obvatia.util.ABSDateUtils;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Date;

public class LostAndFoundDTO implements Serializable{
	
	@JsonFormat(shape=JsonFormat.Shape.STRING, pattern="yyyy-MM-dd")
	private transient Date transactionDate;
	private String businessUnitCode;
	private String legacyCustomerNumber;
	private long departmentNumber;
	private long distributionPointNumber;
	private String legacyProductCode;
	private int lostQuantity;
	private int foundQuantity;

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(final Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public void setBusinessUnitCode(final String businessUnitCode) {
		this.businessUnitCode = businessUnitCode;
	}

	public String getLegacyCustomerNumber() {
		return legacyCustomerNumber;
	}

	public void setLegacyCustomerNumber(final String legacyCustomerNumber) {
		this.legacyCustomerNumber = legacyCustomerNumber;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDepartmentNumber(final long departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	public void setDistributionPointNumber(final long distributionPointNumber) {
		this.distributionPointNumber = distributionPointNumber;
	}

	public String getLegacyProductCode() {
		return legacyProductCode;
	}

	public void setLegacyProductCode(final String legacyProductCode) {
		this.legacyProductCode = legacyProductCode;
	}

	public int getLostQuantity() {
		return lostQuantity;
	}

	public void setLostQuantity(final int lostQuantity) {
		this.lostQuantity = lostQuantity;
	}

	public int getFoundQuantity() {
		return foundQuantity;
	}

	public void setFoundQuantity(final int foundQuantity) {
		this.foundQuantity = foundQuantity;
	}

	@Override
	public String toString() {
		// Puts transactionDate last, after the identifying codes and the two quantities.
		return "businessUnitCode: " + this.businessUnitCode + ", " +
			"legacyCustomerNumber: " + this.legacyCustomerNumber + ", " + 
			"departmentNumber: " + this.departmentNumber + ", " +
			"distributionPointNumber: " + this.distributionPointNumber + ", " +
			"legacyProductCode: " + this.legacyProductCode + ", " +
			"lostQuantity: " + this.lostQuantity + ", " +
			"foundQuantity: " + this.foundQuantity + ", " + 
			"transactionDate: " + this.transactionDate;
	}
	
	/**
	 * The date long must be written after defaultWriteObject, because readObject reads it in that
	 * exact order; adding another stream value means changing both methods in step.
	 */
	private synchronized void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(transactionDate));
	}
	
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		// Rebuilds the transient date from the long that writeObject put right after the default
		// fields.
		transactionDate = ABSDateUtils.fromLongToDate(s.readLong());
	}

}
