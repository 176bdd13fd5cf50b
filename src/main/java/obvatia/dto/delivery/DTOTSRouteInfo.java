/*
 * Holds a route's number, description, depot, driving day and deadline, all read-only. The driving
 * day is plain text; the deadline is a Timestamp with date and time.
 */
package obvatia.dto.delivery;

import obvatia.bl.plant.Depot;

import java.io.Serializable;
import java.sql.Timestamp;

/** A route for selection on touch screens. */
public class DTOTSRouteInfo implements Serializable {

	private Timestamp deadline;
	private Depot depot;
	private String description;
	private String drivingDay;
	private long number;

	public Timestamp getDeadline() {
		return deadline;
	}

	public Depot getDepot() {
		return depot;
	}

	public String getDescription() {
		return description;
	}

	public String getDrivingDay() {
		return drivingDay;
	}

	public long getNumber() {
		return number;
	}
}
