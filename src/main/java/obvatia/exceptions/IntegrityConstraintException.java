package obvatia.exceptions;

/** A store or delete would break a reference between rows. */
public class IntegrityConstraintException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public IntegrityConstraintException(String message) {
		super(message);
	}
}
