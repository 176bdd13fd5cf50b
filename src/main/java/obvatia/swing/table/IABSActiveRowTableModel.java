package obvatia.swing.table;

/**
 * Table model whose inactive rows are shown dimmed.
 */
public interface IABSActiveRowTableModel {

	/**
	 * Returns false for a row that is shown dimmed.
	 */
	boolean isRowActive(int row);
}
