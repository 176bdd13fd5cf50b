/*
 * A daemon worker thread that runs one statement job, chosen by the action code: 1 prints a test
 * statement report, 2 generates statements on the application server, and any other value reprints
 * existing statements. The constructor copies the filter DTO's fields into its own fields. For
 * action 2 it also shows a progress dialog, registers this object as the dialog's listener, and
 * starts a callback thread that shares a callback object with that dialog. Statement IDs come
 * either from the dialog's processed objects, in processFinished, or from the server's reprint
 * query. printAndExport then chooses between ASCII export and report/PDF output, and each output
 * job runs in a thread of its own.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.DTOGenerateStatementsDlgFilter;
import obvatia.bl.plant.FormLayout;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public class GenerateStatementsThread extends Thread implements ABSProcessListener{
	
	private int action;
	private int sortOn;
	private long minCustomerNr;
	private long maxCustomerNr;
	private Date cutOffDate;
	private Date statementDate;
	private Date cutOffDateFinance;
	private Date printInvoiceDate;
	private long frequencyID;
	private FormLayout layout;
	private boolean includeZeroAmount;
	private boolean previewBeforePrint;
	private boolean genFinanceCharge;
	private boolean isAMM;
	private List<Long> reprintStatements;
	private String minChainCode;
	private String maxChainCode;
	private JGenerationProgress progressDlg;
	private ABSResourceBundle res;
	private String dlgName;
	private boolean hasAUJCustom;
	private boolean shouldExportAfterFinalRun;
	private int optionForReprintForAUJ;
	private DTODialogInfo dialogInfo;
	private DTOGenerateStatementsDlgFilter generateStatementsDlgFilterDTO;
	private int statementType;

	public GenerateStatementsThread(DTODialogInfo dialogInfo, DTOGenerateStatementsDlgFilter dto, boolean genFinanceCharge,
			Date cutOffDateFinance, int action, FormLayout layout, boolean previewBeforePrint, Date printInvoiceDate,
			boolean isAMM, String dlgName, boolean hasAUJCustom, boolean shouldExportAfterFinalRun, int optionForReprintForAUJ) {

		// As a daemon thread, it does not keep the JVM running once all non-daemon threads have
		// ended.
		this.setDaemon(true);
		res = ABSResourceBundle.getBundle("GenerateStatements_Res");
		this.dialogInfo = dialogInfo;
		this.generateStatementsDlgFilterDTO = dto;
		this.action = action;
		this.sortOn = dto.getSortOn();
		this.minCustomerNr = dto.getMinCustNo();
		this.maxCustomerNr = dto.getMaxCustNo();
		// The DTO holds the dates as longs; they are converted to java.sql.Date here and back to
		// longs in run() when the server is called.
		this.cutOffDate = ABSDateUtils.fromLongToDate(dto.getLcutOffDate());
		this.statementDate = ABSDateUtils.fromLongToDate(dto.getLstatementDate());
		this.frequencyID = dto.getFrequencyID();
		this.layout = layout;
		this.includeZeroAmount = dto.isIncludeZeroAmount();
		this.previewBeforePrint = previewBeforePrint;
		// This field starts out null and is filled only by the reprint branch of run().
		this.reprintStatements = null;
		this.genFinanceCharge = genFinanceCharge;
		this.cutOffDateFinance = cutOffDateFinance;
		this.printInvoiceDate = printInvoiceDate;
		this.minChainCode = dto.getMinChainCode();
		this.maxChainCode = dto.getMaxChainCode();
		this.isAMM = isAMM;
		this.dlgName = dlgName;
		this.hasAUJCustom = hasAUJCustom;
		this.shouldExportAfterFinalRun = shouldExportAfterFinalRun;
		this.optionForReprintForAUJ = optionForReprintForAUJ;
		this.statementType = dto.getStatementType();
		
		// Only generation creates progressDlg, and both processFinished and the generation error
		// path use it, so they rely on this branch having run.
		if (action == 2) {// Generating statements
			progressDlg = new JGenerationProgress(res.getString("titleGenerate_Statements"), true, true);
			progressDlg.setSize(600,300);
			progressDlg.setVisible(true);
			progressDlg.addABSProcessListener(this);
			
			// Initiate the callback thread
			CallbackObject callbackObj = new CallbackObject(hashCode()+"");
			progressDlg.setCallbackObject(callbackObj);
			CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
			callbackThread.start();
		}
	} 
	
	@Override
	public void run() {
		// When action is 1 and isAMM is true, control falls to the final branch, and its !isAMM
		// check skips everything, so no job runs.
		if (action == 1 && !isAMM) { // Test printing
			printTestStatementReport();
		} else if(action == 2){ // Generating statements
			try {
				// The printer comes from the workstation settings for
				// GenerateStatements/Statement.rpt. A new filter DTO is then built with the
				// customer bounds replaced: for example, min -1 and max 500 become 0 and 500, and
				// a max of -1 becomes 9999999999999.
				String printerName = PrintingEngineManager.getInstance().getConfigurationPrinterName("GenerateStatements", "Statement.rpt",ABSSettings.getWorkstationSettings());
				
				// A customer number of -1 means no bound
				DTOGenerateStatementsDlgFilter genStatementsDlgFilterDTO = new DTOGenerateStatementsDlgFilter(minCustomerNr == -1 ? 0 : minCustomerNr,
						maxCustomerNr == -1 ? 9999999999999L : maxCustomerNr, 
								minChainCode, maxChainCode, frequencyID, ABSDateUtils.fromDateToLong(statementDate),
								ABSDateUtils.fromDateToLong(cutOffDate), includeZeroAmount, sortOn, ABSSettings.getCurrentBusinessUnit().getID(), printerName ,statementType);
				
				// When no layout is chosen, -1 is sent as the layout ID. Processed statement IDs
				// are read back later from the progress dialog in processFinished.
				ProxyAppServer.getInstance()
						.getBillingMgr(dialogInfo)
						.generateStatement(progressDlg.getCallbackObject(),
								genFinanceCharge, ABSDateUtils.fromDateToLong(cutOffDateFinance),
								layout!=null?layout.getID():-1, "GenerateStatements", genStatementsDlgFilterDTO);
			} catch ( Exception ex) {
				// The progress dialog is closed before the error is reported, so it does not stay
				// open after a failed start.
				progressDlg.dispose();
				ExceptionHandler.handle(ex, res.getString("msgCannot_generate"));
			}
		} else { // Reprint Statements
			if (!isAMM) {
				try {
					// The reprint query uses the same -1 bound mapping as generation, and the IDs
					// it returns are kept in reprintStatements.
					reprintStatements = ProxyAppServer
							.getInstance()
							.getBillingMgr(dialogInfo)
							.getStatementsForReprint(
									ABSDateUtils.fromDateToLong(statementDate),
									minCustomerNr == -1 ? 0 : minCustomerNr,
									maxCustomerNr == -1 ? 9999999999999L
											: maxCustomerNr, sortOn,
									frequencyID, 
									minChainCode,
									maxChainCode, layout!=null?layout.getID():-1,
									ABSSettings.getCurrentBusinessUnit().getID());
					// A null result leads to no output.
					if(reprintStatements != null)
						printAndExport(reprintStatements);
				} catch (Exception ex) {
					ExceptionHandler.handle(ex, res.getString("msgCannot_retrieve"));
				}
			}
		}
	}

	@Override
	public void processStarted() {
	}

	@Override
	public void processFinished() {

		// With the AUJ custom in use, nothing is printed or exported here unless export after the
		// final run is enabled.
		if (hasAUJCustom && !shouldExportAfterFinalRun) return;
		
		if (!progressDlg.getProcessedObjects().isEmpty() && !isAMM) {
			// Each processed object is cast to Long, so the dialog must hold only statement IDs.
			List<Long> ids = (List<Long>)progressDlg.getProcessedObjects().stream().map(o -> (Long)o).collect(Collectors.toList());
			printAndExport(ids);
		}
		
	}
	
	private void printAndExport(List<Long> statements){
		// A null or empty list starts no output thread.
		if(statements == null || statements.isEmpty()){
			return;
		}
		// The server setting ASCIIPRINTSTATEMENT alone decides between ASCII export and report/PDF
		// output.
		boolean exportToASCII = ProxyAppServer.getInstance().getBooleanSettingValue("ASCIIPRINTSTATEMENT");
		if(exportToASCII){
			List<Long> statementNumbers = getStatementNumbers(statements);
			printStatementsToASCIIFile(statementNumbers);
		}
		else printReportAndExportToPDF(statements);
	}

	
	private void printReportAndExportToPDF(List<Long> statements){
		
		try {
			// The AUJ-specific thread is used only for reprints (action 3) with the custom
			// present, and it also receives the reprint option. Every other case goes to the
			// generic thread, which receives the action code instead.
			if (hasAUJCustom && action == 3) {
				new ReprintAndExportToPdfForAUJThread(dialogInfo,
						statements,
						sortOn,
						previewBeforePrint,
						printInvoiceDate,
						cutOffDate,
						statementDate,
						cutOffDateFinance,
						dlgName, optionForReprintForAUJ).start();
				
			} else {
				new PrintReportAndExportToPdfThread(dialogInfo,
						statements,
						sortOn,
						previewBeforePrint,
						printInvoiceDate,
						cutOffDate,
						statementDate,
						cutOffDateFinance, action, dlgName).start();
			}
		} catch (Exception e1) {
			ExceptionHandler.handle(e1);
		} 
	}
	
	/**
	 * Returns a new list holding the same IDs in the same order.
	 */
	private List<Long> getStatementNumbers(List<Long> statements){
		List<Long> statementNumbers = new ArrayList<Long>();
		Iterator<Long> it = statements.iterator();
		while(it.hasNext()){
			Long stNo = it.next();
			statementNumbers.add(stNo);
		}
		return statementNumbers;
	}
	
	private void printStatementsToASCIIFile(List<Long> statementNumbers){
		
		// The catch covers only exceptions thrown while the thread is being built or started, not
		// failures inside its work.
		try {			
			new PrintStatementsToASCIIFileThread(dialogInfo,
					statementNumbers,
					sortOn,
					printInvoiceDate).start();
		} catch (Exception e1) {
			ExceptionHandler.handle(e1);
		} 
	}

	private void printTestStatementReport(){
		try {
			// -1 stands for no layout, the same convention that run() uses.
			long layoutID = (layout==null? -1 : layout.getID());
			new PrintTestStatementReportThread(dialogInfo, generateStatementsDlgFilterDTO, previewBeforePrint, layoutID, dlgName).start(); 
		}catch (Exception e) {
			ExceptionHandler.handle(e);
		} 
	}

}
