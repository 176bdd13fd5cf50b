package obvatia.swing.button;

/**
 * Goes to the first record.
 */
public class JABSFirstButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSFirstButton(boolean toolBarButton) {
		// Shares prior.gif with the up button.
		super(toolBarButton, "btnFirst", "prior.gif");
	}
}
