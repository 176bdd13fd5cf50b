package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.bl.garment.WorkOrder;
import obvatia.forms.garment.JWorkOrderStatusControl;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Checks and set-up shared by the grids and buttons of the work order status control.
 */
public class WorkOrderStatusControlUtils {

	private final transient DTODialogInfo dialogInfo;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderStatusControl_Res");

	public WorkOrderStatusControlUtils(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	/** Gives a button its text and action; the function key runs the action too. */
	public static void configureButton(JABSButton button, String text, AbstractAction action, int functionKey) {
		button.setText(text);
		button.setToolTipText(text);
		button.setABSText();
		// The key fires on release and only without modifiers.
		JABSTablePanel.linkActionToButton(action, button, KeyStroke.getKeyStroke(functionKey, 0, true));
		// Buttons start disabled until they are refreshed for a selection.
		button.setEnabled(false);
	}

	/**
	 * Whether a work order may be handled: it must be known on the server and deliver to a wearer
	 * or a distribution point. The user is told when it may not.
	 */
	public boolean check(WorkOrder wo, Component parent, byte retrieveDataOption) {
		if (wo == null) {
			return false;
		}
		WorkOrder loaded = wo;
		try {
			// A work order without a positive ID is checked as passed in, without reloading.
			if (wo.getID() > 0) {
				loaded = (WorkOrder) ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getWorkOrder(wo.getID());
			}
		} catch (Exception ex) {
			// A load failure is shown to the user and counts as not allowed.
			ExceptionHandler.handle(ex);
			return false;
		}
		// The error is also shown when the server returns no work order.
		if (loaded == null || (loaded.getWearerEmployment() == null && loaded.getDistributionPoint() == null)) {
			JOptionPane.showMessageDialog(parent, res.getString("msgWork_Order_cannot_be"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Access rights 0 make acceptWO return true for any loaded work order, so the business
		// unit rule is not applied here.
		return acceptWO(loaded, 0, retrieveDataOption);
	}

	/**
	 * Whether the user may open a work order: with work order access rights 2 and the screen
	 * limited to the current business unit (retrieve data option 2), the work order's processing
	 * stock room must be managed by the current business unit.
	 */
	public boolean acceptWO(WorkOrder wo, int workOrderAccessRights, int retrieveDataOption) {
		if (wo == null) {
			return false;
		}
		// The stock room rule applies only with rights 2 and the current-business-unit option, and
		// only to a stock room that has a managing business unit.
		if (workOrderAccessRights != 2 || retrieveDataOption != JWorkOrderStatusControl.RETRIEVE_CURRENT_BU || wo.getProcessingStockRoom() == null
				|| wo.getProcessingStockRoom().getManagedByBU() == null) {
			return true;
		}
		if (wo.getProcessingStockRoom().getManagedByBU().getID() == ABSSettings.getCurrentBusinessUnit().getID()) {
			return true;
		}
		// With a null parent, the message is not tied to any window of the screen.
		JOptionPane.showMessageDialog(null, res.getString("msgWork_Order_cannot_be"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
		return false;
	}

	/**
	 * Shows the preview of a report on the given objects (work orders or pick lists): the ids are
	 * handed to the report as the parameters of one report run.
	 */
	public static void printReport(DTODialogInfo dialogInfo, String reportFileName, List<Long> ids) throws Exception {
		// Nothing is printed and no report run is created for no ids.
		if (ids == null || ids.isEmpty()) {
			return;
		}
		List<ReportParam> parameters = new ArrayList<>();
		// Sequence numbers start at 1 in list order. Duplicate ids each get their own entry.
		int sequence = 1;
		for (Long id : ids) {
			parameters.add(new ReportParam(id, sequence++));
		}
		ReportEngineNew ren = new ReportEngineNew(reportFileName);
		ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
		// The ids are stored on the server first. The report only gets the run id that refers to
		// them.
		long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters);
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		PrintingEngineManager.getInstance().printPreview(ren);
	}

	/** Whether a work order is still open: not completed (30) nor cancelled (40). */
	public static boolean isOpen(WorkOrder wo) {
		// Status codes are compared as text. A missing status counts as not open.
		return wo != null && wo.getStatus() != null && !"30".equals(wo.getStatus().getCode()) && !"40".equals(wo.getStatus().getCode());
	}

	/**
	 * Whether the screen may act on a work order: with retrieve data option 2 (the current
	 * business unit only) its processing stock room must be managed by the current business unit.
	 */
	public static boolean isOfCurrentBusinessUnit(int retrieveDataOption, WorkOrder wo) {
		// wo must not be null. Unlike acceptWO, this ignores access rights and shows no message.
		return retrieveDataOption != JWorkOrderStatusControl.RETRIEVE_CURRENT_BU || wo.getProcessingStockRoom() == null || wo.getProcessingStockRoom().getManagedByBU() == null
				|| wo.getProcessingStockRoom().getManagedByBU().getID() == ABSSettings.getCurrentBusinessUnit().getID();
	}
}
