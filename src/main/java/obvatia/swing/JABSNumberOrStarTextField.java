package obvatia.swing;

/**
 * Number field that also takes "*" (standing for "any").
 */
public class JABSNumberOrStarTextField extends JABSNumberTextField {

	private static final long serialVersionUID = 1L;

	public JABSNumberOrStarTextField(int noOfChars) {
		super(noOfChars);
	}
}
