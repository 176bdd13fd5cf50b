package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;

import java.sql.Date;

public class RouteExtraInfo extends PersistentObject {

	private Route mainRoute;
	private Date mainRouteStartDate;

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
}
