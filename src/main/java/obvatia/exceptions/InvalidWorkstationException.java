package obvatia.exceptions;

/** The workstation is not known or not set up for the request. */
public class InvalidWorkstationException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public InvalidWorkstationException(String message) {
		super(message);
	}
}
