package obvatia.swing.button;

/**
 * Clears the selection or the fields.
 */
public class JABSClearButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSClearButton(boolean toolBarButton) {
		// Shares Cancel.gif with the cancel button but has its own btnClear texts.
		super(toolBarButton, "btnClear", "Cancel.gif");
	}
}
