/*
 * Holds one follow-up note on a contact as a child record with its own database flag. The note
 * points to its contact, but Contact keeps no list of notes, so the link runs one way. The author
 * is stored as an id plus two name strings rather than a user profile, alongside a separate system
 * user name and the time of creation.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/**
 * A note added to a contact while it is followed up; internal notes (internalUseOnly 1) are not
 * shared with the customer.
 */
public class ContactFollowUpNote extends PersistentObject implements IPOChild {

	private Contact contact;
	private String note;
	/**
	 * An int rather than a boolean; nothing here limits it to 0 or 1, so readers should compare
	 * with the exact value they mean.
	 */
	private int internalUseOnly;
	private String customerComsName;
	private Timestamp creationTimestamp;
	/**
	 * The id and both names are set one by one; changing the id does not refresh the names.
	 */
	private long createdByUserID;
	private String createdByUserName;
	private String createdByUserFullName;
	private String systemUserName;
	private char dbFlag = 'X';

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getInternalUseOnly() {
		return internalUseOnly;
	}

	public void setInternalUseOnly(int internalUseOnly) {
		this.internalUseOnly = internalUseOnly;
	}

	public String getCustomerComsName() {
		return customerComsName;
	}

	public void setCustomerComsName(String customerComsName) {
		this.customerComsName = customerComsName;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public void setCreationTimestamp(Timestamp creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}

	public long getCreatedByUserID() {
		return createdByUserID;
	}

	public void setCreatedByUserID(long createdByUserID) {
		this.createdByUserID = createdByUserID;
	}

	public String getCreatedByUserName() {
		return createdByUserName;
	}

	public void setCreatedByUserName(String createdByUserName) {
		this.createdByUserName = createdByUserName;
	}

	public String getCreatedByUserFullName() {
		return createdByUserFullName;
	}

	public void setCreatedByUserFullName(String createdByUserFullName) {
		this.createdByUserFullName = createdByUserFullName;
	}

	public String getSystemUserName() {
		return systemUserName;
	}

	public void setSystemUserName(String systemUserName) {
		this.systemUserName = systemUserName;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
