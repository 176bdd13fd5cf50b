/*
 * Modal dialog that offers the other locations of one stock room. On Move, it sends the IDs of
 * every UniqueItem in the given table whose scanned-correction flag is unset to the stock room
 * manager, which moves them to the chosen location. The constructor builds and shows the dialog,
 * and it blocks until the dialog closes, so the caller reads getAction afterwards.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.scan.UniqueItem;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Moves the items of an inspected stock location that were not scanned during the inventory to
 * another location of the stock room. The dialog is modal: getAction tells how it ended
 * (1 moved, 0 cancelled).
 */
public class MoveItemsInspectLocation extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockInventoryQuickScan_Res");
	private final UniqueItemsOnStockLocationTable itemsTable;
	private final long stockRoomId;
	/**
	 * Kept parallel to the combo box items: index i of the combo and index i of this list name the
	 * same location, which actionMove relies on.
	 */
	private final List<StockRoomLocation> locations = new ArrayList<>();
	private final JComboBox<String> cmbToLocation = new JComboBox<>();
	/**
	 * Stays 0 unless the server move returns without an exception.
	 */
	private int action = 0;

	public MoveItemsInspectLocation(DTODialogInfo dialogInfo, Frame frame, UniqueItemsOnStockLocationTable itemsTable,
			StockRoomLocation fromLocation, long stockRoomId, long reasonCodeId) {
		super(dialogInfo, frame, true);
		this.itemsTable = itemsTable;
		this.stockRoomId = stockRoomId;
		setTitle(res.getString("titleMoveItems"));
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("sl.stockroom_id", SelectionCriteria.EQUAL, stockRoomId, SelectionCriteria.AND);
		try {
			for (StockRoomLocation location : ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).getAvailableLocations(sc, false)) {
				// The source location is left out of the choices. With no fromLocation, every
				// available location is offered.
				if (fromLocation == null || location.getID() != fromLocation.getID()) {
					locations.add(location);
					cmbToLocation.addItem(location.getRowCode() + " / " + location.getLocationCode());
				}
			}
		} catch (Exception ex) {
			// On failure the dialog still opens, listing whichever locations were added before the
			// error.
			ExceptionHandler.handle(ex);
		}
		ABSGridBagPanel panel = new ABSGridBagPanel(dialogInfo);
		panel.addComponent(new JLabel(res.getString("lblToLocation")), 1, 1);
		panel.addComponent(cmbToLocation, 1, 2);
		JABSButton btnMove = new JABSButton(res.getString("btnMove"));
		btnMove.addActionListener(e -> actionMove());
		JABSButton btnCancel = new JABSButton(res.getString("btnCancel"));
		btnCancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(btnMove);
		buttons.add(btnCancel);
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(frame);
		// On a modal dialog this call blocks until the dialog is disposed, so the constructor
		// returns only after Move, Cancel or closing the window.
		setVisible(true);
	}

	/** 1 when the items were moved, 0 when the dialog was cancelled. */
	public int getAction() {
		return action;
	}

	private void actionMove() {
		int index = cmbToLocation.getSelectedIndex();
		// Index -1 means the combo is empty or nothing is selected, and the dialog then stays
		// open.
		if (index < 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgSelectLocation"), getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		List<Long> ids = new ArrayList<>();
		for (Object row : itemsTable.getTableModel().getDataArray()) {
			// Rows that are not a UniqueItem are skipped. If no row qualifies, an empty ID list is
			// still sent.
			if (row instanceof UniqueItem ui && !ui.isScannedCorrection()) {
				ids.add(ui.getID());
			}
		}
		try {
			ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).moveStockWithinStockroomProcessQuickScan(null,
					locations.get(index).getID(), stockRoomId, ids, false);
			// action is set and the dialog closed only after the server call returns. On an
			// exception the dialog stays open and action remains 0.
			action = 1;
			dispose();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
