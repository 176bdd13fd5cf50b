package obvatia.dto.billing;

import obvatia.dto.delivery.DTORoute;

import java.io.Serializable;

public class DTORouteStop implements Serializable {

	private DTORoute dtoRoute;
	private long stopNumber;

	public zzm.M_DTORouteStop_DTORoute getDTORoute() {
		return null;
	}

	public zzm.M_DTORouteStop_StopNumber getStopNumber() {
		return null;
	}
}
