package obvatia.exceptions;

/** The licence uploaded is already there. */
public class DuplicateLicenseException extends LicenseException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public DuplicateLicenseException(String message) {
		super(message);
	}
}
