/*
 * Shows errors in one error-type option pane with a single default button, titled with the
 * msgError text of TSGeneral_Res. Both Frame overloads forward to the Component variant, the first
 * one with no details.
 */
package obvatia.ts.newts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.util.ABSResourceBundle;
import obvatia.util.IABSDialogError;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Error dialog of the new-style touch-screen applications: the message (and the details, when
 * they add something) in a new-style option pane.
 */
public class TSDlgError implements IABSDialogError {

	@Override
	public void showDialogError(DTODialogInfo dialogInfo, Frame parent, String message) {
		showDialogErrorFromComponent(dialogInfo, parent, message, null);
	}

	@Override
	public void showDialogError(DTODialogInfo dialogInfo, Frame parent, String message, String details) {
		showDialogErrorFromComponent(dialogInfo, parent, message, details);
	}

	@Override
	public void showDialogErrorFromComponent(DTODialogInfo dialogInfo, Component parent, String message, String details) {
		String text = message == null ? "" : message;
		// Details are appended after a blank line only when they are not blank and differ from the
		// message, so details that repeat the message show once. A null message shows as empty
		// text.
		if (details != null && !details.isBlank() && !details.equals(message)) {
			text += "\n\n" + details;
		}
		JABSOptionPane.showConfirmDialog(dialogInfo, parent, text, ABSResourceBundle.getBundle("TSGeneral_Res").getString("msgError"),
				JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	}
}
