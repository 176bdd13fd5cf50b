package obvatia.swing.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * View on another table model: rowMap holds the source rows that isObjectValidForThisModel
 * accepts, and columnMap the source column of each column of the view.
 */
public class ABSTableMap extends ABSPOTableModel implements TableModelListener {

	protected ABSPOTableModel model;
	protected int[] columnMap = new int[0];
	protected List<Integer> rowMap = new ArrayList<>();

	public void setModel(ABSPOTableModel model) {
		// The previous source no longer feeds this view.
		if (this.model != null) {
			this.model.removeTableModelListener(this);
		}
		this.model = model;
		// model must not be null.
		model.addTableModelListener(this);
		// Only the rows are rebuilt here; columnMap stays as it is until initSize and initMap are
		// called.
		rebuildRowMap();
	}

	public ABSPOTableModel getActualModel() {
		return model;
	}

	/** Creates columnMap in the size of the view. */
	protected void initSize() {
		columnMap = new int[model.getColumnCount()];
	}

	/** Fills columnMap: by default the view shows the source columns in their order. */
	protected void initMap() {
		for (int i = 0; i < columnMap.length; i++) {
			columnMap[i] = i;
		}
	}

	/** Whether the object of a source row is shown in this view. */
	protected boolean isObjectValidForThisModel(Object object, int rowIndex) {
		return true;
	}

	protected void rebuildRowMap() {
		rowMap = new ArrayList<>();
		for (int i = 0; model != null && i < model.getRowCount(); i++) {
			if (isObjectValidForThisModel(model.getObjectAt(i), i)) {
				rowMap.add(i);
			}
		}
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		// Any source change rebuilds the whole row map and is reported as a full data change,
		// since view row positions may shift.
		rebuildRowMap();
		fireTableDataChanged();
	}

	/** Class of one cell, for models whose column holds values of several classes. */
	public Class getCellClass(int row, int column) {
		return getColumnClass(column);
	}

	@Override
	public int getRowCount() {
		return rowMap == null ? 0 : rowMap.size();
	}

	@Override
	public int getColumnCount() {
		return columnMap.length;
	}

	@Override
	public String getColumnName(int column) {
		return model.getColumnName(columnMap[column]);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return model.getColumnClass(columnMap[column]);
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Row and column are translated to their source indexes.
		return model.getValueAt(rowMap.get(row), columnMap[column]);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return model.isCellEditable(rowMap.get(row), columnMap[column]);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		model.setValueAt(value, rowMap.get(row), columnMap[column]);
	}

	@Override
	public Object getObjectAt(int row) {
		return row >= 0 && row < getRowCount() ? model.getObjectAt(rowMap.get(row)) : null;
	}

	/** The rows are set, added, replaced and removed in the source model, whose change rebuilds the view. */
	@Override
	public void setDataArray(List dataArray) {
		// The view holds no rows of its own; the source's change event rebuilds rowMap.
		model.setDataArray(dataArray);
	}

	/** A row added through this view stays in the source only when the view shows it. */
	@Override
	public void addObject(Object object) {
		model.addObject(object);
		// The source's change event has already rebuilt rowMap through tableChanged, so rowMap
		// tells whether the filter accepts the new object.
		int index = model.getIndexOf(object);
		if (index >= 0 && !rowMap.contains(index)) {
			model.removeRow(index);
		}
	}

	@Override
	public void updateObject(int row, Object object) {
		model.updateObject(rowMap.get(row), object);
	}

	@Override
	public void removeRow(int row) {
		if (row >= 0 && row < getRowCount()) {
			model.removeRow(rowMap.get(row));
		}
	}

	@Override
	public List getDataArray() {
		// A new list of the shown objects; changing it does not reach either model.
		List objects = new ArrayList();
		for (int i = 0; i < getRowCount(); i++) {
			objects.add(getObjectAt(i));
		}
		return objects;
	}

	@Override
	public int getIndexOf(Object object) {
		// A source index of -1 is never in rowMap, so an unknown object gives -1.
		return rowMap.indexOf(model.getIndexOf(object));
	}

	@Override
	public String getColumnProperty(int column) {
		return model.getColumnProperty(columnMap[column]);
	}
}
