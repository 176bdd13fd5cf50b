/*
 * Child record of a mat sorting position with a code, an active flag and the dbFlag of the child
 * interface.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A sorting position of mats. */
public class MatSortPosition extends PersistentObject implements IPOChild {

	private char dbFlag;
	private String code;
	/**
	 * Has a getter only, so this class never sets it.
	 */
	private String idCode;
	private boolean active;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIdCode() {
		return idCode;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
