package obvatia.dto.billing;

import obvatia.dto.delivery.DTORoute;

import java.io.Serializable;

public class DTORouteStop implements Serializable {

	private DTORoute dtoRoute;
	private long stopNumber;

	public DTORoute getDTORoute() {
		return dtoRoute;
	}

	public void setDTORoute(DTORoute dtoRoute) {
		this.dtoRoute = dtoRoute;
	}

	public long getStopNumber() {
		return stopNumber;
	}

	public void setStopNumber(long stopNumber) {
		this.stopNumber = stopNumber;
	}
}
