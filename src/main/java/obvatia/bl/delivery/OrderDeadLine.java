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

	public void setDeadLine(Time deadLine) {
		this.deadLine = deadLine;
	}

	public Day getDeliveryDay() {
		return deliveryDay;
	}

	public void setDeliveryDay(Day deliveryDay) {
		this.deliveryDay = deliveryDay;
	}

	public Day getOrderDay() {
		return orderDay;
	}

	public void setOrderDay(Day orderDay) {
		this.orderDay = orderDay;
	}
}
