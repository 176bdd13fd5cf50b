/*
 * Links one distribution point to a cleanroom batch, with the delivery route and date for that
 * share and a status code of its own. The distribution point and the delivery date have setters.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Route;

import java.sql.Date;

/** One customer's share (distribution point and delivery) of a cleanroom batch. */
public class CleanroomBatchCustomer extends PersistentObject {

	private DistributionPoint distributionPoint;
	private CleanroomBatch cleanroomBatch;
	private Route deliveryRoute;
	private Date deliveryDate;
	/**
	 * An int code that CRBCustomerStatus.statusOf turns into text using the batch status codes, so
	 * 3 maps to the batchStatusRejected key.
	 */
	private int crbCustomerStatus;

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public CleanroomBatch getCleanroomBatch() {
		return cleanroomBatch;
	}

	public Route getDeliveryRoute() {
		return deliveryRoute;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public int getCrbCustomerStatus() {
		return crbCustomerStatus;
	}
}
