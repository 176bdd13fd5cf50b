/*
 * Holds the shared constants of the touch-screen components and one mutable mode value reached
 * through a single instance. Components read the fonts, sizes and colours directly as static
 * fields. getInstance returns the same object on every call, so a mode set once is seen by every
 * caller.
 */
package obvatia.ts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * Fonts, sizes and colours of the touch-screen screens, and the touch-screen mode of the workstation
 * (1 when a touch screen is connected, 0 otherwise).
 */
public class TSSettings {

	/**
	 * All fonts use the logical Dialog family, so the actual face depends on the platform; sizes
	 * run from 12 to 24 points.
	 */
	public static final Font TEXT_FIELD_FONT = new Font("Dialog", Font.BOLD, 16);
	public static final Font BUTTON_FONT = new Font("Dialog", Font.BOLD, 14);
	public static final Font BUTTON_BIG_FONT = new Font("Dialog", Font.BOLD, 18);
	public static final Font BUTTON_DIGIT_FONT = new Font("Dialog", Font.BOLD, 24);
	public static final Font TITLE_LABEL_FONT = new Font("Dialog", Font.BOLD, 20);
	public static final Font TABLE_FONT = new Font("Dialog", Font.PLAIN, 16);
	public static final Font TABLE_HEADER_FONT = new Font("Dialog", Font.BOLD, 14);
	public static final Font SWING_FONT = new Font("Dialog", Font.BOLD, 12);

	/**
	 * Sizes are width by height in pixels; every text-field size shares a height of 40.
	 */
	public static final Dimension MIN_BUTTON_SIZE = new Dimension(60, 50);
	public static final Dimension MIN_TEXT_FIELD_SIZE = new Dimension(120, 40);
	public static final Dimension MIN_TEXT_FIELD_SIZE_2 = new Dimension(160, 40);
	public static final Dimension MIN_TEXT_FIELD_SIZE_3 = new Dimension(220, 40);
	public static final Dimension MAX_TEXT_FIELD_SIZE = new Dimension(400, 40);
	public static final Dimension MAX_TEXT_FIELD_SIZE_2 = new Dimension(300, 40);
	public static final Dimension TEXT_FIELD_SIZE_SHORT = new Dimension(90, 40);
	public static final Dimension COLOR_TEXT_FIELD_SIZE_2 = new Dimension(40, 40);
	public static final Dimension COLOR_TEXT_FIELD_SIZE_4 = new Dimension(80, 40);

	public static final Color TABLE_SEL_COL_BKCOLOR = new Color(0, 0, 128);
	public static final Color TABLE_SEL_COL_COLOR = Color.WHITE;
	/** Background of the focused entity field. */
	public static final Color FOCUSED_FIELD_COLOR = new Color(255, 255, 180);

	/**
	 * Created when the class loads, which the language makes thread-safe without extra locking.
	 */
	private static final TSSettings instance = new TSSettings();

	/**
	 * Starts at 0 until setMode is called; setMode stores any value unchecked.
	 */
	private int mode;

	private TSSettings() {
	}

	public static TSSettings getInstance() {
		return instance;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
