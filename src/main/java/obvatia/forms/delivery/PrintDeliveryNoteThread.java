/*
 * Prints a list of consignment notes as one ConsignmentNote.rpt run. Each note's ID is stored on
 * the server as a report parameter, and the report gets the returned run ID.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/** Printing of the documents that go with delivery notes: the consignment notes (ConsignmentNote.rpt). */
public final class PrintDeliveryNoteThread {

	private PrintDeliveryNoteThread() {
	}

	/** Prints these consignment notes in one report, in the language given. */
	public static void printConsignmentNoteReport(DTODialogInfo dialogInfo, String languageCode, List<ConsignmentNote> consignmentNotes) {
		// A null or empty list prints nothing.
		if (consignmentNotes == null || consignmentNotes.isEmpty()) {
			return;
		}
		try {
			List<ReportParam> parameters = new ArrayList<>();
			// Sequences start at 1 and follow the order of the list.
			int sequence = 1;
			for (ConsignmentNote cn : consignmentNotes) {
				parameters.add(new ReportParam(cn.getID(), sequence++, languageCode));
			}
			ReportEngineNew ren = new ReportEngineNew("ConsignmentNote.rpt", dialogInfo.getDialogCode());
			ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
			ren.setParameter("{?PARAM_CORRECTIONTICKETS}", String.valueOf(Boolean.TRUE));
			// createReportParams stores the parameters and returns the run ID the report reads
			// them by.
			ren.setParameter("{?PARAM_REPORT_RUN_ID}",
					String.valueOf(ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters)));
			PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dialogInfo.getDialogCode(), true, 0,
					ABSSettings.getWorkstationSettings());
		} catch (Exception ex) {
			// Any failure, including one from the server calls, is passed to ExceptionHandler and
			// not thrown.
			ExceptionHandler.handle(ex);
		}
	}
}
