/*
 * Holds one content line of a laundry bag delivery: a product in a given size definition and
 * finishing method, with a theoretical weight, a total count and a confirmed count. getKey joins
 * the three related IDs so lines can be matched by that combination. isModified is a flag that
 * callers set and read; nothing in this class changes it.
 */
package obvatia.bl.bag;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

public class LaundryBagDeliveryContents extends PersistentObject {
	public static final String LAUNDRY_BAG_DELIVERY_ID = "LAUNDRYBAGDELIVERY_ID";

	private LaundryBagDelivery laundryBagDelivery;
	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	private double theoreticalWeight;
	
	//Number of counts
	private int totalCounts;
	private boolean isModified;
	private int confirmedCounts;

	public LaundryBagDeliveryContents() {
		// -1 is passed as the id of an object built without one, and the id constructor then
		// applies the defaults.
		this(-1);
	}

	public LaundryBagDeliveryContents(long id) {
		super(id);
		fillDefaultValues();
	}

	@Override
	public void fillDefaultValues() {
		this.laundryBagDelivery = null;
		this.product = null;
		this.sizeDefinition = null;
		this.finishingMethod = null;
		this.theoreticalWeight = 0;
	}

	public LaundryBagDelivery getLaundryBagDelivery() {
		return laundryBagDelivery;
	}

	public void setLaundryBagDelivery(LaundryBagDelivery laundryBagDelivery) {
		this.laundryBagDelivery = laundryBagDelivery;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public double getTheoreticalWeight() {
		return theoreticalWeight;
	}

	public void setTheoreticalWeight(double theoreticalWeight) {
		this.theoreticalWeight = theoreticalWeight;
	}
	
	public int getTotalCounts() {
		return totalCounts;
	}

	public void setTotalCounts(int totalCounts) {
		this.totalCounts = totalCounts;
	}

	/**
	 * Product, size definition and finishing method must all be set first, because the defaults
	 * leave them null and dereferencing any of them throws NullPointerException. For example, IDs
	 * 12, 3 and 7 give the key "12-3-7".
	 */
	public String getKey() {
		return product.getID() + "-" + sizeDefinition.getID() + "-"
				+ finishingMethod.getID();
	}

	public int getConfirmedCounts() {
		return confirmedCounts;
	}

	public void setConfirmedCounts(int confirmedCounts) {
		this.confirmedCounts = confirmedCounts;
	}

	public boolean isModified() {
		return isModified;
	}

	public void setModified(boolean isModified) {
		this.isModified = isModified;
	}
}
