package obvatia.swing;

import obvatia.bl.PersistentObject;

/**
 * Node of a tree dialog: a presentation object with its place in the tree (its ID and its parent's
 * ID, 0 for the root), its name and whether it has a save button.
 */
public class JAbsTreeDialogPresentationObject<T extends PersistentObject> {

	private final int dialogID;
	private final int parentID;
	private final String dialogName;
	private final JABSPresentationObjectForCompliancy<T> dialog;
	private final boolean hasSaveButton;
	/**
	 * The only state of a node that can change after it is made.
	 */
	private boolean enabled;

	public JAbsTreeDialogPresentationObject(int dialogID, int parentID, String dialogName, JABSPresentationObjectForCompliancy<T> dialog,
			boolean hasSaveButton, boolean enabled) {
		this.dialogID = dialogID;
		this.parentID = parentID;
		this.dialogName = dialogName;
		this.dialog = dialog;
		this.hasSaveButton = hasSaveButton;
		this.enabled = enabled;
	}

	public int getDialogID() {
		return dialogID;
	}

	public int getParentID() {
		return parentID;
	}

	public String getDialogName() {
		return dialogName;
	}

	/** The node's presentation object (null for a grouping node). */
	public JABSPresentationObjectForCompliancy<T> getDialog() {
		return dialog;
	}

	public boolean isHasSaveButton() {
		return hasSaveButton;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public String toString() {
		// Trees and lists show the node by this text.
		return dialogName;
	}
}
