/*
 * Holds one detail row for a lot: a note number and pack sequence, the purchase order and
 * supplier, the customer, employee and user name, the product, the stock room, row and location
 * codes, status and sterilizer with their descriptions, a quantity, a date and a delivery
 * timestamp. Only noteNumber, supplierNumber and primaryID have setters.
 */
package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Extends PersistentObject, whose ID accessors are separate from the String primaryID declared
 * below.
 */
public class DTOProductLotNumberDetails extends PersistentObject {

	private int customerNumber;
	private int employeeNumber;
	/**
	 * noteNumber and purchaseOrderNumber are longs while the customer, employee and supplier
	 * numbers are ints, so only the first two can hold values beyond the int range.
	 */
	private long noteNumber;
	private int packSequence;
	private long purchaseOrderNumber;
	private int quantity;
	private int supplierNumber;
	private String chargeNumber;
	private String customerName;
	/**
	 * date is a java.sql.Date with no time of day, whereas deliveryTimestamp keeps the full time.
	 */
	private Date date;
	private Timestamp deliveryTimestamp;
	private String employeeName;
	private String locationCode;
	/**
	 * primaryID is text here but a long in the pack status record, so the keys from the two
	 * classes cannot be used in place of each other.
	 */
	private String primaryID;
	private String productCode;
	private String productDescription;
	private String remark;
	private String rowCode;
	private String statusCode;
	private String statusDescription;
	private String sterilizerCode;
	private String sterilizerDescription;
	private String stockRoomCode;
	private String stockRoomName;
	private String supplierName;
	private String username;

	public int getCustomerNumber() {
		return customerNumber;
	}

	public int getEmployeeNumber() {
		return employeeNumber;
	}

	public long getNoteNumber() {
		return noteNumber;
	}

	public void setNoteNumber(long noteNumber) {
		this.noteNumber = noteNumber;
	}

	public int getPackSequence() {
		return packSequence;
	}

	public long getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getSupplierNumber() {
		return supplierNumber;
	}

	public void setSupplierNumber(int supplierNumber) {
		this.supplierNumber = supplierNumber;
	}

	public String getChargeNumber() {
		return chargeNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public Date getDate() {
		return date;
	}

	public Timestamp getDeliveryTimestamp() {
		return deliveryTimestamp;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public String getLocationCode() {
		return locationCode;
	}

	public String getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(String primaryID) {
		this.primaryID = primaryID;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public String getRemark() {
		return remark;
	}

	public String getRowCode() {
		return rowCode;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public String getSterilizerCode() {
		return sterilizerCode;
	}

	public String getSterilizerDescription() {
		return sterilizerDescription;
	}

	public String getStockRoomCode() {
		return stockRoomCode;
	}

	public String getStockRoomName() {
		return stockRoomName;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public String getUsername() {
		return username;
	}
}
