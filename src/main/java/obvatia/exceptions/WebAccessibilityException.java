package obvatia.exceptions;

/** A web address cannot be reached. */
public class WebAccessibilityException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public WebAccessibilityException(String message) {
		super(message);
	}
}
