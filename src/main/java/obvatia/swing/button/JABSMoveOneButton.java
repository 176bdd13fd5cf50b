package obvatia.swing.button;

/**
 * Moves the selected row to the other list.
 */
public class JABSMoveOneButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSMoveOneButton() {
		this(false);
	}

	public JABSMoveOneButton(boolean toolBarButton) {
		// Texts come from the btnMoveOne keys; the icon is MoveRight.gif.
		super(toolBarButton, "btnMoveOne", "MoveRight.gif");
	}
}
