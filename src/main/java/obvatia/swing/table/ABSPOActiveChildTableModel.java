package obvatia.swing.table;

import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.price.GenericPrice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Child table model that can hide the inactive children. A price is shown as active only when it
 * is the last defined active price of its kind (see checkAllActive).
 */
public class ABSPOActiveChildTableModel extends ABSPOChildTableModel {

	protected boolean showOnlyActive = false;

	public ABSPOActiveChildTableModel() {
		super();
	}

	public ABSPOActiveChildTableModel(List objects) {
		super(objects);
	}

	public void setShowOnlyActive(boolean showOnlyActive) {
		setShowOnlyActive(showOnlyActive, true);
	}

	public void setShowOnlyActive(boolean showOnlyActive, boolean fireEvent) {
		this.showOnlyActive = showOnlyActive;
		updateVisibleRows(fireEvent);
	}

	public boolean isShowOnlyActive() {
		return showOnlyActive;
	}

	public void updateVisibleRows() {
		updateVisibleRows(true);
	}

	/** Rebuilds the shown rows: not deleted and, with showOnlyActive, active. */
	public void updateVisibleRows(boolean fireEvent) {
		// Rebuilt from objectList every time. The parent's addObject only appends to
		// visibleIndexes, without the active filter.
		visibleIndexes = new ArrayList<>();
		for (int i = 0; objectList != null && i < objectList.size(); i++) {
			Object o = objectList.get(i);
			// Rows flagged 'D' are always hidden; with showOnlyActive, inactive rows are hidden
			// too. Every object must be an IPOChild.
			if (((IPOChild) o).getDbFlag() != 'D' && (!showOnlyActive || isActiveObject(o))) {
				visibleIndexes.add(i);
			}
		}
		if (fireEvent) {
			fireTableDataChanged();
		}
	}

	private static boolean isActiveObject(Object o) {
		// A price counts as active only when it is the last active defined price, so an active but
		// superseded price is hidden.
		if (o instanceof GenericPrice price) {
			return price.isLastActiveDefinedPrice();
		}
		// Objects that do not implement IPOActive always count as active.
		return !(o instanceof IPOActive active) || active.isActive();
	}

	@Override
	protected void restoreVisisbleIndexes() {
		// The parent's constructor and setDataArray call this, so they apply the active filter
		// too. No event is fired here because those callers fire their own.
		updateVisibleRows(false);
	}

	@Override
	public void populate(Collection collection) {
		super.populate(collection);
		updateVisibleRows();
	}

	/** Shows the lines of a work order, as populate does. */
	public void populateWorkOrder(List lines) {
		populate(lines);
	}

	/** Throws when the object repeats one of the rows. */
	public void checkDuplicate(Object object) throws TableModelConstraintException {
		// no duplicate rule by default
	}

	/** Marks which price of a kind is the last active one; false refuses the object. */
	public boolean checkAllActive(Object object) {
		return true;
	}

	@Override
	public void addObject(Object object) throws TableModelConstraintException {
		// The duplicate check may throw before the list changes.
		checkDuplicate(object);
		checkAllActive(object);
		super.addObject(object);
		// Rebuilding hides a newly added row that is inactive while showOnlyActive is on.
		updateVisibleRows();
	}

	@Override
	public void updateObject(int row, Object object) throws TableModelConstraintException {
		checkAllActive(object);
		super.updateObject(row, object);
		updateVisibleRows();
	}

	@Override
	public void removeRow(int row) {
		super.removeRow(row);
		updateVisibleRows();
	}

	public void setFromPickListBasedIssue(boolean fromPickListBasedIssue) {
		// only models of pick list lines tell completed lines apart
	}
}
