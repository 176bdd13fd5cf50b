package obvatia.ts;

/**
 * Touch-screen button for Select, with its icon.
 */
public class ButtonSelect extends ButtonTS {

	private static final long serialVersionUID = 1L;

	public ButtonSelect() {
		// Same image as ButtonOk, but no text is set.
		super("/obvatia/ts/icons/Ok.gif");
	}
}
