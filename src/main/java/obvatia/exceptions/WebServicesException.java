package obvatia.exceptions;

/** A web service call of the server failed. */
public class WebServicesException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public WebServicesException(String message) {
		super(message);
	}

	/**
	 * The cause's message becomes the original message; a null cause leaves it null.
	 */
	public WebServicesException(String message, Throwable cause) {
		super(message, cause);
	}
}
