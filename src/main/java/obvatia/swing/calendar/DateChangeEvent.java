package obvatia.swing.calendar;

import java.util.EventObject;

/**
 * Tells that the date of a date field changed; the new value is a Calendar (null when emptied).
 */
public class DateChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds a Calendar or null; it is transient, so it is not serialised with the event.
	 */
	private final transient Object newValue;

	public DateChangeEvent(Object source, Object newValue) {
		super(source);
		this.newValue = newValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
