/*
 * A standard JABSButton from key btnDown with next.gif; without an argument it is not a tool bar
 * button.
 */
package obvatia.swing.button;

/**
 * Moves down.
 */
public class JABSDownButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSDownButton() {
		this(false);
	}

	public JABSDownButton(boolean toolBarButton) {
		super(toolBarButton, "btnDown", "next.gif");
	}
}
