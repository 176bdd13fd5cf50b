package obvatia.exceptions;

/** A look-up found no row. */
public class ExhaustedResultSetException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public ExhaustedResultSetException(String message) {
		super(message);
	}
}
