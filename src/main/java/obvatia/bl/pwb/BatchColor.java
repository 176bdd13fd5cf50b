/*
 * Describes a batch colour: its number, a description, the colour value shown on screen, an active
 * switch and a per-week uniqueness switch.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/** A colour that marks residential batches. */
public class BatchColor extends PersistentObject {

	private long batchColorNumber;
	private String description;
	private String screenColor;
	private boolean active;
	/**
	 * No setter is declared, so unlike active this switch cannot be changed through the class's
	 * methods; a new instance reads false.
	 */
	private boolean uniquePerWeek;

	public long getBatchColorNumber() {
		return batchColorNumber;
	}

	public void setBatchColorNumber(long batchColorNumber) {
		this.batchColorNumber = batchColorNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getScreenColor() {
		return screenColor;
	}

	public void setScreenColor(String screenColor) {
		this.screenColor = screenColor;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isUniquePerWeek() {
		return uniquePerWeek;
	}
}
