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

	public void setInvoiceStatusId(long invoiceStatusId) {
		this.invoiceStatusId = invoiceStatusId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}
}
