package obvatia.swing.calendar;

import obvatia.util.ABSCalendar;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * Month of the calendar popup: six weeks, one row each, with the week number in column 0 and the
 * seven days (from the locale's first day of the week) in columns 1 to 7.
 */
public class ABSCalendarModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	/**
	 * Six weeks always cover a month: 31 days plus at most 6 leading days is 37, which is under
	 * 42. Column 0 holds the week number.
	 */
	private final Object[][] cells = new Object[6][8];
	private Calendar calendar = ABSCalendar.getInstance();
	private final DateFormat dateFormat = JABSBasicDateField.createDateFormat();

	public ABSCalendarModel() {
		populateCells();
	}

	/** Number of days of a month (0-based) of a year. */
	public static int getDayMax(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// clear() resets the time fields so that day 1 of any month is read cleanly.
		cal.clear();
		cal.set(year, month, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * Keeps the given object rather than a copy; a later change to it needs populateCells.
	 */
	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
		populateCells();
	}

	/** Fills the weeks of the calendar's month. */
	public void populateCells() {
		// Works on a clone so that filling the cells does not move the selected date.
		Calendar day = (Calendar) calendar.clone();
		day.set(Calendar.DAY_OF_MONTH, 1);
		// Counts the days from the week start to the first of the month; +7 keeps it non-negative.
		// E.g. a Wednesday first (4) with Monday weeks (2) gives a shift of 2.
		int shift = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
		day.add(Calendar.DAY_OF_MONTH, -shift);
		for (Object[] week : cells) {
			// Week number of the first day shown in the row.
			week[0] = day.get(Calendar.WEEK_OF_YEAR);
			for (int d = 1; d <= 7; d++) {
				week[d] = new ABSCalendarCellModel(day.getTime());
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		fireTableDataChanged();
	}

	/** The calendar's date as the date field shows it. */
	public String format() {
		return format(calendar.getTime());
	}

	public String format(Date date) {
		return dateFormat.format(date);
	}

	/** Short names of the twelve months, for the calendar's five-column month field. */
	public String[] getMonthNames() {
		// getShortMonths has a thirteenth, empty entry; only twelve are kept.
		return Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12);
	}

	@Override
	public int getRowCount() {
		return cells.length;
	}

	@Override
	public int getColumnCount() {
		return 8;
	}

	@Override
	public String getColumnName(int column) {
		if (column == 0) {
			return "";
		}
		String[] names = new DateFormatSymbols().getShortWeekdays();
		// Maps columns 1 to 7 onto weekdays from the first day. E.g. with Monday (2) first, column
		// 1 gives (2+1-2)%7+1 = 2 (Monday) and column 7 gives 1 (Sunday).
		return names[(calendar.getFirstDayOfWeek() + column - 2) % 7 + 1];
	}

	@Override
	public Object getValueAt(int row, int column) {
		return cells[row][column];
	}
}
