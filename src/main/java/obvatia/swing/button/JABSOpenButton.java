/*
 * Opens, on each click, the path held in a text field given through setTextFieldForFile, with the
 * desktop's default application for that file or folder.
 */
package obvatia.swing.button;

import obvatia.swing.JABSStringTextField;
import obvatia.util.ExceptionHandler;

import java.awt.Desktop;
import java.io.File;

/**
 * Button that opens the file or folder whose path a text field holds.
 */
public class JABSOpenButton extends JABSButton {

	private static final long serialVersionUID = 1L;
	private JABSStringTextField textFieldForFile;

	public JABSOpenButton() {
		super(false, "btnOpen", "find.gif");
		addActionListener(e -> openFile());
	}

	public void setTextFieldForFile(JABSStringTextField textFieldForFile) {
		this.textFieldForFile = textFieldForFile;
	}

	private void openFile() {
		// With no field set yet, or only whitespace in it, a click does nothing.
		if (textFieldForFile == null || textFieldForFile.getText().isBlank()) {
			return;
		}
		try {
			Desktop.getDesktop().open(new File(textFieldForFile.getText().trim()));
		} catch (Exception ex) {
			// Any failure, such as a missing file or no desktop support, goes to the handler with
			// the untrimmed text.
			ExceptionHandler.handle(ex, textFieldForFile.getText());
		}
	}
}
