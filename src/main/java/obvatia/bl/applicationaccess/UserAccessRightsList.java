/*
 * Persistent child record linking one system user profile to one access rights list, with a
 * one-character database flag that starts as 'X' and changes only through setDbFlag.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * An access rights list given to a system user.
 */
public class UserAccessRightsList extends PersistentObject implements IPOChild {

	private SysUserProfile systemUser;
	private AccessRightsList arl;
	private char dbFlag = 'X';

	public SysUserProfile getSystemUser() {
		return systemUser;
	}

	public void setSystemUser(SysUserProfile systemUser) {
		this.systemUser = systemUser;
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
