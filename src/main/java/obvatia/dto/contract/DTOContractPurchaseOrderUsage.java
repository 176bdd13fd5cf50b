/*
 * Records one invoice that used a contract purchase order: its number, date, status id and
 * customer, plus the value charged. Only value has a setter; every other field is read-only
 * through this class.
 */
package obvatia.dto.contract;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class DTOContractPurchaseOrderUsage extends PersistentObject {

	private double value;
	private long invoiceStatusId;
	private String customerName;
	private long customerNumber;
	private Date invoiceDate;
	private String invoiceNumber;

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public long getInvoiceStatusId() {
		return invoiceStatusId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}
}
