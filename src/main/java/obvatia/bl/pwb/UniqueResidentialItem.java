/*
 * Holds one labelled residential item: its primary and secondary ids, client, business unit,
 * price, remark and sequence number, and its current and last status and stay. It also keeps the
 * dates of the last in-scan, out-scan, stay, status change, change, rewash and repair, along with
 * the last in-scan delivery note, the print date, and counters of washes, rewashes and repairs.
 * Every field has a plain getter and setter, so counters and dates change only when a caller sets
 * them, and no method here increments a count or stamps a date.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/** A labelled item of a client of a residential customer with its wash history. */
public class UniqueResidentialItem extends PersistentObject {

	/**
	 * Stored as given; setPrimaryid checks neither null nor duplicates.
	 */
	private String primaryid;
	/**
	 * lastStay and lastStatus are separate fields, and setStay and setStatus do not copy the old
	 * value into them, so a caller keeping both must set each one itself.
	 */
	private Stay stay;
	/**
	 * The in-scan, out-scan, stay and status-change moments are Timestamps, while the change,
	 * rewash, repair and print dates are java.sql.Date without a time of day.
	 */
	private Timestamp lastInScanDate;
	private List allUniqueResidentialItemFlags;
	private Client client;
	private Date lastChangeDate;
	private ClientDeliveryNote lastInscanDelNote;
	private Timestamp lastOutScanDate;
	private Date lastRewashDate;
	private Timestamp lastStayDate;
	/**
	 * The counters are plain ints that start at 0 and have no bounds; nothing in this class raises
	 * them on a wash, rewash or repair.
	 */
	private int numberOfRepairs;
	private int numberOfRewashes;
	private int numberOfWashes;
	private Date printDate;
	private String remark;
	private Status status;
	private BusinessUnit businessunit;
	private Date lastRepairDate;
	/**
	 * Kept as a double, with no currency or rounding rule in this class.
	 */
	private double price;
	private String secondaryid;
	private int sequenceNumber;
	private Status lastStatus;
	private Stay lastStay;
	private Timestamp statusChangeDate;

	/**
	 * Delegates with id -1 to the long constructor, so a new item made this way starts with that
	 * id until another one is given.
	 */
	public UniqueResidentialItem() {
		this(-1);
	}

	/**
	 * Hands the id straight to PersistentObject; this class keeps no copy of it.
	 */
	public UniqueResidentialItem(long id) {
		super(id);
	}

	public String getPrimaryid() {
		return primaryid;
	}

	public void setPrimaryid(String primaryid) {
		this.primaryid = primaryid;
	}

	public Stay getStay() {
		return stay;
	}

	public void setStay(Stay stay) {
		this.stay = stay;
	}

	public Timestamp getLastInScanDate() {
		return lastInScanDate;
	}

	public void setLastInScanDate(Timestamp lastInScanDate) {
		this.lastInScanDate = lastInScanDate;
	}

	public List getAllUniqueResidentialItemFlags() {
		return allUniqueResidentialItemFlags;
	}

	/**
	 * The flags list is stored as given, not copied, so later changes the caller makes to it show
	 * through the getter.
	 */
	public void setAllUniqueResidentialItemFlags(List allUniqueResidentialItemFlags) {
		this.allUniqueResidentialItemFlags = allUniqueResidentialItemFlags;
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public ClientDeliveryNote getLastInscanDelNote() {
		return lastInscanDelNote;
	}

	public void setLastInscanDelNote(ClientDeliveryNote lastInscanDelNote) {
		this.lastInscanDelNote = lastInscanDelNote;
	}

	public Timestamp getLastOutScanDate() {
		return lastOutScanDate;
	}

	public void setLastOutScanDate(Timestamp lastOutScanDate) {
		this.lastOutScanDate = lastOutScanDate;
	}

	public Date getLastRewashDate() {
		return lastRewashDate;
	}

	public void setLastRewashDate(Date lastRewashDate) {
		this.lastRewashDate = lastRewashDate;
	}

	public Timestamp getLastStayDate() {
		return lastStayDate;
	}

	public void setLastStayDate(Timestamp lastStayDate) {
		this.lastStayDate = lastStayDate;
	}

	public int getNumberOfRepairs() {
		return numberOfRepairs;
	}

	public void setNumberOfRepairs(int numberOfRepairs) {
		this.numberOfRepairs = numberOfRepairs;
	}

	public int getNumberOfRewashes() {
		return numberOfRewashes;
	}

	public void setNumberOfRewashes(int numberOfRewashes) {
		this.numberOfRewashes = numberOfRewashes;
	}

	public int getNumberOfWashes() {
		return numberOfWashes;
	}

	public void setNumberOfWashes(int numberOfWashes) {
		this.numberOfWashes = numberOfWashes;
	}

	public Date getPrintDate() {
		return printDate;
	}

	public void setPrintDate(Date printDate) {
		this.printDate = printDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public BusinessUnit getBusinessunit() {
		return businessunit;
	}

	public void setBusinessunit(BusinessUnit businessunit) {
		this.businessunit = businessunit;
	}

	public Date getLastRepairDate() {
		return lastRepairDate;
	}

	public void setLastRepairDate(Date lastRepairDate) {
		this.lastRepairDate = lastRepairDate;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getSecondaryid() {
		return secondaryid;
	}

	public void setSecondaryid(String secondaryid) {
		this.secondaryid = secondaryid;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public Status getLastStatus() {
		return lastStatus;
	}

	public void setLastStatus(Status lastStatus) {
		this.lastStatus = lastStatus;
	}

	public Stay getLastStay() {
		return lastStay;
	}

	public void setLastStay(Stay lastStay) {
		this.lastStay = lastStay;
	}

	public Timestamp getStatusChangeDate() {
		return statusChangeDate;
	}

	public void setStatusChangeDate(Timestamp statusChangeDate) {
		this.statusChangeDate = statusChangeDate;
	}
}
