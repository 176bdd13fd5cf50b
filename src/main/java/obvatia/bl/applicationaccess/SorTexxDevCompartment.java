package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * A compartment of a sort device: its rack and number, and the box it fills.
 */
public class SorTexxDevCompartment extends PersistentObject implements IPOChild {

	/**
	 * Rack, compartment and box numbers have getters only; dbFlag starts as 'X'.
	 */
	private int rackNumber;
	private int compartmentNumber;
	private int boxNumber;
	private char dbFlag = 'X';

	public int getRackNumber() {
		return rackNumber;
	}

	public int getCompartmentNumber() {
		return compartmentNumber;
	}

	public int getBoxNumber() {
		return boxNumber;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
