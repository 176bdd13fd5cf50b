/*
 * Holds one plant department's bulk packing record for a route control: who packed, the start and
 * end times and a status code. Only the department can be set from outside.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.PlantDepartment;

import java.time.LocalDateTime;

/** Bulk packing status of a route control in one plant department. */
public class RouteControlBPPackDept extends PersistentObject {

	private long bulkPackedSystemUserID;
	private LocalDateTime bulkPackingEnd;
	private LocalDateTime bulkPackingStart;
	/**
	 * Status kept as a plain int code; no values are checked here.
	 */
	private int bulkPackingStatus;
	private PlantDepartment plantDepartment;

	public long getBulkPackedSystemUserID() {
		return bulkPackedSystemUserID;
	}

	public LocalDateTime getBulkPackingEnd() {
		return bulkPackingEnd;
	}

	public LocalDateTime getBulkPackingStart() {
		return bulkPackingStart;
	}

	public int getBulkPackingStatus() {
		return bulkPackingStatus;
	}

	public PlantDepartment getPlantDepartment() {
		return plantDepartment;
	}

	public void setPlantDepartment(PlantDepartment plantDepartment) {
		this.plantDepartment = plantDepartment;
	}
}
