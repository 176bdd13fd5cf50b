package obvatia.ts;

/**
 * Touch-screen button for moving the selection up, with its icon.
 */
public class ButtonUp extends ButtonTS {

	private static final long serialVersionUID = 1L;

	public ButtonUp() {
		// No text is set, so the icon alone identifies the button.
		super("/obvatia/ts/icons/MoveUp.gif");
	}
}
