package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceAppendix;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.newprintingengine.ReportInvoiceInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ExceptionHandler;

/**
 * Prints, previews or exports the appendixes of an invoice (cost specifications, audit reports):
 * each appendix is a report of its own, run for the invoice in the invoice's language (and, for a
 * CSV export, for the export session).
 */
public class PrintAppendixesReports {

	private final DTODialogInfo dialogInfo;
	private final String languageCode;
	private final long csvExportSessionNo;
	private final int operation;

	public PrintAppendixesReports(DTODialogInfo dialogInfo, String languageCode, long csvExportSessionNo) {
		// Without an operation, appendixes are printed.
		this(dialogInfo, languageCode, csvExportSessionNo, PrintInvoiceReportNew.PRINT);
	}

	/** operation: PrintInvoiceReportNew.PREVIEW, PRINT or EXPORT. */
	public PrintAppendixesReports(DTODialogInfo dialogInfo, String languageCode, long csvExportSessionNo, int operation) {
		this.dialogInfo = dialogInfo;
		this.languageCode = languageCode;
		this.csvExportSessionNo = csvExportSessionNo;
		this.operation = operation;
	}

	public void doPrintAppendix(InvoiceHeader invoiceHeader, InvoiceAppendix appendix) {
		// Each call gets a new engine, so it shares no state with other calls.
		doPrintAppendix(new ReportEngineNew(null), invoiceHeader, appendix);
	}

	/** Prints (or previews) the appendix of the invoice; with operation EXPORT it is exported. */
	public void doPrintAppendix(ReportEngineNew ren, InvoiceHeader invoiceHeader, InvoiceAppendix appendix) {
		// prepare clears the parameters first, so a reused engine keeps no invoice or CSV session
		// from the appendix before.
		prepare(ren, invoiceHeader, appendix);
		try {
			if (operation == PrintInvoiceReportNew.EXPORT) {
				export(ren);
			} else {
				// Errors are reported through ExceptionHandler and are not thrown, so the caller
				// carries on with the next appendix.
				PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dialogInfo.getDialogCode(), true, 0,
						ABSSettings.getWorkstationSettings());
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	public void doPrintAndExportAppendix(InvoiceHeader invoiceHeader, InvoiceAppendix appendix, long debtorNumber, String pdfExportPath) {
		doPrintAndExportAppendix(new ReportEngineNew(null), invoiceHeader, appendix, debtorNumber, pdfExportPath);
	}

	/** Exports the appendix of the invoice to a PDF of the debtor in the export path (and prints it unless only exporting). */
	public void doPrintAndExportAppendix(ReportEngineNew ren, InvoiceHeader invoiceHeader, InvoiceAppendix appendix, long debtorNumber,
			String pdfExportPath) {
		prepare(ren, invoiceHeader, appendix);
		// The path is set before export(), which fills in the report server's default path only
		// when this one is null.
		ren.setPdfExportPath(pdfExportPath);
		ren.setInvoiceInfo(new ReportInvoiceInfo(invoiceHeader.getInvoiceNumber(), 1, debtorNumber,
				ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX"), 0));
		try {
			export(ren);
			// The PDF is always exported; PRINT and PREVIEW also send it to print.
			if (operation != PrintInvoiceReportNew.EXPORT) {
				PrintingEngineManager.getInstance().print(ren, operation);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	private void prepare(ReportEngineNew ren, InvoiceHeader invoiceHeader, InvoiceAppendix appendix) {
		ren.clearParameters();
		ren.setReportFileName(appendix.getReportName());
		ren.setDialogCode(dialogInfo.getDialogCode());
		ren.setParameter("{?PARAM_INVOICEHEADERID}", String.valueOf(invoiceHeader.getID()));
		// With no language given, the current user's language is used.
		ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode != null ? languageCode : ABSSettings.getCurrentLanguage().getCode());
		// Only a positive session number is passed; with 0 or less the report gets no CSV session
		// parameter.
		if (csvExportSessionNo > 0) {
			ren.setParameter("{?PARAM_CSV_EXPORT_SESSION}", String.valueOf(csvExportSessionNo));
		}
	}

	private void export(ReportEngineNew ren) throws Exception {
		// The port, and the default path when none is set, must be in place before connecting to
		// the report server.
		SendReports.setReportServerRMIport();
		if (ren.getPdfExportPath() == null) {
			SendReports.setReportServerPDFExportPath(ren);
		}
		PrintingEngineManager.getInstance().connectReportServer();
		// With no workstation settings, a null workstation code is sent.
		PrintingEngineManager.getInstance().exportReportOnServer(ren,
				ABSSettings.getWorkstationSettings() != null ? ABSSettings.getWorkstationSettings().getCode() : null, "PDF");
	}
}
