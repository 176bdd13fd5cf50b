/*
 * Holds one entry of the internalBUActivities list of BusinessUnitActivities: the internally
 * processing business unit, two flags and a dbFlag character.
 */
package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * A business unit that processes an activity internally for another one.
 */
public class InternalBUActivities extends PersistentObject implements IPOChild {

	private BusinessUnit internalProcessingBU;
	/**
	 * defaultValue and fixed have no setters here and both start false.
	 */
	private boolean defaultValue;
	private boolean fixed;
	private char dbFlag = 'X';

	public BusinessUnit getInternalProcessingBU() {
		return internalProcessingBU;
	}

	public boolean isDefaultValue() {
		return defaultValue;
	}

	public boolean isFixed() {
		return fixed;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
