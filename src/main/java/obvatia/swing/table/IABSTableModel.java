package obvatia.swing.table;

import java.awt.Color;
import java.util.Collection;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Table model of the framework: rows are objects (of type T), read and replaced as a list.
 */
public interface IABSTableModel<T> extends TableModel {

	List<T> getDataArray();

	void setDataArray(List dataArray);

	void populate(Collection collection);

	Object getObjectAt(int row);

	int getIndexOf(Object object);

	int getIndexOf(long id);

	long getRowID(int row);

	void addObject(Object object);

	void addObjects(Collection objects);

	void updateObject(int row, Object object);

	void updateObjectWithoutFire(int row, Object object);

	void removeRow(int row);

	void removeAllRows();

	String getColumnProperty(int column);

	int findColumn(String columnName);

	boolean isColumnSuposeToShow(int column);

	Object getColumnFooterValue(int column);

	Color getBackgroundColorForRow(int row);

	Color getForegroundColorForRow(int row);

	Color getBackgroundColorForRowColumn(int row, int column);
}
