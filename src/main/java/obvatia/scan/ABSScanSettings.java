package obvatia.scan;

import obvatia.bl.applicationaccess.UniqueIdConfiguration;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

/**
 * Fonts, sizes and colours shared by the scan screens.
 */
public final class ABSScanSettings {

	public static final Font IDCODE_FONT = new Font("Dialog", Font.BOLD, 20);
	public static final Font BUTTON_FONT = new Font("Dialog", Font.BOLD, 16);
	public static final Font OPTIONPANE_FONT = new Font("Dialog", Font.PLAIN, 18);
	public static final Font MESSAGE_FONT = new Font("Dialog", Font.BOLD, 18);
	public static final Font MESSAGE_FONT_LARGE = new Font("Dialog", Font.BOLD, 28);
	public static final Font MESSAGE_FONT_XLARGE = new Font("Dialog", Font.BOLD, 40);

	public static final Dimension IDCODE_DIMENSION = new Dimension(300, 32);
	public static final Dimension IDCODE_DIMENSION_1 = new Dimension(200, 32);
	/**
	 * Heights match the ID code dimensions (32), so these fields line up with the ID code fields
	 * in one row.
	 */
	public static final Dimension TODO_DIMENSION = new Dimension(80, 32);
	public static final Dimension TODO_DIMENSION_1 = new Dimension(120, 32);

	public static final Color COLOR_OK = new Color(0, 160, 0);
	public static final Color COLOR_ERROR = Color.RED;
	public static final Color COLOR_FOREGROUND = Color.BLACK;
	/** Row colours of issue lists: 0 nothing left to issue, 1 still to issue, 2 only substitutes left. */
	public static final Color COLOR_ISSUE_0 = new Color(200, 255, 200);
	public static final Color COLOR_ISSUE_1 = new Color(255, 255, 200);
	public static final Color COLOR_ISSUE_2 = new Color(200, 220, 255);

	/**
	 * Holds only constants and a static helper, so it is never instantiated.
	 */
	private ABSScanSettings() {
	}

	/** True when one of the configurations takes scanned ID codes (does not generate them). */
	public static boolean existsScanConfiguration(List<UniqueIdConfiguration> configurations) {
		// A null list and an empty list both give false; one configuration that does not generate
		// ID codes is enough for true.
		return configurations != null && configurations.stream().anyMatch(c -> !c.isGenerateIDCodes());
	}
}
