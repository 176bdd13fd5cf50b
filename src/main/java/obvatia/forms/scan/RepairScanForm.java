package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.RepairHistory;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JGenericScanPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

/**
 * Repair scan: a scanned item's repairs are shown in the repair table, where the operator adds or
 * changes them; the scan itself is processed as dialog type 3. The repairs added are kept for the item
 * when the next item is scanned or the screen closes. The repair history of the item opens from the table.
 */
public class RepairScanForm extends JGenericScanPanel {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Repairscan_Res");
	private final RepairTablePanel repairTablePanel;

	public RepairScanForm(DTODialogInfo dialogInfo, Frame parentFrame) throws Exception {
		super(dialogInfo, parentFrame, 3);
		setTitle(res.getString("titleRepairScan"));
		repairTablePanel = new RepairTablePanel(dialogInfo, parentFrame, this);
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(repairTablePanel, BorderLayout.CENTER);
	}

	public RepairTablePanel getRepairTablePanel() {
		return repairTablePanel;
	}

	/** Shows the repair history of the last scanned item with the repairs now in the table. */
	public void repairHistory() {
		// Nothing opens before the first item is scanned.
		if (lastItemScanned != null) {
			new JRepairHistory(getDialogInfo(), parentFrame).showRepairHistory(lastItemScanned,
					new ArrayList<>(repairTablePanel.getTableModel().getDataArray()));
		}
	}

	/** Stops reading while a repair dialog is open. */
	public void closeComPortsIDCodeField() {
		closeComports();
	}

	public void openComPortsIDCodeField() {
		try {
			openComports();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void actionIDCodeScanned(UniqueItemScanInfo uisi) throws Exception {
		// The item must be set before populate, which loads that item's repairs.
		repairTablePanel.setUniqueItemScanInfo(uisi);
		repairTablePanel.populate();
		// the grid's buttons read their up/down state from this iterator once it has rows
		repairTablePanel.updateIterator(repairTablePanel.getTable().getModelIndexIterator());
	}

	@Override
	protected boolean validateUniqueItem(UniqueItemScanInfo uisi) throws Exception {
		// Any item that was found is accepted.
		return uisi != null;
	}

	@Override
	protected void scanStart() {
		// Saving must come before clearing; otherwise the repairs added for the previous item
		// would be lost.
		saveRepairs();
		repairTablePanel.clearTable();
	}

	@Override
	public boolean actionDestroy() {
		// Saves before closing, so repairs added for the last item survive the close.
		saveRepairs();
		return super.actionDestroy();
	}

	/** Keeps the repairs added for the last scanned item. */
	private void saveRepairs() {
		List<RepairHistory> notSaved = repairTablePanel.getNotSavedRepairHistoryList();
		// Nothing is sent when no item was scanned or no repair was added.
		if (lastItemScanned == null || notSaved.isEmpty()) {
			return;
		}
		try {
			// The repairs are sent as a copy, so clearing the list afterwards does not empty what
			// was sent.
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processRepairScan(-1, new ArrayList<>(List.of(lastItemScanned)),
					new ArrayList<>(notSaved), lastItemScanned.isCustomerOwned(), 0);
			// Cleared only after the server call succeeds; after a failure the repairs stay and
			// are sent again at the next scan or at close.
			notSaved.clear();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void scanEnd() {
		repairTablePanel.enableButtons();
	}
}
