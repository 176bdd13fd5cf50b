/*
 * Button keyed "btnUp" with icon "prior.gif"; without an argument it is built as a non-toolbar
 * button.
 */
package obvatia.swing.button;

/**
 * Moves up.
 */
public class JABSUpButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSUpButton() {
		this(false);
	}

	public JABSUpButton(boolean toolBarButton) {
		super(toolBarButton, "btnUp", "prior.gif");
	}
}
