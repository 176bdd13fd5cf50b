package obvatia.dto.billing;

import obvatia.dto.delivery.DTORoute;

import java.io.Serializable;

/** Route stop data that invoice lists show. */
public class DTORouteStop implements Serializable {

	private DTORoute dtoRoute;
	private int stopNumber;

	public DTORoute getDTORoute() {
		return dtoRoute;
	}

	public void setDTORoute(DTORoute dtoRoute) {
		this.dtoRoute = dtoRoute;
	}

	public int getStopNumber() {
		return stopNumber;
	}

	public void setStopNumber(int stopNumber) {
		this.stopNumber = stopNumber;
	}
}
