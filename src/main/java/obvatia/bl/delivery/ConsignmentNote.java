/*
 * Keeps a consignment note's number, delivery date, stop number, external order and status, along
 * with the delivery point, department, route and customer it belongs to. Department, customer,
 * note number, delivery date and status can be set. Delivery point, route, external order and stop
 * number only have getters. No constructor is declared, so Java supplies a no-argument one that
 * calls PersistentObject's.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;

import java.sql.Date;

/** A consignment note that accompanies deliveries to a customer's delivery point. */
public class ConsignmentNote extends PersistentObject {

	private DeliveryPoint deliveryPoint;
	private Department department;
	private Route route;
	private Customer customer;
	private long noteNumber;
	private Date deliveryDate;
	private long externalOrder;
	private Status status;
	private int stopNumber;

	public DeliveryPoint getDeliveryPoint() {
		return deliveryPoint;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public Route getRoute() {
		return route;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public long getNoteNumber() {
		return noteNumber;
	}

	public void setNoteNumber(long noteNumber) {
		this.noteNumber = noteNumber;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public long getExternalOrder() {
		return externalOrder;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public int getStopNumber() {
		return stopNumber;
	}
}
