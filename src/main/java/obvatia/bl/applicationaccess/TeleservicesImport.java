package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.util.Date;

/**
 * A service request, task or note imported from the teleservices system.
 */
public class TeleservicesImport extends PersistentObject {

	private long origID;
	private long incidentID;
	private long taskID;
	private long noteID;
	private String srNumber;
	private String srSummary;
	private String srNotes;
	private String srCreationChannel;
	private String srContact;
	private String srContactPhone;
	private String srContactEmail;
	private String srNoteDetails1;
	private String srNoteDetails2;
	private String srNoteDetails1Clean;
	private String srNoteDetails2Clean;
	private Date srCreationDate;
	private Date srLastUpdateDate;
	private String statusCode;
	private String taskStatus;
	private Date taskCreationDate;
	private Date taskLastUpdateDate;
	private Date taskNoteCreationDate;
	private String problemCode;
	private String subject;
	private long customerID;
	private String customerName;
	private String customerAddress;
	private String siteName;
	private String marketCenter;
	private Date creationDate;
	private int processed;

	public long getOrigID() {
		return origID;
	}

	public void setOrigID(long origID) {
		this.origID = origID;
	}

	public long getIncidentID() {
		return incidentID;
	}

	public void setIncidentID(long incidentID) {
		this.incidentID = incidentID;
	}

	public long getTaskID() {
		return taskID;
	}

	public void setTaskID(long taskID) {
		this.taskID = taskID;
	}

	public long getNoteID() {
		return noteID;
	}

	public void setNoteID(long noteID) {
		this.noteID = noteID;
	}

	public String getSrNumber() {
		return srNumber;
	}

	public void setSrNumber(String srNumber) {
		this.srNumber = srNumber;
	}

	public String getSrSummary() {
		return srSummary;
	}

	public void setSrSummary(String srSummary) {
		this.srSummary = srSummary;
	}

	public String getSrNotes() {
		return srNotes;
	}

	public void setSrNotes(String srNotes) {
		this.srNotes = srNotes;
	}

	public String getSrCreationChannel() {
		return srCreationChannel;
	}

	public void setSrCreationChannel(String srCreationChannel) {
		this.srCreationChannel = srCreationChannel;
	}

	public String getSrContact() {
		return srContact;
	}

	public void setSrContact(String srContact) {
		this.srContact = srContact;
	}

	public String getSrContactPhone() {
		return srContactPhone;
	}

	public void setSrContactPhone(String srContactPhone) {
		this.srContactPhone = srContactPhone;
	}

	public String getSrContactEmail() {
		return srContactEmail;
	}

	public void setSrContactEmail(String srContactEmail) {
		this.srContactEmail = srContactEmail;
	}

	public String getSrNoteDetails1() {
		return srNoteDetails1;
	}

	public void setSrNoteDetails1(String srNoteDetails1) {
		this.srNoteDetails1 = srNoteDetails1;
	}

	public String getSrNoteDetails2() {
		return srNoteDetails2;
	}

	public void setSrNoteDetails2(String srNoteDetails2) {
		this.srNoteDetails2 = srNoteDetails2;
	}

	public String getSrNoteDetails1Clean() {
		return srNoteDetails1Clean;
	}

	public void setSrNoteDetails1Clean(String srNoteDetails1Clean) {
		this.srNoteDetails1Clean = srNoteDetails1Clean;
	}

	public String getSrNoteDetails2Clean() {
		return srNoteDetails2Clean;
	}

	public void setSrNoteDetails2Clean(String srNoteDetails2Clean) {
		this.srNoteDetails2Clean = srNoteDetails2Clean;
	}

	public Date getSrCreationDate() {
		return srCreationDate;
	}

	public void setSrCreationDate(Date srCreationDate) {
		this.srCreationDate = srCreationDate;
	}

	public Date getSrLastUpdateDate() {
		return srLastUpdateDate;
	}

	public void setSrLastUpdateDate(Date srLastUpdateDate) {
		this.srLastUpdateDate = srLastUpdateDate;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public Date getTaskCreationDate() {
		return taskCreationDate;
	}

	public void setTaskCreationDate(Date taskCreationDate) {
		this.taskCreationDate = taskCreationDate;
	}

	public Date getTaskLastUpdateDate() {
		return taskLastUpdateDate;
	}

	public void setTaskLastUpdateDate(Date taskLastUpdateDate) {
		this.taskLastUpdateDate = taskLastUpdateDate;
	}

	public Date getTaskNoteCreationDate() {
		return taskNoteCreationDate;
	}

	public void setTaskNoteCreationDate(Date taskNoteCreationDate) {
		this.taskNoteCreationDate = taskNoteCreationDate;
	}

	public String getProblemCode() {
		return problemCode;
	}

	public void setProblemCode(String problemCode) {
		this.problemCode = problemCode;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getMarketCenter() {
		return marketCenter;
	}

	public void setMarketCenter(String marketCenter) {
		this.marketCenter = marketCenter;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public int getProcessed() {
		return processed;
	}

	public void setProcessed(int processed) {
		this.processed = processed;
	}
}
