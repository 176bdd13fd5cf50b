package obvatia.swing.table;

import obvatia.bl.PersistentObject;
import obvatia.util.ITableRowHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model built from declared columns: each object is turned into a row of cell values by
 * mapObjectToRow, in the order of addColumn. Columns added as not visible keep their values but
 * are not shown; visibleColumns maps each shown column to its declared index.
 */
public class ABSDefaultTableModel extends AbstractTableModel implements IABSTableModel {

	private static final long serialVersionUID = 1L;

	protected List dataArray = new ArrayList();
	protected List objectList = new ArrayList();
	protected List<Integer> visibleColumns = new ArrayList<>();
	protected boolean isAnythingEdited = false;
	private final List<String> dbColumnNames = new ArrayList<>();
	private final List<String> columnNames = new ArrayList<>();
	private final List<Class> columnClasses = new ArrayList<>();
	private final List<String> columnProperties = new ArrayList<>();

	/**
	 * The declared index is the order of addColumn. Adding A (shown), B (hidden) and C (shown)
	 * gives visibleColumns [0, 2], so view column 1 reads declared column 2.
	 */
	public void addColumn(String dbColumnName, String columnName, Class columnClass, boolean visible, String columnProperty) {
		dbColumnNames.add(dbColumnName);
		columnNames.add(columnName);
		columnClasses.add(columnClass);
		columnProperties.add(columnProperty);
		if (visible) {
			visibleColumns.add(columnNames.size() - 1);
		}
		// Tells a JTable to rebuild its columns for the new column list.
		fireTableStructureChanged();
	}

	/** The cell values of one object, in the order of the declared columns. */
	protected ArrayList mapObjectToRow(Object object) {
		// The default row holds only the object, at declared index 0; subclasses return one cell
		// per declared column.
		ArrayList row = new ArrayList();
		row.add(object);
		return row;
	}

	/** Helper that maps objects of this model to rows, when there is one. */
	public ITableRowHelper getRowHelper() {
		return null;
	}

	@Override
	public int getRowCount() {
		return dataArray.size();
	}

	@Override
	public int getColumnCount() {
		return visibleColumns.size();
	}

	@Override
	public String getColumnName(int column) {
		return columnNames.get(visibleColumns.get(column));
	}

	@Override
	public Class getColumnClass(int column) {
		Class c = columnClasses.get(visibleColumns.get(column));
		// A column declared without a class is reported as Object, which JTable treats as the
		// fallback class for choosing a renderer.
		return c != null ? c : Object.class;
	}

	@Override
	public Object getValueAt(int row, int column) {
		return getValueAtForNotVisibleColumn(row, visibleColumns.get(column));
	}

	/** Value of a declared column, shown or not. */
	public Object getValueAtForNotVisibleColumn(int row, int declaredColumn) {
		List cells = (List) dataArray.get(row);
		// A row with fewer cells than declared columns gives null instead of failing.
		return declaredColumn < cells.size() ? cells.get(declaredColumn) : null;
	}

	/** Declared index of a column, by its database column name (-1 when unknown). */
	public int findColumnOriginalPosition(String dbColumnName) {
		return dbColumnNames.indexOf(dbColumnName);
	}

	public String getDBColumnName(int column) {
		return dbColumnNames.get(visibleColumns.get(column));
	}

	@Override
	public String getColumnProperty(int column) {
		return columnProperties.get(visibleColumns.get(column));
	}

	@Override
	public List getDataArray() {
		// These are the row objects, not the cell rows of dataArray.
		return objectList;
	}

	/** The objects of the rows: the model's own list, so that changes to it reach the model. */
	public ArrayList getObjectList() {
		// Another kind of List is copied, so the cast holds. After the copy, the caller's list no
		// longer follows the model.
		if (!(objectList instanceof ArrayList)) {
			objectList = new ArrayList(objectList);
		}
		return (ArrayList) objectList;
	}

	@Override
	public void setDataArray(List objects) {
		// The list is kept as given, not copied, so later additions and removals also change the
		// caller's list.
		objectList = objects != null ? objects : new ArrayList();
		dataArray = new ArrayList();
		for (Object o : objectList) {
			dataArray.add(mapObjectToRow(o));
		}
		// A freshly set list counts as unedited.
		isAnythingEdited = false;
		fireTableDataChanged();
	}

	@Override
	public Object getObjectAt(int row) {
		return row >= 0 && row < objectList.size() ? objectList.get(row) : null;
	}

	@Override
	public int getIndexOf(Object object) {
		return objectList.indexOf(object);
	}

	@Override
	public long getRowID(int row) {
		return getObjectAt(row) instanceof PersistentObject po ? po.getID() : -1;
	}

	@Override
	public void addObject(Object object) {
		// The row is mapped before either list grows, so a failing mapping leaves objectList and
		// dataArray the same length.
		Object row = mapObjectToRow(object);
		objectList.add(object);
		dataArray.add(row);
		isAnythingEdited = true;
		fireTableRowsInserted(dataArray.size() - 1, dataArray.size() - 1);
	}

	@Override
	public void addObjects(Collection objects) {
		if (objects != null) {
			for (Object o : objects) {
				addObject(o);
			}
		}
	}

	@Override
	public void updateObject(int row, Object object) {
		updateObjectWithoutFire(row, object);
		fireTableRowsUpdated(row, row);
	}

	@Override
	public void updateObjectWithoutFire(int row, Object object) {
		// objectList and dataArray must stay index for index; an out-of-range row throws here,
		// before anything changes.
		objectList.set(row, object);
		dataArray.set(row, mapObjectToRow(object));
		isAnythingEdited = true;
	}

	@Override
	public void removeRow(int row) {
		// Rows out of range are ignored.
		if (row >= 0 && row < dataArray.size()) {
			objectList.remove(row);
			dataArray.remove(row);
			isAnythingEdited = true;
			fireTableRowsDeleted(row, row);
		}
	}

	@Override
	public void removeAllRows() {
		objectList = new ArrayList();
		dataArray = new ArrayList();
		fireTableDataChanged();
	}
}
