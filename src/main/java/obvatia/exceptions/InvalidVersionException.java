package obvatia.exceptions;

/** A part of the program has a version that does not fit the others. */
public class InvalidVersionException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public InvalidVersionException(String message) {
		super(message);
	}

	/**
	 * The cause's message becomes the original message; a null cause leaves it null.
	 */
	public InvalidVersionException(String message, Throwable cause) {
		super(message, cause);
	}
}
