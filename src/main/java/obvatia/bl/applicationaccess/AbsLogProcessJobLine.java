/*
 * Holds one message of a job part's log, with its priority and a route number and description, as
 * an IPOChild saved with its parent.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * One line in the log of a job part.
 */
public class AbsLogProcessJobLine extends PersistentObject implements IPOChild {

	private AbsLogProcessJobPart absLogProcessJobPart;
	private int priority;
	private String message;
	private int routeNumber;
	private String routeDescription;
	/**
	 * 'X' is none of 'I', 'U' or 'D', so an untouched line is left as it is.
	 */
	private char dbFlag = 'X';

	public AbsLogProcessJobPart getAbsLogProcessJobPart() {
		return absLogProcessJobPart;
	}

	public int getPriority() {
		return priority;
	}

	public String getMessage() {
		return message;
	}

	public int getRouteNumber() {
		return routeNumber;
	}

	public String getRouteDescription() {
		return routeDescription;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
