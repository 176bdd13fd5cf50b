/*
 * Button with key "btnModify" and icon "Modify.gif"; callers choose the toolbar flag.
 */
package obvatia.swing.button;

/**
 * Modify button.
 */
public class JABSModifyButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSModifyButton(boolean toolBarButton) {
		super(toolBarButton, "btnModify", "Modify.gif");
	}
}
