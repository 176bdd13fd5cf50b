/*
 * Holds one plant department that is excluded from a general user instruction, together with a
 * plant code and plant name for display and a change flag. Only the department and the flag have
 * setters.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.PlantDepartment;

/**
 * A plant department in which a user instruction is not shown.
 */
public class GeneralUserInstructionExclPlantDep extends PersistentObject implements IPOChild {

	private String plantCode;
	private String plantName;
	private PlantDepartment plantDepartment;
	/**
	 * Starts at 'X'. MenuTree in this package uses 'I' on the same kind of flag for rows still to
	 * be inserted and 'U' for rows to update.
	 */
	private char dbFlag = 'X';

	public String getPlantCode() {
		return plantCode;
	}

	public String getPlantName() {
		return plantName;
	}

	public PlantDepartment getPlantDepartment() {
		return plantDepartment;
	}

	public void setPlantDepartment(PlantDepartment plantDepartment) {
		this.plantDepartment = plantDepartment;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
