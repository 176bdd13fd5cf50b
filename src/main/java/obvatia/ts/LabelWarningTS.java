/*
 * Warning lamp label whose colours setLightOn switches between on and off; it starts off.
 */
package obvatia.ts;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Warning light with a text: red while on, grey while off.
 */
public class LabelWarningTS extends JLabel {

	private static final long serialVersionUID = 1L;

	public LabelWarningTS(String text) {
		super(text, SwingConstants.CENTER);
		// Opaque, because otherwise the background colour that shows the light would not be
		// painted.
		setOpaque(true);
		setFont(TSSettings.BUTTON_FONT);
		setPreferredSize(TSSettings.MIN_TEXT_FIELD_SIZE);
		setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
		setLightOn(false);
	}

	public void setLightOn(boolean on) {
		setBackground(on ? Color.RED : Color.LIGHT_GRAY);
		setForeground(on ? Color.WHITE : Color.DARK_GRAY);
	}
}
