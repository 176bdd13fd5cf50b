/*
 * Reads the purchase order headers of the one selected work order from the garment manager. It
 * fills a read-only table model with one row per header and shows the model in a dialog titled
 * with the work order number. The dialog lives in a field that each new show, disposeDialog and
 * actionDestroy close, so at most one is open per button. refreshButton enables the button only
 * when the selected order reports purchase orders.
 */
package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.bl.garment.WorkOrder;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the purchase orders that were made for the selected work order (its lines ordered from a
 * supplier): number, supplier, status and dates.
 */
public class WOSCShowPurchaseOrdersButton extends WOSCFunctionButton {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
	private JABSDialog dialog;

	public WOSCShowPurchaseOrdersButton(JABSTablePanel parentTablePanel) {
		this.parentTablePanel = parentTablePanel;
		configureButton();
	}

	@Override
	protected void configureButton() {
		AbstractAction show = new AbstractAction("showPurchaseOrders") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionShowPurchaseOrders();
			}
		};
		WorkOrderStatusControlUtils.configureButton(this, res.getString("btnShowPurchaseOrders"), show, KeyEvent.VK_F6);
	}

	private void actionShowPurchaseOrders() {
		// Nothing happens unless exactly one row is selected, the same condition refreshButton
		// checks.
		if (parentTablePanel.getTable().getSelectedRowCount() != 1) {
			return;
		}
		WorkOrder wo = getCurrentWorkOrder(parentTablePanel.getTable().getSelectedRow());
		if (wo == null) {
			return;
		}
		try {
			List<PurchaseOrderHeader> orders = ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo())
					.getAllPurchaseOrderNumbersPerWorkOrder(wo.getID());
			// The model starts with five header columns and zero rows; rows are added below in the
			// same column order.
			DefaultTableModel model = new DefaultTableModel(new Object[] {res.getString("colPurchaseOrderNumber"), res.getString("colSupplier"),
					res.getString("colStatus"), res.getString("colOrderDate"), res.getString("colRequestedDate")}, 0) {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			if (orders != null) {
				for (PurchaseOrderHeader poh : orders) {
					// A missing supplier or status is shown as an empty cell rather than failing
					// on the null.
					model.addRow(new Object[] {poh.getPurchaseOrderNumber(), poh.getSupplier() == null ? "" : poh.getSupplier().getName(),
							poh.getStatus() == null ? "" : poh.getStatus().getCode(), poh.getOrderDate(), poh.getRequestedDate()});
				}
			}
			// The old dialog is closed only after the server call has succeeded, so a failed read
			// leaves it on screen.
			disposeDialog();
			Frame owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parentTablePanel);
			dialog = new JABSDialog(parentTablePanel.getDialogInfo(), owner, res.getString("titlePurchaseOrders") + " " + wo.getWorkOrderNumber(), false);
			JScrollPane scroll = new JScrollPane(new JTable(model));
			scroll.setPreferredSize(new Dimension(600, 200));
			dialog.getContentPane().add(scroll, BorderLayout.CENTER);
			dialog.pack();
			dialog.centerDialog();
			dialog.setVisible(true);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Closes the dialog of purchase orders, if it is open. */
	public void disposeDialog() {
		if (dialog != null) {
			dialog.dispose();
			dialog = null;
		}
	}

	/** Enabled when one work order that has purchase orders is selected. */
	@Override
	public void refreshButton() {
		// getCurrentWorkOrder is asked only when a single row is selected; otherwise wo is null
		// and the button is disabled.
		WorkOrder wo = parentTablePanel.getTable().getSelectedRowCount() == 1 ? getCurrentWorkOrder(parentTablePanel.getTable().getSelectedRow()) : null;
		setEnabled(wo != null && wo.isExistPurchaseOrder());
	}

	@Override
	public void actionDestroy() {
		// Closes the dialog before the base class cleans up, so no window of this button is left
		// open.
		disposeDialog();
		super.actionDestroy();
	}
}
