package obvatia.ts;

/**
 * Touch-screen button for Find, with its icon.
 */
public class ButtonFind extends ButtonTS {

	private static final long serialVersionUID = 1L;

	public ButtonFind() {
		// No text is set, so the icon alone identifies the button.
		super("/obvatia/ts/icons/Find.gif");
	}
}
