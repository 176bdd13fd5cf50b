package obvatia.newprintingengine.exceptions;

import obvatia.exceptions.ServerArchipelException;

/** The report server did not deliver a report's data in time. */
public class ReportServerTimeoutException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	public ReportServerTimeoutException(String message, String originalMessage) {
		// The last argument is always null here; only the two messages are passed on.
		super(message, originalMessage, null);
	}
}
