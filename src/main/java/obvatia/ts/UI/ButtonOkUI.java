package obvatia.ts.UI;

import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;

import java.awt.Dimension;

/**
 * Rounded touch-screen OK button.
 */
public class ButtonOkUI extends ButtonTSUI {

	private static final long serialVersionUID = 1L;

	/**
	 * @param widthFactor width as a multiple of a menu button's width
	 */
	public ButtonOkUI(int widthFactor) {
		super(ABSResourceBundle.getBundle("TSGeneral_Res").getString("btnOk"), true);
		Dimension menu = TSSettingsNewTS.DIM_MENU_BUTTON;
		// A factor below 1 counts as 1. Example: factor 3 gives three menu-button widths at the
		// same height.
		setPreferredSize(new Dimension(menu.width * Math.max(1, widthFactor), menu.height));
	}
}
