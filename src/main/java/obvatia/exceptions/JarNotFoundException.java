package obvatia.exceptions;

/** A jar of the program, or its manifest, is not on the class path. */
public class JarNotFoundException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public JarNotFoundException(String message) {
		super(message);
	}

	public JarNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The cause's message serves as both the message and the original message; a null cause gives
	 * null for both.
	 */
	public JarNotFoundException(Throwable cause) {
		super(cause);
	}
}
