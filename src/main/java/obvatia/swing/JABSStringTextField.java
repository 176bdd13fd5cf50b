package obvatia.swing;

import javax.swing.text.Document;

/**
 * Text field for codes and names: optionally upper case, digits only or letters and digits only.
 * A secret value (for example an employee number) shows masked while getText returns it.
 */
public class JABSStringTextField extends JABSTextField {

	private static final long serialVersionUID = 1L;
	private static final String SECRET_MASK = "****";
	private boolean uppercase = false;
	private boolean allowOnlyDigits = false;
	private boolean alfaNumeric = false;
	private String savedSecretValue;

	/** Document of a string field: the length limit and the filter of the field. */
	protected class StringDocument extends LimitedDocument {
		private static final long serialVersionUID = 1L;
	}

	@Override
	protected Document createDefaultModel() {
		return new StringDocument();
	}

	public JABSStringTextField() {
		super();
	}

	public JABSStringTextField(int noOfChars) {
		super(noOfChars);
	}

	public void setUppercase(boolean uppercase) {
		this.uppercase = uppercase;
	}

	public void setAllowOnlyDigits(boolean allowOnlyDigits) {
		this.allowOnlyDigits = allowOnlyDigits;
	}

	public void setAlfaNumeric(boolean alfaNumeric) {
		this.alfaNumeric = alfaNumeric;
	}

	@Override
	protected String filterText(String text) {
		StringBuilder accepted = new StringBuilder();
		for (char c : text.toCharArray()) {
			// A character is dropped when it fails any filter that is on; with both filters on,
			// only digits remain. Upper case applies only to the characters kept.
			if ((allowOnlyDigits && !Character.isDigit(c)) || (alfaNumeric && !Character.isLetterOrDigit(c))) {
				continue;
			}
			accepted.append(uppercase ? Character.toUpperCase(c) : c);
		}
		return accepted.toString();
	}

	/** Shows the value masked; getText returns it as long as the mask is not edited. */
	public void setSavedSecretValue(String value) {
		savedSecretValue = value;
		boolean digitsOnly = allowOnlyDigits;
		boolean lettersAndDigits = alfaNumeric;
		// The filters are off while the mask is set, because '*' is neither a digit nor a letter
		// and filterText would drop it. The finally block restores them even when setText throws.
		allowOnlyDigits = false;
		alfaNumeric = false;
		try {
			setText(value == null ? "" : SECRET_MASK);
		} finally {
			allowOnlyDigits = digitsOnly;
			alfaNumeric = lettersAndDigits;
		}
	}

	@Override
	public String getText() {
		String text = super.getText();
		// The saved value comes back only while the text is still exactly the mask. Any edit
		// returns what was typed, and with no saved value the text always comes back.
		return savedSecretValue != null && SECRET_MASK.equals(text) ? savedSecretValue : text;
	}
}
