package obvatia.swing;

import obvatia.swing.calendar.JABSBasicDateField;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;

/**
 * Date field of a form. As the end of a period (setEndDateField) an empty field means "no end":
 * it gives the maximum date and shows that date empty.
 */
public class JABSDateField extends JABSBasicDateField implements FocusListener {

	private static final long serialVersionUID = 1L;
	private boolean endDateField = false;

	public JABSDateField() {
		super();
		// The field listens to its own focus so that entering it selects the whole text.
		addFocusListener(this);
	}

	/** A field that starts with this date (empty for null). */
	public JABSDateField(Calendar initialValue) {
		this();
		setValue(initialValue);
	}

	/** Makes the field the end of a period. */
	public void setEndDateField() {
		endDateField = true;
		// A maximum date that is already shown is blanked once the field becomes an end date.
		if (getValue() != null && ABSDateUtils.isABSMaxDate(getValue().getTime())) {
			setText("");
		}
	}

	/** Whether the field holds the maximum date, shown empty. */
	public boolean isHiddenDate() {
		// An empty end date stands for the maximum date.
		return endDateField && getValue() == null;
	}

	/** An empty end date is filled: it means "no end". */
	@Override
	public boolean isFilled() {
		return endDateField || super.isFilled();
	}

	/** The date, or null (the maximum date for an empty end date). */
	public java.sql.Date getSQLDate() {
		Calendar value = getValue();
		if (value == null) {
			return endDateField ? ABSDateUtils.getABSMaxDate() : null;
		}
		// The time of day is dropped, so the dates stored compare by day only.
		return new java.sql.Date(ABSDateUtils.getDateWithoutTime(value.getTimeInMillis()));
	}

	public java.util.Date getDate() {
		return getSQLDate();
	}

	public void setDate(java.util.Date date) {
		// In an end date field the maximum date is shown empty; any other field shows it as a
		// date.
		if (date == null || (endDateField && ABSDateUtils.isABSMaxDate(date))) {
			setValue(null);
		} else {
			Calendar cal = ABSCalendar.getInstance();
			cal.setTime(date);
			setValue(cal);
		}
	}

	/** Shows a stored value (of selection criteria, for example): a date, or nothing. */
	public void setDate(Object value) {
		// Any value that is not a date, null included, empties the field.
		setDate(value instanceof java.util.Date date ? date : null);
	}

	/** Shows a date as the field's starting value. */
	public void reinit(java.util.Date date) {
		setDate(date);
	}

	@Override
	public void focusGained(FocusEvent e) {
		selectAll();
	}

	@Override
	public void focusLost(FocusEvent e) {
		// the date is committed by the basic date field
	}
}
