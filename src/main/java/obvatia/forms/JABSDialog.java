package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Dialog of a screen: it carries the screen's dialog info, which its server calls pass on.
 */
public class JABSDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * The field is transient, so the info is not serialized with the dialog and is null after
	 * deserialization.
	 */
	private final transient DTODialogInfo dialogInfo;

	public JABSDialog(DTODialogInfo dialogInfo) {
		// When no owner is given, the main window owns the dialog. Before the main window exists
		// that owner is null, which Swing accepts.
		this(dialogInfo, MainFrame.getInstance(), "", false);
	}

	public JABSDialog(DTODialogInfo dialogInfo, Frame owner) {
		this(dialogInfo, owner, "", false);
	}

	public JABSDialog(DTODialogInfo dialogInfo, Frame owner, boolean modal) {
		this(dialogInfo, owner, "", modal);
	}

	public JABSDialog(DTODialogInfo dialogInfo, Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		this.dialogInfo = dialogInfo;
		setIconOfMainFrame();
	}

	public JABSDialog(DTODialogInfo dialogInfo, Dialog owner) {
		this(dialogInfo, owner, "", false);
	}

	public JABSDialog(DTODialogInfo dialogInfo, Dialog owner, boolean modal) {
		this(dialogInfo, owner, "", modal);
	}

	public JABSDialog(DTODialogInfo dialogInfo, Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		this.dialogInfo = dialogInfo;
		setIconOfMainFrame();
	}

	private void setIconOfMainFrame() {
		// Until the main window exists, the dialog keeps Swing's default icon.
		if (MainFrame.getInstance() != null) {
			setIconImage(MainFrame.getInstance().getIconImage());
		}
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** Centres the dialog on its owner (on the screen when the owner is not shown). */
	public void centerDialog() {
		// The position is computed from the owner, so it must be called after the dialog has its
		// size.
		setLocation(MainFrame.getCenterPoint(this, getOwner()));
	}

	/** Centres the dialog on a frame. */
	public void centerDialog(Frame frame) {
		setLocation(MainFrame.getCenterPoint(this, frame));
	}
}
