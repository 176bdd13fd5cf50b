/*
 * Bundles the input for generating garment delivery notes: delivery scans grouped under Long keys,
 * employee, business unit and plant department IDs, two selection modes, a colli count, a finalize
 * flag and a progress callback. Every field is assigned through its own setter.
 */
package obvatia.dto.delivery;

import obvatia.callback.CallbackObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The delivery scans and settings from which garment delivery notes are generated. */
public class DTODeliveryScansForGarmentDeliveryNotes implements Serializable {

	/**
	 * deliveryDateSelectionMode and plantDepartmentSelection are plain ints; no constants or
	 * checks for their values are defined here.
	 */
	private int deliveryDateSelectionMode;
	private long employeeID;
	private boolean finalizePackingNotes;
	/**
	 * Business unit and plant department each appear twice, as internal and as processing IDs,
	 * stored as separate longs that are 0 on a new instance.
	 */
	private long internalBusinessUnitId;
	private long internalPlantDepartmentId;
	private int noOfColli;
	private int plantDepartmentSelection;
	private long processingBusinessUnitId;
	private long processingPlantDepartmentId;
	private CallbackObject progress;
	/**
	 * Each value is a list of DTODeliveryScan. The setter stores the given map reference itself,
	 * so the caller's later changes to that map are visible here.
	 */
	private Map<Long,List<DTODeliveryScan>> deliveryScansByDeliveryDate;

	public void setDeliveryDateSelectionMode(int deliveryDateSelectionMode) {
		this.deliveryDateSelectionMode = deliveryDateSelectionMode;
	}

	public void setEmployeeID(long employeeID) {
		this.employeeID = employeeID;
	}

	public void setFinalizePackingNotes(boolean finalizePackingNotes) {
		this.finalizePackingNotes = finalizePackingNotes;
	}

	public void setInternalBusinessUnitId(long internalBusinessUnitId) {
		this.internalBusinessUnitId = internalBusinessUnitId;
	}

	public void setInternalPlantDepartmentId(long internalPlantDepartmentId) {
		this.internalPlantDepartmentId = internalPlantDepartmentId;
	}

	public void setNoOfColli(int noOfColli) {
		this.noOfColli = noOfColli;
	}

	public void setPlantDepartmentSelection(int plantDepartmentSelection) {
		this.plantDepartmentSelection = plantDepartmentSelection;
	}

	public void setProcessingBusinessUnitId(long processingBusinessUnitId) {
		this.processingBusinessUnitId = processingBusinessUnitId;
	}

	public void setProcessingPlantDepartmentId(long processingPlantDepartmentId) {
		this.processingPlantDepartmentId = processingPlantDepartmentId;
	}

	public void setProgress(CallbackObject progress) {
		this.progress = progress;
	}

	public void setDeliveryScansByDeliveryDate(Map<Long,List<DTODeliveryScan>> deliveryScansByDeliveryDate) {
		this.deliveryScansByDeliveryDate = deliveryScansByDeliveryDate;
	}
}
