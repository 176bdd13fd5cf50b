/*
 * Prints bundle labels on a background thread, choosing the path when doPrint is called. If the
 * company short name matches the LAV customer code, the ids are passed to the server's scan
 * manager for printing. Otherwise a UniqueBundleSticker report is printed: its parameters are
 * stored on the server under a report-run ID, and the local printing engine prints it. The company
 * name is loaded once in the constructor, so each instance always takes the same path. In
 * error-sticker mode the report gets a single parameter carrying the error code instead of the
 * ids.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Language;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.ProcessCancelledException;

import java.util.ArrayList;
import java.util.List;

public class PrintingBundleLabels {

	private List<String> bundles;
	private String reportName = "UniqueBundleSticker.rpt";
	private long buID;
	private String companyShortName;
	private boolean isErrorSticker;
	private String errorCode;
	private String dlgPrintName;
	private DTODialogInfo dialogInfo; 

	public PrintingBundleLabels(DTODialogInfo dialogInfo, List<String> bundles, long buID, boolean isErrorSticker, String errorCode, String dlgName) {
		this.dialogInfo=dialogInfo;
		this.bundles = bundles;
		this.buID = buID;
		this.companyShortName = "";
		this.isErrorSticker = isErrorSticker;
		this.errorCode = errorCode;
		this.dlgPrintName = dlgName;
		try {
			// If loading the configuration fails, the error is only logged and the name stays
			// empty, so doPrint uses whichever branch the empty name leads to.
			this.companyShortName = ProxyAppServer.getInstance().getConfigurationMgr(dialogInfo).getCompanyShortName();
		} catch (Exception ex) {
			this.companyShortName = "";
			ExceptionHandler.handleWithLogOnly(ex,"");
		}
	}

	public PrintingBundleLabels(DTODialogInfo dialogInfo, List<String> bundles, long buID) {
		// Default form: a normal bundle sticker with no error code, printed with the
		// "UniqueBundle" print configuration.
		this(dialogInfo, bundles, buID, false, "", "UniqueBundle");
	}

	public void doPrint() {
		// The match ignores case.
		if (CustomerCode.LAV.getCode().equalsIgnoreCase(this.companyShortName))
			new PrintingBundleLabelsASCIIThread(this.bundles, this.buID).start();
		else
			new PrintingBundleLabelsThread(this.bundles, this.buID, this.dlgPrintName).start();
	}

	/**
	 * Unlike the report thread, this one is not a daemon.
	 */
	private class PrintingBundleLabelsASCIIThread extends Thread
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("PrintingBundleLabels_Res");
		private List<String> idList;
		private long buID;
		
		PrintingBundleLabelsASCIIThread(List<String> idList, long buID) {
			this.idList = idList;
			this.buID = buID;
		}

		public void processFinished() {
			
		}

		public void processStarted() {
			
		}

		public void run() {
			try {
				ProxyAppServer.getInstance().getScanMgr(dialogInfo).printBundleLabels(null, this.idList, this.buID);
				// The list is cleared only after the server call succeeds; it is the same list the
				// caller passed in, so the caller sees it emptied.
				this.idList.clear();
			} catch (ProcessCancelledException pce) {
				ExceptionHandler.handleWithLogOnly(pce,"");
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex,res.getString("msgErrorWhilePrinting"));
			}
		}
	}

	private class PrintingBundleLabelsThread extends Thread {

		List<String> ids;
		long buID;
		String dlgPrintName;

		PrintingBundleLabelsThread(List<String> ids,long buID, String dlgPrintName) {
			setDaemon(true);
			this.ids = ids;
			this.buID = buID;
			this.dlgPrintName = dlgPrintName;
		}

		public void run() {
			try {
				ReportEngineNew ren = new ReportEngineNew(reportName);
				Language language=ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
				// Reloads the plant language by its ID so that its code can be passed to the
				// report.
				language=ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericLoad(language.getID(),Language.class);
				List<ReportParam> parameters = new ArrayList<ReportParam>();
				ReportParam rp = null;
				if (!isErrorSticker) {
					for (String id : ids) {
						// Null or blank ids are skipped, so they produce no report parameter.
						if ((id == null) || (id.trim().isEmpty()))
							continue;
						rp = new ReportParam(buID, 0, id);
						parameters.add(rp);
					}
				}
				else {
					// Error-sticker mode ignores the id list and sends one parameter holding the
					// business unit, the "ERRORSTICKER" marker and the error code.
					rp = new ReportParam();
					rp.setNumberValue(buID);
					rp.setStringValue("ERRORSTICKER");
					rp.setStringValue2(errorCode);
					parameters.add(rp);
				}
				// The parameters are stored on the server, and the returned run ID is the only
				// link the report gets to them, so this call must come before the report
				// parameters are set.
				long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).createReportParams(parameters);
				ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
				ren.setParameter("{?PARAM_LANGUAGECODE}",String.valueOf(language.getCode()));
				
				PrintingEngineManager.getInstance().setPrintConfiguration(ren, dlgPrintName, ABSSettings.getWorkstationSettings());
				PrintingEngineManager.getInstance().print(ren);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
	}
}
