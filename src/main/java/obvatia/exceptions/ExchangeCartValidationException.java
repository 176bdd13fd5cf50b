package obvatia.exceptions;

/** An exchange cart did not pass its checks. */
public class ExchangeCartValidationException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	public ExchangeCartValidationException(String message) {
		super(message);
	}
}
