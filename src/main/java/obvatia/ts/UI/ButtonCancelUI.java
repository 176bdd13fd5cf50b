/*
 * Labels a ButtonTSUI with the Cancel text from the TSGeneral_Res bundle, passing true to the base
 * constructor.
 */
package obvatia.ts.UI;

import obvatia.util.ABSResourceBundle;

/**
 * Rounded touch-screen Cancel button.
 */
public class ButtonCancelUI extends ButtonTSUI {

	private static final long serialVersionUID = 1L;

	public ButtonCancelUI() {
		super(ABSResourceBundle.getBundle("TSGeneral_Res").getString("btnCancel"), true);
	}
}
