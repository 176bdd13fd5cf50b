package obvatia.exceptions;

/** A scanned ID code is not known. */
public class UnknownIDCodeException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public UnknownIDCodeException(String message) {
		super(message);
	}
}
