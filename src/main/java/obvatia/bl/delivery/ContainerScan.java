/*
 * Holds the data of one container scan as a plain persistent bean: the container's identity
 * (numeric ID, primary and secondary IDs, type, tare weight and customer ownership), its stay
 * before and after the scan, and the station, timestamp, transaction type and business unit of the
 * scan. Most fields have a getter and setter that store and return the value as given, with no
 * checks or copies. The shipment list and truck load details have getters only, so nothing in this
 * class sets them and they read as null unless other code assigns them.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.TransactionType;

import java.sql.Timestamp;

/** A scan of a container: where it stays, who scanned it and when. */
public class ContainerScan extends PersistentObject {

	/**
	 * No setter exists for this field, so this class never assigns it and a new scan returns null.
	 */
	private ShipmentListMat shipmentListMat;
	private DistributionPoint distributionPoint;
	private ContainerTruckLoadDetailsDTO containerTruckLoadDetailsDTO;
	private Stay stay;
	private TransactionType transactionType;
	private ContainerType containerType;
	private BusinessUnit businessUnit;
	/**
	 * Paired with stay: this holds the earlier stay and stay holds the current one. Nothing here
	 * links or checks the two, so either can be null or both can be equal.
	 */
	private Stay prevStay;
	/**
	 * dayNo, week and year are separate ints set one at a time. Nothing derives them from
	 * scanTimestamp or checks that they agree with it, and each is 0 until set.
	 */
	private int dayNo;
	private String primaryID;
	private String scanStation;
	private Timestamp scanTimestamp;
	private String secondaryID;
	/**
	 * Raw double with no unit or range check; 0.0 until set.
	 */
	private double tareWeight;
	private int week;
	private int year;
	private boolean customerOwned;
	/**
	 * Numeric id kept apart from the String primaryID and secondaryID; the setter accepts any
	 * value, including a duplicate.
	 */
	private long containerID;

	public ShipmentListMat getShipmentListMat() {
		return shipmentListMat;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public ContainerTruckLoadDetailsDTO getContainerTruckLoadDetailsDTO() {
		return containerTruckLoadDetailsDTO;
	}

	public Stay getStay() {
		return stay;
	}

	public void setStay(Stay stay) {
		this.stay = stay;
	}

	public TransactionType getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(TransactionType transactionType) {
		this.transactionType = transactionType;
	}

	public ContainerType getContainerType() {
		return containerType;
	}

	public void setContainerType(ContainerType containerType) {
		this.containerType = containerType;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public Stay getPrevStay() {
		return prevStay;
	}

	public void setPrevStay(Stay prevStay) {
		this.prevStay = prevStay;
	}

	public int getDayNo() {
		return dayNo;
	}

	public void setDayNo(int dayNo) {
		this.dayNo = dayNo;
	}

	public String getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(String primaryID) {
		this.primaryID = primaryID;
	}

	public String getScanStation() {
		return scanStation;
	}

	public void setScanStation(String scanStation) {
		this.scanStation = scanStation;
	}

	public Timestamp getScanTimestamp() {
		return scanTimestamp;
	}

	public void setScanTimestamp(Timestamp scanTimestamp) {
		this.scanTimestamp = scanTimestamp;
	}

	public String getSecondaryID() {
		return secondaryID;
	}

	public void setSecondaryID(String secondaryID) {
		this.secondaryID = secondaryID;
	}

	public double getTareWeight() {
		return tareWeight;
	}

	public void setTareWeight(double tareWeight) {
		this.tareWeight = tareWeight;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public boolean isCustomerOwned() {
		return customerOwned;
	}

	public void setCustomerOwned(boolean customerOwned) {
		this.customerOwned = customerOwned;
	}

	public long getContainerID() {
		return containerID;
	}

	public void setContainerID(long containerID) {
		this.containerID = containerID;
	}
}
