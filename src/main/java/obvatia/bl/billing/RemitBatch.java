/*
 * Holds one remittance batch for a route with its date, number, payment type, status and two
 * amounts. Only the status can be set through this class.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Status;

import java.sql.Date;

/** Batch of remittances. */
public class RemitBatch extends PersistentObject {

	private Route route;
	private Status status;
	private Date batchDate;
	private long batchNumber;
	/**
	 * Stored beside totalAmount; nothing here compares the two or derives one from the other.
	 */
	private double computedAmount;
	private int paymentType;
	private double totalAmount;

	public Route getRoute() {
		return route;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Date getBatchDate() {
		return batchDate;
	}

	public long getBatchNumber() {
		return batchNumber;
	}

	public double getComputedAmount() {
		return computedAmount;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public double getTotalAmount() {
		return totalAmount;
	}
}
