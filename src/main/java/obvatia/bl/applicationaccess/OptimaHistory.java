package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What a workstation produced, per plant department.
 */
public class OptimaHistory extends PersistentObject {

	private Workstation workstation;
	private List<Long> plantDeptQuantities = new ArrayList<>();

	public Workstation getWorkstation() {
		return workstation;
	}

	/** The quantity produced for the plant department at the given position; 0 when there is none. */
	public long getPlantDeptQty(int index) {
		// Indexes outside the list and null entries both read as 0, so a department with no
		// recorded quantity shows 0 produced.
		return index >= 0 && index < plantDeptQuantities.size() && plantDeptQuantities.get(index) != null ? plantDeptQuantities.get(index) : 0L;
	}
}
