package obvatia.dto.ra;

import obvatia.bl.contract.Contract;
import obvatia.bl.delivery.RouteStop;

import java.io.Serializable;

public class DTOMobileAccessTemplate implements Serializable {

	private RouteStop routeStop;
	private Contract contract;
	private boolean enforcedRasaTemplate;
	private char dbFlag;

	public RouteStop getRouteStop() {
		return routeStop;
	}

	public void setRouteStop(RouteStop routeStop) {
		this.routeStop = routeStop;
	}

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	public boolean isEnforcedRasaTemplate() {
		return enforcedRasaTemplate;
	}

	public void setEnforcedRasaTemplate(boolean enforcedRasaTemplate) {
		this.enforcedRasaTemplate = enforcedRasaTemplate;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
