/*
 * Swaps the keypad held by the superclass's inner panel for an extended KeypadAlfanumeric.
 */
package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JComponent;

/**
 * Find dialog whose search keypad also has the keys - . / * (for codes holding them).
 */
public abstract class DialogFindWithKeypadExtended extends DialogFind {

	private static final long serialVersionUID = 1L;

	protected DialogFindWithKeypadExtended(DTODialogInfo dialogInfo, Frame f, int configuration) {
		super(dialogInfo, f, configuration);
	}

	@Override
	protected JComponent createInnerPanel() {
		JComponent innerPanel = super.createInnerPanel();
		// When the configuration leaves keypad null, the panel is returned unchanged.
		if (keypad != null) {
			innerPanel.remove(keypad);
			keypad = new KeypadAlfanumeric(true);
			// The new keypad starts with no listeners, so the dialog must register again to hear
			// search text changes.
			keypad.addSearchTextChangeListener(this);
			innerPanel.add(keypad, BorderLayout.SOUTH);
		}
		return innerPanel;
	}
}
