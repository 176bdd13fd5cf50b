package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.plant.BusinessUnit;

/**
 * A business unit that the users of a user group may work in.
 */
public class BusinessUnitPerUserGroup extends BusinessUnit implements IPOChild {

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
