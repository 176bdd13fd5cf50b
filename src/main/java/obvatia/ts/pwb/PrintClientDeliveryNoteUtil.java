package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.forms.pwb.PrintClientDeliveryNoteReport;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Printing of client delivery notes (and customer stickers) from the touch-screen PWB screens; the
 * print configuration of the dialog code decides printer and preview. Failures are shown with the
 * given error text and not passed on.
 */
public final class PrintClientDeliveryNoteUtil {

	/** Report with one sticker per customer of the printed notes. */
	public static final String CUSTOMER_STICKER_RPT = "CustomerSticker.rpt";

	/**
	 * Only static helpers; the class is never instantiated.
	 */
	private PrintClientDeliveryNoteUtil() {
	}

	/** Prints one client delivery note; nothing without a note. */
	public static void actionPrintClientDeliveryNote(DTODialogInfo dialogInfo, ClientDeliveryNote cdn, String dialogCode,
			String errorMessage) {
		if (cdn == null) {
			return;
		}
		try {
			new PrintClientDeliveryNoteReport(dialogInfo, PrintClientDeliveryNoteReport.PRINT).printClientDeliveryNoteWithoutThreadForTS(cdn,
					dialogCode);
		} catch (Exception ex) {
			// Errors are shown with the caller's text and not rethrown, so the touch screen
			// carries on.
			ExceptionHandler.handleWithDialog(ex, errorMessage);
		}
	}

	/** Prints the client delivery notes scanned in into the batch, grouped by language. */
	public static void printClientDeliveryNotes(DTODialogInfo dialogInfo, long batchId, String dialogCode, String errorMessage) {
		try {
			List<ClientDeliveryNote> notes = ProxyAppServer.getInstance().getPWBMgr(dialogInfo).getClientDelNotesInBatchForPrint(batchId, 1, -1,
					null, true);
			// A null or empty list prints nothing, so the report is never started without notes.
			if (notes != null && !notes.isEmpty()) {
				new PrintClientDeliveryNoteReport(dialogInfo, PrintClientDeliveryNoteReport.PRINT)
						.printClientDeliveryGroupedByLanguageNoteWithoutThreadForTS(notes, dialogCode);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, errorMessage);
		}
	}

	/**
	 * At the end of an outscan sort: prints the client delivery notes and/or one sticker per
	 * customer of the notes.
	 */
	public static void printClientDeliveryNotesAndStickersAtOutscan(DTODialogInfo dialogInfo, ArrayList<ClientDeliveryNote> cdns,
			String errorMessage, boolean printDeliveryNotes, boolean printCustomerStickers) {
		if (cdns == null || cdns.isEmpty()) {
			return;
		}
		try {
			if (printDeliveryNotes) {
				new PrintClientDeliveryNoteReport(dialogInfo, PrintClientDeliveryNoteReport.PRINT).printClientDeliveryNoteWithoutThreadForTS(cdns,
						"OutscanSort");
			}
			if (printCustomerStickers) {
				printCustomerStickers(dialogInfo, cdns);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, errorMessage);
		}
	}

	private static void printCustomerStickers(DTODialogInfo dialogInfo, List<ClientDeliveryNote> cdns) throws Exception {
		// One entry per customer, in the order first met: notes of customers 12, 7, 12 give 12
		// then 7.
		Set<Long> customerIds = new LinkedHashSet<>();
		for (ClientDeliveryNote cdn : cdns) {
			// A note without a customer gets no sticker.
			if (cdn.getCustomer() != null) {
				customerIds.add(cdn.getCustomer().getID());
			}
		}
		// Without any customer no parameters are stored and no report is run.
		if (customerIds.isEmpty()) {
			return;
		}
		List<ReportParam> parameters = new ArrayList<>();
		int sequence = 1;
		for (long customerId : customerIds) {
			ReportParam param = new ReportParam(customerId);
			// Sequence numbers run from 1 in that order, e.g. 12 gets 1 and 7 gets 2.
			param.setNumber1Value(sequence++);
			parameters.add(param);
		}
		ReportEngineNew ren = new ReportEngineNew(CUSTOMER_STICKER_RPT);
		// The parameters are stored on the server first; the report reads them through the run id
		// returned by that call.
		ren.setParameter("{?PARAM_REPORT_RUN_ID}",
				String.valueOf(ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters)));
		PrintingEngineManager.getInstance().print(ren);
	}
}
