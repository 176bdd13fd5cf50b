package obvatia.exceptions;

/** The user's rights do not allow the call. */
public class AccessRightsViolationException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public AccessRightsViolationException(String message) {
		super(message);
	}
}
