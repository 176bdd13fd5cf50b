/*
 * Holds one web order together with the delivery day, department and distribution point it applies
 * to. For all but the order, it stores descriptions and numbers rather than linked objects, and it
 * also records whether a packing note was generated. Only the distribution point number can be
 * changed.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.WebOrder;

/** A web order of a distribution point for a delivery date. */
public class WebOrderLinesPerDistribPoint extends PersistentObject {

	private WebOrder webOrder;
	private String deliveryDayDescription;
	private String departmentDescription;
	private long departmentNumber;
	private String distributionPointDescription;
	private long distributionPointNumber;
	private boolean packingNoteGenerated;

	public WebOrder getWebOrder() {
		return webOrder;
	}

	public String getDeliveryDayDescription() {
		return deliveryDayDescription;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public String getDistributionPointDescription() {
		return distributionPointDescription;
	}

	public long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	/**
	 * This changes the number alone. distributionPointDescription is not updated with it.
	 */
	public void setDistributionPointNumber(long distributionPointNumber) {
		this.distributionPointNumber = distributionPointNumber;
	}

	public boolean isPackingNoteGenerated() {
		return packingNoteGenerated;
	}
}
