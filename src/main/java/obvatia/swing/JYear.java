/*
 * Lays out a year as twelve month panels of day buttons and turns mouse presses and releases on
 * them into calls on a JABSYearDialog. setYear rebuilds everything and refills the date-to-button
 * map that the colour, tool tip and enable methods look up. Colours and tool tips set before a
 * setYear are lost with the old buttons. A press records its day in pressedDate, and the matching
 * release decides between a single day, a dragged range and a right click.
 */
package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.util.ABSCalendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The twelve months of a year, each a grid of day buttons (weeks from Monday). A click on a day,
 * a drag over several days or a right click is told to the day click listener; each day can be
 * coloured and given a tool tip.
 */
public class JYear extends JPanel {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;
	/**
	 * Keys are the days at the start of their day, as built in setYear, and lookups must use the
	 * same form.
	 */
	private final transient Map<Date, JButton> dayButtons = new HashMap<>();
	private transient JABSYearDialog dayClickListener;
	/**
	 * Taken from the first day button created and used by every reset.
	 */
	private Color defaultBackground;
	private Date pressedDate;
	private int year;

	public JYear(DTODialogInfo dialogInfo) {
		super(new GridLayout(3, 4, 6, 6));
		this.dialogInfo = dialogInfo;
		setYear(ABSCalendar.getInstance().get(Calendar.YEAR));
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public void setDayClickListener(JABSYearDialog listener) {
		this.dayClickListener = listener;
	}

	public int getYear() {
		return year;
	}

	/** Shows the months of a year, every day in its default colour. */
	public void setYear(int year) {
		this.year = year;
		removeAll();
		dayButtons.clear();
		String[] monthNames = new DateFormatSymbols().getMonths();
		String[] dayNames = new DateFormatSymbols().getShortWeekdays();
		for (int month = Calendar.JANUARY; month <= Calendar.DECEMBER; month++) {
			JPanel days = new JPanel(new GridLayout(0, 7));
			for (int day = 0; day < 7; day++) {
				// getShortWeekdays is indexed with Sunday as 1, so this gives Monday first: day 0
				// maps to index 2, day 5 to 7 (Saturday) and day 6 to 1 (Sunday).
				days.add(new JLabel(dayNames[(day + 1) % 7 + 1], SwingConstants.CENTER));
			}
			Calendar cal = ABSCalendar.getInstance();
			// Clearing drops the current time, so each day's key is the start of that day.
			cal.clear();
			cal.set(year, month, 1);
			// Counts the empty cells before day 1 in a Monday-first week: Monday (2) gives 0,
			// Wednesday (4) gives 2 and Sunday (1) gives 6.
			int blanks = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			for (int i = 0; i < blanks; i++) {
				days.add(new JLabel());
			}
			// Adds one button per day until the calendar rolls into the next month.
			while (cal.get(Calendar.MONTH) == month) {
				days.add(dayButton(new Date(cal.getTimeInMillis()), cal.get(Calendar.DAY_OF_MONTH)));
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
			JPanel monthPanel = new JPanel(new BorderLayout());
			monthPanel.setBorder(BorderFactory.createTitledBorder(monthNames[month]));
			monthPanel.add(days, BorderLayout.CENTER);
			add(monthPanel);
		}
		revalidate();
		repaint();
	}

	private JButton dayButton(Date date, int dayOfMonth) {
		JButton button = new JButton(String.valueOf(dayOfMonth));
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setFocusPainted(false);
		if (defaultBackground == null) {
			defaultBackground = button.getBackground();
		}
		button.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				pressedDate = date;
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				// A release on a disabled button, or with no listener set, is ignored.
				if (dayClickListener == null || !button.isEnabled()) {
					return;
				}
				// Swing sends the release to the pressed button, so the day under the pointer is
				// found by position; outside any day button it is null and counts as a click on
				// the pressed day.
				Date released = dateAt(e);
				if (SwingUtilities.isRightMouseButton(e)) {
					dayClickListener.mouseRightClicked(button, date);
				} else if (released == null || released.equals(pressedDate)) {
					dayClickListener.mouseLeftClicked(button, date);
				} else {
					// The range is ordered whatever the drag direction: pressing on 10 March and
					// releasing on 3 March reports 3 to 10 March, with the button of 3 March.
					boolean forward = released.after(pressedDate);
					dayClickListener.mouseLeftClicked(dayButtons.get(released), forward ? pressedDate : released, forward ? released : pressedDate);
				}
			}

			private Date dateAt(MouseEvent e) {
				java.awt.Point point = SwingUtilities.convertPoint(button, e.getPoint(), JYear.this);
				java.awt.Component target = SwingUtilities.getDeepestComponentAt(JYear.this, point.x, point.y);
				for (Map.Entry<Date, JButton> entry : dayButtons.entrySet()) {
					if (entry.getValue() == target) {
						return entry.getKey();
					}
				}
				return null;
			}
		});
		dayButtons.put(date, button);
		return button;
	}

	/** The button of a day of the year shown (null for another year). */
	public JButton getJDOMFromDate(java.util.Date date) {
		// Cutting the time of day lets any time on a shown day find its button.
		return date == null ? null : dayButtons.get(Date.valueOf(new Date(date.getTime()).toLocalDate()));
	}

	public void setDateBackground(java.util.Date date, Color color) {
		JButton button = getJDOMFromDate(date);
		if (button != null) {
			button.setBackground(color);
		}
	}

	public void resetDateBackground(java.util.Date date) {
		setDateBackground(date, defaultBackground);
	}

	/** Every day back in its default colour, without tool tip. */
	public void resetDatesBackground() {
		for (JButton button : dayButtons.values()) {
			button.setBackground(defaultBackground);
			button.setToolTipText(null);
		}
	}

	public void setDateToolTipText(java.util.Date date, String text) {
		JButton button = getJDOMFromDate(date);
		if (button != null) {
			button.setToolTipText(text);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (JButton button : dayButtons.values()) {
			button.setEnabled(enabled);
		}
	}
}
