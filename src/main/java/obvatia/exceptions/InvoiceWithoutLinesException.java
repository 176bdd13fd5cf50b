package obvatia.exceptions;

/** An invoice has no lines. */
public class InvoiceWithoutLinesException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public InvoiceWithoutLinesException(String message) {
		super(message);
	}
}
