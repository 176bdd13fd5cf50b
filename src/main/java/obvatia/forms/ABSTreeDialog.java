/*
 * Shows a tree of dialogs from an AbsTreePanelComponent under a title and above an exit button,
 * and passes most of its calls straight to that panel. The access level and tree type must be set
 * before jbInit runs, because the panel builds every node's form in its constructor and reads
 * getAccessLevel from this dialog while doing so. Closing by the exit button or by the window goes
 * through actionClose, which lets the panel's child dialogs and an unsaved-changes prompt refuse
 * the close.
 */
package obvatia.forms;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.AbsTreeDialogListBuilder;
import obvatia.swing.IAbsTreeDialogCallbackAction;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JAbsTreeDialogPresentationObject;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSExitButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/** Dialog with a tree of dialogs and the form of the selected one (see AbsTreePanelComponent). */
public class ABSTreeDialog extends JABSDialog implements IABSTreeDialog {

	private static final long serialVersionUID = 1L;

	protected JABSFaddingLabel titleForm;
	private AbsTreePanelComponent treePanelComponent;
	private final AbsTreeDialogListBuilder.TreeDialogType treeDialogType;
	private final int accessLevel;
	/**
	 * Set only through setParentObject, which also hands it to every node form; it is transient,
	 * so it is left out when the dialog is serialized.
	 */
	private transient PersistentObject parentObject;

	public ABSTreeDialog(DTODialogInfo dialogInfo, Frame parentFrame, int accessLevel, AbsTreeDialogListBuilder.TreeDialogType treeDialogType) {
		super(dialogInfo, parentFrame, true);
		// Read-only dialog info forces level 1 whatever the caller passed; for example, an
		// argument of 3 with read-only info gives 1.
		this.accessLevel = dialogInfo != null && dialogInfo.isReadOnly() ? 1 : accessLevel;
		this.treeDialogType = treeDialogType;
		// With no default close action, a window close reaches processWindowEvent and then
		// actionClose, so unsaved changes can still stop it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		try {
			// A failure while building goes to ExceptionHandler, and the constructor still packs
			// and returns the dialog.
			jbInit();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		pack();
	}

	/** Builds the title, the tree panel and the exit button. */
	public void jbInit() throws Exception {
		titleForm = new JABSFaddingLabel();
		titleForm.setFont(UIManager.getFont("ABSTitleLabel.font"));
		// Building the panel creates every node and its form at this point, which calls back into
		// getAccessLevel and, when this dialog implements the callback interface, into call for
		// each node.
		treePanelComponent = new AbsTreePanelComponent(getDialogInfo(), this, treeDialogType);
		JABSButton btnExit = new JABSExitButton(true);
		btnExit.addActionListener(e -> actionClose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnExit);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(titleForm, BorderLayout.NORTH);
		getContentPane().add(treePanelComponent, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	public void setTitleDialog(String title) {
		// The text is set twice: once in the label over the tree and once in the window's title
		// bar.
		titleForm.setText(title);
		setTitle(title);
	}

	public AbsTreePanelComponent getTreePanelComponent() {
		return treePanelComponent;
	}

	public void setTreeCellRenderer(TreeCellRenderer renderer) {
		treePanelComponent.setTreeCellRenderer(renderer);
	}

	/** Passes every node's dialog to the callback again (after its settings changed). */
	public void refreshCompliancyDelegate(IAbsTreeDialogCallbackAction callback) {
		treePanelComponent.refreshCallback(callback);
	}

	public PersistentObject getParentObject() {
		return parentObject;
	}

	/** The object that the nodes' dialogs belong to. */
	public void setParentObject(PersistentObject parentObject) {
		this.parentObject = parentObject;
		treePanelComponent.setParentObject(parentObject);
	}

	@Override
	public DefaultMutableTreeNode findNodeOfDialog(Integer dialogID) {
		return treePanelComponent.findNodeOfDialog(dialogID);
	}

	@Override
	public List<JAbsTreeDialogPresentationObject<? extends PersistentObject>> getAllChildsNode(DefaultMutableTreeNode node,
			ArrayList<JAbsTreeDialogPresentationObject<? extends PersistentObject>> dialogs) {
		return treePanelComponent.getAllChildsNode(node, dialogs);
	}

	@Override
	public int getAccessLevel() {
		return accessLevel;
	}

	@Override
	public void setSomethingChanged(boolean somethingChanged) {
		// Passes the flag to every node form; false clears it, so the next close does not ask
		// whether to discard changes.
		treePanelComponent.setSomethingChangedForChilds(somethingChanged);
	}

	/** Closes, unless actionsBeforeClosing refuses. */
	public boolean actionClose() {
		if (!actionsBeforeClosing()) {
			return false;
		}
		dispose();
		return true;
	}

	/** False keeps the dialog open: a child dialog stays, or the user keeps unsaved changes. */
	public boolean actionsBeforeClosing() {
		// Child dialogs are checked first, so the user is not asked to discard changes while a
		// child dialog is still refusing to close.
		if (!treePanelComponent.canCloseChildDialogs()) {
			return false;
		}
		// The prompt appears only when some node form has changed; Yes closes and discards, while
		// No or dismissing the prompt keeps the dialog open.
		return !treePanelComponent.isSomethingChanged() || JOptionPane.showConfirmDialog(this,
				ABSResourceBundle.getBundle("MainFrame_Res").getString("msgDiscardChanges"), getTitle(),
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// super is not called for a close request, so a refused actionClose leaves the dialog
			// on screen.
			actionClose();
		} else {
			super.processWindowEvent(e);
		}
	}
}
