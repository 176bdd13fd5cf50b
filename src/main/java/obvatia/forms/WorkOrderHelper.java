package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Questions that work order actions ask the user. */
public final class WorkOrderHelper {

	private WorkOrderHelper() {
	}

	/**
	 * Whether cancelling the work order also takes back the increase of the maximum inventory that
	 * it made: asked only when it made one.
	 */
	public static boolean isIncreasedOfMaxInventoryWO(DTODialogInfo dialogInfo, Component parent, WorkOrder workOrder) throws ServerArchipelException {
		// The server is asked first; when the work order made no increase, the user sees no
		// question.
		if (!ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).isIncreasedOfMaxInventoryWO(workOrder.getID())) {
			return false;
		}
		ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
		// Only Yes counts; No or closing the dialog gives false.
		return JOptionPane.showConfirmDialog(parent, res.getString("msgCancelIncreaseOfMaxInventory"), res.getString("msgConfirmation"),
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
