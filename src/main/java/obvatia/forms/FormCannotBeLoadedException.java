package obvatia.forms;

/**
 * Thrown by a screen's constructor when the screen cannot open (for example a setting it needs is
 * missing); the main window shows the message instead of the screen.
 */
public class FormCannotBeLoadedException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is shown to the user in place of the screen.
	 */
	public FormCannotBeLoadedException(String message) {
		super(message);
	}
}
