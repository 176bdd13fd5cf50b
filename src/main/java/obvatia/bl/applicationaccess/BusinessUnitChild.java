package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.plant.BusinessUnit;

/**
 * A business unit listed as a child row of another object.
 */
public class BusinessUnitChild extends BusinessUnit implements IPOChild {

	/**
	 * Every new instance starts with the flag 'X'; only setDbFlag changes it.
	 */
	private char dbFlag = 'X';

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
