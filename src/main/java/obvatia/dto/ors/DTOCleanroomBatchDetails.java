/*
 * Holds one detailed cleanroom batch line. It joins the customer, department, cons point, product,
 * size and finishing method fields with scan in and out counts, scan dates and users,
 * delivery-date totals, wearer name, status, pool flag and sterilization dates. Most fields are
 * read only through getters. Seven setters change state: countOut, customerContainer, diff, the
 * finishing method, product and size IDs, and uniqueItemId. Unassigned numbers read as 0, the
 * boolean as false and references as null.
 */
package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Date;
import java.util.List;

public class DTOCleanroomBatchDetails implements Serializable {

	private int routeNumber;
	private int countOut;
	private int countIn;
	private int scanIn;
	/**
	 * No code here creates the list, so getCharges returns null until a list is assigned. Callers
	 * should check it before iterating.
	 */
	private List<String> charges;
	private String consPointName;
	private long consPointNo;
	private String customerName;
	private long customerNumber;
	private Date deliveryDate;
	private String departmentName;
	private long departmentNo;
	private String finishingMethodCode;
	private String finishingMethodDescription;
	private String parentProductCode;
	private String parentProductDescription;
	private int scanOut;
	private String sizeCode;
	private String sizeDescription;
	private String productCode;
	private String productDescription;
	private String customerContainer;
	/**
	 * Nothing in this class computes diff from countIn, countOut, scanIn or scanOut. Only setDiff
	 * changes it, so calling setCountOut leaves diff unchanged. For example, after setCountOut(7),
	 * diff still reads 0 until setDiff is called.
	 */
	private int diff;
	private String idCode;
	private Date inscanDate;
	private String inscanUser;
	private Date minSterilizationDate;
	private int totalInForDeliveryDate;
	private int totalOutForDeliveryDate;
	private String wearerName;
	/**
	 * A plain int. This class defines and checks no allowed values.
	 */
	private int crbCustomerStatus;
	private Date outscanDate;
	private String outscanUser;
	private Date requiredSterilizationDate;
	/**
	 * Read through isPool, the JavaBeans boolean form, so its bean property name is pool.
	 */
	private boolean pool;
	private long finishingMethodID;
	private long productID;
	private long sizeID;
	private long uniqueItemId;

	public int getRouteNumber() {
		return routeNumber;
	}

	public int getCountOut() {
		return countOut;
	}

	/**
	 * Overwrites countOut with no range check, so 0 and negative values are stored as given.
	 */
	public void setCountOut(int countOut) {
		this.countOut = countOut;
	}

	public int getCountIn() {
		return countIn;
	}

	public int getScanIn() {
		return scanIn;
	}

	public List<String> getCharges() {
		return charges;
	}

	public String getConsPointName() {
		return consPointName;
	}

	public long getConsPointNo() {
		return consPointNo;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public long getDepartmentNo() {
		return departmentNo;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public String getParentProductCode() {
		return parentProductCode;
	}

	public String getParentProductDescription() {
		return parentProductDescription;
	}

	public int getScanOut() {
		return scanOut;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public String getSizeDescription() {
		return sizeDescription;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public String getCustomerContainer() {
		return customerContainer;
	}

	/**
	 * Stores the reference as passed. A null here makes getCustomerContainer return null.
	 */
	public void setCustomerContainer(String customerContainer) {
		this.customerContainer = customerContainer;
	}

	public int getDiff() {
		return diff;
	}

	public void setDiff(int diff) {
		this.diff = diff;
	}

	public String getIdCode() {
		return idCode;
	}

	public Date getInscanDate() {
		return inscanDate;
	}

	public String getInscanUser() {
		return inscanUser;
	}

	public Date getMinSterilizationDate() {
		return minSterilizationDate;
	}

	public int getTotalInForDeliveryDate() {
		return totalInForDeliveryDate;
	}

	public int getTotalOutForDeliveryDate() {
		return totalOutForDeliveryDate;
	}

	public String getWearerName() {
		return wearerName;
	}

	public int getCrbCustomerStatus() {
		return crbCustomerStatus;
	}

	public Date getOutscanDate() {
		return outscanDate;
	}

	public String getOutscanUser() {
		return outscanUser;
	}

	public Date getRequiredSterilizationDate() {
		return requiredSterilizationDate;
	}

	public boolean isPool() {
		return pool;
	}

	/**
	 * The three ID setters each replace one long. None of them changes the matching code or
	 * description fields, such as finishingMethodCode, productCode or sizeCode.
	 */
	public void setFinishingMethodID(long finishingMethodID) {
		this.finishingMethodID = finishingMethodID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}

	public void setSizeID(long sizeID) {
		this.sizeID = sizeID;
	}

	public long getUniqueItemId() {
		return uniqueItemId;
	}

	/**
	 * Replaces the long ID as passed. Any value, including 0, is accepted.
	 */
	public void setUniqueItemId(long uniqueItemId) {
		this.uniqueItemId = uniqueItemId;
	}
}
