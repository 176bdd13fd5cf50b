package obvatia.scan.multiread.view.table;

import obvatia.swing.table.IABSTableModel;

/**
 * The table of a multi-read screen with the read contents of the current batch.
 */
public interface IMultiReadBatchContentsTable {

	/** Gives the table what it shows the batch for (a map of named objects for most tables). */
	void init(Object parameters);

	/**
	 * The model that holds the rows which populate reloads for the current batch.
	 */
	IABSTableModel getTableModel();

	/** Reloads the rows of the current batch. */
	void populate();

	void clearTable();
}
