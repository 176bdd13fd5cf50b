/*
 * Pairs an order day and a delivery day, both Day values, with a java.sql.Time deadline, and
 * exposes all three through getters only.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Day;

import java.sql.Time;

/** The deadline for orders of a delivery day. */
public class OrderDeadLine extends PersistentObject {

	private Time deadLine;
	private Day deliveryDay;
	private Day orderDay;

	public Time getDeadLine() {
		return deadLine;
	}

	public Day getDeliveryDay() {
		return deliveryDay;
	}

	public Day getOrderDay() {
		return orderDay;
	}
}
