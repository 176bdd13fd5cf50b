/*
 * Carries one bag tag's row data as a flat persistent bean: its primary ID, packing note number,
 * three route and stop pairs (pick-up, packing note and plain route), customer, department and
 * distribution point numbers with descriptions, dates of pick-up, sorting, unloading and delivery,
 * a status and a few flags. Related data is held as numbers and strings, not as linked objects.
 * Many fields have only getters; this class never assigns them, so they keep their defaults (null,
 * 0 or false) unless other code sets them.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

/** One row of the bag tag status table: a bag tag with its note, route and scan data. */
public class DTOBagTag extends PersistentObject {

	private String primaryID;
	private long packingNoteNR;
	/**
	 * The pick-up route and stop have getters only, while the packing note pair pnRouteNumber and
	 * pnStopNr has setters. The pairs are stored apart and nothing keeps them equal.
	 */
	private long pickUpRouteNumber;
	private long pickUpStopNr;
	private long pnRouteNumber;
	private long pnStopNr;
	/**
	 * routeNumber is an int while the other route numbers are longs, so comparing them widens it
	 * to long. Like stopNr, it has no setter.
	 */
	private int routeNumber;
	private long stopNr;
	/**
	 * extraBag and unexpected are separate flags; only extraBag has a setter.
	 */
	private boolean extraBag;
	private String customerName;
	private long customerNumber;
	private Date deliveryDate;
	private String departmentDescription;
	private long departmentNumber;
	private String distributionPointDesc;
	private long distributionPointNr;
	/**
	 * A full timestamp, unlike the date-only java.sql.Date fields; null until assigned.
	 */
	private Timestamp lastScanTimestamp;
	private Date pickUpDate;
	private String pickUpRouteDesc;
	private String pnRouteDesc;
	/**
	 * Plain int with no range check; 0 until set.
	 */
	private int priority;
	private String routeDesc;
	private Date sortedDate;
	/**
	 * The setter accepts null, and null is also the value until one is set.
	 */
	private Status status;
	private String stayDescription;
	private Date unloadedDate;
	private String workstationCode;
	private boolean unexpected;

	public String getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(String primaryID) {
		this.primaryID = primaryID;
	}

	public long getPackingNoteNR() {
		return packingNoteNR;
	}

	public void setPackingNoteNR(long packingNoteNR) {
		this.packingNoteNR = packingNoteNR;
	}

	public long getPickUpRouteNumber() {
		return pickUpRouteNumber;
	}

	public long getPickUpStopNr() {
		return pickUpStopNr;
	}

	public long getPnRouteNumber() {
		return pnRouteNumber;
	}

	public void setPnRouteNumber(long pnRouteNumber) {
		this.pnRouteNumber = pnRouteNumber;
	}

	public long getPnStopNr() {
		return pnStopNr;
	}

	public void setPnStopNr(long pnStopNr) {
		this.pnStopNr = pnStopNr;
	}

	public int getRouteNumber() {
		return routeNumber;
	}

	public long getStopNr() {
		return stopNr;
	}

	public boolean isExtraBag() {
		return extraBag;
	}

	public void setExtraBag(boolean extraBag) {
		this.extraBag = extraBag;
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

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public void setDepartmentDescription(String departmentDescription) {
		this.departmentDescription = departmentDescription;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDepartmentNumber(long departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public String getDistributionPointDesc() {
		return distributionPointDesc;
	}

	public void setDistributionPointDesc(String distributionPointDesc) {
		this.distributionPointDesc = distributionPointDesc;
	}

	public long getDistributionPointNr() {
		return distributionPointNr;
	}

	public void setDistributionPointNr(long distributionPointNr) {
		this.distributionPointNr = distributionPointNr;
	}

	public Timestamp getLastScanTimestamp() {
		return lastScanTimestamp;
	}

	public Date getPickUpDate() {
		return pickUpDate;
	}

	public String getPickUpRouteDesc() {
		return pickUpRouteDesc;
	}

	public String getPnRouteDesc() {
		return pnRouteDesc;
	}

	public void setPnRouteDesc(String pnRouteDesc) {
		this.pnRouteDesc = pnRouteDesc;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getRouteDesc() {
		return routeDesc;
	}

	public Date getSortedDate() {
		return sortedDate;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getStayDescription() {
		return stayDescription;
	}

	public Date getUnloadedDate() {
		return unloadedDate;
	}

	public String getWorkstationCode() {
		return workstationCode;
	}

	public boolean isUnexpected() {
		return unexpected;
	}
}
