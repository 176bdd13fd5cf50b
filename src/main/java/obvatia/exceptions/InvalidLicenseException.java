package obvatia.exceptions;

/** The licence uploaded is not valid. */
public class InvalidLicenseException extends LicenseException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public InvalidLicenseException(String message) {
		super(message);
	}
}
