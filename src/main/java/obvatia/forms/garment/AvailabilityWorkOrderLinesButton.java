package obvatia.forms.garment;

import obvatia.bl.garment.DTOWorkOrdersPerProduct;
import obvatia.forms.garment.wostatuscontrolcomponents.WorkOrderStatusControlUtils;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.callback.CallbackObject;
import obvatia.util.ExceptionHandler;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Lets the server determine the availability on stock of the selected work order lines of the
 * grid of work orders per product; the grid is loaded again to show the result.
 */
public class AvailabilityWorkOrderLinesButton extends JABSButton {

	private static final long serialVersionUID = 1L;
	private final WorkOrdersPerProductTable parentTable;

	public AvailabilityWorkOrderLinesButton(WorkOrdersPerProductTable parentTable) {
		super(true);
		this.parentTable = parentTable;
		ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");
		AbstractAction determine = new AbstractAction("determineAvailability") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				actionDetermineAvailability();
			}
		};
		WorkOrderStatusControlUtils.configureButton(this, res.getString("btnDetermineAvailability"), determine, KeyEvent.VK_F3);
	}

	private List<Long> getSelectedWorkOrderLineIDs() {
		List<Long> ids = new ArrayList<>();
		for (int row : parentTable.getTable().getSelectedRows()) {
			// Selected rows are in view order. They are converted because the grid may be sorted
			// or filtered.
			Object o = parentTable.getTableModel().getObjectAt(parentTable.getTable().convertViewRowToModelRow(row));
			// Rows without a work order line, and lines whose status code is 30 or 40, are not
			// sent.
			if (o instanceof DTOWorkOrdersPerProduct dto && dto.getWorkOrderLineId() > 0 && !"30".equals(dto.getStatus().getCode())
					&& !"40".equals(dto.getStatus().getCode())) {
				ids.add(dto.getWorkOrderLineId());
			}
		}
		return ids;
	}

	private void actionDetermineAvailability() {
		List<Long> ids = getSelectedWorkOrderLineIDs();
		// With nothing to send there is no server call and no refresh.
		if (ids.isEmpty()) {
			return;
		}
		// The call runs on the event thread and blocks it, so the wait cursor shows until the call
		// returns.
		parentTable.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			ProxyAppServer.getInstance().getGarmentMgr(parentTable.getDialogInfo())
					.determineAvailabilityForWorkOrderLines(new CallbackObject(String.valueOf(hashCode())), ids, null);
			// The grid is reloaded only when the call succeeds.
			parentTable.actionRefreshGrid();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		} finally {
			// The cursor is restored after a failure as well.
			parentTable.setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Enabled for garment or sales work orders (work order type option 0) when open lines are
	 * selected and the grid may be changed.
	 */
	public void refreshButton(int workOrderType, byte retrieveDataOption) {
		// Uses the same filter as the action, so the button is enabled only when pressing it would
		// send lines.
		setEnabled(parentTable.getAccessLevel() == 0 && workOrderType == WorkOrdersPerProductTable.SELECTION_GARMENT_OR_SALES
				&& !getSelectedWorkOrderLineIDs().isEmpty());
	}
}
