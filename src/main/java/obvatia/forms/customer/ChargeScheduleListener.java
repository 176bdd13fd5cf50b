package obvatia.forms.customer;

import java.util.EventListener;

/**
 * Hears of changes of a credit card charge schedule.
 */
public interface ChargeScheduleListener extends EventListener {

	/**
	 * Called on a change of the charge schedule; the event's source names what changed.
	 */
	void contentChargeScheduleEventOccurred(ChargeScheduleEvent event);
}
