package obvatia.exceptions;

/** The licence does not allow the request. */
public class LicenseException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public LicenseException(String message) {
		super(message);
	}
}
