/*
 * Extends the Swing table model so that rows can be reached as objects of one list, which can be
 * read, replaced, extended and searched. The defaults give no footer value and no row or cell
 * colours, and show every column.
 */
package obvatia.swing.table;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Table model of the framework: rows are objects (of type T), read and replaced as a list.
 */
public interface IABSTableModel<T> extends TableModel {

	List<T> getDataArray();

	void setDataArray(List dataArray);

	/**
	 * Copies the collection into a new list before passing it on; a null collection is passed on
	 * as null.
	 */
	default void populate(Collection collection) {
		setDataArray(collection == null ? null : new ArrayList(collection));
	}

	Object getObjectAt(int row);

	int getIndexOf(Object object);

	/**
	 * Scans rows in order and returns the first whose getRowID matches, or -1 if none does; for
	 * example, row IDs 7, 9, 9 give 1 for ID 9.
	 */
	default int getIndexOf(long id) {
		for (int i = 0; i < getRowCount(); i++) {
			if (getRowID(i) == id) {
				return i;
			}
		}
		return -1;
	}

	long getRowID(int row);

	void addObject(Object object);

	void addObjects(Collection objects);

	void updateObject(int row, Object object);

	void updateObjectWithoutFire(int row, Object object);

	void removeRow(int row);

	void removeAllRows();

	String getColumnProperty(int column);

	int findColumn(String columnName);

	default boolean isColumnSuposeToShow(int column) {
		return true;
	}

	default Object getColumnFooterValue(int column) {
		return null;
	}

	default Color getBackgroundColorForRow(int row) {
		return null;
	}

	default Color getForegroundColorForRow(int row) {
		return null;
	}

	default Color getBackgroundColorForRowColumn(int row, int column) {
		return null;
	}
}
