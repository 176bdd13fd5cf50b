/*
 * Represents a customer attached to a contract purchase order, with its start and end dates and
 * its invoiced amount. It also implements IPOChild, and the overriding dbFlag accessors are the
 * only members here that change state.
 */
package obvatia.dto.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;

public class DTOContractPurchaseOrderCustomer extends PersistentObject implements IPOChild {

	private String customerName;
	private long customerNumber;
	private Date endDate;
	private double invoicedAmount;
	private Date startDate;
	private char dbFlag;

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public Date getEndDate() {
		return endDate;
	}

	public double getInvoicedAmount() {
		return invoicedAmount;
	}

	public Date getStartDate() {
		return startDate;
	}

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
