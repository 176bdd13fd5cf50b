/*
 * A footer button of the status control grids that prints the emblem pick list report. Its action
 * collects the IDs of the selected work orders that are open and passes them to
 * WorkOrderStatusControlUtils.printReport. The grid uses calculateEnable as the enable rule of
 * refreshButton.
 */
package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.bl.garment.WorkOrder;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Prints the emblem pick list of the selected open work orders that have emblems.
 */
public class WOSCEmblemPickListButton extends WOSCFunctionButton {

	private static final long serialVersionUID = 1L;

	public WOSCEmblemPickListButton(JABSTablePanel parentTablePanel) {
		// The grid must be set before use, because the action reads its selection when pressed.
		this.parentTablePanel = parentTablePanel;
		configureButton();
	}

	@Override
	protected void configureButton() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
		AbstractAction print = new AbstractAction("emblemPickList") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionPrintEmblemPickList();
			}
		};
		WorkOrderStatusControlUtils.configureButton(this, res.getString("btnEmblemPickList"), print, KeyEvent.VK_F11);
	}

	private void actionPrintEmblemPickList() {
		List<Long> ids = new ArrayList<>();
		for (WorkOrder wo : getSelectedWorkOrderList()) {
			// Selected orders that are not open are left out; when none remain, the report is
			// still requested with an empty ID list.
			if (WorkOrderStatusControlUtils.isOpen(wo)) {
				ids.add(wo.getID());
			}
		}
		try {
			WorkOrderStatusControlUtils.printReport(parentTablePanel.getDialogInfo(), "EmblemPickList.rpt", ids);
		} catch (Exception ex) {
			// A failing report goes to ExceptionHandler.handle and does not reach the caller.
			ExceptionHandler.handle(ex);
		}
	}

	/** Enabled when every selected work order is open and may be handled by the screen. */
	public static boolean calculateEnable(int retrieveDataOption, List<WorkOrder> workOrders) {
		for (WorkOrder wo : workOrders) {
			// A single order that is not open, or is outside the current business unit, disables
			// the button; for example, three open orders of the unit enable it, and adding a
			// fourth that is not open disables it.
			if (!WorkOrderStatusControlUtils.isOpen(wo) || !WorkOrderStatusControlUtils.isOfCurrentBusinessUnit(retrieveDataOption, wo)) {
				return false;
			}
		}
		// An empty selection also disables the button.
		return !workOrders.isEmpty();
	}
}
