package obvatia.forms.customer;

import java.util.EventObject;

/**
 * A change of a credit card charge schedule; its source names what changed.
 */
public class ChargeScheduleEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The source alone says what changed; the event carries nothing more.
	 */
	public ChargeScheduleEvent(Object source) {
		super(source);
	}
}
