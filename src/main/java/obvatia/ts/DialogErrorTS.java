/*
 * Shows touch-screen error messages through one shared instance. Every overload funnels into
 * showDialogErrorFromComponent, which joins message and details and opens an OptionPaneTS error
 * box with a title from the bundle.
 */
package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.util.ABSResourceBundle;
import obvatia.util.IABSDialogError;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Error dialog of the touch-screen applications: the message (and the details, when they add
 * something) in a large option pane.
 */
public class DialogErrorTS implements IABSDialogError {

	private static final DialogErrorTS instance = new DialogErrorTS();

	public static DialogErrorTS getInstance() {
		return instance;
	}

	@Override
	public void showDialogError(DTODialogInfo dialogInfo, Frame parent, String message) {
		showDialogErrorFromComponent(dialogInfo, parent, message, null);
	}

	/** The error over any window, e.g. a dialog. */
	public void showDialogError(DTODialogInfo dialogInfo, Component parent, String message) {
		showDialogErrorFromComponent(dialogInfo, parent, message, null);
	}

	@Override
	public void showDialogError(DTODialogInfo dialogInfo, Frame parent, String message, String details) {
		showDialogErrorFromComponent(dialogInfo, parent, message, details);
	}

	@Override
	public void showDialogErrorFromComponent(DTODialogInfo dialogInfo, Component parent, String message, String details) {
		// A null message becomes empty text rather than the word null.
		String text = message == null ? "" : message;
		// Details are added after a blank line only when they say something else: message "Save
		// failed" with details "Save failed" or "  " shows just the message.
		if (details != null && !details.isBlank() && !details.equals(message)) {
			text += "\n\n" + details;
		}
		OptionPaneTS.showMessageDialog(parent, text, ABSResourceBundle.getBundle("TSGeneral_Res").getString("Error"),
				JOptionPane.ERROR_MESSAGE);
	}
}
