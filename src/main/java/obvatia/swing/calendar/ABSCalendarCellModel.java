package obvatia.swing.calendar;

import java.util.Calendar;
import java.util.Date;

/**
 * Day cell of the month table of the calendar: it shows the day of the month.
 */
public class ABSCalendarCellModel {

	private final Date day;

	public ABSCalendarCellModel(Date day) {
		this.day = day;
	}

	public Date getDay() {
		return day;
	}

	@Override
	public String toString() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(day);
		// Uses the default time zone; the table shows this text, e.g. "7" for the seventh.
		return String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
	}
}
