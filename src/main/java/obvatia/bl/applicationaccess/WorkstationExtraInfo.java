/*
 * Holds per-workstation settings tied to a PlantDepartmentMachine. They cover a delivery-date
 * change policy, tub management on or off, the batch sort display size and mode, two print toggles
 * and two simulate-inscan flags. The int settings take the values of the public constants, and the
 * setters store any int without a range check. The constructor applies defaults through
 * fillDefaultValues. markAsNonExisting resets the id to NON_EXISTING_ID, the same id a
 * default-constructed instance gets.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.PlantDepartmentMachine;

public class WorkstationExtraInfo extends PersistentObject {
	
	public static final String TUB_MANAGEMENT = "tubmanagement";
	public static final String GARMENT_BATCH_SORT_DISPLAY_BOX = "garmentbatchsortdisplaybox";
	public static final String GARMENT_BATCH_SORT_MODE = "garmentbatchsortmode";
	/**
	 * These are the values for allowChangeGDNDelDate, and a new instance starts at 0.
	 */
	public static final int NOT_ALLOWED_TO_CHANGE_DELIVEY_DATE = 0;
	public static final int ONLY_ALLOW_TO_FUTURE_DATES = 1;
	public static final int ALLOW_TO_CHANGE_TO_PAST_AND_FUTURE_DATES = 2;
	public static final int TUB_MANAGEMENT_NOT_ACTIVE = 0;
	public static final int TUB_MANAGEMENT_ACTIVE = 1;
	public static final long NON_EXISTING_ID = -1L;
	/**
	 * NORMAL_DISPLAY and LARGE_DISPLAY are the values for garmentbatchsortdisplaybox, which starts
	 * at NORMAL_DISPLAY.
	 */
	public static final int NORMAL_DISPLAY = 0;
	public static final int LARGE_DISPLAY = 1;
	public static final int STANDARD_PRINT = 0;
	public static final int ADVANCED_PRINT = 1;

	private int allowChangeGDNDelDate;
	private boolean isSimulateInscanGarments;
	private boolean isSimulateInscanResidential;
	private int tubManagement;
	private int garmentbatchsortdisplaybox;
	private int garmentSortBatchMode;
	private boolean printCleanReturnTicket;
	private boolean printContainerLabel;
	/**
	 * Null until set, because nothing in this class creates one.
	 */
	private PlantDepartmentMachine plantDepartmentMachine;

	/**
	 * Default constructor
	 */
	public WorkstationExtraInfo() {
		this(NON_EXISTING_ID);
	}

	/**
	 * Constructor with ID
	 * @param id	ID of PersistentObject
	 */
	public WorkstationExtraInfo(long id) {
		super(id);
		fillDefaultValues();
	}

	/**
	 * Sets the default values.
	 */
	@Override
	public void fillDefaultValues() {
		// Only these three ints are set here. The booleans start false, garmentSortBatchMode
		// starts at 0 and plantDepartmentMachine starts null, all from Java field defaults.
		// Calling this again resets only these three fields and leaves the rest as they are.
		allowChangeGDNDelDate = NOT_ALLOWED_TO_CHANGE_DELIVEY_DATE;
		tubManagement = TUB_MANAGEMENT_NOT_ACTIVE;
		garmentbatchsortdisplaybox = NORMAL_DISPLAY;
	}

	/**
	 * Mark the PersistentObject as non-existing
	 */
	public void markAsNonExisting() {
		// Changes only the id, while every setting and the machine link keep their current values.
		setID(NON_EXISTING_ID);
	}

	public int getAllowChangeGDNDelDate() {
		return allowChangeGDNDelDate;
	}

	public void setAllowChangeGDNDelDate(int allowChangeGDNDelDate) {
		this.allowChangeGDNDelDate = allowChangeGDNDelDate;
	}

	public boolean isSimulateInscanGarments() {
		return isSimulateInscanGarments;
	}

	public void setSimulateInscanGarments(boolean isSimulateInscanGarments) {
		this.isSimulateInscanGarments = isSimulateInscanGarments;
	}

	public boolean isSimulateInscanResidential() {
		return isSimulateInscanResidential;
	}

	public void setSimulateInscanResidential(boolean isSimulateInscanResidential) {
		this.isSimulateInscanResidential = isSimulateInscanResidential;
	}
	
	public PlantDepartmentMachine getPlantDepartmentMachine() {
		return plantDepartmentMachine;
	}
	
	public void setPlantDepartmentMachine(PlantDepartmentMachine plantDepartmentMachine) {
		this.plantDepartmentMachine = plantDepartmentMachine;
	}
	
	public void setTubManagement(int tubManagement) {
		this.tubManagement = tubManagement;
	}
	
	public int getTubManagement() {
		return tubManagement;
	}
	
	public int getGarmentBatchSortDisplayBox() {
		return garmentbatchsortdisplaybox;
	}
	
	public void setGarmentBatchSortDisplayBox(int garmentbatchsortdisplaybox) {
		this.garmentbatchsortdisplaybox = garmentbatchsortdisplaybox;
	}

	public int getGarmentSortBatchMode() {
		return garmentSortBatchMode;
	}
	
	public void setGarmentSortBatchMode(int garmentSortBatchMode) {
		this.garmentSortBatchMode = garmentSortBatchMode;
	}
		
	public boolean isPrintCleanReturnTicket() {
		return printCleanReturnTicket;
	}
	
	public void setPrintCleanReturnTicket(boolean printCleanReturnTicket) {
		this.printCleanReturnTicket = printCleanReturnTicket;
	}
	
	public boolean isPrintContainerLabel() {
		return printContainerLabel;
	}
	
	public void setPrintContainerLabel(boolean printContainerLabel) {
		this.printContainerLabel = printContainerLabel;
	}
}
