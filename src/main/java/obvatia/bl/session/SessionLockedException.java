package obvatia.bl.session;

import obvatia.exceptions.ServerArchipelException;

/** The user session is locked by another call. */
public class SessionLockedException extends ServerArchipelException {

	/**
	 * A fixed serialVersionUID keeps the exception readable across builds while its fields stay
	 * the same.
	 */
	private static final long serialVersionUID = 1L;

	public SessionLockedException(String message) {
		super(message);
	}
}
