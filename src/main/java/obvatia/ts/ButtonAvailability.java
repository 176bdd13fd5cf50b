package obvatia.ts;

/**
 * Touch-screen button of the availability action of a find dialog (the action gives text and icon).
 */
public class ButtonAvailability extends ButtonTS {

	/**
	 * There is no constructor of its own, so the button starts with no icon or text.
	 */
	private static final long serialVersionUID = 1L;
}
