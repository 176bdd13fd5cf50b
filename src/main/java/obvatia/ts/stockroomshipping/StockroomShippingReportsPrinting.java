package obvatia.ts.stockroomshipping;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.garment.WorkOrder;
import obvatia.forms.delivery.PrintDeliveryNoteReport;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Print-outs of the stockroom shipping screen, run in the background: a copy of the work order and
 * the delivery notes of a shipped work order. Afterwards the scan field gets the focus back.
 */
public class StockroomShippingReportsPrinting {

	/**
	 * Dialog code under which both print-outs of this screen are sent to the printing engine and
	 * the delivery note report.
	 */
	private static final String DIALOG_CODE = "StockroomShipping";

	private final ScreenStockroomShipping screen;

	public StockroomShippingReportsPrinting(ScreenStockroomShipping screen) {
		this.screen = screen;
	}

	/** Prints the work order again with the screen's print configuration. */
	public void reprintStockroomShippingWO(DTODialogInfo dialogInfo, WorkOrder workOrder) {
		try {
			// The report gets only the ID of a report run created on the server. The work order ID
			// travels inside that run, and 1 is passed along with it.
			List<ReportParam> parameters = new ArrayList<>(List.of(new ReportParam(workOrder.getID(), 1)));
			ReportEngineNew ren = new ReportEngineNew("WorkOrder.rpt");
			ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
			ren.setParameter("{?PARAM_REPORT_RUN_ID}",
					String.valueOf(ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters)));
			PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, DIALOG_CODE, true, 0,
					ABSSettings.getWorkstationSettings());
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		// Queued on the event thread and reached after a failed print too, so the scan field
		// always gets the focus back.
		SwingUtilities.invokeLater(screen::requestFocus);
	}

	/** Prints the delivery notes made when the work order was shipped. */
	public void printDeliveryNotes(DTODialogInfo dialogInfo, List<PackingNote> packingNotes) {
		// With nothing to print, the focus is left where it is.
		if (packingNotes == null || packingNotes.isEmpty()) {
			return;
		}
		try {
			new PrintDeliveryNoteReport(dialogInfo, DIALOG_CODE).printDeliveryNotes(null, new ArrayList<>(packingNotes));
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
		SwingUtilities.invokeLater(screen::requestFocus);
	}
}
