package obvatia.scan;

import javax.swing.JLabel;

/**
 * Label in the large font of the scanned ID codes.
 */
public class JIDCodeLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public JIDCodeLabel() {
		// Only the font differs from a plain JLabel.
		setFont(ABSScanSettings.IDCODE_FONT);
	}
}
