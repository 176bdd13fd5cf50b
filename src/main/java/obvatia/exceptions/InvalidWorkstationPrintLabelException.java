package obvatia.exceptions;

/** The workstation is not set up to print labels. */
public class InvalidWorkstationPrintLabelException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no cause, so getOriginalMessage() returns null.
	 */
	public InvalidWorkstationPrintLabelException(String message) {
		super(message);
	}
}
