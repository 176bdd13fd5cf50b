/*
 * A standard JABSButton from key btnFind with find.gif; without an argument it is not a tool bar
 * button.
 */
package obvatia.swing.button;

/**
 * Starts a search.
 */
public class JABSFindButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSFindButton() {
		this(false);
	}

	public JABSFindButton(boolean toolBarButton) {
		super(toolBarButton, "btnFind", "find.gif");
	}
}
