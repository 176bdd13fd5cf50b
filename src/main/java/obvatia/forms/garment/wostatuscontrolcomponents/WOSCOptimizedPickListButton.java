/*
 * Turns the selected open work orders that are not yet picked into pick lists on the server and
 * previews them as the optimized pick list report. The action filters the selection and hands the
 * whole batch to the stock room manager in one call. It then asks the garment manager for each
 * order's pick lists and prints their distinct ids in one report run. refreshButton uses the same
 * filter, so the button is enabled only when at least one selected order would be processed.
 */
package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.bl.garment.PickList;
import obvatia.bl.garment.WorkOrder;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Advanced picking: puts the selected open work orders into optimized pick lists (the server
 * groups their lines per stock location) and prints the pick lists made.
 */
public class WOSCOptimizedPickListButton extends WOSCFunctionButton {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");

	public WOSCOptimizedPickListButton(JABSTablePanel parentTablePanel) {
		this.parentTablePanel = parentTablePanel;
		configureButton();
	}

	@Override
	protected void configureButton() {
		AbstractAction optimized = new AbstractAction("optimizedPickList") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionOptimizedPickList();
			}
		};
		// Bound to F9; the shared set-up leaves the button disabled until refreshButton enables
		// it.
		WorkOrderStatusControlUtils.configureButton(this, ABSResourceBundle.getBundle("WorkOrderStatusControl_Res").getString("titleOptimizedPickList_Text"),
				optimized, KeyEvent.VK_F9);
	}

	private void actionOptimizedPickList() {
		List<WorkOrder> toPick = new ArrayList<>();
		for (WorkOrder wo : getSelectedWorkOrderList()) {
			// Orders that are completed, cancelled or already picked are left out silently; the
			// remaining ones still go ahead.
			if (WorkOrderStatusControlUtils.isOpen(wo) && !wo.isWorkOrderPicked()) {
				toPick.add(wo);
			}
		}
		// This return comes before the wait cursor is set, so there is no cursor to restore.
		if (toPick.isEmpty()) {
			JOptionPane.showMessageDialog(parentTablePanel, res.getString("msgOptimizedPickList_1"), res.getString("titleOptimizedPickList_Text"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		parentTablePanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// All orders go to the server in one call before any pick list is read back, so the
			// reads below include the lists just made.
			ProxyAppServer.getInstance().getStockRoomMgr(parentTablePanel.getDialogInfo()).processWOForPickList(toPick);
			List<Long> pickListIds = new ArrayList<>();
			for (WorkOrder wo : toPick) {
				List<PickList> pickLists = ProxyAppServer.getInstance().getGarmentMgr(parentTablePanel.getDialogInfo()).getPickListsForWorkOrder(wo.getID());
				if (pickLists != null) {
					for (PickList pickList : pickLists) {
						// One pick list can serve several orders, so each id is kept once, in
						// first-seen order: order A with [11, 12] and order B with [12] give [11,
						// 12].
						if (!pickListIds.contains(pickList.getID())) {
							pickListIds.add(pickList.getID());
						}
					}
				}
			}
			// The message appears before the preview; with no ids, printReport returns and nothing
			// follows it.
			JOptionPane.showMessageDialog(parentTablePanel, res.getString("msgPickListCreated"), res.getString("titleOptimizedPickList_Text"),
					JOptionPane.INFORMATION_MESSAGE);
			WorkOrderStatusControlUtils.printReport(parentTablePanel.getDialogInfo(), "OptimizedPickList.rpt", pickListIds);
			parentTablePanel.actionRefreshGrid();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex, res.getString("msgOptimizedPickList_Other"));
		} finally {
			parentTablePanel.setCursor(Cursor.getDefaultCursor());
		}
	}

	/** Enabled when an open work order that is not picked yet is selected. */
	@Override
	public void refreshButton() {
		boolean enabled = parentTablePanel.getAccessLevel() == 0;
		boolean any = false;
		for (WorkOrder wo : getSelectedWorkOrderList()) {
			any |= WorkOrderStatusControlUtils.isOpen(wo) && !wo.isWorkOrderPicked();
		}
		setEnabled(enabled && any);
	}
}
