package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * The dialog that a dialog step of a workflow opens.
 */
public class WorkflowStepDlg extends PersistentObject {

	/**
	 * Read-only: this class has no setter for the dialog.
	 */
	private Dialogs dialog;

	public Dialogs getDialog() {
		return dialog;
	}
}
