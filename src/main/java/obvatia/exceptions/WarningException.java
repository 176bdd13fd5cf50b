package obvatia.exceptions;

/** A call finished, but with a warning for the user. */
public class WarningException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public WarningException(String message) {
		super(message);
	}
}
