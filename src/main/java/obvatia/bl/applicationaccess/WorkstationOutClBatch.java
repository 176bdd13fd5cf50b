/*
 * Holds two integer batch settings for a workstation's out-scan, tied to the persistent id passed
 * to the constructor. Both settings start at zero until their setters are called.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * The cleanroom batch settings of a workstation's out-scan.
 */
public class WorkstationOutClBatch extends PersistentObject {

	/**
	 * Stored as given with no range check, so zero or a negative count is kept as is.
	 */
	private int noOfItemsToProcessTogether;
	private int timeToProcessItems;

	/**
	 * The id goes straight to PersistentObject, and there is no no-argument constructor.
	 */
	public WorkstationOutClBatch(long id) {
		super(id);
	}

	public int getNoOfItemsToProcessTogether() {
		return noOfItemsToProcessTogether;
	}

	public void setNoOfItemsToProcessTogether(int noOfItemsToProcessTogether) {
		this.noOfItemsToProcessTogether = noOfItemsToProcessTogether;
	}

	public int getTimeToProcessItems() {
		return timeToProcessItems;
	}

	public void setTimeToProcessItems(int timeToProcessItems) {
		this.timeToProcessItems = timeToProcessItems;
	}
}
