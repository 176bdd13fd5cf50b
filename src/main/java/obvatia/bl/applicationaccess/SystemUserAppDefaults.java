/*
 * Persistent start-up defaults of one system user for the handheld applications: a default plant
 * department, a mode number and three on/off preferences, all read and written through plain
 * accessors.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.PlantDepartment;

/**
 * How the handheld applications start for a system user (the ID is the user's).
 */
public class SystemUserAppDefaults extends PersistentObject {

	private PlantDepartment defaultPlantDepartment;
	private int paMode;
	/**
	 * All three preferences start false until their setters are called.
	 */
	private boolean leftHandOperation;
	private boolean printParkedSheet;
	private boolean piecesNotBundles;

	/**
	 * The system user's ID becomes this object's persistent ID, so the record is found under the
	 * user's own ID.
	 */
	public SystemUserAppDefaults(long systemUserID) {
		super(systemUserID);
	}

	public PlantDepartment getDefaultPlantDepartment() {
		return defaultPlantDepartment;
	}

	public void setDefaultPlantDepartment(PlantDepartment defaultPlantDepartment) {
		this.defaultPlantDepartment = defaultPlantDepartment;
	}

	public int getPaMode() {
		return paMode;
	}

	public void setPaMode(int paMode) {
		this.paMode = paMode;
	}

	public boolean isLeftHandOperation() {
		return leftHandOperation;
	}

	public void setLeftHandOperation(boolean leftHandOperation) {
		this.leftHandOperation = leftHandOperation;
	}

	public boolean isPrintParkedSheet() {
		return printParkedSheet;
	}

	public void setPrintParkedSheet(boolean printParkedSheet) {
		this.printParkedSheet = printParkedSheet;
	}

	public boolean isPiecesNotBundles() {
		return piecesNotBundles;
	}

	public void setPiecesNotBundles(boolean piecesNotBundles) {
		this.piecesNotBundles = piecesNotBundles;
	}
}
