package obvatia.exceptions;

/**
 * Base of the checked exceptions that the application server's calls throw. Besides the message for
 * the user it keeps the original message, the text of the fault that caused it.
 */
public class ServerArchipelException extends Exception {

	/**
	 * Fixed, so serialized instances stay readable after recompiling as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null when there is no cause and none was given.
	 */
	private final String originalMessage;

	public ServerArchipelException() {
		this(null, null, null);
	}

	public ServerArchipelException(String message) {
		this(message, null, null);
	}

	public ServerArchipelException(Throwable cause) {
		// With only a cause, its message serves as both the user message and the original message;
		// a null cause gives null for both.
		this(cause == null ? null : cause.getMessage(), cause);
	}

	public ServerArchipelException(String message, Throwable cause) {
		// A null cause leaves originalMessage null instead of failing.
		this(message, cause == null ? null : cause.getMessage(), cause);
	}

	public ServerArchipelException(String message, String originalMessage, Throwable cause) {
		super(message, cause);
		this.originalMessage = originalMessage;
	}

	public String getOriginalMessage() {
		return originalMessage;
	}
}
