package obvatia.bl.session;

import obvatia.exceptions.ServerArchipelException;

/** The server no longer knows the caller's session. */
public class UserDisconnectedException extends ServerArchipelException {

	/**
	 * A fixed serialVersionUID keeps the exception readable across builds while its fields stay
	 * the same.
	 */
	private static final long serialVersionUID = 1L;

	public UserDisconnectedException(String message) {
		super(message);
	}
}
