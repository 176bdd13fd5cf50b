package obvatia.exceptions;

/** The licence does not list this application server. */
public class ApplicationServerMissingFromLicense extends LicenseException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public ApplicationServerMissingFromLicense(String message) {
		super(message);
	}
}
