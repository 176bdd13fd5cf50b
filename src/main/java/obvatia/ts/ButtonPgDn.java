package obvatia.ts;

/**
 * Touch-screen button for paging down, with its icon.
 */
public class ButtonPgDn extends ButtonTS {

	private static final long serialVersionUID = 1L;

	public ButtonPgDn() {
		// No text is set, so the icon alone identifies the button.
		super("/obvatia/ts/icons/NextVert.gif");
	}
}
