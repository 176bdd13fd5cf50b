/*
 * Opens the selected work order through the grid's own modify action when F5 or the button is
 * pressed.
 */
package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

/**
 * Opens the selected work order of a status control grid in its form (view or modify, as the
 * grid allows).
 */
public class WOSCWorkOrderButton extends WOSCFunctionButton {

	private static final long serialVersionUID = 1L;

	public WOSCWorkOrderButton(JABSTablePanel parentTablePanel) {
		this.parentTablePanel = parentTablePanel;
		configureButton();
	}

	@Override
	protected void configureButton() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
		AbstractAction open = new AbstractAction("workOrder") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionOpenWorkOrder();
			}
		};
		// Bound to F5; the shared set-up starts the button disabled.
		WorkOrderStatusControlUtils.configureButton(this, res.getString("btnWorkOrder"), open, KeyEvent.VK_F5);
	}

	private void actionOpenWorkOrder() {
		// Only a single selection opens a form; with none or several rows selected, nothing
		// happens.
		if (parentTablePanel.getTable().getSelectedRowCount() == 1) {
			// The parent panel decides which form opens and whether it allows changes.
			parentTablePanel.actionModify();
		}
	}
}
