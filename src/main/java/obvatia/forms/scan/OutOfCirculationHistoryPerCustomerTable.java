/*
 * Shows a customer's out-of-circulation history with a reason-code combo column and checks that RV
 * charge reason codes are filled before saving. When the JSGCUSTOM module is present, it also adds
 * forgive and mark/unmark toolbar buttons. getButtonsToolBarSpecial records the module check and
 * creates those buttons, and refreshToolbar enables them only for access level 0, loaded data and
 * no pending edits. Marking is delegated to the table model by model row. updateRecords sends rows
 * flagged 'U' to the scan manager and then resets the model's changes.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSMarkButton;
import obvatia.swing.button.JABSMarkButtonFactory;
import obvatia.swing.button.MarkButtonType;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OutOfCirculationHistoryPerCustomerTable extends OutOfCirculationHistoryTable {

	private static final long serialVersionUID = -932224032446165866L;
	private JABSComboBox reasonCodeComboBox;
	private ForgiveButton btnForgive;
	private JABSMarkButton btnMarkSelected;
	private JABSMarkButton btnUnmarkSelected;
	private JABSMarkButton btnMarkAll;
	private JABSMarkButton btnUnmarkAll;
	/**
	 * False until getButtonsToolBarSpecial runs, and the forgiveness buttons stay null unless it
	 * is true, so refreshToolbar must skip them in that case.
	 */
	private boolean hasJSGCustom; // I use this variable to avoid calling hasModule every time toolbar must be
									// refreshed

	public OutOfCirculationHistoryPerCustomerTable(JMaintainGarmentCharges parentDataEntryForm) {
		super(parentDataEntryForm);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new OutOfCirculationHistoryPerCustomerTableModel(getDialogInfo());
	}

	@Override
	protected ArrayList<JABSButton> getButtonsToolBarSpecial() {
		ArrayList<JABSButton> list = super.getButtonsToolBarSpecial();

		// This must run before refreshToolbar reads the flag, because the five buttons are created
		// only when the module is present.
		hasJSGCustom = ProxyAppServer.getInstance().hasModule(ABSModules.JSGCUSTOM);

		if (hasJSGCustom) {
			JABSMarkButtonFactory markBtnFactory = new JABSMarkButtonFactory();

			btnForgive = new ForgiveButton(this);
			btnForgive.setName("btnForgive");

			btnMarkSelected = markBtnFactory.getMarkButton(MarkButtonType.MARK_SELECTED);
			btnMarkSelected.setName("btnMarkSelected");
			btnMarkSelected.addActionListener(l -> markSelectedForForgiveness());

			btnUnmarkSelected = markBtnFactory.getMarkButton(MarkButtonType.UNMARK_SELECTED);
			btnUnmarkSelected.setName("btnUnmarkSelected");
			btnUnmarkSelected.addActionListener(l -> unmarkSelectedForForgiveness());

			btnMarkAll = markBtnFactory.getMarkButton(MarkButtonType.MARK_ALL);
			btnMarkAll.setName("btnMarkAll");
			btnMarkAll.addActionListener(l -> markAllForForgiveness());

			btnUnmarkAll = markBtnFactory.getMarkButton(MarkButtonType.UNMARK_ALL);
			btnUnmarkAll.setName("btnUnmarkAll");
			btnUnmarkAll.addActionListener(l -> unmarkAllForForgiveness());

			list.addAll(List.of(btnForgive, btnMarkSelected, btnUnmarkSelected, btnMarkAll, btnUnmarkAll));
		}

		return list;
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();

		//If jsgcustom is not present, we don't need more. We can return asap
		if (!hasJSGCustom) return;

		// Only access level 0 counts as full access here.
		boolean fullAccess = getAccessLevel() == 0;
		// Empty data, unsaved edits or limited access disable all five forgiveness buttons and
		// skip the per-button refresh below.
		if (tableModel.getDataArray().isEmpty() || isSomethingChanged() || !fullAccess) {
			disableForgivenessButtons();
			return;
		}

		refreshMarkAllButtonsForForgiveness();
		refreshMarkSelectedButtonsForForgiveness();
		refreshForgiveButton();
	}

	@Override
	public boolean isSomethingChanged() {
		return ((OutOfCirculationHistoryPerCustomerTableModel) getTableModel()).isSomethingChanged();
	}

	private void refreshForgiveButton() {
		List<OutOfCirculationHistoryPerCustomer> markedLines = ((List<OutOfCirculationHistoryPerCustomer>) tableModel.getDataArray()).stream()
				.filter(OutOfCirculationHistoryPerCustomer::isMarkedForForgive).collect(Collectors.toList());
		// Forgive is enabled when at least one marked line still passes the model's forgiveness
		// check.
		btnForgive
				.setEnabled(!markedLines.isEmpty() && markedLines.stream().anyMatch(
						och -> ((OutOfCirculationHistoryPerCustomerTableModel) getTableModel()).isLineValidForForgive(och)));
	}

	/**
	 * Changes the state of Mark Selected/Unmark Selected buttons if lines are selected
	 * 
	 */
	private void refreshMarkSelectedButtonsForForgiveness() {
		// Selected view rows are converted to model rows before the lookup, so a sorted grid still
		// maps to the right objects.
		List<OutOfCirculationHistoryPerCustomer> selectedLinesFromGrid = IntStream.of(table.getSelectedRows())
				.mapToObj(row -> (OutOfCirculationHistoryPerCustomer) tableModel.getObjectAt(table.convertViewRowToModelRow(row)))
				.collect(Collectors.toList());

		// Only selected lines that can still be forgiven enable marking
		btnMarkSelected.setEnabled(selectedLinesFromGrid.stream().anyMatch(this::canForgiveOutOfCirculation));
		// Those lines that are selected from grid and are marked for forgive are allowed to unmark
		btnUnmarkSelected.setEnabled(selectedLinesFromGrid.stream().anyMatch(OutOfCirculationHistoryPerCustomer::isMarkedForForgive));
	}

	/**
	 * Changes the state of Mark All/Unmark All buttons if lines exists
	 * 
	 */
	private void refreshMarkAllButtonsForForgiveness() {
		List<OutOfCirculationHistoryPerCustomer> lines = tableModel.getDataArray();

		// Mark All needs at least one unmarked line that is valid for forgiveness, and Unmark All
		// needs at least one marked line.
		btnMarkAll.setEnabled(lines.stream().anyMatch(this::canForgiveOutOfCirculation));

		// Those lines that are from grid and are marked for forgive are allowed to unmark
		btnUnmarkAll.setEnabled(lines.stream().anyMatch(OutOfCirculationHistoryPerCustomer::isMarkedForForgive));
	}

	private void disableForgivenessButtons() {
		btnForgive.setEnabled(false);
		btnMarkAll.setEnabled(false);
		btnMarkSelected.setEnabled(false);
		btnUnmarkAll.setEnabled(false);
		btnUnmarkSelected.setEnabled(false);
	}

	private boolean canForgiveOutOfCirculation(OutOfCirculationHistoryPerCustomer och) {
		// A line can be marked if it is not marked yet and is valid for forgiveness
		return !och.isMarkedForForgive() && ((OutOfCirculationHistoryPerCustomerTableModel) getTableModel()).isLineValidForForgive(och);
	}

	@Override
	public boolean saveChanges() {
		// With changes pending, Yes validates the reason codes: it returns false if any are
		// missing, or else the result of updateRecords. No reverts through refreshForCancel and
		// returns true. Closing the dialog falls through and returns true without saving or
		// reverting.
		if (isSomethingChanged()) {
			int option = JOptionPane.showConfirmDialog(this, res.getString("msgDoYou"), res.getString("msgConfirm"),
					JOptionPane.YES_NO_OPTION);
			if (option == JOptionPane.YES_OPTION) {
				if (!((OutOfCirculationHistoryPerCustomerTableModel) getTableModel()).validateRVChargeReasonCodeFilled()) {
					JOptionPane.showMessageDialog(this, res.getString("fillRVChargeReasonCode"), res.getString("error"),
							JOptionPane.ERROR_MESSAGE);
					return false;
				}

				return updateRecords();
			} else if (option == JOptionPane.NO_OPTION) {
				refreshForCancel();
			}
		}
		return true;
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// This column shows model column 34 at width 60 and is added before the inherited columns,
		// so it appears first.
		tcm.addColumn(new TableColumn(34, 60));
		super.addColumns(tcm);
		return tcm;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the Save button gets the reason-code check before the base handler runs. Every
		// other event goes straight to super.
		if (e.getSource() == btnSave && !((OutOfCirculationHistoryPerCustomerTableModel) getTableModel())
				.validateRVChargeReasonCodeFilled()) {
			JOptionPane.showMessageDialog(this, res.getString("fillRVChargeReasonCode"), res.getString("error"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		super.actionPerformed(e);
	}

	@Override
	protected boolean updateRecords() {
		try {
			// Only rows whose DB flag is 'U' are sent. resetChanges runs only after a non-empty
			// update succeeds.
			List<OutOfCirculationHistoryPerCustomer> updatedList = ((List<OutOfCirculationHistoryPerCustomer>) getTableModel().getDataArray()).stream()
					.filter(och -> och.getDBFlag() == 'U').collect(Collectors.toList());
			if (!updatedList.isEmpty()) {
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateOutOfCirculationHistoryPerCustomer(updatedList);
				((OutOfCirculationHistoryPerCustomerTableModel) getTableModel()).resetChanges();
			}
		} catch (Exception ex) {
			// On failure the method returns false here, so the changed flag stays set and the
			// toolbar is not refreshed.
			ExceptionHandler.handle(ex);
			return false;
		}

		// These run even when no row was flagged for update.
		setSomethingChanged(false);
		refreshToolbar();
		return true;
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// Null criteria, or criteria with no conditions, give an empty list without calling the
		// server.
		if (sc == null || sc.getNoConditions() == 0) {
			return Collections.<OutOfCirculationHistoryPerCustomer> emptyList();
		}
		// For the first page (begin row 0) a one-element list holding the row count is returned
		// instead of rows, for example [42]. Later pages get the row data.
		if (sc.getBeginRow() == 0) {
			return new ArrayList<Long>(List.of(ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
					.countOutOfCirculationHistoryPerCustomer(sc)
			));
		}
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
				.dynamicGetCollectionForCustomer(sc);
	}

	@Override
	protected void configureTable() {
		// The combo is built once and reused on later configureTable calls.
		if (reasonCodeComboBox == null) {
			reasonCodeComboBox = ((OutOfCirculationHistoryPerCustomerTableModel) getTableModel())
					.createSpecificReasonCodeCombo(getDialogInfo());
		}
		// Model column 33 holds the reason code. The model receives the column even when it is
		// null, before any editor or renderer is attached.
		TableColumn reasonCodeColumn = table.getDataModelColumn(33);
		((OutOfCirculationHistoryPerCustomerTableModel) getTableModel()).setReasonCodeColumn(reasonCodeColumn);

		if (reasonCodeColumn != null) {
			reasonCodeColumn.setMinWidth(200);

			MyComboBoxCellEditor editor2 = new MyComboBoxCellEditor(reasonCodeComboBox);
			reasonCodeColumn.setCellEditor(editor2);
			reasonCodeColumn.setCellRenderer(((OutOfCirculationHistoryPerCustomerTableModel) getTableModel())
					.createSpecificReasonCodeRenderer());
		}

		// The column-specific setup is done before the base configuration.
		super.configureTable();
	}

	private void markAllForForgiveness() {
		// Row indexes 0 to rowCount-1 are passed as view rows. forgiveRow converts each one and
		// marks only lines that are valid for forgiveness.
		IntStream.range(0, tableModel.getRowCount()).forEach(row -> forgiveRow(row));
	}

	private void markSelectedForForgiveness() {
		IntStream.of(table.getSelectedRows()).forEach(row -> forgiveRow(row));
	}

	/**
	 * Takes a view row, checks the underlying model line, and marks the row only if the model
	 * accepts it for forgiveness.
	 */
	private void forgiveRow(int row) {
		OutOfCirculationHistoryPerCustomer och = (OutOfCirculationHistoryPerCustomer) tableModel
				.getObjectAt(table.convertViewRowToModelRow(row));
		if (((OutOfCirculationHistoryPerCustomerTableModel) getTableModel()).isLineValidForForgive(och)) {
			setRowMarkedToForgive(row, true);
		}
	}

	private void unmarkAllForForgiveness() {
		// Unmarking does no validity check, so every row is set to unmarked.
		IntStream.range(0, tableModel.getRowCount()).forEach(row -> setRowMarkedToForgive(row, false));
	}

	private void unmarkSelectedForForgiveness() {
		IntStream.of(table.getSelectedRows()).forEach(row -> setRowMarkedToForgive(row, false));
	}

	/**
	 * The view row is converted to its model row here, so callers always pass view indexes.
	 */
	private void setRowMarkedToForgive(int row, boolean marked) {
		((OutOfCirculationHistoryPerCustomerTableModel) getTableModel()).setRowMarkedToForgive(table.convertViewRowToModelRow(row), marked);
	}

}
