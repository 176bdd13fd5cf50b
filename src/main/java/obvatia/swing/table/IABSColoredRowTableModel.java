package obvatia.swing.table;

import java.awt.Color;

/**
 * Table model that gives rows their own text colour.
 */
public interface IABSColoredRowTableModel {

	/**
	 * The text colour for all cells of the given row.
	 */
	Color getForegroundColorForRow(int row);
}
