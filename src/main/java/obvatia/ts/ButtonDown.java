package obvatia.ts;

/**
 * Touch-screen button for moving the selection down, with its icon.
 */
public class ButtonDown extends ButtonTS {

	private static final long serialVersionUID = 1L;

	public ButtonDown() {
		// No text is set, so the icon alone identifies the button.
		super("/obvatia/ts/icons/MoveDown.gif");
	}
}
