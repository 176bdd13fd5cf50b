package obvatia.proxy;

import obvatia.exceptions.ServerArchipelException;

/** No configured application server can be reached. */
public class AppServerNotFoundException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	public AppServerNotFoundException(String message) {
		// Carries only a message; no cause of the failed connection is kept.
		super(message);
	}
}
