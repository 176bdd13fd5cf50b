package obvatia.swing.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * View of a table model sorted on one or more columns. A JABSTable shows its model through a
 * sorter, so view rows must be turned into model rows with getModelRow.
 */
public class ABSTableSorter extends AbstractTableModel implements TableModelListener {

	private static final long serialVersionUID = 1L;
	private final TableModel model;
	private int[] indexes = new int[0];
	/** Sort keys, first one first: model column and whether ascending. */
	private final List<int[]> sortingColumns = new ArrayList<>();

	public ABSTableSorter(TableModel model) {
		this.model = model;
		// The sorter follows every change of the model; indexes start in model order.
		model.addTableModelListener(this);
		reallocateIndexes();
	}

	public TableModel getModel() {
		return model;
	}

	/** Adds a sort key (replacing the one on the same column); sortNow sorts at once. */
	public void addSortingColumn(int column, boolean ascending, boolean sortNow) {
		// Replacing a key moves it to the end, lowest in priority: keys [2, 5] plus column 2
		// become [5, 2].
		removeSortingColumn(column);
		sortingColumns.add(new int[] {column, ascending ? 1 : 0});
		// Without sortNow, the keys change but the order stays until sort() or the next model
		// change.
		if (sortNow) {
			sort();
		}
	}

	public void removeSortingColumn(int column) {
		sortingColumns.removeIf(key -> key[0] == column);
	}

	public void removeAllSortingColumns() {
		sortingColumns.clear();
	}

	/** Whether the column is a sort key and then ascending (null when it is not a key). */
	public Boolean isAscending(int column) {
		for (int[] key : sortingColumns) {
			if (key[0] == column) {
				return key[1] == 1;
			}
		}
		return null;
	}

	public ArrayList<Integer> getOrderByColumns() {
		ArrayList<Integer> columns = new ArrayList<>();
		sortingColumns.forEach(key -> columns.add(key[0]));
		return columns;
	}

	public void sort() {
		reallocateIndexes();
		fireTableDataChanged();
	}

	public int getModelRow(int viewRow) {
		return viewRow >= 0 && viewRow < indexes.length ? indexes[viewRow] : -1;
	}

	public int getViewRow(int modelRow) {
		// Linear search through the view rows.
		for (int i = 0; i < indexes.length; i++) {
			if (indexes[i] == modelRow) {
				return i;
			}
		}
		return -1;
	}

	private void reallocateIndexes() {
		// Model order when there are no keys.
		Integer[] rows = new Integer[model.getRowCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = i;
		}
		if (!sortingColumns.isEmpty()) {
			Arrays.sort(rows, rowComparator());
		}
		indexes = Arrays.stream(rows).mapToInt(Integer::intValue).toArray();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private Comparator<Integer> rowComparator() {
		return (r1, r2) -> {
			for (int[] key : sortingColumns) {
				Object v1 = model.getValueAt(r1, key[0]);
				Object v2 = model.getValueAt(r2, key[0]);
				int result;
				if (v1 == null || v2 == null) {
					// Nulls sort before values in ascending order; two nulls are equal.
					result = v1 == v2 ? 0 : v1 == null ? -1 : 1;
				} else if (v1 instanceof Comparable c1 && v1.getClass().isInstance(v2)) {
					result = c1.compareTo(v2);
				} else {
					result = v1.toString().compareToIgnoreCase(v2.toString());
				}
				if (result != 0) {
					// A descending key flips the sign of the comparison.
					return key[1] == 1 ? result : -result;
				}
			}
			// Ties fall back to model order, so equal rows never swap between sorts.
			return Integer.compare(r1, r2);
		};
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		// The old order is kept to tell whether any row moved.
		int[] before = indexes;
		reallocateIndexes();
		// HEADER_ROW marks a change of structure, not of rows.
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
			fireTableStructureChanged();
		} else if (sortingColumns.isEmpty()) {
			// Without keys, view rows equal model rows, so the event is passed on with the same
			// range.
			fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
		} else if (e.getType() == TableModelEvent.UPDATE && e.getLastRow() != Integer.MAX_VALUE && Arrays.equals(before, indexes)) {
			// updated rows that keep their places are told as updated: the grid keeps its selection
			for (int row = 0; row < indexes.length; row++) {
				// Each updated model row is reported at its own view row.
				if (indexes[row] >= e.getFirstRow() && indexes[row] <= e.getLastRow()) {
					fireTableRowsUpdated(row, row);
				}
			}
		} else {
			fireTableDataChanged();
		}
	}

	@Override
	public int getRowCount() {
		return indexes.length;
	}

	@Override
	public int getColumnCount() {
		return model.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return model.getColumnClass(column);
	}

	@Override
	public Object getValueAt(int row, int column) {
		return model.getValueAt(getModelRow(row), column);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return model.isCellEditable(getModelRow(row), column);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		model.setValueAt(value, getModelRow(row), column);
	}
}
