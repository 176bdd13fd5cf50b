/*
 * Extends the reception table with a toggle button and hooks into the panel's delete flow. The
 * toggle flips undoOn and refreshes the toolbar, where delete is enabled only while undoOn is set
 * and a row is selected. populate records the line before the base class loads its rows, so that
 * actionsBeforeDelete can pass it to the scan manager's undoStockReception with the one history of
 * the deleted row.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.bl.garment.ReceiveInStockHistory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The receptions of a purchase order line, with an undo mode: while undo is on, deleting a row
 * undoes that stock reception on the server.
 */
public class PurchaseOrderReceiveInStockDetailsTable extends PurchaseOrderReceiveInStockTable {

	private static final long serialVersionUID = 1L;
	private JABSButton btnUndo;
	private boolean undoOn;
	private transient PurchaseOrderLine line;

	public PurchaseOrderReceiveInStockDetailsTable(DTODialogInfo dialogInfo, JPurchaseOrderLineDetails parent) {
		super(dialogInfo, parent, DELETE | PRINT);
		// Deleting from the database is switched off here; in undo mode the server change comes
		// from undoStockReception in actionsBeforeDelete.
		setDelFromDatabase(false);
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		btnUndo = new JABSButton(true);
		btnUndo.setText(ABSResourceBundle.getBundle("PurchaseOrder_Res").getString("btnUndoStockReception"));
		btnUndo.addActionListener(e -> {
			undoOn = !undoOn;
			btnUndo.setSelected(undoOn);
			refreshToolbar();
		});
		buttons.add(btnUndo);
		return buttons;
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		if (btnDelete != null) {
			btnDelete.setEnabled(undoOn && table.getSelectedRow() >= 0);
		}
	}

	public boolean isUndoOn() {
		return undoOn;
	}

	public JABSButton getBtnUndo() {
		return btnUndo;
	}

	public JABSButton getBtnDelete() {
		return btnDelete;
	}

	@Override
	public void populate(PurchaseOrderLine line) {
		// Stored before the base load because actionsBeforeDelete sends this line with the undo
		// request.
		this.line = line;
		super.populate(line);
	}

	/** In undo mode a deleted row is a reception that the server undoes. */
	@Override
	protected boolean actionsBeforeDelete(Object object) throws Exception {
		// Returns false without a server call when undo is off or the row is not a
		// ReceiveInStockHistory.
		if (!undoOn || !(object instanceof ReceiveInStockHistory history)) {
			return false;
		}
		List<ReceiveInStockHistory> histories = new ArrayList<>();
		histories.add(history);
		ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).undoStockReception(history.getPrimaryId(), histories, line, -1L, -1L);
		return true;
	}
}
