package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;

import java.sql.Date;

/** Extra information of a route: its main route and automatic finalization. */
public class RouteExtraInfo extends PersistentObject {

	private Route mainRoute;
	private Date mainRouteStartDate;
	private boolean automaticFinalization;

	public Route getMainRoute() {
		return mainRoute;
	}

	public void setMainRoute(Route mainRoute) {
		this.mainRoute = mainRoute;
	}

	public Date getMainRouteStartDate() {
		return mainRouteStartDate;
	}

	public void setMainRouteStartDate(Date mainRouteStartDate) {
		this.mainRouteStartDate = mainRouteStartDate;
	}

	public boolean isAutomaticFinalization() {
		return automaticFinalization;
	}

	public void setAutomaticFinalization(boolean automaticFinalization) {
		this.automaticFinalization = automaticFinalization;
	}
}
