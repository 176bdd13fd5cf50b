package obvatia.dto.delivery;

import obvatia.callback.CallbackObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The delivery scans and settings from which garment delivery notes are generated. */
public class DTODeliveryScansForGarmentDeliveryNotes implements Serializable {

	private int deliveryDateSelectionMode;
	private long employeeID;
	private boolean finalizePackingNotes;
	private long internalBusinessUnitId;
	private long internalPlantDepartmentId;
	private int noOfColli;
	private int plantDepartmentSelection;
	private long processingBusinessUnitId;
	private long processingPlantDepartmentId;
	private CallbackObject progress;
	private Map<Long,List<DTODeliveryScan>> deliveryScansByDeliveryDate;

	public int getDeliveryDateSelectionMode() {
		return deliveryDateSelectionMode;
	}

	public void setDeliveryDateSelectionMode(int deliveryDateSelectionMode) {
		this.deliveryDateSelectionMode = deliveryDateSelectionMode;
	}

	public long getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(long employeeID) {
		this.employeeID = employeeID;
	}

	public boolean isFinalizePackingNotes() {
		return finalizePackingNotes;
	}

	public void setFinalizePackingNotes(boolean finalizePackingNotes) {
		this.finalizePackingNotes = finalizePackingNotes;
	}

	public long getInternalBusinessUnitId() {
		return internalBusinessUnitId;
	}

	public void setInternalBusinessUnitId(long internalBusinessUnitId) {
		this.internalBusinessUnitId = internalBusinessUnitId;
	}

	public long getInternalPlantDepartmentId() {
		return internalPlantDepartmentId;
	}

	public void setInternalPlantDepartmentId(long internalPlantDepartmentId) {
		this.internalPlantDepartmentId = internalPlantDepartmentId;
	}

	public int getNoOfColli() {
		return noOfColli;
	}

	public void setNoOfColli(int noOfColli) {
		this.noOfColli = noOfColli;
	}

	public int getPlantDepartmentSelection() {
		return plantDepartmentSelection;
	}

	public void setPlantDepartmentSelection(int plantDepartmentSelection) {
		this.plantDepartmentSelection = plantDepartmentSelection;
	}

	public long getProcessingBusinessUnitId() {
		return processingBusinessUnitId;
	}

	public void setProcessingBusinessUnitId(long processingBusinessUnitId) {
		this.processingBusinessUnitId = processingBusinessUnitId;
	}

	public long getProcessingPlantDepartmentId() {
		return processingPlantDepartmentId;
	}

	public void setProcessingPlantDepartmentId(long processingPlantDepartmentId) {
		this.processingPlantDepartmentId = processingPlantDepartmentId;
	}

	public CallbackObject getProgress() {
		return progress;
	}

	public void setProgress(CallbackObject progress) {
		this.progress = progress;
	}

	public Map<Long,List<DTODeliveryScan>> getDeliveryScansByDeliveryDate() {
		return deliveryScansByDeliveryDate;
	}

	public void setDeliveryScansByDeliveryDate(Map<Long,List<DTODeliveryScan>> deliveryScansByDeliveryDate) {
		this.deliveryScansByDeliveryDate = deliveryScansByDeliveryDate;
	}
}
