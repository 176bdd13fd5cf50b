/*
 * A standard JABSButton from key btnCancel with Cancel.gif; the no-argument form is not a tool bar
 * button.
 */
package obvatia.swing.button;

/**
 * Cancel button: drops the changes.
 */
public class JABSCancelButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSCancelButton() {
		this(false);
	}

	public JABSCancelButton(boolean toolBarButton) {
		super(toolBarButton, "btnCancel", "Cancel.gif");
	}
}
