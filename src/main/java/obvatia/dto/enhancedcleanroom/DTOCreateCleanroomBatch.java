/*
 * Holds a cleanroom batch being created: its number and ID, the customer's number and name, a
 * reason code description, a label count and three check flags. These fields have setters and are
 * filled one by one. The batch timestamp, creation date, creating user and workstation, and system
 * user have getters only. No constructor is declared, so construction goes through
 * PersistentObject's no-argument constructor.
 */
package obvatia.dto.enhancedcleanroom;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

public class DTOCreateCleanroomBatch extends PersistentObject {

	private long cleanroomBatchNumber;
	private long customerNumber;
	private String customerName;
	private String reasonCodeDescription;
	/**
	 * cleanroomBatchID belongs to this class alone; setting it does not touch anything
	 * PersistentObject holds.
	 */
	private long cleanroomBatchID;
	/**
	 * setLabelsNo stores any int, so a count of zero or below is kept as given.
	 */
	private int labelsNo;
	/**
	 * The timestamp keeps the time of day, while creationDate is a java.sql.Date holding only the
	 * date.
	 */
	private Timestamp cleanroomBatchTimestamp;
	private Date creationDate;
	private String creationUserFullname;
	private String creationWorkstationDescription;
	private String systemUserName;
	/**
	 * The three check flags start false and change only through their own setters; nothing here
	 * ties one flag to another.
	 */
	private boolean itemLogChecked;
	private boolean officeInstructionsChecked;
	private boolean profileDetailChecked;

	public long getCleanroomBatchNumber() {
		return cleanroomBatchNumber;
	}

	public void setCleanroomBatchNumber(long cleanroomBatchNumber) {
		this.cleanroomBatchNumber = cleanroomBatchNumber;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getReasonCodeDescription() {
		return reasonCodeDescription;
	}

	public void setReasonCodeDescription(String reasonCodeDescription) {
		this.reasonCodeDescription = reasonCodeDescription;
	}

	public long getCleanroomBatchID() {
		return cleanroomBatchID;
	}

	public void setCleanroomBatchID(long cleanroomBatchID) {
		this.cleanroomBatchID = cleanroomBatchID;
	}

	public int getLabelsNo() {
		return labelsNo;
	}

	public void setLabelsNo(int labelsNo) {
		this.labelsNo = labelsNo;
	}

	public Timestamp getCleanroomBatchTimestamp() {
		return cleanroomBatchTimestamp;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public String getCreationUserFullname() {
		return creationUserFullname;
	}

	public String getCreationWorkstationDescription() {
		return creationWorkstationDescription;
	}

	public String getSystemUserName() {
		return systemUserName;
	}

	public boolean isItemLogChecked() {
		return itemLogChecked;
	}

	public void setItemLogChecked(boolean itemLogChecked) {
		this.itemLogChecked = itemLogChecked;
	}

	public boolean isOfficeInstructionsChecked() {
		return officeInstructionsChecked;
	}

	public void setOfficeInstructionsChecked(boolean officeInstructionsChecked) {
		this.officeInstructionsChecked = officeInstructionsChecked;
	}

	public boolean isProfileDetailChecked() {
		return profileDetailChecked;
	}

	public void setProfileDetailChecked(boolean profileDetailChecked) {
		this.profileDetailChecked = profileDetailChecked;
	}
}
