package obvatia.ts.UI;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.ts.newts.IKeyFieldNewTS;
import obvatia.ts.newts.TSSettingsNewTS;

import java.awt.Color;

import javax.swing.BorderFactory;

/**
 * Id code field of the new-style touch screens: reads the scan devices like JIDCodeFieldNew, can be
 * typed into on a keypad, and is highlighted while it has the focus.
 */
public class JIDCodeFieldUI extends JIDCodeFieldNew implements IKeyFieldNewTS {

	private static final long serialVersionUID = 1L;

	private boolean keyPadAllowed = true;

	public JIDCodeFieldUI(DTODialogInfo dialogInfo, int columns) {
		super(dialogInfo);
		setColumns(columns);
		setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
		// Rounded 2-pixel line border; setFocused swaps its colour to mark the focus.
		setBorder(BorderFactory.createLineBorder(TSSettingsNewTS.BORDER_COLOR, 2, true));
	}

	/** Digits only. */
	@Override
	public int getKeypadType() {
		return 0;
	}

	@Override
	public boolean isKeyPadAllowed() {
		return keyPadAllowed;
	}

	@Override
	public void setKeyPadAllowed(boolean keyPadAllowed) {
		this.keyPadAllowed = keyPadAllowed;
	}

	/** A focused field takes the keyboard focus and shows its caret. */
	@Override
	public void setFocused(boolean focused) {
		if (focused) {
			requestFocusInWindow();
			getCaret().setVisible(true);
		}
		// A new border on every call, in the pressed colour when focused; the background is white
		// either way.
		setBorder(BorderFactory.createLineBorder(focused ? TSSettingsNewTS.COLOR_BTN_PRESSED_BACKGROUND : TSSettingsNewTS.BORDER_COLOR, 2, true));
		setBackground(Color.WHITE);
	}
}
