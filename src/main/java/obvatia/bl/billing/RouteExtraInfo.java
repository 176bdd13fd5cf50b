package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;

import java.sql.Date;

/** Extra information of a route: its main route and automatic finalization. */
public class RouteExtraInfo extends PersistentObject {

	/**
	 * None of the three fields has a setter, so they are read-only through this class.
	 */
	private Route mainRoute;
	private Date mainRouteStartDate;
	private boolean automaticFinalization;

	public Route getMainRoute() {
		return mainRoute;
	}

	public Date getMainRouteStartDate() {
		return mainRouteStartDate;
	}

	public boolean isAutomaticFinalization() {
		return automaticFinalization;
	}
}
