/*
 * Table panel listing mounting and dismounting work orders that the garment manager returns for
 * the current selection criteria. Three toolbar buttons open a ConfirmMountingOrderActionDialog
 * for the selected order, each in a different dialog mode, and a fourth prints the selected rows.
 * The updateTable methods take a work order ID, and each of them re-reads only that order from the
 * server to update or drop its row. Printing splits the selection by origin into a mounting report
 * and a dismounting report, each with its own report run.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.garment.WorkOrder;
import obvatia.models.garment.MountingOrderStatusControlTableModel;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Status control of mounting and dismounting orders: confirm them, set them back to not approved
 * or cancel them, and print them.
 */
public class MountingOrdersStatusControlTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private static final Logger logger = LogManager.getLogger();

	public MountingOrdersStatusControlTable(DTODialogInfo dialogInfo, Frame frame) {
		super(dialogInfo, true, SHOW_COLUMNS | PRINT, false, true, true);
		setTitle(ABSResourceBundle.getBundle("MountingOrderStatusControl_Res").getString("titleMountingOrderStatusControl"));
	}

	public Logger getLogger() {
		return logger;
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new MountingOrderStatusControlTableModel(1);
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The same server query backs refreshRow, where it is narrowed to a single order ID.
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getMountingOrdersForStatusControl(sc);
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MountingOrderStatusControl_Res");
		ArrayList<JABSButton> buttons = new ArrayList<>();
		// The three status buttons differ only in their text and in the dialog type handed to the
		// confirm dialog.
		buttons.add(actionButton(res.getString("btnConfirm"), ConfirmMountingOrderActionDialog.DIALOG_TYPE_CONFIRM));
		buttons.add(actionButton(res.getString("btnNotApproved"), ConfirmMountingOrderActionDialog.DIALOG_TYPE_CHANGE_STATUS_TO_NOT_APPROVED));
		buttons.add(actionButton(res.getString("btnCancel"), ConfirmMountingOrderActionDialog.DIALOG_TYPE_CHANGE_STATUS_TO_CANCEL));
		JABSButton btnPrintOrders = new JABSButton(true);
		btnPrintOrders.setText(res.getString("btnPrintOrders"));
		btnPrintOrders.addActionListener(e -> actionPrintSelected());
		buttons.add(btnPrintOrders);
		return buttons;
	}

	private JABSButton actionButton(String text, int dialogType) {
		JABSButton button = new JABSButton(true);
		button.setText(text);
		button.addActionListener(e -> {
			// Nothing happens when no row is selected or the selection is not a WorkOrder. The
			// window ancestor is cast to Frame, so the panel must sit inside a Frame for these
			// buttons to work.
			if (getSelectedObject() instanceof WorkOrder wo) {
				new ConfirmMountingOrderActionDialog(getDialogInfo(), (Frame) SwingUtilities.getWindowAncestor(this), this, dialogType,
						wo.getID(), wo.getExpectedMountingDate(), wo.getDeliverFrom(), wo.getOrigin(), wo.isWorkOrderPicked());
			}
		});
		return button;
	}

	private void actionPrintSelected() {
		List<Long> mounting = new ArrayList<>();
		List<Long> dismounting = new ArrayList<>();
		// View rows are converted to model rows so that a sorted view still picks the right
		// orders. Origin 11 goes to the dismounting list and any other origin to the mounting
		// list, e.g. selected origins 11, 3, 11 give one mounting ID and two dismounting IDs.
		for (int viewRow : table.getSelectedRows()) {
			WorkOrder wo = (WorkOrder) tableModel.getObjectAt(table.convertViewRowToModelRow(viewRow));
			(wo.getOrigin() == 11 ? dismounting : mounting).add(wo.getID());
		}
		// Both reports are requested, but an empty list returns at once, so a selection of only
		// one kind opens a single preview.
		actionPrintMountingDismountingOrderReport(getDialogInfo(), mounting, false);
		actionPrintMountingDismountingOrderReport(getDialogInfo(), dismounting, true);
	}

	/** Previews the mounting (or dismounting) order report of the orders. */
	public static void actionPrintMountingDismountingOrderReport(DTODialogInfo dialogInfo, List<Long> workOrderIDs, boolean dismounting) {
		// Null or empty lists are skipped, so no report run is created without orders.
		if (workOrderIDs == null || workOrderIDs.isEmpty()) {
			return;
		}
		try {
			ReportEngineNew ren = new ReportEngineNew(dismounting ? "DismountingOrder.rpt" : "MountingOrder.rpt");
			List<ReportParam> parameters = new ArrayList<>();
			// Each ID becomes one ReportParam. The server stores the list and returns a run ID,
			// which is the only parameter set on the report.
			workOrderIDs.forEach(id -> parameters.add(new ReportParam(id)));
			long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters);
			ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
			PrintingEngineManager.getInstance().printPreview(ren);
		} catch (Exception ex) {
			// A failure at any step is handed to ExceptionHandler, and because the preview is the
			// last call, no preview opens.
			ExceptionHandler.handle(ex);
		}
	}

	/**
	 * Re-reads the confirmed order so its row shows the server's current state.
	 */
	public void updateTableForConfirm(long workOrderID, Date date) {
		refreshRow(workOrderID);
	}

	public void updateTableForChangeStatusToNotApproved(long workOrderID, Date date) {
		refreshRow(workOrderID);
	}

	public void updateTableForChangeStatusToCancelled(long workOrderID) {
		refreshRow(workOrderID);
	}

	/** Shows the order as the server now has it, or drops it when it no longer meets the criteria. */
	private void refreshRow(long workOrderID) {
		// Orders that are not in the table are ignored, and no server call is made for them.
		int row = tableModel.getIndexOf(workOrderID);
		if (row < 0) {
			return;
		}
		// The last search's criteria are copied before the ID condition is added, so the stored
		// criteria stay unchanged. The re-read applies the same filters, and an order that no
		// longer matches them comes back empty, so its row is removed.
		SelectionCriteria sc = currentSelectionCriteria != null ? (SelectionCriteria) currentSelectionCriteria.makeCopy() : new SelectionCriteria();
		sc.addCondition("wo.id", SelectionCriteria.EQUAL, workOrderID, SelectionCriteria.AND);
		try {
			List<?> rows = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getMountingOrdersForStatusControl(sc);
			if (rows.isEmpty()) {
				tableModel.removeRow(row);
			} else {
				tableModel.updateObject(row, rows.get(0));
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// The counter is redrawn even after a failed call, so it stays in step with the current
		// row count.
		displayCounter();
	}
}
