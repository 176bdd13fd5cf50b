/*
 * Builds a toggle button with the touch-screen button font, a minimum and preferred size of 60 by
 * 50 pixels, and no focus outline.
 */
package obvatia.ts;

import javax.swing.JToggleButton;

/**
 * Large touch-screen toggle button.
 */
public class ToggleButtonTS extends JToggleButton {

	private static final long serialVersionUID = 1L;

	public ToggleButtonTS() {
		setFont(TSSettings.BUTTON_FONT);
		setFocusPainted(false);
		setMinimumSize(TSSettings.MIN_BUTTON_SIZE);
		setPreferredSize(TSSettings.MIN_BUTTON_SIZE);
	}
}
