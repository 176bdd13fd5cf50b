package obvatia.ts.UI;

import obvatia.util.ABSIconProvider;

/**
 * Rounded touch-screen button paging a list up or down.
 */
public class ButtonUpDownUI extends ButtonTSUI {

	private static final long serialVersionUID = 1L;

	public ButtonUpDownUI(boolean up) {
		// No text; only the up or down arrow icon shows.
		super("", true);
		setIcon(ABSIconProvider.getInstance().getImageIcon(up ? "/obvatia/ts/icons/MoveUp.gif" : "/obvatia/ts/icons/MoveDown.gif"));
	}
}
