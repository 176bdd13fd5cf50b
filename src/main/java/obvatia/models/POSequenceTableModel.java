package obvatia.models;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOSequence;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.TableModelConstraintException;

import java.util.List;

/**
 * Child table model whose rows keep a user-defined order: a new IPOSequence child gets the next
 * sequence number, and swapping two rows also swaps their sequence numbers.
 */
public class POSequenceTableModel extends ABSPOChildTableModel {

	public POSequenceTableModel() {
		super();
	}

	public POSequenceTableModel(List objects) {
		super(objects);
	}

	/** Adds a child at the end of the order. */
	@Override
	public void addObject(Object object) throws TableModelConstraintException {
		if (object instanceof IPOSequence sequence) {
			// The number is set before the row is added, so the new row never counts towards its
			// own maximum.
			sequence.setSequenceNumber(getNextSequenceNumber());
		}
		addObjectNoSeq(object);
	}

	/** Adds a child keeping the sequence number it has. */
	public void addObjectNoSeq(Object object) throws TableModelConstraintException {
		super.addObject(object);
	}

	/** One more than the highest sequence number of the shown rows. */
	protected short getNextSequenceNumber() {
		// Starts at 0, so an empty table or one without IPOSequence rows gives 1. Numbers 1, 2 and
		// 5 give 6, and 32767 wraps to -32768 in the short cast.
		short max = 0;
		for (int row = 0; row < getRowCount(); row++) {
			if (getObjectAt(row) instanceof IPOSequence sequence && sequence.getSequenceNumber() > max) {
				max = sequence.getSequenceNumber();
			}
		}
		return (short) (max + 1);
	}

	/** Exchanges two shown rows in the order, with their sequence numbers. */
	public void swapRows(int row1, int row2) {
		// Equal or out-of-range rows are ignored and no event is fired.
		if (row1 == row2 || row1 < 0 || row2 < 0 || row1 >= getRowCount() || row2 >= getRowCount()) {
			return;
		}
		// Rows are view indexes. visibleIndexes maps them to positions in objectList, which is the
		// list that is swapped.
		int index1 = visibleIndexes.get(row1);
		int index2 = visibleIndexes.get(row2);
		Object first = objectList.get(index1);
		Object second = objectList.get(index2);
		if (first instanceof IPOSequence sequence1 && second instanceof IPOSequence sequence2) {
			short sequenceNumber = sequence1.getSequenceNumber();
			sequence1.setSequenceNumber(sequence2.getSequenceNumber());
			sequence2.setSequenceNumber(sequenceNumber);
		}
		// Both objects must be IPOChild or the cast throws. Both are marked changed so that the
		// new order is saved, while rows flagged 'I' or 'D' keep their flag.
		markUpdated((IPOChild) first);
		markUpdated((IPOChild) second);
		objectList.set(index1, second);
		objectList.set(index2, first);
		isAnythingEdited = true;
		fireTableRowsUpdated(Math.min(row1, row2), Math.max(row1, row2));
	}

	private static void markUpdated(IPOChild child) {
		if (child.getDbFlag() != 'I' && child.getDbFlag() != 'D') {
			child.setDbFlag('U');
		}
	}

	/** Removes a row unless actionBeforeRemove refuses it. */
	@Override
	public void removeRow(int row) {
		// Only IPOSequence rows ask the hook. Any other row is removed without asking.
		if (getObjectAt(row) instanceof IPOSequence sequence && !actionBeforeRemove(sequence)) {
			return;
		}
		super.removeRow(row);
	}

	/** Hook asked before a child is removed; false keeps it. */
	public boolean actionBeforeRemove(IPOSequence poChild) {
		return true;
	}

	public boolean isAnythingEdited() {
		return isAnythingEdited;
	}
}
