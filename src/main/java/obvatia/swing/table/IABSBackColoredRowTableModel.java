package obvatia.swing.table;

import java.awt.Color;

/**
 * Table model that gives rows their own background.
 */
public interface IABSBackColoredRowTableModel {

	/**
	 * The background colour for all cells of the given row.
	 */
	Color getBackgroundColorForRow(int row);
}
