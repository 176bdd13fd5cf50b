/*
 * Holds one cleanroom batch as a persisted record: its number and status code, who created, closed
 * and completed it and at which workstations, and its cart, department, treatment type, wash cycle
 * and machine compartment. The static getStatusDescription turns a status code into display text
 * through the CleanroomBatch_Res bundle, and CRBCustomerStatus reuses it for a customer's share.
 * getTreatmentTypeDescription picks the treatment text for a language, with a fallback. The nested
 * ItemValidation enum names the outcomes of checking an outscanned item against a batch.
 */
package obvatia.bl.ors;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.product.MachineCompartment;
import obvatia.bl.product.TreatmentType;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/** A batch of cleanroom items washed and packed together; batchStatus holds the status codes of getStatusDescription. */
public class CleanroomBatch extends PersistentObject {

	/**
	 * A number of its own, separate from the ID passed to the superclass constructor.
	 */
	private long cleanRoomBatchNumber;
	private int batchStatus;
	private Timestamp closingDate;
	private String remark;
	/**
	 * The closing and completion users are plain numbers, while closingEmployee and
	 * batchCardPrintedEmployee are Employee objects.
	 */
	private long closingUser;
	private Workstation closingWorkstation;
	private long completionUser;
	private Workstation completionWorkstation;
	private Timestamp creationDate;
	private ReasonCode rejectionReasonCode;
	private Workstation workstation;
	/**
	 * A Cart that can be replaced through setInternalCart; it is null until set.
	 */
	private Cart internalCart;
	private Timestamp completionDate;
	private long creationUser;
	private PlantDepartment plantDepartment;
	private TreatmentType treatmentType;
	private int washCycleNumber;
	private Employee batchCardPrintedEmployee;
	private Employee closingEmployee;
	private boolean repairBatch;
	private MachineCompartment machineCompartment;

	public CleanroomBatch() {
		this(-1);
	}

	public CleanroomBatch(long id) {
		super(id);
	}

	/** Outcome of checking one outscanned item against a cleanroom batch. */
	public enum ItemValidation {
		ITEM_OK, CUSTOMER_NOT_IN_BATCH, UNEXPECTED_ITEM, DIFFERENT_BATCH, STERILIZATION_REQUIRED, EXISTS_FLEXIBLE_STORAGE
	}

	// batch status codes 0 to 8 and 10 (cancelled); an unknown code gives an empty text
	public static String getStatusDescription(int batchStatus) {
		// Maps the code to a resource key, and a code without a case, such as 9 or -1, gets null.
		// For example, status 4 gives the key batchStatusWashed, which is then looked up in
		// CleanroomBatch_Res.
		String key = switch (batchStatus) {
			case 0 -> "batchStatusNewBatch";
			case 1 -> "batchStatusClosed";
			case 2 -> "batchStatusCompleted";
			case 3 -> "batchStatusRejected";
			case 4 -> "batchStatusWashed";
			case 5 -> "batchStatusDried";
			case 6 -> "batchStatusFolded";
			case 7 -> "batchStatusOutOfCleanroom";
			case 8 -> "batchStatusPackingInProgress";
			case 10 -> "batchStatusCanceled";
			default -> null;
		};
		// The bundle is read only for a known key, so an unknown code returns an empty string
		// rather than null.
		return key == null ? "" : ABSResourceBundle.getBundle("CleanroomBatch_Res").getString(key);
	}

	// the treatment type's description in the language, else its plain description
	public String getTreatmentTypeDescription(Language language) {
		// A missing treatment type gives null, not an empty string as getStatusDescription gives
		// for an unknown code.
		if (treatmentType == null) {
			return null;
		}
		// The language's description object is used when it exists and has text; if either of
		// these is null, the treatment type's own description is returned instead.
		DescriptionObject description = treatmentType.getDescription(language);
		return description != null && description.getDescription() != null ? description.getDescription() : treatmentType.getDescription();
	}

	public long getCleanRoomBatchNumber() {
		return cleanRoomBatchNumber;
	}

	public int getBatchStatus() {
		return batchStatus;
	}

	public Timestamp getClosingDate() {
		return closingDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public long getClosingUser() {
		return closingUser;
	}

	public Workstation getClosingWorkstation() {
		return closingWorkstation;
	}

	public long getCompletionUser() {
		return completionUser;
	}

	public Workstation getCompletionWorkstation() {
		return completionWorkstation;
	}

	public Timestamp getCreationDate() {
		return creationDate;
	}

	public ReasonCode getRejectionReasonCode() {
		return rejectionReasonCode;
	}

	public void setRejectionReasonCode(ReasonCode rejectionReasonCode) {
		this.rejectionReasonCode = rejectionReasonCode;
	}

	public Workstation getWorkstation() {
		return workstation;
	}

	public Cart getInternalCart() {
		return internalCart;
	}

	public void setInternalCart(Cart internalCart) {
		this.internalCart = internalCart;
	}

	public Timestamp getCompletionDate() {
		return completionDate;
	}

	public long getCreationUser() {
		return creationUser;
	}

	public PlantDepartment getPlantDepartment() {
		return plantDepartment;
	}

	public void setPlantDepartment(PlantDepartment plantDepartment) {
		this.plantDepartment = plantDepartment;
	}

	public TreatmentType getTreatmentType() {
		return treatmentType;
	}

	public void setTreatmentType(TreatmentType treatmentType) {
		this.treatmentType = treatmentType;
	}

	public int getWashCycleNumber() {
		return washCycleNumber;
	}

	public Employee getBatchCardPrintedEmployee() {
		return batchCardPrintedEmployee;
	}

	public void setBatchCardPrintedEmployee(Employee batchCardPrintedEmployee) {
		this.batchCardPrintedEmployee = batchCardPrintedEmployee;
	}

	public Employee getClosingEmployee() {
		return closingEmployee;
	}

	public void setClosingEmployee(Employee closingEmployee) {
		this.closingEmployee = closingEmployee;
	}

	public boolean isRepairBatch() {
		return repairBatch;
	}

	public void setRepairBatch(boolean repairBatch) {
		this.repairBatch = repairBatch;
	}

	public MachineCompartment getMachineCompartment() {
		return machineCompartment;
	}
}
