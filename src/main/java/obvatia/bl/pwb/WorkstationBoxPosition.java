package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/** A box position of a sorting cabinet at a workstation. */
public class WorkstationBoxPosition extends PersistentObject {

	/**
	 * No setters: both values are read-only through this class.
	 */
	private int position;
	private int rowNumber;

	public int getPosition() {
		return position;
	}

	public int getRowNumber() {
		return rowNumber;
	}
}
