/*
 * Carries one delivery of a laundry bag: its department, distribution point and status, the entry
 * date and web user, the expected and real pick-up dates, and the pick-up, receive, confirm and
 * processing steps with their system users and timestamps, plus received weight and reject and
 * confirmed totals. Its custom serialization writes the three java.sql.Date fields as long values
 * after the default fields and reads them back in the same order.
 */
package obvatia.bl.bag;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.Status;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;

public class LaundryBagDelivery extends PersistentObject {

	private LaundryBag laundryBag;
	private Department department;
	private DistributionPoint distributionPoint;
	private Status status;
	/**
	 * entryDate, expectedPickUpDate and realPickUpDate are transient, so default serialization
	 * skips them and writeObject and readObject carry them instead; the Timestamp fields are not
	 * transient and go through default serialization.
	 */
	private transient Date entryDate;
	private WEBUser webUser;
	private transient Date expectedPickUpDate;
	private transient Date realPickUpDate;
	private SysUserProfile pickUpSystemUser;
	private Timestamp receiveTimestamp;
	private SysUserProfile receiveSystemUser;
	private Timestamp confirmTimestamp;
	private SysUserProfile confirmSystemUser;
	private Timestamp processingTimestamp;
	private SysUserProfile processingSystemUser;
	private Workstation workstation;
	/**
	 * Double rather than double, so null means no weight was recorded; fillDefaultValues sets it
	 * back to null.
	 */
	private Double receiveWeight;
	/**
	 * Not transient, so both totals travel through default serialization.
	 */
	private int totalRejectCount;
	private int confirmedCounts;

	/**
	 * Default Constructor
	 */
	public LaundryBagDelivery() {
		this(-1);
	}

	/**
	 * Parameterized Constructor
	 * 
	 * @param id
	 */
	public LaundryBagDelivery(long id) {
		super(id);
		fillDefaultValues();
	}

	/**
	 * Sets every object field to null; the two int totals are not reset, start at 0 and keep any
	 * set value when the defaults are refilled.
	 */
	@Override
	public void fillDefaultValues() {
		laundryBag = null;
		department = null;
		distributionPoint = null;
		status = null;
		entryDate = null;
		webUser = null;
		expectedPickUpDate = null;
		realPickUpDate = null;
		pickUpSystemUser = null;
		receiveTimestamp = null;
		receiveSystemUser = null;
		confirmTimestamp = null;
		confirmSystemUser = null;
		processingTimestamp = null;
		processingSystemUser = null;
		workstation = null;
		receiveWeight = null;
	}

	public LaundryBag getLaundryBag() {
		return laundryBag;
	}

	public void setLaundryBag(LaundryBag laundryBag) {
		this.laundryBag = laundryBag;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Date getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}

	public WEBUser getWebUser() {
		return webUser;
	}

	public void setWebUser(WEBUser webUser) {
		this.webUser = webUser;
	}

	public Date getExpectedPickUpDate() {
		return expectedPickUpDate;
	}

	public void setExpectedPickUpDate(Date expectedPickUpDate) {
		this.expectedPickUpDate = expectedPickUpDate;
	}

	public Date getRealPickUpDate() {
		return realPickUpDate;
	}

	public void setRealPickUpDate(Date realPickUpDate) {
		this.realPickUpDate = realPickUpDate;
	}

	public SysUserProfile getPickUpSystemUser() {
		return pickUpSystemUser;
	}

	public void setPickUpSystemUser(SysUserProfile pickUpSystemUser) {
		this.pickUpSystemUser = pickUpSystemUser;
	}

	public Timestamp getReceiveTimestamp() {
		return receiveTimestamp;
	}

	public void setReceiveTimestamp(Timestamp receiveTimestamp) {
		this.receiveTimestamp = receiveTimestamp;
	}

	public SysUserProfile getReceiveSystemUser() {
		return receiveSystemUser;
	}

	public void setReceiveSystemUser(SysUserProfile receiveSystemUser) {
		this.receiveSystemUser = receiveSystemUser;
	}

	public Timestamp getConfirmTimestamp() {
		return confirmTimestamp;
	}

	public void setConfirmTimestamp(Timestamp confirmTimestamp) {
		this.confirmTimestamp = confirmTimestamp;
	}

	public SysUserProfile getConfirmSystemUser() {
		return confirmSystemUser;
	}

	public void setConfirmSystemUser(SysUserProfile confirmSystemUser) {
		this.confirmSystemUser = confirmSystemUser;
	}

	public Timestamp getProcessingTimestamp() {
		return processingTimestamp;
	}

	public void setProcessingTimestamp(Timestamp processingTimestamp) {
		this.processingTimestamp = processingTimestamp;
	}

	public SysUserProfile getProcessingSystemUser() {
		return processingSystemUser;
	}

	public void setProcessingSystemUser(SysUserProfile processingSystemUser) {
		this.processingSystemUser = processingSystemUser;
	}

	public Workstation getWorkstation() {
		return workstation;
	}

	public void setWorkstation(Workstation workstation) {
		this.workstation = workstation;
	}

	public Double getReceiveWeight() {
		return receiveWeight;
	}

	public void setReceiveWeight(Double receiveWeight) {
		this.receiveWeight = receiveWeight;
	}

	/**
	 * @param s
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		// defaultWriteObject must come first so the non-transient fields precede the three longs;
		// each date is turned into a long by ABSDateUtils.fromDateToLong.
		s.defaultWriteObject();
		// The order entryDate, expectedPickUpDate, realPickUpDate must match readObject exactly,
		// since the three values are bare longs with no names; swapping two lines on one side
		// would swap the dates after a round trip, so an expected pick-up date could come back as
		// the entry date.
		s.writeLong(ABSDateUtils.fromDateToLong(entryDate));
		s.writeLong(ABSDateUtils.fromDateToLong(expectedPickUpDate));
		s.writeLong(ABSDateUtils.fromDateToLong(realPickUpDate));
	}

	/**
	 * @param s
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		// Reads the default fields first, mirroring writeObject, then rebuilds each transient date
		// from its long with ABSDateUtils.fromLongToDate.
		s.defaultReadObject();
		entryDate = ABSDateUtils.fromLongToDate(s.readLong());
		expectedPickUpDate = ABSDateUtils.fromLongToDate(s.readLong());
		// A new transient date field needs a matching write and read at the same position in both
		// methods.
		realPickUpDate = ABSDateUtils.fromLongToDate(s.readLong());
	}

	public int getTotalRejectCount() {
		return totalRejectCount;
	}

	public void setTotalRejectCount(int totalRejectCount) {
		this.totalRejectCount = totalRejectCount;
	}

	public int getConfirmedCounts() {
		return confirmedCounts;
	}

	public void setConfirmedCounts(int confirmedCounts) {
		this.confirmedCounts = confirmedCounts;
	}

}
