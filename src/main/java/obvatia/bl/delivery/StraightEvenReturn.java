/*
 * Records, for one stop and product, how many items were expected and how many were returned. It
 * also holds the delivery scheme, finishing method, size, pick-up date and a Status. Product,
 * finishing method, size and status can be changed, while the stop, scheme, date and both
 * quantities are only read.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Date;

/** Expected and returned quantities of a product picked up at a stop. */
public class StraightEvenReturn extends PersistentObject {

	private Stop stop;
	private Product product;
	private DeliveryScheme deliveryScheme;
	private FinishingMethod finishingMethod;
	private Date pickUpDate;
	/**
	 * Both quantities are plain ints returned as stored. The class neither compares them nor
	 * computes a difference, so a shortfall such as 10 expected and 8 returned (2) must be worked
	 * out by the caller.
	 */
	private int qtyExpected;
	private int qtyReturned;
	private SizeDefinition sizeDefinition;
	private Status status;

	public Stop getStop() {
		return stop;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public DeliveryScheme getDeliveryScheme() {
		return deliveryScheme;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public Date getPickUpDate() {
		return pickUpDate;
	}

	public int getQtyExpected() {
		return qtyExpected;
	}

	public int getQtyReturned() {
		return qtyReturned;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
