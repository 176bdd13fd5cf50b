package obvatia.dto.billing;

import obvatia.dto.delivery.DTORoute;

import java.io.Serializable;

/** Route stop data that invoice lists show. */
public class DTORouteStop implements Serializable {

	private DTORoute dtoRoute;
	private int stopNumber;

	/**
	 * Returns the held DTORoute itself, which is null if none was ever assigned.
	 */
	public DTORoute getDTORoute() {
		return dtoRoute;
	}

	public int getStopNumber() {
		return stopNumber;
	}
}
