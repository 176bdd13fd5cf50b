package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;

/**
 * A user group whose users may follow a workflow.
 */
public class UserGroupPerWorkflow extends UserGroup implements IPOChild {

	/**
	 * Every instance starts with 'X'; only setDbFlag changes it.
	 */
	private char dbFlag = 'X';

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
