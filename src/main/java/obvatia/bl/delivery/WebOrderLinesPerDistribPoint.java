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

	public void setWebOrder(WebOrder webOrder) {
		this.webOrder = webOrder;
	}

	public String getDeliveryDayDescription() {
		return deliveryDayDescription;
	}

	public void setDeliveryDayDescription(String deliveryDayDescription) {
		this.deliveryDayDescription = deliveryDayDescription;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public void setDepartmentDescription(String departmentDescription) {
		this.departmentDescription = departmentDescription;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDepartmentNumber(long departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public String getDistributionPointDescription() {
		return distributionPointDescription;
	}

	public void setDistributionPointDescription(String distributionPointDescription) {
		this.distributionPointDescription = distributionPointDescription;
	}

	public long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	public void setDistributionPointNumber(long distributionPointNumber) {
		this.distributionPointNumber = distributionPointNumber;
	}

	public boolean isPackingNoteGenerated() {
		return packingNoteGenerated;
	}

	public void setPackingNoteGenerated(boolean packingNoteGenerated) {
		this.packingNoteGenerated = packingNoteGenerated;
	}
}
