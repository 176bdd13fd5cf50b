/*
 * Shows residual-value history rows on a tab of JMaintainGarmentCharges and lets edits made in the
 * grid be saved or dropped. The table model reports whether anything changed, and tableChanged
 * refreshes the tool bar so Save and Cancel are enabled only at access level 0 while changes are
 * pending. updateRecords sends every row whose DB flag is 'U' to the scan manager's genericUpdate
 * and clears the flag; refreshForCancel reloads the rows with the current criteria. Callers use
 * saveChanges to ask the user what to do with pending edits.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.scan.IOutOfCirculationHistory;
import obvatia.bl.scan.OutOfCirculationHistoryDTO;
import obvatia.models.scan.OutOfCirculationHistoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The residual value charges of items taken out of circulation for the selected customer or dates.
 * The charge (percentage, amount, residual value) can be edited in the grid; save stores the
 * changed lines, cancel reloads them. Only loaded for criteria with conditions.
 */
public class OutOfCirculationHistoryTable extends JABSTablePanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutOfCirculation_Res");
	protected JABSButton btnSave;
	protected JABSButton btnCancelChanges;

	public OutOfCirculationHistoryTable(JMaintainGarmentCharges parentDataEntryForm) {
		super(parentDataEntryForm.getDialogInfo(), false, SHOW_COLUMNS | PRINT, true, true, false, true);
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		setTitle(ABSResourceBundle.getBundle("MaintainGarmentCharges_Res").getString("tabResidual_Value"));
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// The column model is built from the table model's own columns, each 90 pixels wide,
		// instead of a fixed column list.
		TableColumnModel tcm = new DefaultTableColumnModel();
		addColumns(tcm);
		return tcm;
	}

	/** Adds the model's columns that the column model does not have yet, in model order. */
	protected void addColumns(TableColumnModel tcm) {
		// Model indexes already in tcm are gathered first, so a later call only adds the new ones.
		// Example: tcm holds model indexes 0 and 2 and the model has 4 columns, so 1 and 3 are
		// appended, giving the order 0, 2, 1, 3. With a null tableModel nothing is added.
		Set<Integer> present = new HashSet<>();
		for (int i = 0; i < tcm.getColumnCount(); i++) {
			present.add(tcm.getColumn(i).getModelIndex());
		}
		for (int i = 0; tableModel != null && i < tableModel.getColumnCount(); i++) {
			if (!present.contains(i)) {
				tcm.addColumn(new TableColumn(i, 90));
			}
		}
	}

	@Override
	protected ArrayList<JABSButton> getButtonsToolBarSpecial() {
		// The buttons are created here, while the tool bar is being set up, so btnSave is null
		// before then; refreshToolbar checks for that.
		btnSave = new JABSSaveButton(true);
		btnSave.addActionListener(this);
		btnCancelChanges = new JABSCancelButton(true);
		btnCancelChanges.addActionListener(this);
		ArrayList<JABSButton> list = new ArrayList<>();
		list.add(btnSave);
		list.add(btnCancelChanges);
		return list;
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		if (btnSave != null) {
			// Access level 0 is needed as well as pending changes, and Save and Cancel are always
			// enabled or disabled together.
			boolean enable = getAccessLevel() == 0 && isSomethingChanged();
			btnSave.setEnabled(enable);
			btnCancelChanges.setEnabled(enable);
		}
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		// Every model change, cell edits included, checks the button states again.
		super.tableChanged(e);
		refreshToolbar();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnSave) {
			updateRecords();
		} else if (e.getSource() == btnCancelChanges) {
			refreshForCancel();
		}
	}

	public boolean isSomethingChanged() {
		return tableModel instanceof OutOfCirculationHistoryTableModel model && model.isSomethingChanged();
	}

	public void setSomethingChanged(boolean changed) {
		if (tableModel instanceof OutOfCirculationHistoryTableModel model) {
			model.setSomethingChanged(changed);
		}
	}

	/** Asks to save the edits: yes saves, no drops them; false when the save failed. */
	public boolean saveChanges() {
		if (isSomethingChanged()) {
			// Yes saves and returns whether the save worked, and No reloads the rows to drop the
			// edits. Closing the prompt keeps the edits and still returns true.
			int option = JOptionPane.showConfirmDialog(this, res.getString("msgDoYou"), res.getString("msgConfirm"),
					JOptionPane.YES_NO_OPTION);
			if (option == JOptionPane.YES_OPTION) {
				return updateRecords();
			} else if (option == JOptionPane.NO_OPTION) {
				refreshForCancel();
			}
		}
		return true;
	}

	/** Stores the edited lines (flag 'U'). */
	protected boolean updateRecords() {
		try {
			// Rows that are not IOutOfCirculationHistory, or whose flag is not 'U', are skipped.
			// Each saved row's flag goes back to blank so a later save will not send it again.
			for (Object row : getTableModel().getDataArray()) {
				if (row instanceof IOutOfCirculationHistory och && och.getDBFlag() == 'U') {
					ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericUpdate((PersistentObject) row);
					och.setDBFlag(' ');
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		setSomethingChanged(false);
		refreshToolbar();
		return true;
	}

	/** Drops the edits by loading the lines again. */
	protected void refreshForCancel() {
		// The changed state is cleared before populate reloads the rows with the same selection
		// criteria.
		setSomethingChanged(false);
		populate(getCurrentSelectionCriteria());
		refreshToolbar();
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// Null criteria, or criteria with no conditions, give an empty list instead of a query
		// with no filter.
		if (sc == null || sc.getNoConditions() == 0) {
			return Collections.emptyList();
		}
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDynamicGetAll(sc, OutOfCirculationHistoryDTO.class);
	}
}
