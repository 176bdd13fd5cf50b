package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * The cleanroom batch settings of a workstation's out-scan.
 */
public class WorkstationOutClBatch extends PersistentObject {

	private int noOfItemsToProcessTogether;

	public WorkstationOutClBatch(long id) {
		super(id);
	}

	public int getNoOfItemsToProcessTogether() {
		return noOfItemsToProcessTogether;
	}

	public void setNoOfItemsToProcessTogether(int noOfItemsToProcessTogether) {
		this.noOfItemsToProcessTogether = noOfItemsToProcessTogether;
	}
}
