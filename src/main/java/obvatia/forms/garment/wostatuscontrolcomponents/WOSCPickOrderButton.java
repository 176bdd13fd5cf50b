/*
 * Previews the pick order report for the open work orders in the selection, as one report run over
 * their ids; refreshButton enables the button as soon as any selected order is open.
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
 * Prints the pick order of the selected open work orders: what to take from stock for them.
 */
public class WOSCPickOrderButton extends WOSCFunctionButton {

	private static final long serialVersionUID = 1L;

	public WOSCPickOrderButton(JABSTablePanel parentTablePanel) {
		this.parentTablePanel = parentTablePanel;
		configureButton();
	}

	@Override
	protected void configureButton() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
		AbstractAction print = new AbstractAction("pickOrder") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionPrintPickOrder();
			}
		};
		WorkOrderStatusControlUtils.configureButton(this, res.getString("btnPickOrder"), print, KeyEvent.VK_F8);
	}

	private void actionPrintPickOrder() {
		List<Long> ids = new ArrayList<>();
		for (WorkOrder wo : getSelectedWorkOrderList()) {
			// Completed and cancelled orders are skipped; if none is left, printReport returns
			// without showing a report.
			if (WorkOrderStatusControlUtils.isOpen(wo)) {
				ids.add(wo.getID());
			}
		}
		// No wait cursor is set here; errors from building or previewing the report go to the
		// exception handler.
		try {
			WorkOrderStatusControlUtils.printReport(parentTablePanel.getDialogInfo(), "PickOrder.rpt", ids);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Enabled when an open work order is selected. */
	@Override
	public void refreshButton() {
		// Starts false and ORs in each order, so one open order is enough; unlike the picking
		// buttons, the access level is not checked.
		boolean enabled = false;
		for (WorkOrder wo : getSelectedWorkOrderList()) {
			enabled |= WorkOrderStatusControlUtils.isOpen(wo);
		}
		setEnabled(enabled);
	}
}
