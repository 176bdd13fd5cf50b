package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;

import javax.swing.JFrame;

/**
 * Frame of a screen that opens beside the main window: it carries the screen's dialog info.
 */
public class JABSFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	private final transient DTODialogInfo dialogInfo;

	public JABSFrame(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
		// Until the main window exists, the frame keeps Swing's default icon.
		if (MainFrame.getInstance() != null) {
			setIconImage(MainFrame.getInstance().getIconImage());
		}
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** Centres the frame on the main window (on the screen when it is not shown). */
	public void centerFrame() {
		setLocation(MainFrame.getCenterPoint(this, MainFrame.getInstance()));
	}

	/** Lets go of what the frame holds; subclasses release their grids and listeners. */
	public boolean actionDestroy() {
		return true;
	}

	/** Closes the frame: releases what it holds and disposes it. */
	public boolean actionClose() {
		// A subclass that returns false from actionDestroy keeps the frame open. Dispose runs only
		// after a successful release.
		if (!actionDestroy()) {
			return false;
		}
		dispose();
		return true;
	}
}
