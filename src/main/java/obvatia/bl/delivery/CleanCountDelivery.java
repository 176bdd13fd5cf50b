/*
 * Carries counts for one product, finishing method and size at a distribution point on a delivery
 * date. These are soil, not-soil and standard counts, a scan-out pool, a circulating inventory,
 * and a quantity and a delivered amount, each with a COG variant. Only product, finishing method,
 * size, point, date and the two delivered values have setters; the other values are read-only
 * here. No constructor is declared, so Java supplies a no-argument one that calls
 * PersistentObject's.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Date;

/** Counted clean items of a product to deliver to a distribution point. */
public class CleanCountDelivery extends PersistentObject {

	private Product product;
	private FinishingMethod finishingMethod;
	private SizeDefinition sizeDefinition;
	private DistributionPoint distributionPoint;
	private int notSoilCount;
	private int soilCount;
	private int standardCount;
	private Date deliveryDate;
	private int scanOutPool;
	/**
	 * A long, unlike the int counts around it.
	 */
	private long circulatingInventory;
	/**
	 * delivered and deliveredCOG pair with quantity and quantityCOG. Only the delivered pair can
	 * be changed through this class.
	 */
	private int delivered;
	private int deliveredCOG;
	private int quantity;
	private int quantityCOG;

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public int getNotSoilCount() {
		return notSoilCount;
	}

	public int getSoilCount() {
		return soilCount;
	}

	public int getStandardCount() {
		return standardCount;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public int getScanOutPool() {
		return scanOutPool;
	}

	public long getCirculatingInventory() {
		return circulatingInventory;
	}

	public int getDelivered() {
		return delivered;
	}

	/**
	 * Stores any int as given; no check against quantity or against zero is made.
	 */
	public void setDelivered(int delivered) {
		this.delivered = delivered;
	}

	public int getDeliveredCOG() {
		return deliveredCOG;
	}

	public void setDeliveredCOG(int deliveredCOG) {
		this.deliveredCOG = deliveredCOG;
	}

	public int getQuantity() {
		return quantity;
	}

	public int getQuantityCOG() {
		return quantityCOG;
	}
}
