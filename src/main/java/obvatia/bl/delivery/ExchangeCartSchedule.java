/*
 * Child record that pairs a day and a delivery scheme with an int action; only dbFlag can be set
 * here.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryScheme;

/** What happens to an exchange cart on a day. */
public class ExchangeCartSchedule extends PersistentObject implements IPOChild {

	private char dbFlag;
	private Day day;
	/**
	 * Bare int action code with no check; 0 unless assigned elsewhere.
	 */
	private int action;
	private DeliveryScheme deliveryScheme;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Day getDay() {
		return day;
	}

	public int getAction() {
		return action;
	}

	public DeliveryScheme getDeliveryScheme() {
		return deliveryScheme;
	}
}
