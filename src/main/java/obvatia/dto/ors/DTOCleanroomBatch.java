/*
 * Cleanroom batch view carrying batch card ids, quantity and weight, a status, repair and
 * cloned-batch markers, machine data, and a user and timestamp for each recorded step: creation,
 * washing, drying, folding, out of cleanroom, completion, closing, cancelling and rejection. Some
 * fields have setters and some have only getters, and batchCardPrintedDate has a setter but no
 * getter. No constructor is declared, so PersistentObject's no-argument constructor runs.
 */
package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class DTOCleanroomBatch extends PersistentObject {

	/**
	 * internalBatchCardID and internalBatchCardNumber are two separate longs with their own
	 * setters; setting one leaves the other unchanged.
	 */
	private long internalBatchCardID;
	/**
	 * batchQuantity is a long and batchWeight a double; both are read-only here and stay 0 until
	 * filled.
	 */
	private long batchQuantity;
	private double batchWeight;
	/**
	 * The Timestamp fields keep both date and time; only minSterilizationDate and the entries of
	 * deliveryDateList use java.sql.Date.
	 */
	private Timestamp creationDate;
	private boolean repairBatch;
	private long batchNumber;
	/**
	 * clonedBatchNumber is read-only here and defaults to 0, like every long field.
	 */
	private long clonedBatchNumber;
	/**
	 * batchStatus is a plain int code; setBatchStatus stores any value without checking it against
	 * a set of known states.
	 */
	private int batchStatus;
	private Timestamp closedDate;
	private String closedUser;
	private String creationUserName;
	/**
	 * The three lists are stored and returned as the same reference, so a caller that changes a
	 * returned list changes this object too, and a null list stays null.
	 */
	private List<String> customerContainerNumberList;
	private List<Date> deliveryDateList;
	/**
	 * The step fields come in pairs of a timestamp and a user or employee name. The drying,
	 * folding, washing, out-of-cleanroom, cancelled, completion and rejected pairs are read-only
	 * here, while closedDate and closedUser have setters.
	 */
	private Timestamp dryingDate;
	private String dryingUser;
	private Timestamp foldingDate;
	private String foldingUser;
	private Date minSterilizationDate;
	private Timestamp outOfCleanroomDate;
	private String outOfCleanroomUser;
	private String plantDepartmentCode;
	private List<Integer> routeNumberList;
	private Timestamp washingDate;
	private String washingUser;
	private String batchCart;
	private Timestamp cancelledDate;
	private String cancelledEmployee;
	private Timestamp completionDate;
	private String completionUser;
	private String lastUpdatedWorkstationDesc;
	/**
	 * machineCode and machineCompartmentCode are independent strings with setters; nothing here
	 * checks that a compartment belongs to the machine.
	 */
	private String machineCode;
	private String machineCompartmentCode;
	private Timestamp rejectedDate;
	private String rejectedEmployee;
	private String rejectedReasonDescription;
	/**
	 * washingProcessDuration is an int whose unit is not stated in this class, and its setter
	 * stores the value unchecked.
	 */
	private int washingProcessDuration;
	/**
	 * This field can be written through setBatchCardPrintedDate, but the class offers no getter
	 * for it.
	 */
	private Timestamp batchCardPrintedDate;
	private long internalBatchCardNumber;
	private String washingProcessDescription;

	public long getInternalBatchCardID() {
		return internalBatchCardID;
	}

	public void setInternalBatchCardID(long internalBatchCardID) {
		this.internalBatchCardID = internalBatchCardID;
	}

	public long getBatchQuantity() {
		return batchQuantity;
	}

	public double getBatchWeight() {
		return batchWeight;
	}

	public Timestamp getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public boolean isRepairBatch() {
		return repairBatch;
	}

	public void setRepairBatch(boolean repairBatch) {
		this.repairBatch = repairBatch;
	}

	public long getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(long batchNumber) {
		this.batchNumber = batchNumber;
	}

	public long getClonedBatchNumber() {
		return clonedBatchNumber;
	}

	public int getBatchStatus() {
		return batchStatus;
	}

	public void setBatchStatus(int batchStatus) {
		this.batchStatus = batchStatus;
	}

	public Timestamp getClosedDate() {
		return closedDate;
	}

	public void setClosedDate(Timestamp closedDate) {
		this.closedDate = closedDate;
	}

	public String getClosedUser() {
		return closedUser;
	}

	public void setClosedUser(String closedUser) {
		this.closedUser = closedUser;
	}

	public String getCreationUserName() {
		return creationUserName;
	}

	public void setCreationUserName(String creationUserName) {
		this.creationUserName = creationUserName;
	}

	public List<String> getCustomerContainerNumberList() {
		return customerContainerNumberList;
	}

	public void setCustomerContainerNumberList(List<String> customerContainerNumberList) {
		this.customerContainerNumberList = customerContainerNumberList;
	}

	public List<Date> getDeliveryDateList() {
		return deliveryDateList;
	}

	public void setDeliveryDateList(List<Date> deliveryDateList) {
		this.deliveryDateList = deliveryDateList;
	}

	public Timestamp getDryingDate() {
		return dryingDate;
	}

	public String getDryingUser() {
		return dryingUser;
	}

	public Timestamp getFoldingDate() {
		return foldingDate;
	}

	public String getFoldingUser() {
		return foldingUser;
	}

	public Date getMinSterilizationDate() {
		return minSterilizationDate;
	}

	public Timestamp getOutOfCleanroomDate() {
		return outOfCleanroomDate;
	}

	public String getOutOfCleanroomUser() {
		return outOfCleanroomUser;
	}

	public String getPlantDepartmentCode() {
		return plantDepartmentCode;
	}

	public void setPlantDepartmentCode(String plantDepartmentCode) {
		this.plantDepartmentCode = plantDepartmentCode;
	}

	public List<Integer> getRouteNumberList() {
		return routeNumberList;
	}

	public void setRouteNumberList(List<Integer> routeNumberList) {
		this.routeNumberList = routeNumberList;
	}

	public Timestamp getWashingDate() {
		return washingDate;
	}

	public String getWashingUser() {
		return washingUser;
	}

	public String getBatchCart() {
		return batchCart;
	}

	public Timestamp getCancelledDate() {
		return cancelledDate;
	}

	public String getCancelledEmployee() {
		return cancelledEmployee;
	}

	public Timestamp getCompletionDate() {
		return completionDate;
	}

	public String getCompletionUser() {
		return completionUser;
	}

	public String getLastUpdatedWorkstationDesc() {
		return lastUpdatedWorkstationDesc;
	}

	public String getMachineCode() {
		return machineCode;
	}

	public void setMachineCode(String machineCode) {
		this.machineCode = machineCode;
	}

	public String getMachineCompartmentCode() {
		return machineCompartmentCode;
	}

	public void setMachineCompartmentCode(String machineCompartmentCode) {
		this.machineCompartmentCode = machineCompartmentCode;
	}

	public Timestamp getRejectedDate() {
		return rejectedDate;
	}

	public String getRejectedEmployee() {
		return rejectedEmployee;
	}

	public String getRejectedReasonDescription() {
		return rejectedReasonDescription;
	}

	public int getWashingProcessDuration() {
		return washingProcessDuration;
	}

	public void setWashingProcessDuration(int washingProcessDuration) {
		this.washingProcessDuration = washingProcessDuration;
	}

	public void setBatchCardPrintedDate(Timestamp batchCardPrintedDate) {
		this.batchCardPrintedDate = batchCardPrintedDate;
	}

	public long getInternalBatchCardNumber() {
		return internalBatchCardNumber;
	}

	public void setInternalBatchCardNumber(long internalBatchCardNumber) {
		this.internalBatchCardNumber = internalBatchCardNumber;
	}

	public String getWashingProcessDescription() {
		return washingProcessDescription;
	}

	public void setWashingProcessDescription(String washingProcessDescription) {
		this.washingProcessDescription = washingProcessDescription;
	}
}
