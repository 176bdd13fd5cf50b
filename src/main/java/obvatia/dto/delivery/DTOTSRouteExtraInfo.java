/*
 * Carries a route's description and number with its driver's name and truck code and description.
 * Only description and number have setters; the driver and truck fields are read-only here.
 */
package obvatia.dto.delivery;

import obvatia.bl.PersistentObject;

/** A route with its driver and truck, for selection on touch screens. */
public class DTOTSRouteExtraInfo extends PersistentObject {

	private String description;
	private String driverName;
	private long number;
	private String truckCode;
	private String truckDescription;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDriverName() {
		return driverName;
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public String getTruckCode() {
		return truckCode;
	}

	public String getTruckDescription() {
		return truckDescription;
	}
}
