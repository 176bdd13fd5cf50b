/*
 * Button keyed "btnOk" with icon "Ok.gif"; without an argument it is built as a non-toolbar
 * button.
 */
package obvatia.swing.button;

/**
 * OK button: accepts the dialog.
 */
public class JABSOKButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSOKButton() {
		this(false);
	}

	public JABSOKButton(boolean toolBarButton) {
		super(toolBarButton, "btnOk", "Ok.gif");
	}
}
