package obvatia.swing.table;

/**
 * Table model whose cells of one column may hold values of different classes.
 */
public interface IABSDynTableModel {

	/**
	 * The class of this one cell's value, which may differ from the column's class.
	 */
	Class getCellClass(int row, int column);
}
