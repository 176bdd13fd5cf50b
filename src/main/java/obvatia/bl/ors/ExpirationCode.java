/*
 * A persisted expiration code with a description and two whole-day counts, daysSterile and
 * daysStock; only the code and the description have setters.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class ExpirationCode extends PersistentObject {

	private String code;
	private String description;
	private int daysSterile;
	private int daysStock;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getDaysSterile() {
		return daysSterile;
	}

	public int getDaysStock() {
		return daysStock;
	}
}
