package obvatia.forms;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * The form of one node of a tree of dialogs (AbsTreePanelComponent): its presentation object with
 * a save and cancel tool bar.
 */
public class TreeDialog<T extends PersistentObject> extends JDataEntryPanel<T> {

	private static final long serialVersionUID = 1L;

	/** Messages of the node forms' saves. */
	protected final transient ABSResourceBundle res = ABSResourceBundle.getBundle("JDataEntryDialog_Res");
	private final AbsTreePanelComponent treePanelComponent;

	public TreeDialog(DTODialogInfo dialogInfo, int accessLevel, String title, AbsTreePanelComponent treePanelComponent) {
		super(dialogInfo, accessLevel, null, title, 0);
		this.treePanelComponent = treePanelComponent;
	}

	/** Nodes without a save button show no tool bar. */
	void setToolBarVisible(boolean visible) {
		toolBar.setVisible(visible);
	}

	public AbsTreePanelComponent getTreePanelComponent() {
		return treePanelComponent;
	}

	/** Shows the current object again as the server has it. */
	@SuppressWarnings("unchecked")
	public void populate() {
		PersistentObject current = absPresentationObject.getCurrentObject();
		// An object with no ID above 0 has nothing to reload, so the shown object stays as it is.
		if (current == null || current.getID() <= 0) {
			return;
		}
		try {
			PersistentObject loaded = absPresentationObject.load(current.getID());
			// If the load returns null, the current object stays on screen.
			if (loaded != null) {
				absPresentationObject.setCurrentObject(loaded);
			}
		} catch (Exception ex) {
			// A failed load is reported, and the form keeps showing the old object.
			ExceptionHandler.handle(ex);
		}
	}

	/** Closes the window of the tree without asking to save. */
	public void justClose() {
		// The children's change flags are cleared before the window goes, so closing asks nothing
		// about their edits.
		treePanelComponent.setSomethingChangedForChilds(false);
		// The panel may be in no window; then there is nothing to dispose.
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.dispose();
		}
	}

	/** Redraws the tree after this node's object changed (its name or compliancy). */
	public void updateTreeComponent() {
		treePanelComponent.refreshTree();
	}
}
