package obvatia.forms;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A confirmation (a JOptionPane option type) whose message carries a check box; after display it
 * tells whether OK (or Yes) was chosen and whether the box was ticked.
 */
public class ABSConfirmDialogWithCheckbox {

	private final JCheckBox checkBox;
	private final String message;
	private final String title;
	private final int optionType;
	private boolean okSelected;
	private boolean checkboxSelected;

	/** optionType: a JOptionPane option type, e.g. OK_CANCEL_OPTION (2). */
	public ABSConfirmDialogWithCheckbox(JCheckBox checkBox, String message, String title, int optionType) {
		this.checkBox = checkBox;
		this.message = message;
		this.title = title;
		this.optionType = optionType;
	}

	/** Shows the confirmation over a component and waits for the answer. */
	public void displayDialogOn(Container parent) {
		// Puts an 8 pixel vertical gap between the message and the check box.
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.add(new JLabel(message), BorderLayout.NORTH);
		// Adding the caller's check box here moves it out of any panel it was in before.
		panel.add(checkBox, BorderLayout.CENTER);
		int answer = JOptionPane.showConfirmDialog(parent, panel, title, optionType, JOptionPane.QUESTION_MESSAGE);
		// YES_OPTION equals OK_OPTION (0), so Yes counts as OK. Closing the window gives
		// CLOSED_OPTION (-1), which reads as not OK.
		okSelected = answer == JOptionPane.OK_OPTION;
		// A cancelled dialog or a hidden box never counts as ticked, whatever state the box kept.
		checkboxSelected = okSelected && checkBox.isVisible() && checkBox.isSelected();
	}

	public boolean isOkSelectedAfterDisplay() {
		return okSelected;
	}

	public boolean isCheckboxSelectedAfterDisplay() {
		return checkboxSelected;
	}
}
