/*
 * Extends Client for a resident who lives in a DepartmentRoom, and derives the resident's
 * department from that room instead of storing it. It also carries the client category, birth and
 * deceased dates, a label name, a short count code, a laundry-services switch, creation data and
 * the list of contact persons.
 */
package obvatia.bl.pwb;

import obvatia.bl.customer.Department;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/** A resident of a care home: a client with a department room. */
public class ClientResident extends Client {

	private DepartmentRoom departmentRoom;
	private ClientCategory clientCategory;
	private Date deceseadDate;
	private Date birthDate;
	private String labelName;
	/**
	 * creationSystemUserID and creationTimestamp have only getters; they start as 0 and null.
	 */
	private long creationSystemUserID;
	private Timestamp creationTimestamp;
	private int numberOfLocations;
	private String shortCountCode;
	private boolean laundryServicesParticipant;
	/**
	 * The setter keeps the caller's list reference rather than a copy, so later changes to that
	 * list show through getAllContactPersons.
	 */
	private List<ClientContactPerson> allContactPersons;

	/** A resident belongs to the department of its room. */
	public Department getDepartmentByTypeOfClient() {
		// Null when no room is set; otherwise the room's own department, which may itself be null.
		// Example: a room in department A gives A, and a later setDepartmentRoom with a room in
		// department B makes the result B with no other update.
		return departmentRoom == null ? null : departmentRoom.getDepartment();
	}

	public DepartmentRoom getDepartmentRoom() {
		return departmentRoom;
	}

	public void setDepartmentRoom(DepartmentRoom departmentRoom) {
		this.departmentRoom = departmentRoom;
	}

	public ClientCategory getClientCategory() {
		return clientCategory;
	}

	public void setClientCategory(ClientCategory clientCategory) {
		this.clientCategory = clientCategory;
	}

	public Date getDeceseadDate() {
		return deceseadDate;
	}

	public void setDeceseadDate(Date deceseadDate) {
		this.deceseadDate = deceseadDate;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public long getCreationSystemUserID() {
		return creationSystemUserID;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public int getNumberOfLocations() {
		return numberOfLocations;
	}

	public void setNumberOfLocations(int numberOfLocations) {
		this.numberOfLocations = numberOfLocations;
	}

	public String getShortCountCode() {
		return shortCountCode;
	}

	public void setShortCountCode(String shortCountCode) {
		this.shortCountCode = shortCountCode;
	}

	public boolean isLaundryServicesParticipant() {
		return laundryServicesParticipant;
	}

	public void setLaundryServicesParticipant(boolean laundryServicesParticipant) {
		this.laundryServicesParticipant = laundryServicesParticipant;
	}

	public List<ClientContactPerson> getAllContactPersons() {
		return allContactPersons;
	}

	public void setAllContactPersons(List<ClientContactPerson> allContactPersons) {
		this.allContactPersons = allContactPersons;
	}
}
