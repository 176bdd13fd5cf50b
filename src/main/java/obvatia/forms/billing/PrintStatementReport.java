/*
 * Builds a Statement.rpt report for a list of statement numbers and then prints it or exports it.
 * prepare stores one ReportParam row per statement on the server under a single report run ID, and
 * passes that ID, the sort order and the language code to the report. printOrExport then either
 * sends the report to the print engine with the operation given at construction, or exports it as
 * a PDF on the report server. printStatements handles its own errors, while exportStatement throws
 * them to its caller. getLastPaymentInfoFromNr stands apart: it looks up the debtor's credit AR
 * transactions up to the statement date and returns the latest one.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.CustomerCode;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Prints (operation 1 previews) or exports the statement report (Statement.rpt): the statements
 * with their aging periods, and for some databases the customer's last payment.
 */
public class PrintStatementReport {

	/**
	 * Also used by PrintTestStatementReportThread as its preview operation.
	 */
	public static final int PREVIEW = 1;
	private final DTODialogInfo dialogInfo;
	private final String dlgName;
	/**
	 * Passed to the print engine when printing; exports do not use it.
	 */
	private final int operation;

	public PrintStatementReport(DTODialogInfo dialogInfo, String dlgName, int operation) {
		this.dialogInfo = dialogInfo;
		this.dlgName = dlgName;
		this.operation = operation;
	}

	/**
	 * Compares the server's database code with the customer code, ignoring case.
	 */
	public boolean isHUE() {
		return CustomerCode.HUE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
	}

	public boolean isWMU() {
		return CustomerCode.WMU.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
	}

	/** The last payment of the statement's customer: amount, remittance and date (empty when none). */
	public ArrayList getLastPaymentInfoFromNr(long statementNumber) {
		// When filled, the list holds exactly three entries in this order, because all three are
		// added together in one ifPresent. It is also returned empty when the lookup throws, since
		// the exception is handled here.
		ArrayList info = new ArrayList();
		try {
			InvoiceHeader statement = (InvoiceHeader) ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getStatementInfoForExport(statementNumber);
			if (statement == null || statement.getDebtor() == null) {
				return info;
			}
			// Credit transactions of the statement's debtor, from 0 up to the statement's invoice
			// date converted to a long.
			List<ARTransaction> credits = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getCreditARTransactions(statement.getDebtor().getID(), 0L,
					ABSDateUtils.fromDateToLong(statement.getInvoiceDate()), false);
			// Undated transactions are dropped first because the comparator cannot compare a null
			// date. max keeps the first of equal dates in list order. An empty list adds nothing.
			credits.stream().filter(at -> at.getArtransactionDate() != null).max(Comparator.comparing(ARTransaction::getArtransactionDate)).ifPresent(last -> {
				info.add(last.getAmount());
				info.add(last.getRemitIdentification());
				info.add(last.getArtransactionDate());
			});
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return info;
	}

	/** Prints (or previews) these statements in one report, sorted as asked. */
	public void printStatements(ArrayList<Long> statementNumbers, int sortOrder) {
		try {
			// Errors from prepare are caught here as well, so nothing is printed and the handler
			// reports the error.
			printOrExport(prepare(statementNumbers, sortOrder), false);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Exports one statement to a PDF in the export path; returns the file's path. */
	public String exportStatement(long statementNumber, int sortOrder) throws Exception {
		// A one-element list lets the export go through the same prepare path, so the report gets
		// a single parameter row.
		ArrayList<Long> numbers = new ArrayList<>();
		numbers.add(statementNumber);
		ReportEngineNew ren = prepare(numbers, sortOrder);
		return printOrExport(ren, true);
	}

	private ReportEngineNew prepare(List<Long> statementNumbers, int sortOrder) throws Exception {
		ReportEngineNew ren = new ReportEngineNew("Statement.rpt", dlgName);
		List<ReportParam> parameters = new ArrayList<>();
		// Read once per call and applied to every statement in the list.
		int agingMethod = ProxyAppServer.getInstance().getIntegerSettingValue("ARAGINGMETHOD");
		for (long number : statementNumbers) {
			InvoiceHeader statement = (InvoiceHeader) ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getStatementInfoForExport(number);
			// A statement the server does not return still gets a row: an empty ReportParam that
			// carries only its number.
			ReportParam rp = statement != null ? ARAgingReportParamCalculator.getReportParamBasedOn(dialogInfo, statement, agingMethod) : new ReportParam();
			rp.setNumberValue(number);
			parameters.add(rp);
		}
		// All rows are stored in one call, and the returned run ID is what the report is given to
		// find them.
		long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters);
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		ren.setParameter("{?PARAM_SORT_ON}", String.valueOf(sortOrder));
		ren.setParameter("{?PARAM_LANGUAGECODE}", ABSSettings.getCurrentLanguage().getCode());
		// The RMI port and the PDF export path are set on each prepare, before any print or
		// export.
		SendReports.setReportServerRMIport();
		SendReports.setReportServerPDFExportPath(ren);
		return ren;
	}

	private String printOrExport(ReportEngineNew ren, boolean export) throws Exception {
		if (export) {
			// Connects before exporting. The workstation code is null when there are no
			// workstation settings.
			PrintingEngineManager.getInstance().connectReportServer();
			return PrintingEngineManager.getInstance().exportReportOnServer(ren,
					ABSSettings.getWorkstationSettings() != null ? ABSSettings.getWorkstationSettings().getCode() : null, "PDF");
		}
		// Printing returns null, so only an export yields a file path.
		PrintingEngineManager.getInstance().print(ren, operation);
		return null;
	}
}
