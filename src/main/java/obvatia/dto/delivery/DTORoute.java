/*
 * Holds a route's number, code and description with its delivery scheme, depot, manager, driver,
 * driving day, start and end times, and a spare-route flag. Every field has only a getter, so
 * nothing in this class changes a route once it is built; unset references read null.
 */
package obvatia.dto.delivery;

import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.plant.Depot;
import obvatia.bl.plant.Employee;

import java.io.Serializable;
import java.sql.Time;

/** A route as invoicing and route control screens show it. */
public class DTORoute implements Serializable {

	private int routeNumber;
	private DeliveryScheme deliveryScheme;
	private Employee routeManager;
	private String description;
	private Depot depot;
	private Employee driver;
	private Day drivingDay;
	/**
	 * startTime and endTime are java.sql.Time values, so they hold a time of day without a date.
	 */
	private Time endTime;
	private String routeCode;
	private Time startTime;
	private boolean spareRoute;

	public int getRouteNumber() {
		return routeNumber;
	}

	public DeliveryScheme getDeliveryScheme() {
		return deliveryScheme;
	}

	public Employee getRouteManager() {
		return routeManager;
	}

	public String getDescription() {
		return description;
	}

	public Depot getDepot() {
		return depot;
	}

	public Employee getDriver() {
		return driver;
	}

	public Day getDrivingDay() {
		return drivingDay;
	}

	public Time getEndTime() {
		return endTime;
	}

	public String getRouteCode() {
		return routeCode;
	}

	public Time getStartTime() {
		return startTime;
	}

	public boolean isSpareRoute() {
		return spareRoute;
	}
}
