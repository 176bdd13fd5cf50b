package obvatia.bl.session;

import obvatia.exceptions.ServerArchipelException;

/** The application server is stopping and takes no more calls. */
public class AppServerStoppedException extends ServerArchipelException {

	/**
	 * A fixed serialVersionUID keeps the exception readable across builds while its fields stay
	 * the same.
	 */
	private static final long serialVersionUID = 1L;

	public AppServerStoppedException(String message) {
		super(message);
	}
}
