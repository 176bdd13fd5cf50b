package obvatia.swing.table;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Table model of the children of a persistent object. The children are saved with their parent:
 * each keeps a database flag ('I' insert, 'U' update, 'D' delete), and rows flagged 'D' stay in
 * objectList but are not shown. visibleIndexes maps each shown row to its index in objectList.
 */
public class ABSPOChildTableModel extends ABSPOTableModel {

	protected List<Integer> visibleIndexes = new ArrayList<>();
	private final List<IABSTableModelConstraint> constraints = new ArrayList<>();

	public ABSPOChildTableModel() {
		this(null);
	}

	public ABSPOChildTableModel(List objects) {
		super(objects);
		// Builds visibleIndexes for the list that the parent constructor stored.
		restoreVisisbleIndexes();
	}

	@Override
	public int getRowCount() {
		return visibleIndexes == null ? 0 : visibleIndexes.size();
	}

	@Override
	public Object getObjectAt(int row) {
		if (visibleIndexes == null || row < 0 || row >= visibleIndexes.size()) {
			return null;
		}
		// row is a view row. With objectList [a, b flagged 'D', c], visibleIndexes is [0, 2], so
		// row 1 is c.
		return objectList.get(visibleIndexes.get(row));
	}

	@Override
	public Object getValueAt(int row, int column) {
		Object o = getObjectAt(row);
		return o == null ? null : getValueAtColumn((IPOChild) o, column);
	}

	/** Value of a column for one child. */
	protected Object getValueAtColumn(IPOChild poChild, int column) {
		return null;
	}

	@Override
	public int getIndexOf(Object object) {
		int index = objectList.indexOf(object);
		// Gives the view row; an object flagged 'D' gives -1.
		return index < 0 ? -1 : visibleIndexes.indexOf(index);
	}

	@Override
	public void setDataArray(List dataArray) {
		// The list is kept as given; populate passes a copy.
		objectList = dataArray != null ? dataArray : new ArrayList();
		isAnythingEdited = false;
		restoreVisisbleIndexes();
		fireTableDataChanged();
	}

	@Override
	public void populate(Collection collection) {
		setDataArray(collection == null ? null : new ArrayList(collection));
	}

	/** Takes over a new list of children: see synchroniseWithModel. */
	public void setDataArrayDBSensitive(List dataArray) {
		synchroniseWithModel(dataArray);
	}

	/**
	 * Merges a new list into the model: children still in the list are kept, the others are
	 * marked for deletion (or dropped when never saved), and new ones are added for insertion.
	 */
	public void synchroniseWithModel(List newObjectList) throws TableModelConstraintException {
		List mergeObjectList = new ArrayList();
		for (Object o : objectList) {
			// contains uses equals, so an equal but different instance counts as still present.
			if (newObjectList != null && newObjectList.contains(o)) {
				setFlagWhenPOChildInList((IPOChild) o);
				mergeObjectList.add(o);
			} else {
				// Every child must be both a PersistentObject and an IPOChild.
				setFlagWhenPoChildNOTInList(mergeObjectList, (PersistentObject) o, (IPOChild) o);
			}
		}
		objectList = mergeObjectList;
		// addObject appends to visibleIndexes and checks constraints against the shown rows, so
		// visibleIndexes must match the merged list first.
		restoreVisisbleIndexes();
		if (newObjectList != null) {
			for (Object o : newObjectList) {
				if (!objectList.contains(o)) {
					addObject(o);
				}
			}
		}
		restoreVisisbleIndexes();
		fireTableDataChanged();
	}

	/** A child of the new list that the model already holds: a deleted one comes back. */
	protected void setFlagWhenPOChildInList(IPOChild poChild) {
		// A child flagged 'D' that is back in the list is revived as 'U'. Children flagged 'I' or
		// 'U' keep their flags.
		if (poChild.getDbFlag() == 'D') {
			poChild.setDbFlag('U');
		}
	}

	/** A child missing from the new list: deleted, or dropped when it was never saved. */
	protected void setFlagWhenPoChildNOTInList(List mergeObjectList, PersistentObject po, IPOChild poChild) {
		// A child still flagged 'I' was never saved, so it is left out of the merged list. Any
		// other child is kept, flagged 'D', so that saving deletes it.
		if (poChild.getDbFlag() != 'I') {
			poChild.setDbFlag('D');
			mergeObjectList.add(po);
		}
	}

	/** Rebuilds visibleIndexes: every child not flagged for deletion. */
	protected void restoreVisisbleIndexes() {
		visibleIndexes = new ArrayList<>();
		for (int i = 0; objectList != null && i < objectList.size(); i++) {
			if (((IPOChild) objectList.get(i)).getDbFlag() != 'D') {
				visibleIndexes.add(i);
			}
		}
	}

	public void addTableModelConstraint(IABSTableModelConstraint constraint) {
		constraints.add(constraint);
	}

	/** Checks an object against the shown rows but the one at exceptRow (-1 for a new row). */
	protected void checkConstraintsOk(Object object, int exceptRow) throws TableModelConstraintException {
		// Only shown rows are compared, so deleted children never clash. The first failing
		// constraint throws with its own message, before anything changes.
		for (int row = 0; row < getRowCount(); row++) {
			if (row == exceptRow) {
				continue;
			}
			for (IABSTableModelConstraint c : constraints) {
				if (!c.check(object, getObjectAt(row))) {
					throw new TableModelConstraintException(c.getErrorMessage());
				}
			}
		}
	}

	@Override
	public void addObject(Object object) throws TableModelConstraintException {
		checkConstraintsOk(object, -1);
		((IPOChild) object).setDbFlag('I');
		objectList.add(object);
		// The new object is last in objectList, so appending its index keeps visibleIndexes
		// ascending.
		visibleIndexes.add(objectList.size() - 1);
		isAnythingEdited = true;
		fireTableRowsInserted(visibleIndexes.size() - 1, visibleIndexes.size() - 1);
	}

	@Override
	protected void updateObject(int row, Object object, boolean fire) throws TableModelConstraintException {
		checkConstraintsOk(object, row);
		IPOChild poChild = (IPOChild) object;
		// A child still flagged 'I' stays 'I', so saving inserts it instead of updating it.
		if (poChild.getDbFlag() != 'I') {
			poChild.setDbFlag('U');
		}
		// row is a view row, mapped to its index in objectList.
		objectList.set(visibleIndexes.get(row), object);
		isAnythingEdited = true;
		if (fire) {
			fireTableRowsUpdated(row, row);
		}
	}

	@Override
	public void removeRow(int row) {
		if (row < 0 || row >= getRowCount()) {
			return;
		}
		int index = visibleIndexes.get(row);
		IPOChild poChild = (IPOChild) objectList.get(index);
		if (poChild.getDbFlag() == 'I') {
			// Removing from objectList shifts later indexes, so visibleIndexes is rebuilt below.
			objectList.remove(index);
		} else {
			poChild.setDbFlag('D');
		}
		isAnythingEdited = true;
		restoreVisisbleIndexes();
		fireTableDataChanged();
	}

	@Override
	public void removeAllRows() {
		objectList = new ArrayList();
		visibleIndexes = new ArrayList<>();
		fireTableDataChanged();
	}
}
