package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * A child row of a contract (of type P) that links another object (of type C) to it; the row is
 * shown by the linked object's code and description.
 */
public abstract class ContractChildGeneric<P extends PersistentObject, C extends PersistentObject> extends PersistentObject implements IPOChild {

	/**
	 * Shared dbFlag for every contract child row, so subclasses need not declare their own.
	 */
	private char dbFlag;

	public abstract String getCode();

	public abstract String getDescription();

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
