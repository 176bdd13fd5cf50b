/*
 * Pairs a user group with an access rights list and carries a char flag, all exposed through plain
 * accessors.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * An access rights list given to a user group.
 */
public class UserGroupAccessRightsList extends PersistentObject implements IPOChild {

	private UserGroup userGroup;
	/**
	 * Only readable here; no setter exists, so it stays null unless assigned by means outside
	 * these methods.
	 */
	private AccessRightsList arl;
	private char dbFlag = 'X';

	public UserGroup getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(UserGroup userGroup) {
		this.userGroup = userGroup;
	}

	public AccessRightsList getArl() {
		return arl;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
