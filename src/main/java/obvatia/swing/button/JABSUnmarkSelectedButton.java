/*
 * Mark button with key "btnUnmarkSelected" and icon "Cancel.gif", always built for a toolbar.
 */
package obvatia.swing.button;

/**
 * Unmarks the selected rows.
 */
public class JABSUnmarkSelectedButton extends JABSMarkButton {

	private static final long serialVersionUID = 1L;

	public JABSUnmarkSelectedButton() {
		super("btnUnmarkSelected", "Cancel.gif");
	}
}
