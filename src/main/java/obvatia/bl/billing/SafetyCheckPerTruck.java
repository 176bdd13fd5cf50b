/*
 * Pairs a SafetyCheck with the date it was last done, plus a dbFlag character.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Safety check of a truck and when it was last done. */
public class SafetyCheckPerTruck extends PersistentObject implements IPOChild {

	/**
	 * Null until setLastCheckDate is called, since nothing here initializes it.
	 */
	private Date lastCheckDate;
	/**
	 * Read-only; there is no setter for the check itself.
	 */
	private SafetyCheck safetyCheck;
	private char dbFlag;

	public Date getLastCheckDate() {
		return lastCheckDate;
	}

	public void setLastCheckDate(Date lastCheckDate) {
		this.lastCheckDate = lastCheckDate;
	}

	public SafetyCheck getSafetyCheck() {
		return safetyCheck;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
