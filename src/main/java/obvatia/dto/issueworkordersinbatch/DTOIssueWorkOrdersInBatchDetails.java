/*
 * Read-only detail row for one work order in the batch issue view. It carries the customer and
 * related customer, department, delivery point, wearer, business unit, stock room, status and
 * reason codes with descriptions, the ordered, filled and cancelled quantities, four dates and a
 * customer-owned flag. Every field has a getter and none has a setter.
 */
package obvatia.dto.issueworkordersinbatch;

import java.io.Serializable;
import java.sql.Date;

public class DTOIssueWorkOrdersInBatchDetails implements Serializable {

	/**
	 * A number field that was never filled reads as 0, and a text or date field that was never
	 * filled reads as null.
	 */
	private long customerNumber;
	private long customerRelated;
	private long departmentNumber;
	/**
	 * The three quantity fields are independent ints; nothing here checks that filled plus
	 * cancelled stays within ordered.
	 */
	private int qtyCancelled;
	private int qtyFilled;
	private int qtyOrdered;
	private long wearerNumber;
	private String businessUnitCode;
	private String businessUnitDescription;
	private String customerName;
	private String customerRelatedName;
	private String deliveryPointCode;
	private String deliveryPointDesc;
	private String departmentDescription;
	/**
	 * The four dates use java.sql.Date, the JDBC type for SQL DATE columns.
	 */
	private Date entryDate;
	private Date expectedCompletionDate;
	private Date neededDate;
	private String reasonCode;
	private String reasonCodeDesc;
	/**
	 * referenceNumber is kept as a String while workOrderNumber is a long, so the two are not
	 * interchangeable.
	 */
	private String referenceNumber;
	private Date requestedDate;
	private String statusCode;
	private String statusDescription;
	private String stockroomCode;
	private String stockroomDescription;
	private String wearerName;
	private long workOrderNumber;
	private boolean customerOwned;

	public long getCustomerNumber() {
		return customerNumber;
	}

	public long getCustomerRelated() {
		return customerRelated;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public int getQtyCancelled() {
		return qtyCancelled;
	}

	public int getQtyFilled() {
		return qtyFilled;
	}

	public int getQtyOrdered() {
		return qtyOrdered;
	}

	public long getWearerNumber() {
		return wearerNumber;
	}

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public String getBusinessUnitDescription() {
		return businessUnitDescription;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerRelatedName() {
		return customerRelatedName;
	}

	public String getDeliveryPointCode() {
		return deliveryPointCode;
	}

	public String getDeliveryPointDesc() {
		return deliveryPointDesc;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public Date getEntryDate() {
		return entryDate;
	}

	public Date getExpectedCompletionDate() {
		return expectedCompletionDate;
	}

	public Date getNeededDate() {
		return neededDate;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public String getReasonCodeDesc() {
		return reasonCodeDesc;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public Date getRequestedDate() {
		return requestedDate;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public String getStockroomCode() {
		return stockroomCode;
	}

	public String getStockroomDescription() {
		return stockroomDescription;
	}

	public String getWearerName() {
		return wearerName;
	}

	public long getWorkOrderNumber() {
		return workOrderNumber;
	}

	public boolean isCustomerOwned() {
		return customerOwned;
	}
}
