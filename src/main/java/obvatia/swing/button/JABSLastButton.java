package obvatia.swing.button;

/**
 * Goes to the last record.
 */
public class JABSLastButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSLastButton(boolean toolBarButton) {
		// Shares next.gif with the down button.
		super(toolBarButton, "btnLast", "next.gif");
	}
}
