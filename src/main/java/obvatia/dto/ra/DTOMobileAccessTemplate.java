/*
 * Groups a route stop and a contract with an enforced-template flag and a one-character database
 * flag; of these four, only the database flag has a setter.
 */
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

	public Contract getContract() {
		return contract;
	}

	public boolean isEnforcedRasaTemplate() {
		return enforcedRasaTemplate;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
