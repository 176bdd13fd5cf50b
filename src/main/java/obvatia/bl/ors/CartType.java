/*
 * A persisted kind of cart that adds a code, a factory description, a category number, a maximum
 * volume and an active flag to what PersistentObjectDesc holds.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObjectDesc;

public class CartType extends PersistentObjectDesc {

	private int category;
	private String code;
	private String factoryDescription;
	/**
	 * No unit is fixed here, and nothing limits the value.
	 */
	private double maxVolume;
	private boolean active;

	public int getCategory() {
		return category;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}

	public double getMaxVolume() {
		return maxVolume;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
