package obvatia.swing.button;

/**
 * Button that offers a choice of saved selections.
 */
public class JABSSelectionsButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSSelectionsButton() {
		// Always a tool bar button, so its text shows only when tool bar texts are on.
		super(true, "btnSelections", "find.gif");
	}
}
