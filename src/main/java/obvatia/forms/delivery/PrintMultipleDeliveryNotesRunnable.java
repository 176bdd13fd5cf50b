/*
 * Prints a delivery note for each packing note in a list, one after another, when run on a thread.
 * For each note, printReport first picks a language: the customer's own language if it translates
 * descriptions, otherwise the current plant's language reloaded from the server. It then reads the
 * form print configuration for DeliveryNote.rpt to choose the printer and the preview flag. Next
 * it stores one report parameter on the server to get a run ID. Finally it hands the printing or
 * PDF export to PrintDeliveryNoteReport. The fields languageCode and filterOnLanguage are shared
 * state that each note overwrites before its report is built.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.Printer;
import obvatia.bl.applicationaccess.PrinterPerWorkstation;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.PackingNote;
import obvatia.exceptions.ServerArchipelException;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that prints the delivery notes in pns using the dialog name in calledFromDialog, which
 * selects the print configuration.
 */
public class PrintMultipleDeliveryNotesRunnable implements Runnable {

	List<PackingNote> pns;
	String calledFromDialog;
	boolean usePointOfSale;
	boolean filterOnLanguage;
	String languageCode;
	private DTODialogInfo dialogInfo;
	
	public PrintMultipleDeliveryNotesRunnable(DTODialogInfo dialogInfo, List<PackingNote> pns, String calledFromDialog) {
		this.pns = pns;
		this.calledFromDialog = calledFromDialog;
		this.dialogInfo = dialogInfo;
	}
	
	@Override
	public void run() {
		// Notes are printed strictly in list order on the calling thread; a failure inside
		// printReport's try block is logged and the loop continues.
		pns.forEach(pn -> printReport(pn));
	}

	public void printReport(PackingNote pn) {
		Language language = null;
		try {
			// Any failure while reading the customer's language is treated the same as having no
			// language, so the plant fallback below is used.
			language = (ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getLanguageForCustomer(pn.getCustomer().getID()));
		} catch (Exception ex) {
			language = null;
		}

		// Stays true only when the customer language translates descriptions; the report then
		// filters on that language.
		filterOnLanguage = true;
		if (language == null || !language.isTranslateDescription()) {
			// if no language defined for customer -> take default language
			// of given plant/business unit
			language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
			try {
				// If reloading fails the error is handled and the plant's language object is kept,
				// so languageCode can still be read below.
				language = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericLoad(language.getID(), Language.class);
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
			filterOnLanguage = false;
		}

		languageCode = language.getCode();
		boolean exportDNToPDF = false;
		try {
			ReportEngineNew ren = new ReportEngineNew("DeliveryNote.rpt"); // file should be known
			boolean bPreview = true;
			int noCopies = 1;
			FormPrintConfiguration printConfig = PrintingEngineManager.getInstance().hasPrintConfiguration(calledFromDialog, ren.getReportFileName(), ABSSettings.getWorkstationSettings());
			Printer printer = null;
			String printerName = null;
			// Without a configuration the report uses preview mode and no explicit printer; a
			// local printer, being set second, overrides the shared printer.
			if (printConfig != null) {
				printer = printConfig.getPrinter();
				if (printer != null) {
					ren.setPrinterName(printer.getName());
					printerName = printer.getName();
				}
				PrinterPerWorkstation localPrinter = printConfig.getLocalPrinter();
				if (localPrinter != null) {
					ren.setPrinterName(localPrinter.getPrinterName());
					printerName = localPrinter.getPrinterName();
				}
				bPreview = printConfig.isPreview();
			}

			List<ReportParam> parameters = new ArrayList<ReportParam>();
			Customer cust = null;
			// A department flagged for email turns on PDF export and supplies the customer whose
			// number is passed to the report.
			if (pn.getDistributionPoint() != null && pn.getDistributionPoint().getDepartment().isDelNoteToEmail()) {
				cust = pn.getDistributionPoint().getDepartment().getCustomer();
				exportDNToPDF = true;
			}
			ReportParam rp = new ReportParam(pn.getNoteNumber(), 1, languageCode);
			rp.setStringValue1(usePointOfSale ? "Y" : "N");
			parameters.add(rp);
			// The returned run ID is how the report finds the parameter row created just above.
			long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters);
			// Notes with origin 2 get no output here, but the finally block still runs for them.
			if (pn.getOrigin() != 2) {
				PrintDeliveryNoteReport pdr = new PrintDeliveryNoteReport(dialogInfo, calledFromDialog, -1);
				// Workstation modes 1 and 3 allow printing; in other modes an email department
				// still gets its PDF, but nothing is sent to a printer.
				boolean shouldPrintReport = ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 1
						|| ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 3;
				// The ASCII report path ignores both the print mode and the PDF export.
				if (pdr.isPrintASCIIReport()) {
					pdr.printASCIIDeliveryNoteReport(pn.getNoteNumber(), 1);
				} else {
					if (exportDNToPDF) {
						if (shouldPrintReport) {
							pdr.printDeliveryNoteReport(null, printerName, reportRunID, false, languageCode, filterOnLanguage, bPreview, noCopies, true, cust.getNumber(), pn.getCustomer().getPrintLoadOptimizerDocument());
						}
						ArrayList<PackingNote> pnList = new ArrayList<PackingNote>();
						pnList.add(pn);
						pdr.createPDFDeliveryNotesRpt(ren, pnList);
					} else {
						if (shouldPrintReport) {
							pdr.printDeliveryNoteReport(null, printerName, reportRunID, false, languageCode, filterOnLanguage, bPreview, noCopies, true, -1L, pn.getCustomer().getPrintLoadOptimizerDocument());
						}
					}
				}
			}
		} catch (Exception e) {
			ExceptionHandler.handle(e); // just log the error
		} finally {
			// This runs even when printing threw, so the email status is updated once export to
			// PDF has been chosen for the note.
			if (exportDNToPDF) {
				try {
					ProxyAppServer.getInstance().getDeliveryMgr(dialogInfo).updateEmailStatusToReadyIfNotInitiated(pn.getID());
				} catch (ServerArchipelException e) {
					ExceptionHandler.handleWithLogOnly(e, "");
				}
			}
		}
		
		
	}
	

}
