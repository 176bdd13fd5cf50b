/*
 * Holds one customer and brand row for quantity control. The two control switches can be changed
 * through setters, while the brand and customer fields are only read here. It extends
 * PersistentObject and inherits whatever identity that type defines.
 */
package obvatia.dto.contract;

import obvatia.bl.PersistentObject;

public class DTOContractCustomerForQuantityControl extends PersistentObject {

	private String brandCode;
	private String brandDescription;
	private String customerName;
	/**
	 * A primitive long, so an unset customer number reads as 0, never null.
	 */
	private long customerNumber;
	/**
	 * The two control flags are independent of each other, and both are false until set.
	 */
	private boolean cplQtyControl;
	private boolean wearerQtyControl;

	public String getBrandCode() {
		return brandCode;
	}

	public String getBrandDescription() {
		return brandDescription;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public boolean isCplQtyControl() {
		return cplQtyControl;
	}

	public void setCplQtyControl(boolean cplQtyControl) {
		this.cplQtyControl = cplQtyControl;
	}

	public boolean isWearerQtyControl() {
		return wearerQtyControl;
	}

	public void setWearerQtyControl(boolean wearerQtyControl) {
		this.wearerQtyControl = wearerQtyControl;
	}
}
