/*
 * Mark button with key "btnMarkSelected" and icon "Ok.gif", always built for a toolbar.
 */
package obvatia.swing.button;

/**
 * Marks the selected rows.
 */
public class JABSMarkSelectedButton extends JABSMarkButton {

	private static final long serialVersionUID = 1L;

	public JABSMarkSelectedButton() {
		super("btnMarkSelected", "Ok.gif");
	}
}
