package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.UserGroup;

/** A user group linked to a contract. */
public class ContractUserGroup extends UserGroup implements IPOChild {

	/**
	 * Kept only to satisfy IPOChild; this class stores the flag as given and never reads it.
	 */
	private char dbFlag;

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
