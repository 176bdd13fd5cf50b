/*
 * Builds a tree of dialog nodes from AbsTreeDialogListBuilder and shows, beside it, the form of
 * the selected node, switching between forms with a card layout keyed by dialog ID. Nodes are
 * added only once, in the constructor. A node with a presentation object gets a TreeDialog that
 * goes both into the card panel and into dataEntryPanelList, which the bulk methods (mode, parent
 * object, change flags, validation, child dialogs) loop over. The owner supplies the access level
 * and, if it implements IAbsTreeDialogCallbackAction, is called for every node as it is added and
 * again by refreshCallback.
 */
package obvatia.forms;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSDataEntryField;
import obvatia.swing.AbsTreeDialogListBuilder;
import obvatia.swing.IAbsTreeDialogCallbackAction;
import obvatia.swing.ICompliancyComponent;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JAbsTreeDialogPresentationObject;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

/**
 * A tree of dialogs (the nodes of AbsTreeDialogListBuilder for a tree type) beside the form of the
 * selected node; each node with a presentation object gets a TreeDialog (createTreeDialog).
 */
public class AbsTreePanelComponent extends JABSPanel {

	private static final long serialVersionUID = 1L;

	private final transient IABSTreeDialog parentContainer;
	/**
	 * The root is hidden, so the dialogs whose parent ID is 0 show as the top-level rows.
	 */
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
	private final JTree tree = new JTree(root);
	/**
	 * Card names are dialog IDs as strings; the card named "" is an empty panel.
	 */
	private final JPanel detailPanel = new JPanel(new CardLayout());
	/**
	 * This list holds only the nodes that have a form, while dialogs below holds every node in the
	 * order it was added.
	 */
	private final transient List<TreeDialog<? extends PersistentObject>> dataEntryPanelList = new ArrayList<>();
	private final transient List<JAbsTreeDialogPresentationObject<? extends PersistentObject>> dialogs = new ArrayList<>();

