package obvatia.scan;

import obvatia.util.ABSStringUtils;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Box that shows where a scanned item goes (sorting position, washing process, box number), on one
 * or two lines. A position shown in the big font stays until the next text is set, so the screen's
 * clearing after a scan does not remove it.
 */
public class JSortInfo extends JLabel {

	private static final long serialVersionUID = 1L;
	private boolean canBeCleared = true;
	private final Color defaultBackground;

	public JSortInfo() {
		// A JLabel is transparent by default; without this, the background colour is never
		// painted.
		setOpaque(true);
		setHorizontalAlignment(SwingConstants.CENTER);
		setFont(ABSScanSettings.MESSAGE_FONT_LARGE);
		// Taken before any colour is set, so setBackground(String) can go back to it.
		defaultBackground = getBackground();
	}

	/** Background from a hexadecimal colour code (RRGGBB, as stored for a washing process); null or no colour code gives the default background. */
	public void setBackground(String hexaColor) {
		Color color = ABSStringUtils.getColorFromHexaValue(hexaColor);
		setBackground(color == null ? defaultBackground : color);
	}

	@Override
	public void setText(String text) {
		// Any plain text resets the big font and makes the box clearable again.
		canBeCleared = true;
		setFont(ABSScanSettings.MESSAGE_FONT_LARGE);
		super.setText(text);
	}

	/** Two lines; a null or empty second line shows the first alone. */
	public void setText(String line1, String line2) {
		if (line2 == null || line2.isEmpty()) {
			setText(line1);
		} else {
			setText("<html><center>" + (line1 == null ? "" : line1) + "<br>" + line2 + "</center></html>");
		}
	}

	/** Adds a smaller line below the text shown. */
	public void setAdditionalText(String text) {
		// The html and center tags are stripped so the current text is wrapped only once; its line
		// breaks stay.
		String current = getText() == null ? "" : getText().replaceAll("</?html>|</?center>", "");
		// super.setText keeps the current font and canBeCleared.
		super.setText("<html><center>" + current + "<br><small>" + text + "</small></center></html>");
	}

	/** Shows the text in the extra large font and keeps it until the next text is set. */
	public void setTextBigFont(String text) {
		// super.setText skips the reset done by setText, so the flag set below holds.
		super.setText(text);
		setFont(ABSScanSettings.MESSAGE_FONT_XLARGE);
		canBeCleared = false;
	}

	public boolean isCanBeCleared() {
		return canBeCleared;
	}
}
