/*
 * Mark button with key "btnMarkAll" and icon "Complete.gif", always built for a toolbar.
 */
package obvatia.swing.button;

/**
 * Marks every row.
 */
public class JABSMarkAllButton extends JABSMarkButton {

	private static final long serialVersionUID = 1L;

	public JABSMarkAllButton() {
		super("btnMarkAll", "Complete.gif");
	}
}
