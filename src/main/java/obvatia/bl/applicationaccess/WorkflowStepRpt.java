package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * The report dialog that a report step of a workflow opens.
 */
public class WorkflowStepRpt extends PersistentObject {

	/**
	 * Read-only: this class has no setter for the dialog.
	 */
	private Dialogs dialog;

	public Dialogs getDialog() {
		return dialog;
	}
}
