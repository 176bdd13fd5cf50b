package obvatia.bl.applicationaccess;

import java.io.Serializable;

/**
 * Options of a diagnostics recording; timeToRun is its length in minutes.
 */
public class TransactionDebugParameters implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 15 minutes; the setter accepts zero or a negative value without a check.
	 */
	private int timeToRun = 15;

	public int getTimeToRun() {
		return timeToRun;
	}

	public void setTimeToRun(int timeToRun) {
		this.timeToRun = timeToRun;
	}
}
