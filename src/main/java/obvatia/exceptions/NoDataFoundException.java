package obvatia.exceptions;

/** The server found no data for the request. */
public class NoDataFoundException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public NoDataFoundException(String message) {
		super(message);
	}
}
