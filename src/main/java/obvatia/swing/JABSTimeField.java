/*
 * Edits an optional time of day in a date spinner: the model always holds a full date, a flag
 * tracks whether a value was set, and getTime drops the date part. Any change event clears the
 * flag, so setTime assigns it only after setValue; clearField goes through setTime(null), which
 * fills the model with the current moment but blanks the editor text.
 */
package obvatia.swing;

import java.awt.Color;
import java.sql.Time;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Spinner for a time of day (hours and minutes by default); it may be empty.
 */
public class JABSTimeField extends JSpinner implements ABSDataEntryField {

	private static final long serialVersionUID = 1L;
	private final SpinnerDateModel dateModel;
	private int stepMinute = 1;
	/**
	 * True until the first change event, or after setTime(null); isFilled and getTime read it.
	 */
	private boolean empty = true;
	private Color notNullColor;
	private String notNullText;
	private boolean notNull = false;
	private String fieldName;
	private String helpText;

	public JABSTimeField() {
		this(new SpinnerDateModel());
	}

	private JABSTimeField(SpinnerDateModel model) {
		super(model);
		this.dateModel = model;
		setFormat("HH:mm");
		// Any value change, whether stepped or set through setValue, marks the field as filled.
		addChangeListener(e -> empty = false);
	}

	/** Pattern of the shown time, for example "HH:mm:ss". */
	public void setFormat(String pattern) {
		setEditor(new JSpinner.DateEditor(this, pattern));
	}

	public JFormattedTextField getTextFieldEditor() {
		return ((JSpinner.DefaultEditor) getEditor()).getTextField();
	}

	public void setStepMinute(int stepMinute) {
		this.stepMinute = stepMinute;
	}

	@Override
	public Object getNextValue() {
		return shift(stepMinute);
	}

	@Override
	public Object getPreviousValue() {
		return shift(-stepMinute);
	}

	/**
	 * Steps the model's date by the given minutes, so 09:58 with a step of 5 gives 10:03, rolling
	 * past midnight into the next day.
	 */
	private Date shift(int minutes) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(dateModel.getDate());
		cal.add(Calendar.MINUTE, minutes);
		return cal.getTime();
	}

	/** The time, null when the field is empty. */
	public Time getTime() {
		if (empty) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(dateModel.getDate());
		// Keeps the time of day but moves it to the epoch day in the default time zone, so 14:30
		// on any day gives the same Time.
		cal.set(1970, Calendar.JANUARY, 1);
		return new Time(cal.getTimeInMillis());
	}

	public void setTime(Time time) {
		setValue(time == null ? new Date() : new Date(time.getTime()));
		// setValue has just fired the listener that sets empty to false, so this assignment must
		// come after it.
		empty = time == null;
		if (empty) {
			// The model cannot hold no value, so only the editor text shows the field as empty.
			getTextFieldEditor().setText("");
		}
	}

	@Override
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	@Override
	public void setNotNullColor(Color notNullColor) {
		this.notNullColor = notNullColor;
	}

	@Override
	public Color getNotNullColor() {
		return notNullColor;
	}

	@Override
	public void setNotNullText(String notNullText) {
		this.notNullText = notNullText;
	}

	@Override
	public String getNotNullText() {
		return notNullText;
	}

	@Override
	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
	}

	@Override
	public boolean isNotNull() {
		return notNull;
	}

	@Override
	public boolean isFilled() {
		return !empty;
	}

	@Override
	public void setABSToolTipText(String toolTip) {
		this.helpText = toolTip;
	}

	@Override
	public String getABSToolTipText() {
		return helpText;
	}

	@Override
	public void clearField() {
		setTime(null);
	}

	@Override
	public void actionDestroy() {
		for (javax.swing.event.ChangeListener l : getChangeListeners()) {
			removeChangeListener(l);
		}
	}
}
