/*
 * Text, tool tip and icon come from key btnAdd through JABSButton.
 */
package obvatia.swing.button;

/**
 * Add button.
 */
public class JABSAddButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSAddButton(boolean toolBarButton) {
		super(toolBarButton, "btnAdd", "Add.gif");
	}
}
