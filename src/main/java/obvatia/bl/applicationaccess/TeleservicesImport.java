/*
 * Persistent record of one item imported from the teleservices system. It holds source IDs for the
 * incident, task and note, service request text and contact details, raw and cleaned note details,
 * and several dates and status codes. It also holds customer and site data and a processed marker.
 * Every field has a getter, and this class offers no setter for any of them.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.util.Date;

/**
 * A service request, task or note imported from the teleservices system.
 */
public class TeleservicesImport extends PersistentObject {

	/**
	 * origID is kept apart from the PersistentObject ID, alongside the incident, task and note
	 * IDs.
	 */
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
	/**
	 * Each note detail is held twice, raw and as a Clean variant; the two are stored separately
	 * and neither is derived from the other here.
	 */
	private String srNoteDetails1Clean;
	private String srNoteDetails2Clean;
	/**
	 * These are java.util.Date fields, so they can hold a time of day as well as the date.
	 */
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
	/**
	 * An int rather than a boolean; this class neither checks nor converts its values.
	 */
	private int processed;

	public long getOrigID() {
		return origID;
	}

	public long getIncidentID() {
		return incidentID;
	}

	public long getTaskID() {
		return taskID;
	}

	public long getNoteID() {
		return noteID;
	}

	public String getSrNumber() {
		return srNumber;
	}

	public String getSrSummary() {
		return srSummary;
	}

	public String getSrNotes() {
		return srNotes;
	}

	public String getSrCreationChannel() {
		return srCreationChannel;
	}

	public String getSrContact() {
		return srContact;
	}

	public String getSrContactPhone() {
		return srContactPhone;
	}

	public String getSrContactEmail() {
		return srContactEmail;
	}

	public String getSrNoteDetails1() {
		return srNoteDetails1;
	}

	public String getSrNoteDetails2() {
		return srNoteDetails2;
	}

	public String getSrNoteDetails1Clean() {
		return srNoteDetails1Clean;
	}

	public String getSrNoteDetails2Clean() {
		return srNoteDetails2Clean;
	}

	public Date getSrCreationDate() {
		return srCreationDate;
	}

	public Date getSrLastUpdateDate() {
		return srLastUpdateDate;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public Date getTaskCreationDate() {
		return taskCreationDate;
	}

	public Date getTaskLastUpdateDate() {
		return taskLastUpdateDate;
	}

	public Date getTaskNoteCreationDate() {
		return taskNoteCreationDate;
	}

	public String getProblemCode() {
		return problemCode;
	}

	public String getSubject() {
		return subject;
	}

	public long getCustomerID() {
		return customerID;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public String getSiteName() {
		return siteName;
	}

	public String getMarketCenter() {
		return marketCenter;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public int getProcessed() {
		return processed;
	}
}
