/*
 * run packs the filter and the layout into one ReportParam row and stores it on the server to get
 * a report run ID. It then gives TestStatement.rpt that ID along with the sort order, the
 * statement type and the language code, and prints or previews the report. Every error is handled
 * inside run.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.DTOGenerateStatementsDlgFilter;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints (or previews) the test statement report: the statements that a run with these filters
 * and this layout would make, without making them.
 */
public class PrintTestStatementReportThread extends Thread {

	private final DTODialogInfo dialogInfo;
	private final DTOGenerateStatementsDlgFilter filter;
	private final boolean preview;
	private final long layoutID;
	private final String dlgName;

	public PrintTestStatementReportThread(DTODialogInfo dialogInfo, DTOGenerateStatementsDlgFilter filter, boolean preview, long layoutID, String dlgName) {
		this.dialogInfo = dialogInfo;
		this.filter = filter;
		this.preview = preview;
		this.layoutID = layoutID;
		this.dlgName = dlgName;
	}

	@Override
	public void run() {
		try {
			// Each value goes into a fixed slot of the row: customer range into Number1/Number2,
			// chain code range into String1/String2, frequency into Number4, layout into Number9,
			// and the cut-off and statement dates into Date1/Date2.
			ReportParam rp = new ReportParam();
			rp.setNumber1Value(filter.getMinCustNo());
			rp.setNumber2Value(filter.getMaxCustNo());
			rp.setStringValue1(filter.getMinChainCode());
			rp.setStringValue2(filter.getMaxChainCode());
			rp.setNumber4Value(filter.getFrequencyID());
			rp.setNumber9Value(layoutID);
			// The filter keeps dates as longs; the row takes Date values.
			rp.setDateValue1(ABSDateUtils.fromLongToDate(filter.getLcutOffDate()));
			rp.setDateValue2(ABSDateUtils.fromLongToDate(filter.getLstatementDate()));
			List<ReportParam> parameters = new ArrayList<>();
			parameters.add(rp);
			ReportEngineNew ren = new ReportEngineNew("TestStatement.rpt", dlgName);
			ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters)));
			ren.setParameter("{?PARAM_SORT_ON}", String.valueOf(filter.getSortOn()));
			ren.setParameter("{?PARAM_STATEMENT_TYPE}", String.valueOf(filter.getStatementType()));
			ren.setParameter("{?PARAM_LANGUAGECODE}", ABSSettings.getCurrentLanguage().getCode());
			// Only the RMI port is set here, with no PDF export path, since this report is only
			// printed.
			SendReports.setReportServerRMIport();
			// A preview uses operation 1 (PrintStatementReport.PREVIEW); otherwise operation 0 is
			// used.
			PrintingEngineManager.getInstance().print(ren, preview ? PrintStatementReport.PREVIEW : 0);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
