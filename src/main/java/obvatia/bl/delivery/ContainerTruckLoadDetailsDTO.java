package obvatia.bl.delivery;

import java.io.Serializable;
import java.sql.Date;

/** The truck and route a container is loaded on. */
public class ContainerTruckLoadDetailsDTO implements Serializable {

	/**
	 * Getters only here; a new instance has a null date, route 0 and a null truck code.
	 */
	private Date routeDrivingDate;
	private int routeNumber;
	private String truckCode;

	public Date getRouteDrivingDate() {
		return routeDrivingDate;
	}

	public int getRouteNumber() {
		return routeNumber;
	}

	public String getTruckCode() {
		return truckCode;
	}
}
