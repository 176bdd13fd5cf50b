/*
 * Runs as a daemon worker thread that loads statement headers, prints statements with their linked
 * invoices and exports them to PDF, with a progress dialog showing the status. The constructor
 * stores every date and option and opens the dialog. run starts the dialog and logs the dates,
 * then takes the shared preview path or hands over to the subclass's printAndExportNoPreview.
 * Subclasses choose which statements and invoices are printed in preview and can override
 * exportStatementsWhenPreview to do the export. The caller's statement list is cleared on success,
 * and the dialog is closed in every case.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.exceptions.ServerArchipelException;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractPrintAndExportToPdfThread extends Thread {

    protected List<Long> statementsNumbersList;
    protected int sortOrder;
    protected boolean preview;
    protected Date printInvoiceDate;
    protected Date cutOffDate;
    protected Date statementDate;
    protected Date financeChargeDate;
    protected JGenerationProgress progressDlg;
    protected boolean hasPeriodStatement;
    protected String dlgName;
    protected DTODialogInfo dialogInfo;

    public AbstractPrintAndExportToPdfThread(DTODialogInfo dialogInfo,
            List<Long> statementsNumbersList, int sortOrder,
            boolean preview,
            Date printInvoiceDate,
            Date cutOffDate,
            Date statementDate,
            Date financeChargeDate,
            String dlgName) {

        // As a daemon thread, a running export does not keep the JVM alive once the other threads
        // end.
        setDaemon(true);

        this.dialogInfo = dialogInfo;
        this.statementsNumbersList = statementsNumbersList;
        this.sortOrder = sortOrder;
        this.preview = preview;
        this.printInvoiceDate = printInvoiceDate;
        this.cutOffDate = cutOffDate;
        this.statementDate = statementDate;
        this.financeChargeDate = financeChargeDate;
        this.dlgName = dlgName;
        // Read once here; it later decides whether linked invoices get the print date list or
        // null.
        hasPeriodStatement = ProxyAppServer.getInstance().hasModule(ABSModules.PERIODSTATEMENT);
        // The dialog is shown from the constructor, so it appears when the thread object is
        // created, before start is called.
        progressDlg = new JGenerationProgress("Export Statements", true, true);
        progressDlg.setSize(600, 300);
        progressDlg.setVisible(true);
    }

    @Override
    public void run() {
        try {
            startAndInitializeProgressWindow();
            displayInitialMessagesInProgressDlg();

            // A one-element list holding the invoice print date, handed to whichever path runs.
            ArrayList<Date> printDateList = new ArrayList<>();
            printDateList.add(printInvoiceDate);

            if (preview) {
                printAndExportWhenPreview(printDateList);
            } else {
                printAndExportNoPreview(printDateList);
            }
            // Empties the same list object the caller passed in, and is reached only if printing
            // finished without an exception.
            clearStatementsList();
        } catch (Exception e) {
            handleException(e);
        } finally {
            if (progressDlg != null) {
                closeProgressDlg();
            }
        }
    }

    protected void printAndExportWhenPreview(ArrayList<Date> printDateList) throws ServerArchipelException {
        // In preview, headers for every statement are loaded first, then the subclass picks
        // statement and invoice numbers from them, then printing runs, then the export hook.
        Map<Long, InvoiceHeader> statementsMap = loadStatementsInfoIntoMap();
        List<Long> printStatementsList = getStatementsForPreview(statementsMap);
        List<Long> printInvoiceList = getInvoicesForPreview(statementsMap);

        PrintStatementReport psr = new PrintStatementReport(dialogInfo, dlgName, 1);
        ReportEngineNew ren = new ReportEngineNew(null);

        // Invoices are printed only when at least one statement is printed; the export hook runs
        // either way.
        if (!printStatementsList.isEmpty()) {
            psr.printStatements((ArrayList) printStatementsList, sortOrder);
            InvoicesLinkedToStatementPrinter invoicesPrinter = new InvoicesLinkedToStatementPrinter(dialogInfo, ren,
                    dlgName, 1);
            // When the period statement module is installed, null is passed instead of the print
            // date list.
            invoicesPrinter.printAttachedInvoices(printInvoiceList, hasPeriodStatement ? null : printDateList);
        }
        exportStatementsWhenPreview(psr);
    }

    /**
     * Does nothing by default, and subclasses override it to export after preview printing.
     */
    protected void exportStatementsWhenPreview(PrintStatementReport psr) {
    };

    protected abstract void printAndExportNoPreview(ArrayList<Date> printDateList);

    protected abstract List<Long> getStatementsForPreview(Map<Long, InvoiceHeader> statementsMap);

    protected abstract List<Long> getInvoicesForPreview(Map<Long, InvoiceHeader> statementsMap);

    private void clearStatementsList() {
        statementsNumbersList.clear();
    }

    private void startAndInitializeProgressWindow() {
        progressDlg.startProcess();
        // The bar has one unit for each statement number, e.g. 25 statements give 25 units.
        progressDlg.setNoOfUnitsBar(statementsNumbersList.size());
    }

    protected Map<Long, InvoiceHeader> loadStatementsInfoIntoMap() throws ServerArchipelException {
        Map<Long, InvoiceHeader> statementsMap = new HashMap<>();
        // Makes one server call per statement; a ServerArchipelException stops the loop and
        // reaches handleException in run.
        for (Long statementNo : statementsNumbersList) {
            InvoiceHeader statementInfo = (InvoiceHeader) ProxyAppServer.getInstance()
                    .getBillingMgr(dialogInfo)
                    .getStatementInfoForExport(statementNo);
            statementsMap.put(statementNo, statementInfo);
        }
        return statementsMap;
    }

    protected void displayInitialMessagesInProgressDlg() {
        progressDlg.setMessage("Start process");
        displayStatementDetails();
        progressDlg.setMessage("Start exporting statements to PDF ... ");
    }

    protected void displayStatementDetails() {
        progressDlg.setMessage("Statement Cut Off Date " + cutOffDate);
        progressDlg.setMessage("Statement Date " + statementDate);
        progressDlg.setMessage("Finance Charge Cut Off Date " + financeChargeDate);
    }

    private void closeProgressDlg() {
        // Adds a cancellation note when the user cancelled, ends the process, and then drops the
        // reference.
        if (progressDlg.isProcessCancelled()) {
            progressDlg.setMessage("Process cancelled by user");
        }
        progressDlg.endProcess();
        progressDlg = null;
    }

    private void handleException(Exception e) {
        // The dialog is disposed before the error is reported; the finally block in run still
        // calls closeProgressDlg afterwards.
        progressDlg.dispose();
        ExceptionHandler.handle(e);
    }
}
