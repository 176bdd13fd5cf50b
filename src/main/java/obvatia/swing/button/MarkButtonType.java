package obvatia.swing.button;

/**
 * Kinds of buttons that mark or unmark rows of a grid.
 */
public enum MarkButtonType {
	/**
	 * One constant per mark button: mark or unmark, all rows or the selected ones.
	 */
	MARK_ALL, MARK_SELECTED, UNMARK_ALL, UNMARK_SELECTED
}
