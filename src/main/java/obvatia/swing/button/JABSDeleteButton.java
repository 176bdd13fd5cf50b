/*
 * A standard JABSButton from key btnDelete and Delete.gif.
 */
package obvatia.swing.button;

/**
 * Delete button.
 */
public class JABSDeleteButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSDeleteButton(boolean toolBarButton) {
		super(toolBarButton, "btnDelete", "Delete.gif");
	}
}
