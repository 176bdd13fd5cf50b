package obvatia.forms;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOSequence;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSDownButton;
import obvatia.swing.button.JABSUpButton;

import java.util.ArrayList;

/**
 * Grid of objects kept in a user-defined order (IPOSequence): the up and down buttons swap the
 * selected row with its neighbour, and with it their sequence numbers.
 */
public class POSequenceTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	protected JABSButton btnUp;
	protected JABSButton btnDown;

	public POSequenceTable(DTODialogInfo dialogInfo, boolean mainPanel, int gridID) {
		super(dialogInfo, mainPanel, gridID);
	}

	public POSequenceTable(DTODialogInfo dialogInfo, boolean mainPanel, int gridID, boolean fetchOnePage, boolean withToolBar) {
		super(dialogInfo, mainPanel, gridID, fetchOnePage, withToolBar);
	}

	/** The grid of the children of a presentation object's object. */
	public POSequenceTable(JABSPresentationObject parentPresentationObject, int gridID) {
		super(parentPresentationObject.getDialogInfo(), false, gridID);
		setParentPresentationObject(parentPresentationObject);
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		// The up and down buttons go after the inherited buttons, in a new list.
		ArrayList<JABSButton> buttons = new ArrayList<>(super.getButtonsToolBarSpecial());
		// The buttons are made again on each call, so btnUp and btnDown hold those of the latest
		// tool bar.
		btnUp = new JABSUpButton(true);
		btnUp.addActionListener(e -> actionMoveRow(-1));
		btnDown = new JABSDownButton(true);
		btnDown.addActionListener(e -> actionMoveRow(1));
		buttons.add(btnUp);
		buttons.add(btnDown);
		return buttons;
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		// btnUp stays null until getButtonsToolBarSpecial has run, so refreshToolbar must not
		// touch the buttons before then.
		if (btnUp != null) {
			// Both buttons share one rule: a selected row, full access, and a mode other than 3.
			boolean enabled = table != null && table.getSelectedRow() >= 0 && hasFullAccess() && getMode() != 3;
			btnUp.setEnabled(enabled);
			btnDown.setEnabled(enabled);
		}
	}

	/** Swaps the selected row with the one above (-1) or below (1). */
	private void actionMoveRow(int step) {
		if (table.getSelectedRow() < 0) {
			return;
		}
		// The swap works on model rows, which differ from view rows once the grid is sorted or
		// filtered.
		int row = table.convertViewRowToModelRow(table.getSelectedRow());
		int other = row + step;
		// Moving the first row up (other is -1) or the last row down (other equals the row count)
		// does nothing.
		if (other < 0 || other >= tableModel.getRowCount()) {
			return;
		}
		// The hooks run only when a swap really happens.
		actionBeforeSwapRows();
		Object first = tableModel.getObjectAt(row);
		Object second = tableModel.getObjectAt(other);
		// Sequence numbers are exchanged only when both rows are IPOSequence; other rows still
		// swap places in the model.
		if (first instanceof IPOSequence firstSequence && second instanceof IPOSequence secondSequence) {
			short sequenceNumber = firstSequence.getSequenceNumber();
			firstSequence.setSequenceNumber(secondSequence.getSequenceNumber());
			secondSequence.setSequenceNumber(sequenceNumber);
			markUpdated(firstSequence);
			markUpdated(secondSequence);
		}
		// The model rows are exchanged after the numbers, so the row order matches the new
		// sequence numbers.
		tableModel.updateObject(row, second);
		tableModel.updateObject(other, first);
		// The selection follows the moved object to its new row, converted back to view
		// coordinates.
		int viewRow = table.convertModelRowToViewRow(other);
		table.setRowSelectionInterval(viewRow, viewRow);
		// The parent is marked as changed so that the new order is saved with it.
		if (getParentPresentationObject() != null) {
			getParentPresentationObject().setSomethingChanged(true);
		}
		actionAfterSwapRows();
	}

	/** A stored child whose sequence changed is saved as an update. */
	private static void markUpdated(IPOChild child) {
		// Flags 'I' and 'D' are kept; any other flag becomes 'U'.
		if (child.getDbFlag() != 'I' && child.getDbFlag() != 'D') {
			child.setDbFlag('U');
		}
	}

	/** Hook run before two rows are swapped. */
	protected void actionBeforeSwapRows() {
		// nothing to prepare by default
	}

	/** Hook run after two rows were swapped. */
	protected void actionAfterSwapRows() {
		// nothing more to do by default
	}
}
