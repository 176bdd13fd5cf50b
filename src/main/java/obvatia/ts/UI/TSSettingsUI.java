/*
 * Holds shared constant fonts, colours and sizes; JABSRoundedPanel takes COLOR_BACKGROUND as its
 * default gradient colours.
 */
package obvatia.ts.UI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * Fonts, colours and sizes of the touch-screen UI components (buttons, menus, titles).
 */
public class TSSettingsUI {

	public static final Font TITLE_FONT = new Font("Dialog", Font.BOLD, 26);
	public static final Font MENU_FONT = new Font("Dialog", Font.BOLD, 18);
	public static final Font LABEL_HEADER_FONT = new Font("Dialog", Font.BOLD, 16);

	public static final Color COLOR_BACKGROUND = new Color(240, 243, 247);
	public static final Color BORDER_COLOR = new Color(120, 135, 160);
	public static final Color COUNT_BUTTON_COLOR = new Color(210, 222, 240);

	/**
	 * Sizes are width by height in pixels, e.g. a menu button is 180 wide and 60 high.
	 */
	public static final Dimension DIM_MENU_BUTTON = new Dimension(180, 60);
	public static final Dimension DIM_MENU_BUTTON_LARGE = new Dimension(260, 70);
	public static final Dimension DIM_WEIGHING_BUTTON = new Dimension(120, 60);
	public static final Dimension DIM_TXT_LOGIN = new Dimension(330, 50);
	public static final Dimension DIM_MINIMUM_WINDOW = new Dimension(1024, 768);

	/**
	 * Private so the class serves only as a holder of constants and is never instantiated.
	 */
	private TSSettingsUI() {
	}
}
