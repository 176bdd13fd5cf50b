package obvatia.models.customer;

import obvatia.swing.table.ABSPOTableModel;

import java.util.List;

/** The delivery sequence numbers of a consumption point's standard deliveries, as a combo box model. */
public class SequenceComboModel extends ABSPOTableModel {

	private static final long serialVersionUID = 1L;

	public SequenceComboModel(List data) {
		super(data);
	}

	/** Adds a sequence number that is not listed yet. */
	public void addElement(Byte sequence) {
		// Null and already listed numbers are ignored, so each number appears only once.
		if (sequence != null && getIndexOf(sequence) < 0) {
			addObject(sequence);
		}
	}

	public void removeAllElements() {
		removeAllRows();
	}

	@Override
	public Object getValueAt(int row, int col) {
		// Every column shows the sequence number itself.
		return getObjectAt(row);
	}
}
