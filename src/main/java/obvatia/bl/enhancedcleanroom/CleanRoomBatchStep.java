/*
 * Holds one numbered step of a cleanroom batch with its user instruction type and a description.
 * Only the description can be changed, and the step number is an int returned as stored.
 */
package obvatia.bl.enhancedcleanroom;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.UserInstructionType;

public class CleanRoomBatchStep extends PersistentObject {

	private UserInstructionType instructionType;
	private String description;
	private int step;

	public UserInstructionType getInstructionType() {
		return instructionType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getStep() {
		return step;
	}
}
