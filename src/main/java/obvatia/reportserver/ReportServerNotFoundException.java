package obvatia.reportserver;

/** No report server answered at the looked-up host and RMI port. */
public class ReportServerNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * A checked Exception, not a ServerArchipelException like the other not-found exceptions.
	 */
	public ReportServerNotFoundException(Throwable cause) {
		super(cause);
	}

	public ReportServerNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
