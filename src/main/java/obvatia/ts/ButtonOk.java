package obvatia.ts;

import obvatia.util.ABSResourceBundle;

/**
 * Touch-screen button for Ok, with its icon and text.
 */
public class ButtonOk extends ButtonTS {

	private static final long serialVersionUID = 1L;

	public ButtonOk() {
		super("/obvatia/ts/icons/Ok.gif");
		// The text is read from the TSGeneral_Res bundle key "btnOk".
		setText(ABSResourceBundle.getBundle("TSGeneral_Res").getString("btnOk"));
	}
}
