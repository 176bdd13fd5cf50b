package obvatia.forms;

import obvatia.bl.PersistentObject;
import obvatia.swing.JAbsTreeDialogPresentationObject;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Holder of a tree of dialogs (AbsTreePanelComponent): a tree dialog, or a presentation object
 * that shows one.
 */
public interface IABSTreeDialog {

	/** The tree node of the dialog with this ID; null when the tree has none. */
	DefaultMutableTreeNode findNodeOfDialog(Integer dialogID);

	/** Adds the dialogs of a node and of all nodes under it to the list and returns it. */
	List<JAbsTreeDialogPresentationObject<? extends PersistentObject>> getAllChildsNode(DefaultMutableTreeNode node,
			ArrayList<JAbsTreeDialogPresentationObject<? extends PersistentObject>> dialogs);

	int getAccessLevel();

	/**
	 * The holder only receives the flag; what a changed state leads to is up to the
	 * implementation.
	 */
	void setSomethingChanged(boolean somethingChanged);
}
