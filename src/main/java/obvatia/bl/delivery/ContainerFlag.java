package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.Flag;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

/**
 * A flag that is contained to a container<br>
 */

public class ContainerFlag extends Flag implements IPOChild {

	/**
	 * Refers to the owning container by id rather than by object reference.
	 */
	private long containerID;
	/**
	 * Transient: writeObject and readObject carry the start date as a long after the default
	 * fields.
	 */
	private transient Date flagStartDate;
	private String freeTextItem;

	public ContainerFlag() {
		this(-1);
	}

	public ContainerFlag(long id) {
		super(id);
		fillDefaultValues();
	}

	/**
	 * This copy constructor does not call fillDefaultValues, so containerID and freeTextItem keep
	 * Java defaults (0 and null) until set.
	 */
	public ContainerFlag(Flag f, Date flagStartDate) {
		super(f);
		this.flagStartDate = flagStartDate;
	}

	/**
	 * Get container ID
	 * 
	 * @return container ID
	 */
	public long getContainerID() {
		return containerID;
	}

	/**
	 * Set the container ID
	 * 
	 * @param containerID
	 *            container ID
	 */
	public void setContainerID(long containerID) {
		this.containerID = containerID;
	}

	/**
	 * Get flag start date
	 * 
	 * @return flag start date
	 */
	public Date getFlagStartDate() {
		return flagStartDate;
	}

	/**
	 * Set flag start date
	 * 
	 * @param flagStartDate
	 *            start date
	 */
	public void setFlagStartDate(Date flagStartDate) {
		this.flagStartDate = flagStartDate;
	}
	
	/**
     * Get the free text item parameter for Flag holder
     * 
     * @return free text item 
     */
	public String getFreeTextItem() {
		return freeTextItem;
	}

	/**
     * Set the free text item parameter for Flag holder
     * 
     * @param freeTextItem
     *            new free text item 
     */
	public void setFreeTextItem(String freeTextItem) {
		this.freeTextItem = freeTextItem;
	}

	// Write custom object (serializable)
	private synchronized void writeObject(ObjectOutputStream s)
			throws IOException {
		// Store the standard properties
		s.defaultWriteObject();

		// The long must be written after defaultWriteObject, because readObject reads it back in
		// that position.
		long timeStamp = 0;
		timeStamp = ABSDateUtils.fromDateToLong(flagStartDate);
		s.writeLong(timeStamp);

	}

	// Read custom object
	private void readObject(ObjectInputStream s) throws IOException,
			ClassNotFoundException {

		// Rebuild the standard properties
		s.defaultReadObject();
		// Must match writeObject: default fields first, then one long for the start date.
		flagStartDate = ABSDateUtils.fromLongToDate(s.readLong());
	}

}
