/*
 * Holds the shared fonts, colours and sizes of the new-style touch screens as constants. The class
 * cannot be instantiated and its constants are read directly, for example by the keypad keys, the
 * pop-up title, the table cells and the menu buttons.
 */
package obvatia.ts.newts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * Fonts, colours and sizes of the new-style touch-screen screens.
 */
public class TSSettingsNewTS {

	public static final Font FONT_TEXT = new Font("Dialog", Font.PLAIN, 18);
	public static final Font TEXTFIELD_LOGIN = new Font("Dialog", Font.BOLD, 22);
	public static final Font TITLED_BORDER_FONT = new Font("Dialog", Font.BOLD, 16);
	public static final Font LABEL_HEADER_SCREEN = new Font("Dialog", Font.BOLD, 20);
	public static final Font BUTTON_LOGIN = new Font("Dialog", Font.BOLD, 22);
	public static final Font MENU_FONT = new Font("Dialog", Font.BOLD, 18);
	public static final Font TEXT_HEADER_FONT = new Font("Dialog", Font.PLAIN, 16);

	/**
	 * The screen background that JBasePanelNewTS and the pop-up frame paint their panels with.
	 */
	public static final Color COLOR_BACKGROUND = new Color(240, 243, 247);
	public static final Color POPUP_DIALOG_BACKGROUND = new Color(225, 231, 240);
	public static final Color BORDER_COLOR = new Color(120, 135, 160);
	/**
	 * The to-do renderer of the distribution points table paints a positive quantity with the
	 * light red and a zero or negative one with the light green.
	 */
	public static final Color COLOR_LIGHT_RED = new Color(255, 170, 170);
	public static final Color COLOR_LIGHT_GREEN = new Color(170, 240, 170);
	public static final Color COLOR_BTN_BACKGROUND = new Color(210, 222, 240);
	public static final Color COLOR_BTN_PRESSED_BACKGROUND = new Color(60, 110, 190);

	public static final Dimension DIM_MENU_BUTTON = new Dimension(180, 60);

	private TSSettingsNewTS() {
	}
}
