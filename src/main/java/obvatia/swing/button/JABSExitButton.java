package obvatia.swing.button;

/**
 * Exit button: closes the window.
 */
public class JABSExitButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSExitButton(boolean toolBarButton) {
		// Texts come from the btnExit keys; the icon is close.gif.
		super(toolBarButton, "btnExit", "close.gif");
	}
}
