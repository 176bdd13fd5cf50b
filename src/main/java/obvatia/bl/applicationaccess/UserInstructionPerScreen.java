/*
 * Links a dialog to a user instruction record and carries a char flag, both read and replaced
 * through plain accessors with no checks.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * A screen on which a user instruction is shown.
 */
public class UserInstructionPerScreen extends PersistentObject implements IPOChild {

	private Dialogs dialog;
	/**
	 * Each new instance starts with 'X'; setDbFlag accepts any char.
	 */
	private char dbFlag = 'X';

	public Dialogs getDialog() {
		return dialog;
	}

	public void setDialog(Dialogs dialog) {
		this.dialog = dialog;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
