package obvatia.exceptions;

/** A store would break a unique key. */
public class UniqueConstrainedException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public UniqueConstrainedException(String message) {
		super(message);
	}
}
