/*
 * Models a room in a department with a room number, a distribution point, an active flag and a
 * sequence number, for which it implements IPOSequence. ClientResident reads its department from
 * the room, so calling setDepartment here changes the department of any ClientResident that refers
 * to this room object.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;

/** A room of a department where residents live. */
public class DepartmentRoom extends PersistentObject implements IPOSequence {

	private char dbFlag;
	private String roomNumber;
	private DistributionPoint distributionPoint;
	/**
	 * A short, so it holds only values from -32768 to 32767.
	 */
	private short sequenceNumber;
	/**
	 * Held as text and exposed read-only.
	 */
	private String sortOrder;
	private boolean active;
	private Department department;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}
}
