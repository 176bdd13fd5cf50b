/*
 * Specializes the base print-and-export thread. Without preview, each statement is exported
 * through PrintStatementReport and its attached invoices are then printed, one statement at a
 * time, with progress shown in the inherited progress dialog. With preview, statements are
 * exported afterwards only for the generate action. The statement and invoice preview lists are
 * both the keys of the same statement map.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.newprintingengine.ReportEngineNew;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Prints the statements of a statement run with the invoices attached to them, or (without
 * preview) exports each statement to a PDF; after a generation run (action 1) the previewed
 * statements are exported too.
 */
public class PrintReportAndExportToPdfThread extends AbstractPrintAndExportToPdfThread {

	private static final int ACTION_GENERATE = 1;
	private final int action;

	public PrintReportAndExportToPdfThread(DTODialogInfo dialogInfo, List<Long> statementsNumbersList, int sortOrder, boolean preview,
			Date printInvoiceDate, Date cutOffDate, Date statementDate, Date financeChargeDate, int action, String dlgName) {
		super(dialogInfo, statementsNumbersList, sortOrder, preview, printInvoiceDate, cutOffDate, statementDate, financeChargeDate, dlgName);
		this.action = action;
	}

	@Override
	protected void printAndExportNoPreview(ArrayList<Date> printDateList) {
		PrintStatementReport psr = new PrintStatementReport(dialogInfo, dlgName, 0);
		InvoicesLinkedToStatementPrinter invoicesPrinter = new InvoicesLinkedToStatementPrinter(dialogInfo, new ReportEngineNew(null), dlgName, 0);
		for (Long statementNo : statementsNumbersList) {
			// Cancellation is checked before each statement, so the one in progress still
			// finishes; the bar is not advanced for the statements skipped.
			if (progressDlg.isProcessCancelled()) {
				return;
			}
			try {
				String file = psr.exportStatement(statementNo, sortOrder);
				progressDlg.setMessage(statementNo + " -> " + file);
				List<Long> one = new ArrayList<>();
				one.add(statementNo);
				// Invoices are printed per statement through a one-element list; with a period
				// statement, null is passed instead of the print dates.
				invoicesPrinter.printAttachedInvoices(one, hasPeriodStatement ? null : printDateList);
			} catch (Exception ex) {
				// A failing statement is reported and the loop goes on; the bar still advances for
				// it.
				progressDlg.setErrorMessage(statementNo + ": " + ex.getMessage());
			}
			progressDlg.incrementBar();
		}
	}

	@Override
	protected void exportStatementsWhenPreview(PrintStatementReport psr) {
		if (action != ACTION_GENERATE) {
			return;
		}
		for (Long statementNo : statementsNumbersList) {
			try {
				progressDlg.setMessage(statementNo + " -> " + psr.exportStatement(statementNo, sortOrder));
			} catch (Exception ex) {
				progressDlg.setErrorMessage(statementNo + ": " + ex.getMessage());
			}
			progressDlg.incrementBar();
		}
	}

	@Override
	protected List<Long> getStatementsForPreview(Map<Long, InvoiceHeader> statementsMap) {
		return new ArrayList<>(statementsMap.keySet());
	}

	@Override
	protected List<Long> getInvoicesForPreview(Map<Long, InvoiceHeader> statementsMap) {
		return new ArrayList<>(statementsMap.keySet());
	}
}
