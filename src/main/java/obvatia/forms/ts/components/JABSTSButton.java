package obvatia.forms.ts.components;

import obvatia.forms.ts.TSUtils;
import obvatia.swing.button.JABSButton;

import java.awt.Dimension;

/**
 * Button of the touch screens: large enough to press with a finger, with a large font.
 */
public class JABSTSButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	/**
	 * 160 by 70 pixels, large enough for a finger; one Dimension shared by every touch button, so
	 * it must not be altered.
	 */
	public static final Dimension BUTTON_PREFERRED_SIZE = new Dimension(160, 70);

	public JABSTSButton() {
		super();
		setPreferredSize(BUTTON_PREFERRED_SIZE);
		setFont(TSUtils.FIELD_PREFERRED_FONT);
	}
}