	public AbsTreePanelComponent(DTODialogInfo dialogInfo, IABSTreeDialog parentContainer, AbsTreeDialogListBuilder.TreeDialogType dialogType) {
		super(dialogInfo, new BorderLayout());
		this.parentContainer = parentContainer;
		// The empty card is added first, so it is the one shown by default and also serves as the
		// fallback for showSelectedNode.
		detailPanel.add(new JPanel(), "");
		// Dialogs are added in list order, so a parent must come before its children; otherwise
		// findNodeOfDialog misses it and the child lands under the root.
		for (JAbsTreeDialogPresentationObject<? extends PersistentObject> dialog : AbsTreeDialogListBuilder.getAllDialogForTreeDialogType(dialogInfo,
				dialogType)) {
			addDialog(dialog);
		}
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(e -> showSelectedNode());
		// the nodes were added after the tree was made: its model tells it, and the rows are expanded
		refreshTree();
		JScrollPane treeScroll = new JScrollPane(tree);
		treeScroll.setPreferredSize(new Dimension(220, 400));
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, detailPanel);
		split.setDividerLocation(220);
		add(split, BorderLayout.CENTER);
		// Selecting row 0 fires the selection listener, which shows that row's form.
		if (tree.getRowCount() > 0) {
			tree.setSelectionRow(0);
		}
	}

	private <T extends PersistentObject> void addDialog(JAbsTreeDialogPresentationObject<T> dialog) {
		// Parent ID 0 means the top level. An unknown parent also falls back to the root: a dialog
		// with parent 5 that arrives before dialog 5 becomes a top-level row.
		DefaultMutableTreeNode parent = dialog.getParentID() == 0 ? root : findNodeOfDialog(dialog.getParentID());
		(parent == null ? root : parent).add(new DefaultMutableTreeNode(dialog));
		dialogs.add(dialog);
		if (dialog.getDialog() != null) {
			TreeDialog<T> treeDialog = createTreeDialog(dialog);
			dataEntryPanelList.add(treeDialog);
			detailPanel.add(treeDialog, String.valueOf(dialog.getDialogID()));
		}
		// This runs during the panel's construction, which is itself inside the owner's jbInit, so
		// the owner's own later set-up has not happened yet.
		if (parentContainer instanceof IAbsTreeDialogCallbackAction callback) {
			callback.call(dialog);
		}
	}

	/** The form of a node: its presentation object in a TreeDialog. */
	protected <T extends PersistentObject> TreeDialog<T> createTreeDialog(JAbsTreeDialogPresentationObject<T> dialog) {
		// An anonymous subclass hands the node's existing presentation object to the TreeDialog
		// instead of creating one, and takes the access level from the owner.
		TreeDialog<T> treeDialog = new TreeDialog<T>(getDialogInfo(), parentContainer.getAccessLevel(), dialog.getDialogName(), this) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObjectGeneric<T> createPresentationObject() {
				return dialog.getDialog();
			}
		};
		treeDialog.setToolBarVisible(dialog.isHasSaveButton());
		return treeDialog;
	}

	/** Shows the form of the selected node, or of the first node under it that has one. */
	private void showSelectedNode() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		String card = "";
		// The preorder walk starts at the node itself, so a node with its own form shows it, while
		// a heading node shows its first descendant that has a form. With no selection, or no form
		// anywhere below, the card stays "" (the empty panel).
		for (Enumeration<?> e = node == null ? null : node.preorderEnumeration(); e != null && e.hasMoreElements();) {
			Object userObject = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
			if (userObject instanceof JAbsTreeDialogPresentationObject<?> dialog && dialog.getDialog() != null) {
				card = String.valueOf(dialog.getDialogID());
				break;
			}
		}
		((CardLayout) detailPanel.getLayout()).show(detailPanel, card);
	}

	public DefaultMutableTreeNode findNodeOfDialog(Integer dialogID) {
		for (Enumeration<?> e = root.preorderEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			// Returns the first match in preorder, or null when no node carries that ID.
			if (node.getUserObject() instanceof JAbsTreeDialogPresentationObject<?> dialog && dialog.getDialogID() == dialogID) {
				return node;
			}
		}
		return null;
	}

	public List<JAbsTreeDialogPresentationObject<? extends PersistentObject>> getAllChildsNode(DefaultMutableTreeNode node,
			ArrayList<JAbsTreeDialogPresentationObject<? extends PersistentObject>> list) {
		// Appends the node itself and all its descendants to the caller's list, and returns that
		// same list.
		for (Enumeration<?> e = node.preorderEnumeration(); e.hasMoreElements();) {
			if (((DefaultMutableTreeNode) e.nextElement()).getUserObject() instanceof JAbsTreeDialogPresentationObject<?> dialog) {
				list.add(dialog);
			}
		}
		return list;
	}

	/** Passes every node's dialog to the callback again (for example a new compliancy delegate). */
	public void refreshCallback(IAbsTreeDialogCallbackAction callback) {
		for (JAbsTreeDialogPresentationObject<? extends PersistentObject> dialog : dialogs) {
			callback.call(dialog);
		}
		// After the callbacks, the tree is rebuilt and all of its rows are expanded again.
		refreshTree();
	}

	public void setTreeCellRenderer(TreeCellRenderer renderer) {
		tree.setCellRenderer(renderer);
	}

	public void refreshTree() {
		((DefaultTreeModel) tree.getModel()).nodeStructureChanged(root);
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
		}
		tree.repaint();
	}

	public IABSTreeDialog getParentContainer() {
		return parentContainer;
	}

	public List<TreeDialog<? extends PersistentObject>> getDataEntryPanelList() {
		return dataEntryPanelList;
	}

	public void setMode(int mode) {
		for (TreeDialog<? extends PersistentObject> dialog : dataEntryPanelList) {
			dialog.setMode(mode);
		}
	}

	/** Gives every node the object it belongs to (and shows it). */
	public void setParentObject(PersistentObject parentObject) {
		for (TreeDialog<? extends PersistentObject> dialog : dataEntryPanelList) {
			dialog.setParentObject(parentObject);
			// Both the TreeDialog and its presentation object receive the object.
			dialog.getPresentationObject().setParentObject(parentObject);
		}
	}

	public boolean isSomethingChanged() {
		// With no node forms this is false.
		return dataEntryPanelList.stream().anyMatch(dialog -> dialog.getPresentationObject().isSomethingChanged());
	}

	public void setSomethingChangedForChilds(boolean somethingChanged) {
		for (TreeDialog<? extends PersistentObject> dialog : dataEntryPanelList) {
			dialog.getPresentationObject().setSomethingChanged(somethingChanged);
		}
	}

	/** Whether the dialogs that the nodes opened may close. */
	public boolean canCloseChildDialogs() {
		// With no node forms this is true; allMatch stops at the first refusal, so the later forms
		// are not asked.
		return dataEntryPanelList.stream().allMatch(dialog -> dialog.getPresentationObject().canCloseChildDialogs());
	}

	/** Closes (asking to save) the dialogs that the nodes opened. */
	public void closeChildDialogs() {
		for (TreeDialog<? extends PersistentObject> dialog : dataEntryPanelList) {
			// Each form is asked in turn, and the answers are not looked at.
			dialog.getPresentationObject().canCloseChildDialogs();
		}
	}

	/** Checks every node's fields and takes what the user typed into the objects. */
	public boolean actionValidate() {
		for (TreeDialog<? extends PersistentObject> dialog : dataEntryPanelList) {
			// Validation stops at the first invalid form. The forms before it have already taken
			// the user's input through getObject, because each form is validated before its input
			// is taken.
			if (!dialog.validatePresentationObject()) {
				return false;
			}
			dialog.getPresentationObject().getObject();
		}
		return true;
	}

	/**
	 * Disables the fields that no compliancy rule governs (exceptFlagged), or else the governed
	 * ones.
	 */
	public void disableControlsExceptFlaggedOrFlaggedControls(boolean exceptFlagged) {
		for (TreeDialog<? extends PersistentObject> dialog : dataEntryPanelList) {
			disableControls(dialog.getPresentationObject(), exceptFlagged);
		}
	}

	private static void disableControls(Container container, boolean exceptFlagged) {
		for (Component c : container.getComponents()) {
			// A field counts as flagged when it is an ICompliancyComponent with a contract field.
			boolean flagged = c instanceof ICompliancyComponent compliancy && compliancy.getCompliancyContractField() != null;
			if (c instanceof ABSDataEntryField || c instanceof ICompliancyComponent) {
				// With exceptFlagged true, the unflagged fields are disabled; with false, the
				// flagged ones are. Fields are never re-enabled here, and the method does not look
				// inside them.
				if (flagged != exceptFlagged) {
					c.setEnabled(false);
				}
			} else if (c instanceof Container child) {
				// Any other container is searched recursively for fields.
				disableControls(child, exceptFlagged);
			}
		}
	}
}
