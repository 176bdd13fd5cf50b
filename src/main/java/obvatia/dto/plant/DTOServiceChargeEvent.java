/*
 * Keeps its own ID, an event description, the linked BUServiceChargeEvent, and a system user ID
 * and timestamp. Because it implements Serializable directly, these record fields are declared
 * here rather than inherited from PersistentObject.
 */
package obvatia.dto.plant;

import obvatia.bl.plant.BUServiceChargeEvent;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A service charge event with the variable service a business unit charges on it.
 */
public class DTOServiceChargeEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	private long ID;
	private String eventDescription;
	/**
	 * The setter stores the reference it is given, so changes made later to that object show
	 * through this DTO.
	 */
	private BUServiceChargeEvent buServiceChargeEvent;
	private long systemUserID;
	private Timestamp timestamp;

	public long getID() {
		return ID;
	}

	public void setID(long ID) {
		this.ID = ID;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public BUServiceChargeEvent getBuServiceChargeEvent() {
		return buServiceChargeEvent;
	}

	public void setBuServiceChargeEvent(BUServiceChargeEvent buServiceChargeEvent) {
		this.buServiceChargeEvent = buServiceChargeEvent;
	}

	public long getSystemUserID() {
		return systemUserID;
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}
}
