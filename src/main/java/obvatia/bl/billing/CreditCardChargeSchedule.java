package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** When a credit card is charged: a day of the month or a weekday in a given week. */
public class CreditCardChargeSchedule extends PersistentObject {

	/**
	 * Nothing ties these together: type and the three day values are stored unchecked, and all
	 * read 0 until set.
	 */
	private int dayOfMonth;
	private int dayOfWeekInMonth;
	private int dayOfWeek;
	private int type;

	public int getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(int dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

	public int getDayOfWeekInMonth() {
		return dayOfWeekInMonth;
	}

	public void setDayOfWeekInMonth(int dayOfWeekInMonth) {
		this.dayOfWeekInMonth = dayOfWeekInMonth;
	}

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
