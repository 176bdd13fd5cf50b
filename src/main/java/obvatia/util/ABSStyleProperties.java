/*
 * Holds the RGB colours the screens share as public constants. The class has no state and cannot
 * be instantiated.
 */
package obvatia.util;

import java.awt.Color;

/** The colours of the screens. */
public final class ABSStyleProperties {

    /**
     * The three-argument Color constructor sets alpha to 255, so every constant is opaque. Color
     * is immutable, so screens can share these instances.
     */
    public static final Color NEW_RED_COLOR = new Color(231, 76, 60);
    public static final Color NEW_GREEN_COLOR = new Color(46, 204, 113);
    public static final Color NEW_YELLOW_COLOR = new Color(241, 196, 15);
    public static final Color NEW_PURPLE_COLOR = new Color(155, 89, 182);
    public static final Color NEW_CARROT_COLOR = new Color(230, 126, 34);
    public static final Color DARK_ORANGE_COLOR = new Color(211, 84, 0);
    public static final Color COLOR_TEAL = new Color(0, 128, 128);
    public static final Color COLOR_PURPLE = new Color(128, 0, 128);
    /**
     * Equal red, green and blue make INACTIVE_COLOR (238) and BACKGROUND_GREY (224) neutral greys,
     * the first slightly lighter.
     */
    public static final Color INACTIVE_COLOR = new Color(238, 238, 238);
    public static final Color BACKGROUND_GREY = new Color(224, 224, 224);
    public static final Color freshBlue = new Color(52, 152, 219);
    public static final Color freshGrey = new Color(149, 165, 166);
    public static final Color tableAlternateColor = new Color(242, 246, 250);
    public static final Color tableGridColor = new Color(210, 210, 210);
    public static final Color tableRejectFromCustomerColor = new Color(250, 219, 216);

    private ABSStyleProperties() {
    }
}
