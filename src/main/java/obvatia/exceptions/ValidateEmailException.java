/*
 * Signals an e-mail address that was rejected, keeping the address apart from the message so that
 * a caller can read it back.
 */
package obvatia.exceptions;

/** An e-mail address is not valid. */
public class ValidateEmailException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	private final String invalidEmailAddress;

	public ValidateEmailException(String invalidEmailAddress) {
		super("Invalid e-mail address: " + invalidEmailAddress);
		this.invalidEmailAddress = invalidEmailAddress;
	}

	public String getInvalidEmailAddress() {
		return invalidEmailAddress;
	}
}
