package obvatia.ts;

/**
 * Touch-screen button for Ok, with its icon.
 */
public class ButtonOk extends ButtonTS {

	private static final long serialVersionUID = 1L;

	public ButtonOk() {
		super("/obvatia/ts/icons/Ok.gif");
	}
}
