package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryScheme;

/** A delivery scheme that applies at a route stop on a day. */
public class DeliverySchemesPerStop extends PersistentObject {

	private RouteStop routeStop;
	/**
	 * Day and scheme have getters only. Within this class only the route stop can be changed.
	 */
	private Day day;
	private DeliveryScheme deliveryscheme;

	public RouteStop getRouteStop() {
		return routeStop;
	}

	public void setRouteStop(RouteStop routeStop) {
		this.routeStop = routeStop;
	}

	public Day getDay() {
		return day;
	}

	public DeliveryScheme getDeliveryscheme() {
		return deliveryscheme;
	}
}
