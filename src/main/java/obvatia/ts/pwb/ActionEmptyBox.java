/*
 * Asks the operator, in an input dialog over the given frame, which box of the sorting device was
 * emptied, and passes that number to the outscan screen's emptyBox. The action is bound to F11 and
 * uses a delete icon.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.util.ABSResourceBundle;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * A box of the sorting device was emptied: asks its number and lets the screen restart its count.
 */
public class ActionEmptyBox extends ActionTSForOutscan<URIScanInfo> {

	private static final long serialVersionUID = 1L;

	private final JFrame frame;

	public ActionEmptyBox(DTODialogInfo dialogInfo, String description, ScreenOutscan screen, JFrame frame) {
		super(dialogInfo, description, KeyEvent.VK_F11, "/obvatia/ts/icons/Delete.gif", screen);
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
		String answer = JOptionPane.showInputDialog(frame, res.getString("msgEmptyBoxNumber"), res.getString("EmptyBox"), JOptionPane.QUESTION_MESSAGE);
		// Cancel returns null, and any answer that is not all digits after trimming, such as "" or
		// "3a", ends the action without touching the screen.
		if (answer == null || !answer.trim().matches("\\d+")) {
			return;
		}
		screen.emptyBox(Integer.parseInt(answer.trim()));
	}
}
