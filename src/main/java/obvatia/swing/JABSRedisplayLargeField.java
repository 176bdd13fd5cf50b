package obvatia.swing;

/**
 * Read-only field for long texts: it shows the first characters and the whole text as tool tip.
 */
public class JABSRedisplayLargeField extends JABSRedisplayField {

	private static final long serialVersionUID = 1L;
	private int noOfVisibleChars = 40;

	public void setNoOfVisibleChars(int noOfVisibleChars) {
		this.noOfVisibleChars = noOfVisibleChars;
	}

	/** Shows the text cut to the visible characters ("..." when cut); the tool tip has it all. */
	public void setTruncatedText(String text) {
		// With 40 visible characters, a 50-character text shows its first 40 characters and "...".
		// A null text sets an empty field and removes the tool tip.
		if (text != null && text.length() > noOfVisibleChars) {
			setText(text.substring(0, noOfVisibleChars) + "...");
		} else {
			setText(text);
		}
		setToolTipText(text);
	}

	public void setABSToolTipText(String toolTip) {
		setToolTipText(toolTip);
	}
}
