/*
 * Supplies the hooks of AbstractPrintAndExportToPdfThread. For a preview it returns the statement
 * numbers and, unless the option is 1, the same numbers as invoices. Without a preview, each
 * statement is exported on its own through PrintStatementReport and reported line by line in the
 * progress dialog.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reprint of statements (AUJ): option 1 reprints the statements only, any other option the
 * statements with their attached invoices; without preview they are exported to PDF.
 */
public class ReprintAndExportToPdfForAUJThread extends AbstractPrintAndExportToPdfThread {

	private static final int OPTION_STATEMENTS_ONLY = 1;
	private final int optionForReprint;

	public ReprintAndExportToPdfForAUJThread(DTODialogInfo dialogInfo, List<Long> statementsNumbersList, int sortOrder, boolean preview,
			Date printInvoiceDate, Date cutOffDate, Date statementDate, Date financeChargeDate, String dlgName, int optionForReprint) {
		super(dialogInfo, statementsNumbersList, sortOrder, preview, printInvoiceDate, cutOffDate, statementDate, financeChargeDate, dlgName);
		this.optionForReprint = optionForReprint;
	}

	@Override
	protected void printAndExportNoPreview(ArrayList<Date> printDateList) {
		// Operation 0 plays no part here, because exports do not use it.
		PrintStatementReport psr = new PrintStatementReport(dialogInfo, dlgName, 0);
		for (Long statementNo : statementsNumbersList) {
			// Cancellation is checked before each statement; statements already exported stay
			// exported.
			if (progressDlg.isProcessCancelled()) {
				return;
			}
			try {
				// Shows the number and the returned file path. A failed statement is reported and
				// the loop moves on to the next.
				progressDlg.setMessage(statementNo + " -> " + psr.exportStatement(statementNo, sortOrder));
			} catch (Exception ex) {
				progressDlg.setErrorMessage(statementNo + ": " + ex.getMessage());
			}
			// The bar also advances for failed statements, so it counts statements processed.
			progressDlg.incrementBar();
		}
	}

	@Override
	protected List<Long> getStatementsForPreview(Map<Long, InvoiceHeader> statementsMap) {
		// A copy of the map's keys, in the key set's order.
		return new ArrayList<>(statementsMap.keySet());
	}

	@Override
	protected List<Long> getInvoicesForPreview(Map<Long, InvoiceHeader> statementsMap) {
		// With option 1 the invoice list is empty. With any other value, for example 2, every
		// statement key is also passed as an invoice.
		return optionForReprint == OPTION_STATEMENTS_ONLY ? new ArrayList<>() : new ArrayList<>(statementsMap.keySet());
	}
}
