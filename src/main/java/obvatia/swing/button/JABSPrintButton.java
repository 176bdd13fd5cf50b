/*
 * Button with key "btnPrint" and icon "Print.gif"; callers choose the toolbar flag.
 */
package obvatia.swing.button;

/**
 * Print button.
 */
public class JABSPrintButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSPrintButton(boolean toolBarButton) {
		super(toolBarButton, "btnPrint", "Print.gif");
	}
}
