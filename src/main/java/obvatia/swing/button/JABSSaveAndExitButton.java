/*
 * Button with key "btnSaveAndExit", sharing the "Ok.gif" icon; callers choose the toolbar flag.
 */
package obvatia.swing.button;

/**
 * Button that saves and closes.
 */
public class JABSSaveAndExitButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSSaveAndExitButton(boolean toolBarButton) {
		super(toolBarButton, "btnSaveAndExit", "Ok.gif");
	}
}
