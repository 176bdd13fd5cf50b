package obvatia.swing.button;

/**
 * Chooses the shown columns of a grid.
 */
public class JABSShowColumnsButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSShowColumnsButton(boolean toolBarButton) {
		// Texts come from the btnShowColumns keys; the icon is details.gif.
		super(toolBarButton, "btnShowColumns", "details.gif");
	}
}
