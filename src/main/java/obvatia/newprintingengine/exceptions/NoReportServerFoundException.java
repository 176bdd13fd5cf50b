package obvatia.newprintingengine.exceptions;

import obvatia.exceptions.ServerArchipelException;

/** None of the configured report servers could be reached. */
public class NoReportServerFoundException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	public NoReportServerFoundException(String message, Throwable cause) {
		// Passes the message and the cause straight on to ServerArchipelException.
		super(message, cause);
	}
}
