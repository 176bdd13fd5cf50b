package obvatia.swing.table;

import obvatia.bl.PersistentObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Table model whose rows are persistent objects. It is also the list model of a JABSComboBox: as
 * a combo model it may start with the nullValue entry, which stands for "nothing selected".
 */
public class ABSPOTableModel extends AbstractTableModel implements IABSTableModel, ComboBoxModel<Object> {

	/** Placeholder row of combo models, for "no selection". */
	private static final class NullValue extends PersistentObject {
		private static final long serialVersionUID = 1L;
	}

	protected List objectList;
	/**
	 * A single instance shared by all models; it is matched by identity (see setDataArray).
	 */
	protected static final Object nullValue = new NullValue();
	protected boolean isAnythingEdited = false;
	private boolean nullValueShown = false;
	private Object selectedItem;

	public ABSPOTableModel() {
		this(null);
	}

	public ABSPOTableModel(List objects) {
		// The list is kept as given, not copied.
		objectList = objects != null ? objects : new ArrayList();
	}

	@Override
	public int getRowCount() {
		return objectList == null ? 0 : objectList.size();
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public Object getValueAt(int row, int column) {
		Object o = getObjectAt(row);
		// The single default column shows each object's toString.
		return o == null ? null : o.toString();
	}

	@Override
	public Object getObjectAt(int row) {
		if (objectList == null || row < 0 || row >= objectList.size()) {
			return null;
		}
		return objectList.get(row);
	}

	@Override
	public List getDataArray() {
		return objectList;
	}

	/** Whether a row was added, changed or removed since the rows were set. */
	public boolean isAnythingEdited() {
		return isAnythingEdited;
	}

	@Override
	public void setDataArray(List dataArray) {
		objectList = dataArray != null ? dataArray : new ArrayList();
		// The selection survives when it is still in the new list or is the nullValue entry;
		// otherwise it is cleared. Combo listeners hear of the change through fireTableChanged.
		if (selectedItem != null && selectedItem != nullValue && !objectList.contains(selectedItem)) {
			selectedItem = null;
		}
		isAnythingEdited = false;
		fireTableDataChanged();
	}

	@Override
	public int getIndexOf(Object object) {
		// A null object gives -1, even when the list holds null.
		return objectList == null || object == null ? -1 : objectList.indexOf(object);
	}

	@Override
	public long getRowID(int row) {
		Object o = getObjectAt(row);
		return o instanceof PersistentObject po ? po.getID() : -1;
	}

	@Override
	public void addObject(Object object) {
		objectList.add(object);
		isAnythingEdited = true;
		fireTableRowsInserted(objectList.size() - 1, objectList.size() - 1);
	}

	@Override
	public void addObjects(Collection objects) {
		if (objects == null || objects.isEmpty()) {
			return;
		}
		int first = objectList.size();
		objectList.addAll(objects);
		isAnythingEdited = true;
		// One event covers all added rows: adding 3 rows to 5 reports rows 5 to 7.
		fireTableRowsInserted(first, objectList.size() - 1);
	}

	@Override
	public void updateObject(int row, Object object) {
		updateObject(row, object, true);
	}

	/** Replaces the object of a row; fire tells whether listeners hear of it. */
	protected void updateObject(int row, Object object, boolean fire) {
		objectList.set(row, object);
		isAnythingEdited = true;
		if (fire) {
			fireTableRowsUpdated(row, row);
		}
	}

	@Override
	public void updateObjectWithoutFire(int row, Object object) {
		updateObject(row, object, false);
	}

	@Override
	public void removeRow(int row) {
		if (row < 0 || row >= getRowCount()) {
			return;
		}
		// Matched by identity: the selection is cleared only when this very object is removed.
		if (objectList.remove(row) == selectedItem) {
			selectedItem = null;
		}
		isAnythingEdited = true;
		fireTableRowsDeleted(row, row);
	}

	@Override
	public void removeAllRows() {
		objectList = new ArrayList();
		selectedItem = null;
		fireTableDataChanged();
	}

	@Override
	public String getColumnProperty(int column) {
		return null;
	}

	/** A column that the model does not name has an empty header, as the combo models give theirs (not "A", "B"). */
	@Override
	public String getColumnName(int column) {
		return "";
	}

	/** Name of the column that shows a property. */
	public String getColumnName(String property) {
		for (int column = 0; column < getColumnCount(); column++) {
			// A null property never matches, so the result is null.
			if (property != null && property.equals(getColumnProperty(column))) {
				return getColumnName(column);
			}
		}
		return null;
	}

	/** Database column behind a table column, by default its property name. */
	public String getDBColumnName(int column) {
		return getColumnProperty(column);
	}

	public boolean isRowActive(int row) {
		return true;
	}

	/** The "nothing selected" entry of a combo list. */
	public Object getNullValue() {
		return nullValue;
	}

	/** Whether the combo list starts with the nullValue entry. */
	public void setNullValueShown(boolean shown) {
		if (nullValueShown != shown) {
			nullValueShown = shown;
			fireContentsChanged();
		}
	}

	public boolean isNullValueShown() {
		return nullValueShown;
	}

	// ComboBoxModel: the rows, after the nullValue entry when it is shown

	@Override
	public int getSize() {
		// Counts the nullValue entry: with 3 rows it is shown as 4 entries, where index 0 is
		// nullValue and index 1 is row 0.
		return getRowCount() + (nullValueShown ? 1 : 0);
	}

	@Override
	public Object getElementAt(int index) {
		if (nullValueShown) {
			return index == 0 ? nullValue : getObjectAt(index - 1);
		}
		return getObjectAt(index);
	}

	@Override
	public Object getSelectedItem() {
		return selectedItem;
	}

	@Override
	public void setSelectedItem(Object item) {
		// No event when the new item equals the current one, or when both are null.
		if (item == null ? selectedItem != null : !item.equals(selectedItem)) {
			selectedItem = item;
			for (ListDataListener l : listenerList.getListeners(ListDataListener.class)) {
				// The index range -1..-1 marks a change of selection, not of entries, as Swing's
				// DefaultComboBoxModel reports it.
				l.contentsChanged(new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, -1, -1));
			}
		}
	}

	@Override
	public void addListDataListener(ListDataListener l) {
		// List listeners share AbstractTableModel's listenerList, keyed by class, so table
		// listeners never receive list events.
		listenerList.add(ListDataListener.class, l);
	}

	@Override
	public void removeListDataListener(ListDataListener l) {
		listenerList.remove(ListDataListener.class, l);
	}

	@Override
	public void fireTableChanged(TableModelEvent e) {
		super.fireTableChanged(e);
		// Every table event also reaches combo listeners, so a combo box over this model follows
		// the rows.
		fireContentsChanged();
	}

	private void fireContentsChanged() {
		// An empty list reports the range 0..0, not 0..-1.
		ListDataEvent ev = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, Math.max(0, getSize() - 1));
		for (ListDataListener l : listenerList.getListeners(ListDataListener.class)) {
			l.contentsChanged(ev);
		}
	}
}
