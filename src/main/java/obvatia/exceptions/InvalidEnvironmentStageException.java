package obvatia.exceptions;

/** The licence is for another environment stage. */
public class InvalidEnvironmentStageException extends LicenseException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public InvalidEnvironmentStageException(String message) {
		super(message);
	}
}
