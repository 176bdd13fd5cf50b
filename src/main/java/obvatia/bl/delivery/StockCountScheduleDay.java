package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Day;

/** A day of a stock count schedule. */
public class StockCountScheduleDay extends PersistentObject {

	/**
	 * Neither field has a setter, and the class never assigns them itself.
	 */
	private Day day;
	private int compulsoryorderday;

	public Day getDay() {
		return day;
	}

	public int getCompulsoryorderday() {
		return compulsoryorderday;
	}
}
