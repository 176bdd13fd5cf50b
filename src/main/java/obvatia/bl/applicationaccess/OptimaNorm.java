/*
 * Holds one norm row: a plant department referenced by its ID rather than by an object, a day, the
 * target quantity and a change flag, all with plain getters and setters.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Day;

/**
 * The quantity a plant department is to produce on a day of the week.
 */
public class OptimaNorm extends PersistentObject implements IPOChild {

	private long plantDepartmentID;
	private Day day;
	private long normQuantity;
	/**
	 * Starts at 'X'; MenuTree uses 'I' on such flags for rows still to be inserted and 'U' for
	 * rows to update.
	 */
	private char dbFlag = 'X';

	public long getPlantDepartmentID() {
		return plantDepartmentID;
	}

	public void setPlantDepartmentID(long plantDepartmentID) {
		this.plantDepartmentID = plantDepartmentID;
	}

	public Day getDay() {
		return day;
	}

	public void setDay(Day day) {
		this.day = day;
	}

	public long getNormQuantity() {
		return normQuantity;
	}

	public void setNormQuantity(long normQuantity) {
		this.normQuantity = normQuantity;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
