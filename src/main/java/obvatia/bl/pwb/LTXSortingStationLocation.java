/*
 * Holds one row and position of a sorting station, each as a number plus a string code, together
 * with an active switch and a dbFlag char. Only dbFlag and active can be changed here.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A location (row and position) of a sorting station. */
public class LTXSortingStationLocation extends PersistentObject implements IPOChild {

	private char dbFlag;
	/**
	 * Position is a long while row is an int, and each has its own string code; this class does
	 * not keep the numbers and codes in step.
	 */
	private long position;
	private String positionCode;
	private int row;
	private String rowCode;
	private boolean active;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public long getPosition() {
		return position;
	}

	public String getPositionCode() {
		return positionCode;
	}

	public int getRow() {
		return row;
	}

	public String getRowCode() {
		return rowCode;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
