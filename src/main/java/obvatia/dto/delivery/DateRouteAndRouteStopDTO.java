/*
 * Bundles a date with a route and a route stop for Java serialization. The date is transient, so
 * default serialization skips it; writeObject appends it as a long after the other fields and
 * readObject rebuilds it from that long.
 */
package obvatia.dto.delivery;

import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.util.ABSDateUtils;

import java.io.Serializable;
import java.sql.Date;

public class DateRouteAndRouteStopDTO implements Serializable
{
	private transient Date date;

	private Route route;

	private RouteStop routeStop;

	public Date getDate()
	{
		return date;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	public Route getRoute()
	{
		return route;
	}

	public void setRoute(Route route)
	{
		this.route = route;
	}

	public RouteStop getRouteStop()
	{
		return routeStop;
	}

	public void setRouteStop(RouteStop routeStop)
	{
		this.routeStop = routeStop;
	}

	/**
	 * Serialization method
	 */
	private synchronized void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
	{
		// Default fields must come first and the date long last, matching the order readObject
		// reads them in.
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(date));
	}

	/**
	 * Serialization method.
	 */
	private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException
	{
		s.defaultReadObject();
		date = ABSDateUtils.fromLongToDate(s.readLong());
	}
}
