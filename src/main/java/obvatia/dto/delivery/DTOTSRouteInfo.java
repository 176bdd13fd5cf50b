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

	public void setDeadline(Timestamp deadline) {
		this.deadline = deadline;
	}

	public Depot getDepot() {
		return depot;
	}

	public void setDepot(Depot depot) {
		this.depot = depot;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDrivingDay() {
		return drivingDay;
	}

	public void setDrivingDay(String drivingDay) {
		this.drivingDay = drivingDay;
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}
}
