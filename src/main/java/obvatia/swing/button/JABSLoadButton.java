/*
 * A standard JABSButton from key btnLoad with Process.gif; without an argument it is not a tool
 * bar button.
 */
package obvatia.swing.button;

/**
 * Loads the rows.
 */
public class JABSLoadButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSLoadButton() {
		this(false);
	}

	public JABSLoadButton(boolean toolBarButton) {
		super(toolBarButton, "btnLoad", "Process.gif");
	}
}
