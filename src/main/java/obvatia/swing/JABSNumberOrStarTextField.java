package obvatia.swing;

/**
 * Number field that also takes "*" (standing for "any").
 */
public class JABSNumberOrStarTextField extends JABSNumberTextField {

	private static final long serialVersionUID = 1L;

	public JABSNumberOrStarTextField(int noOfChars) {
		super(noOfChars);
	}

	/** A "*" alone, or the digits of a number. */
	@Override
	protected String filterText(String text) {
		// A "*" is taken only as the whole insertion into an empty field; after it, nothing more
		// can be typed.
		if ("*".equals(text) && getDocument().getLength() == 0) {
			return text;
		}
		return getText().startsWith("*") ? "" : super.filterText(text);
	}
}
