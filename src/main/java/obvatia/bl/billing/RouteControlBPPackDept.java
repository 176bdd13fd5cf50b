package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.PlantDepartment;

import java.time.LocalDateTime;

public class RouteControlBPPackDept extends PersistentObject {

	private long bulkPackedSystemUserID;
	private LocalDateTime bulkPackingEnd;
	private LocalDateTime bulkPackingStart;
	private int bulkPackingStatus;
	private PlantDepartment plantDepartment;

	public zzm.M_RouteControlBPPackDept_BulkPackedSystemUserID getBulkPackedSystemUserID() {
		return null;
	}

	public zzm.M_RouteControlBPPackDept_BulkPackingEnd getBulkPackingEnd() {
		return null;
	}

	public zzm.M_RouteControlBPPackDept_BulkPackingStart getBulkPackingStart() {
		return null;
	}

	public zzm.M_RouteControlBPPackDept_BulkPackingStatus getBulkPackingStatus() {
		return null;
	}

	public zzm.M_RouteControlBPPackDept_PlantDepartment getPlantDepartment() {
		return null;
	}
}
