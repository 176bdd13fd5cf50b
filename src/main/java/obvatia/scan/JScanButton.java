package obvatia.scan;

import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Large button of the scan screens: its function key is shown before its text and presses it from
 * anywhere in the window.
 */
public class JScanButton extends JABSButton {

	private static final long serialVersionUID = 1L;
	public static final Insets BTN_MARGIN = new Insets(2, 4, 2, 4);

	private final int keyCode;
	private final int modifiers;

	public JScanButton(int keyCode, String text, Action action) {
		this(keyCode, 0, text, action);
	}

	/** A button whose text and action are set later (setScanText, setScanAction). */
	public JScanButton(int keyCode, int modifiers) {
		// Without text, the button shows the key alone.
		this(keyCode, modifiers, null, null);
	}

	public JScanButton(int keyCode, int modifiers, String text, Action action) {
		this.keyCode = keyCode;
		this.modifiers = modifiers;
		setFont(ABSScanSettings.BUTTON_FONT);
		setMargin(BTN_MARGIN);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		// Clicking the button never moves the keyboard focus onto it.
		setFocusable(false);
		setScanText(text);
		if (action != null) {
			setScanAction(action);
		}
	}

	/** Shows the key before the text, e.g. "F8 Accept". */
	public void setScanText(String text) {
		// With a Shift modifier this gives, for example, "Shift+F8".
		String key = (modifiers != 0 ? KeyEvent.getModifiersExText(modifiers) + "+" : "") + KeyEvent.getKeyText(keyCode);
		setText(text == null ? key : key + " " + text);
	}

	/** Runs the action from the button and from its key while the button is enabled and showing. */
	public void setScanAction(Action action) {
		// An AbstractAction is linked as it is; any other Action is wrapped so linkActionToButton
		// always gets an AbstractAction.
		AbstractAction abstractAction = action instanceof AbstractAction a ? a : new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				action.actionPerformed(e);
			}
		};
		// The key stroke fires when the key is released, not when it is pressed.
		JABSTablePanel.linkActionToButton(abstractAction, this, KeyStroke.getKeyStroke(keyCode, modifiers, true));
	}
}
