package obvatia.forms;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;

/** A node form of a tree panel whose saves can change the objects of the other nodes. */
public class TreeDialogTreePanel<T extends PersistentObject> extends TreeDialog<T> {

	private static final long serialVersionUID = 1L;

	public TreeDialogTreePanel(DTODialogInfo dialogInfo, int accessLevel, String title, AbsTreePanelComponent treePanelComponent) {
		super(dialogInfo, accessLevel, title, treePanelComponent);
	}

	/**
	 * The billing nodes of a contract product are saved together with each other, so after one is
	 * saved the other nodes without unsaved changes show their objects again.
	 */
	public void reloadAllContractProductBillingDialogs() {
		for (TreeDialog<? extends PersistentObject> dialog : getTreePanelComponent().getDataEntryPanelList()) {
			// The node itself and nodes with unsaved edits are skipped, so reloading never
			// overwrites what the user typed.
			if (dialog != this && !dialog.getPresentationObject().isSomethingChanged()) {
				dialog.populate();
			}
		}
	}
}
