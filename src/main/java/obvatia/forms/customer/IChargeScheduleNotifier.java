package obvatia.forms.customer;

/**
 * Tells listeners of changes of a credit card charge schedule.
 */
public interface IChargeScheduleNotifier {

	void addChargeScheduleListener(ChargeScheduleListener listener);

	void removeChargeScheduleListener(ChargeScheduleListener listener);

	/**
	 * Sends one event to each listener currently added.
	 */
	void notifyChargeScheduleListeners(ChargeScheduleEvent event);
}
