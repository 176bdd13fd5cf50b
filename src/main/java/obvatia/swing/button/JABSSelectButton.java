/*
 * Button keyed "btnSelect" with icon "Ok.gif"; without an argument it is built as a non-toolbar
 * button.
 */
package obvatia.swing.button;

/**
 * Select button.
 */
public class JABSSelectButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSSelectButton() {
		this(false);
	}

	public JABSSelectButton(boolean toolBarButton) {
		super(toolBarButton, "btnSelect", "Ok.gif");
	}
}
