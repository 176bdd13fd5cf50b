/*
 * Mark button with key "btnUnmarkAll" and icon "No.gif", always built for a toolbar.
 */
package obvatia.swing.button;

/**
 * Unmarks every row.
 */
public class JABSUnmarkAllButton extends JABSMarkButton {

	private static final long serialVersionUID = 1L;

	public JABSUnmarkAllButton() {
		super("btnUnmarkAll", "No.gif");
	}
}
