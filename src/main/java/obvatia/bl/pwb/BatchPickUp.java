/*
 * Records one pick-up: the batch, the customer, and when, kept both as a java.sql.Date and as a
 * Day value. All four references are settable fields that read null until set.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Day;

import java.sql.Date;

/** The pick-up of a residential batch at a customer. */
public class BatchPickUp extends PersistentObject {

	private Batch batch;
	private Customer customer;
	private Date pickUpDate;
	private Day pickUpDay;

	public Batch getBatch() {
		return batch;
	}

	public void setBatch(Batch batch) {
		this.batch = batch;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Date getPickUpDate() {
		return pickUpDate;
	}

	public void setPickUpDate(Date pickUpDate) {
		this.pickUpDate = pickUpDate;
	}

	public Day getPickUpDay() {
		return pickUpDay;
	}

	public void setPickUpDay(Day pickUpDay) {
		this.pickUpDay = pickUpDay;
	}
}
