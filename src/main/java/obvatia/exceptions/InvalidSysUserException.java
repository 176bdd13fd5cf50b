package obvatia.exceptions;

/** The user name or the password is wrong. */
public class InvalidSysUserException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public InvalidSysUserException(String message) {
		super(message);
	}
}
