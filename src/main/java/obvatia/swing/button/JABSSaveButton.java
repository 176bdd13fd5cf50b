/*
 * Button with key "btnSave" and icon "Ok.gif"; callers choose the toolbar flag.
 */
package obvatia.swing.button;

/**
 * Save button.
 */
public class JABSSaveButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSSaveButton(boolean toolBarButton) {
		super(toolBarButton, "btnSave", "Ok.gif");
	}
}
