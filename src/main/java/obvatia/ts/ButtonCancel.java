package obvatia.ts;

/**
 * Touch-screen button for Cancel, with its icon.
 */
public class ButtonCancel extends ButtonTS {

	private static final long serialVersionUID = 1L;

	public ButtonCancel() {
		super("/obvatia/ts/icons/Cancel.gif");
	}
}
