package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.RepairHistory;
import obvatia.bl.scan.RepairType;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.forms.JABSDialog;
import obvatia.models.scan.RepairTypeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * Chooses the repairs of a scanned item among the repair types offered, with a quantity. From the repair
 * grid of the repair scan the chosen repairs are added to (or change the selected row of) that grid and
 * saved with it; from the outscan they are registered on the item at once.
 */
public class JRepairPane extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Repairscan_Res");
	private final RepairTablePanel parentTable;
	private JABSFaddingLabel titleLabel;
	private JABSTablePanel repairTypesTable;
	private JABSSpinField sfQuantity;
	private transient RepairHistory selectedRepair;
	private transient UniqueItemScanInfo uniqueItemScanInfo;
	private OutScanForm outScanForm;

	/** parentTable: the repair grid the repairs go to; null when they are registered at once. */
	public JRepairPane(DTODialogInfo dialogInfo, Frame owner, RepairTablePanel parentTable, List<RepairType> repairTypes) {
		super(dialogInfo, owner, true);
		this.parentTable = parentTable;
		jbInit();
		// The table exists only after jbInit, so the repair types are filled in here and not
		// before.
		repairTypesTable.getTableModel().populate(repairTypes);
		pack();
	}

	private void jbInit() {
		titleLabel = new JABSFaddingLabel();
		repairTypesTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.SHOW_COLUMNS, true, true, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new RepairTypeTableModel();
			}
		};
		repairTypesTable.setTitleVisible(false);
		repairTypesTable.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		sfQuantity = new JABSSpinField();
		// Quantities run from 1 to 999; every chosen repair gets the same quantity.
		sfQuantity.setMinMaxValues(1, 999);
		sfQuantity.setIntValue(1);

		ABSGridBagPanel quantityPanel = new ABSGridBagPanel(getDialogInfo());
		quantityPanel.addComponent(new JLabel(res.getString("lblQuantity")), 1, 1);
		quantityPanel.addComponent(sfQuantity, 1, 2);
		JABSButton btnOk = new JABSButton(res.getString("btnOK"));
		btnOk.addActionListener(e -> actionOk());
		JABSButton btnCancel = new JABSButton(res.getString("btnCancel"));
		btnCancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		JPanel south = new JPanel(new BorderLayout());
		south.add(quantityPanel, BorderLayout.WEST);
		south.add(buttons, BorderLayout.EAST);
		getRootPane().setDefaultButton(btnOk);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(titleLabel, BorderLayout.NORTH);
		getContentPane().add(repairTypesTable, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	public void setTitleLabel(String title) {
		titleLabel.setText(title);
	}

	/** The repair of the grid to change; null to add new repairs. */
	public void setSelectedRepair(RepairHistory selectedRepair) {
		this.selectedRepair = selectedRepair;
		// The dialog can be shown again for another repair, so the previous selection is cleared
		// first.
		repairTypesTable.getTable().clearSelection();
		sfQuantity.setIntValue(selectedRepair != null ? selectedRepair.getQuantity() : 1);
		if (selectedRepair != null && selectedRepair.getRepairType() != null) {
			int row = repairTypesTable.getTableModel().getIndexOf(selectedRepair.getRepairType().getID());
			if (row >= 0) {
				// The table can be sorted, so the model row is turned into the view row before it
				// is selected.
				int viewRow = repairTypesTable.getTable().convertModelRowToViewRow(row);
				repairTypesTable.getTable().setRowSelectionInterval(viewRow, viewRow);
			}
		}
	}

	public void setOutscanForm(OutScanForm outScanForm) {
		this.outScanForm = outScanForm;
	}

	/** Shows the dialog for the item. */
	public void showSelectRepairs(UniqueItemScanInfo uniqueItemScanInfo) {
		this.uniqueItemScanInfo = uniqueItemScanInfo;
		setVisible(true);
	}

	private void actionOk() {
		int[] rows = repairTypesTable.getTable().getSelectedRows();
		// With no repair type selected, OK does nothing and the dialog stays open.
		if (rows.length == 0) {
			return;
		}
		List<RepairHistory> repairs = new ArrayList<>();
		for (int row : rows) {
			RepairType type = (RepairType) repairTypesTable.getTableModel().getObjectAt(repairTypesTable.getTable().convertViewRowToModelRow(row));
			// Only the first selected type reuses the repair being changed; every other selected
			// type becomes a new repair. Changing a repair with three types selected changes that
			// row and adds two new ones.
			RepairHistory repair = selectedRepair != null && repairs.isEmpty() ? selectedRepair : new RepairHistory();
			repair.setRepairType(type);
			repair.setQuantity(sfQuantity.getIntValue());
			// The minutes are the default time times the quantity, e.g. 15 × 3 = 45.
			repair.setMinutes((double) type.getDefaultTime() * sfQuantity.getIntValue());
			repair.setRepairDate(new Timestamp(System.currentTimeMillis()));
			if (uniqueItemScanInfo != null) {
				repair.setCustomerOwned(uniqueItemScanInfo.isCustomerOwned());
			}
			repairs.add(repair);
		}
		try {
			// The grid takes precedence; with neither a grid nor an item, nothing is stored and
			// the dialog still closes.
			if (parentTable != null) {
				addToParentTable(repairs);
			} else if (uniqueItemScanInfo != null) {
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).repairFromOutscanSortBatch(repairs, uniqueItemScanInfo.getPrimaryID());
				// an item sent to repair is not delivered: its outscan is undone
				if (outScanForm != null) {
					outScanForm.undoOutscanForRepair(uniqueItemScanInfo.getId());
				}
			}
			// The dialog closes only when storing succeeded; after an exception it stays open.
			dispose();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Adds the new repairs to the grid (to be saved with it) and puts a changed one back in its row. */
	private void addToParentTable(List<RepairHistory> repairs) throws Exception {
		for (RepairHistory repair : repairs) {
			// Compared by identity: only the instance given to setSelectedRepair is put back in
			// its row.
			if (repair == selectedRepair) {
				int row = parentTable.getTableModel().getIndexOf(repair);
				// If the changed repair is no longer in the grid, it is not added again.
				if (row >= 0) {
					parentTable.getTableModel().updateObject(row, repair);
				}
			} else {
				parentTable.getTableModel().addObject(repair);
				// New repairs are also listed as not saved, so that they are saved with the grid.
				parentTable.getNotSavedRepairHistoryList().add(repair);
			}
		}
	}
}
