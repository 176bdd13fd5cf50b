package obvatia.ts;

import obvatia.util.ABSResourceBundle;

/**
 * Touch-screen button for Cancel, with its icon and text.
 */
public class ButtonCancel extends ButtonTS {

	private static final long serialVersionUID = 1L;

	public ButtonCancel() {
		super("/obvatia/ts/icons/Cancel.gif");
		// The text comes from the same bundle key as the cancel action.
		setText(ABSResourceBundle.getBundle("TSGeneral_Res").getString("btnCancel"));
	}
}
