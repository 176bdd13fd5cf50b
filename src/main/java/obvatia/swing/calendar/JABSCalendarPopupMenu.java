/*
 * Popup holding a single JABSCalendar, made for the given date field and this popup, which fills
 * the popup through a border layout.
 */
package obvatia.swing.calendar;

import java.awt.BorderLayout;

import javax.swing.JPopupMenu;

/**
 * Popup of a date field that shows the calendar.
 */
public class JABSCalendarPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = 1L;
	private final JABSCalendar calendar;

	public JABSCalendarPopupMenu(JABSBasicDateField dateField) {
		setLayout(new BorderLayout());
		calendar = new JABSCalendar(this, dateField);
		add(calendar, BorderLayout.CENTER);
	}

	public JABSCalendar getCalendar() {
		return calendar;
	}
}
