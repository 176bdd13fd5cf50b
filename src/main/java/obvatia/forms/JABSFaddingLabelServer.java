package obvatia.forms;

import obvatia.swing.JABSFaddingLabel;

import java.awt.Font;

/**
 * Section title of the screens that also show in the report server, where the client's look and
 * feel (and its title font) is not installed: the title has a font of its own.
 */
public class JABSFaddingLabelServer extends JABSFaddingLabel {

	private static final long serialVersionUID = 1L;

	public JABSFaddingLabelServer() {
		// The text starts empty. The logical Dialog font exists on every JRE, so no look-and-feel
		// lookup is needed.
		super("", new Font(Font.DIALOG, Font.BOLD, 12));
	}
}
