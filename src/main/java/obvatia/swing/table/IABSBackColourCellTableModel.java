package obvatia.swing.table;

import java.awt.Color;

/**
 * Table model that gives single cells their own background.
 */
public interface IABSBackColourCellTableModel {

	/**
	 * The background of a single cell, chosen by row and column together.
	 */
	Color getBackgroundColorForRowColumn(int row, int column);
}
