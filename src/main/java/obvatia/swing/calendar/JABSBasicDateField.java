package obvatia.swing.calendar;

import obvatia.swing.JABSTextField;
import obvatia.util.ABSCalendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Text field for a date in the short date format of the locale (with four-digit years). F4 or a
 * double click opens the calendar. Listeners hear of every new date (after editing, when the field
 * loses the focus, or from the calendar).
 */
public class JABSBasicDateField extends JABSTextField {

	private static final long serialVersionUID = 1L;
	private static final int MIN_YEAR = 1900;
	private static final int MAX_YEAR = 9999;

	/** Set by the calendar when it gives the focus back, so the field does not react to that. */
	public boolean guardKeyReleasedFromReqFocus = false;
	private final transient List<DateChangeListener> dateChangeListeners = new ArrayList<>();
	private final DateFormat dateFormat = createDateFormat();
	private java.sql.Date minAvailableDate;
	private java.sql.Date maxAvailableDate;
	/**
	 * Text at the last notification; listeners hear only when the text differs from it. It starts
	 * empty, so an empty field is no change.
	 */
	private String lastText = "";

	/** Short date format of the locale, with four-digit years, not lenient. */
	public static DateFormat createDateFormat() {
		DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
		if (format instanceof SimpleDateFormat simple) {
			// E.g. "M/d/yy" becomes "M/d/yyyy". yyyy reads the year literally, so "24" is year 24.
			simple.applyPattern(simple.toPattern().replaceAll("y+", "yyyy"));
		}
		// Not lenient, so a day or month out of range fails to parse and getValue returns null.
		format.setLenient(false);
		return format;
	}

	/** Whether adding amount to a field of the calendar leaves the supported years. */
	public static boolean isOverflowValue(Calendar cal, int field, int amount) {
		// Works on a clone, so the caller's calendar stays as it is. E.g. adding 1 year to 9999
		// gives 10000, which is an overflow.
		Calendar test = (Calendar) cal.clone();
		test.add(field, amount);
		return test.get(Calendar.YEAR) < MIN_YEAR || test.get(Calendar.YEAR) > MAX_YEAR;
	}

	public JABSBasicDateField() {
		super(10);
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "calendar");
		getActionMap().put("calendar", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				showCalendar();
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only an enabled, editable field opens the calendar on a double click.
				if (e.getClickCount() == 2 && isEnabled() && isEditable()) {
					showCalendar();
				}
			}
		});
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Losing the focus and pressing ENTER both commit; the second commit matches
				// lastText and stays silent.
				commitText();
			}
		});
		addActionListener(e -> commitText());
	}

	/** Opens the calendar below the field. */
	public void showCalendar() {
		// An empty or unreadable field starts at today, and setValue tells the listeners of that
		// date.
		if (getValue() == null) {
			setValue(ABSCalendar.getInstance());
		}
		JABSCalendarPopupMenu popup = new JABSCalendarPopupMenu(this);
		popup.getCalendar().setCalendarSelection(getValue());
		popup.show(this, 0, getHeight());
	}

	/** Normalises the typed date and tells the listeners when it changed. */
	protected void commitText() {
		Calendar value = getValue();
		// Unreadable text stays as typed; if it differs from lastText, listeners get a null value.
		if (value != null) {
			// the typed date in the field's own format; listeners hear of it below
			setText(dateFormat.format(value.getTime()));
		}
		if (!getText().equals(lastText)) {
			fireDateChanged(new DateChangeEvent(this, getValue()));
		}
	}

	/** The date in the field, null when it is empty or not a date. */
	public Calendar getValue() {
		String text = getText().trim();
		if (text.isEmpty()) {
			return null;
		}
		try {
			Calendar cal = ABSCalendar.getInstance();
			cal.setTime(dateFormat.parse(text));
			return cal;
		} catch (ParseException ex) {
			return null;
		}
	}

	/** Shows the date; the listeners hear of a change as of a typed one (forms clear their change flags after showing a record). */
	public void setValue(Calendar value) {
		setText(value == null ? "" : dateFormat.format(value.getTime()));
		// Setting the date already shown fires nothing.
		if (!getText().equals(lastText)) {
			fireDateChanged(new DateChangeEvent(this, getValue()));
		}
	}

	@Override
	public boolean isFilled() {
		return getValue() != null;
	}

	public void addDateChangeListener(DateChangeListener listener) {
		dateChangeListeners.add(listener);
	}

	public void removeDateChangeListener(DateChangeListener listener) {
		dateChangeListeners.remove(listener);
	}

	/** Tells the date change listeners, and the property change listeners as a chosen "selectedItem" (the date's text before and now). */
	public void fireDateChanged(DateChangeEvent event) {
		String before = lastText;
		// lastText changes before the listeners run, so a listener that sets the same date again
		// fires nothing.
		lastText = getText();
		// Iterates over a copy, so a listener may add or remove listeners while being told.
		for (DateChangeListener listener : new ArrayList<>(dateChangeListeners)) {
			listener.dateChanged(event);
		}
		firePropertyChange("selectedItem", before, lastText);
	}

	/** Tells the action listeners that the user chose a date (ENTER in the calendar). */
	public void fireDateChangedActionPerformed(ActionEvent event) {
		// Calls the listeners directly; the constructor's commitText listener is among them.
		for (ActionListener listener : getActionListeners()) {
			listener.actionPerformed(event);
		}
	}

	public java.sql.Date getMinAvailableDate() {
		// With no bound set, the range runs from the first day of MIN_YEAR to the last day of
		// MAX_YEAR.
		return minAvailableDate != null ? minAvailableDate : java.sql.Date.valueOf(MIN_YEAR + "-01-01");
	}

	public void setMinAvailableDate(java.sql.Date minAvailableDate) {
		this.minAvailableDate = minAvailableDate;
	}

	public java.sql.Date getMaxAvailableDate() {
		return maxAvailableDate != null ? maxAvailableDate : java.sql.Date.valueOf(MAX_YEAR + "-12-31");
	}

	public void setMaxAvailableDate(java.sql.Date maxAvailableDate) {
		this.maxAvailableDate = maxAvailableDate;
	}

	@Override
	public void actionDestroy() {
		super.actionDestroy();
		// After this, date changes reach no listener.
		dateChangeListeners.clear();
	}
}
