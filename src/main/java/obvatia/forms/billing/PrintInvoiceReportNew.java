package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.ARAgingControlDTO;
import obvatia.bl.billing.IBillingMgr;
import obvatia.bl.billing.InvoiceAppendix;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceHeaderUtil;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Language;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.MainFrame;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.newprintingengine.ReportInvoiceInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;
import obvatia.util.SelectionCriteria;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class PrintInvoiceReportNew {
    // Report file names
    public static final String DIRECT_INVOICE_RPT = "DirectInvoice.rpt";
    public static final String DIRECT_INVOICE_EU_RPT = "DirectInvoiceEU.rpt";
    public static final String ACCEPT_GIRO_RPT = "AppendixAcceptGiroPayBy.rpt";
    public static final String INVOICE_RPT = "Invoice.rpt";
    public static final String CONSOLIDATED_INVOICE_RPT = "ConsolidatedInvoice.rpt";
    public static final String INVOICE_COVER_PAGE_RPT = "InvoiceCoverPage.rpt";
    public static final String DIRECT_INVOICE_RECEIPT_RPT = "DirectInvoiceReceipt.rpt";
    
    public static final String SEPARATOR_SHEET_RPT = "Separator.rpt";    
    
	public static final String INVOICE_CWS_RPT = "Invoice_CWS.rpt";


    // operations
    public static final int PREVIEW = 1;
    public static final int PRINT = 2;
    public static final int EXPORT = 3;

    public static final int PRINT_CONSOLIDATED = 0;
    public static final int PRINT_DIRECT_EU = 1;
    public static final int PRINT_DIRECT_US = 2;
    public static final int PRINT_NOTDIRECT = 3;
    public static final int PRINT_CLIENTINVOICE = 4;

    public static final byte SORT_INVOICE_DATE_CUST = 0;
    public static final byte SORT_ROUTE_STOP_CUST_INV_NUMBER = 1;

    /**
     * Message bundle that the inner thread classes read for progress titles and error texts; the
     * export helpers load their own copy of the same bundle.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
    
    /**
     * Filled once in the constructor from the configuration manager and set to "" if that call
     * fails; the company-specific branches compare it case-insensitively with CustomerCode values.
     */
    private String companyShortName = "";
    
	/**
	 * Holds PREVIEW, PRINT or EXPORT. It decides between printing and exporting in almost every
	 * method, and doPrint(boolean, ...) overwrites it, so the change lasts for every later call on
	 * this instance.
	 */
	private int operation;
	
	/**
	 * Read from the PRINTRECEIPTDIRECTINV setting; it only matters for direct-EU invoices when the
	 * operation is PRINT.
	 */
	private boolean receiptMustBePrinted;
	
	/**
	 * One-entry cache used by getCustomerInfoForPrint: lastCustID is the invoice header ID of the
	 * last successful lookup and lastCustomerInfo is the Customer it returned; -1 means nothing is
	 * cached yet.
	 */
	private long lastCustID = -1;
    private Customer lastCustomerInfo = null;
    
    /**
     * Dialog code used as the key for every workstation print-configuration lookup and passed on
     * to appendix engines and server print jobs.
     */
    private String dlgPrintName;
    
    /**
     * Read from the PRINTINVOICEMETHOD setting; the value 1 (when not sorting on customer) makes
     * invoice printing use the debtor's language instead of the given one.
     */
    private int printInvoiceMethod;
    
    private DTODialogInfo dialogInfo;

    /**
     * True when the UNFCUSTOM module is present; direct-invoice runs then add a {?PARAM_SORTING}
     * value from getSortingParameterForUNF.
     */
    private boolean hasUNFCustom;
	
    /**
     * Maps the boolean to PREVIEW or PRINT, so an instance made this way can never export.
     */
    public PrintInvoiceReportNew(DTODialogInfo dialogInfo, String dlgName, boolean preview) {
        this(dialogInfo, dlgName, preview ? PREVIEW : PRINT);
    }
    
    /**
     * dialogInfo must be set before getDialogInfo() is used for the configuration manager below. A
     * failure there is reported through ExceptionHandler and leaves the company short name empty,
     * which makes every company-specific branch fall through to its default.
     */
    public PrintInvoiceReportNew(DTODialogInfo dialogInfo, String dlgName, int operation) {
    	this.dialogInfo = dialogInfo;
        this.operation = operation;
    	this.dlgPrintName = dlgName;
    	receiptMustBePrinted = ProxyAppServer.getInstance().getBooleanSettingValue("PRINTRECEIPTDIRECTINV");
    	hasUNFCustom = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
    	try {
    		companyShortName = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getCompanyShortName();
    	}
    	catch(Exception e) {
    		ExceptionHandler.handle(e);
    		companyShortName = "";
    	}
    	printInvoiceMethod = ProxyAppServer.getInstance().getIntegerSettingValue("PRINTINVOICEMETHOD");
    }

    /**
     * Calls the billing manager only when the header ID differs from the cached one. If the lookup
     * fails it returns null and leaves both cache fields as they were, so the next call with the
     * same ID tries again; callers must handle a null customer.
     */
    private Customer getCustomerInfoForPrint(InvoiceHeader ih) {
        if (ih.getID() != lastCustID) {
            try {
                lastCustomerInfo = (Customer) ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getCustomerInfoForPrint(ih.getID());
                lastCustID = ih.getID();
            } catch (Exception e) {
                ExceptionHandler.handle(e);
                return null;
            }
        }
        return lastCustomerInfo;
    }
    
    /**
     * Guards against a null short name so the equalsIgnoreCase checks that go through this getter
     * never receive null.
     */
    private String getCompanyShortName() {
    	return companyShortName == null ? "" : companyShortName;
    }
    
    /**
     * When true, the invoice runs add {?PARAM_MENTION_COPY}; other companies never receive that
     * parameter.
     */
    private boolean isHPL() {
    	return CustomerCode.HPL.getCode().equalsIgnoreCase(getCompanyShortName());
    }
    

	/**
	 * Handles only PREVIEW and PRINT; with EXPORT or any other value the switch matches nothing
	 * and the engine is left untouched. Engine errors are reported through ExceptionHandler and
	 * are not rethrown.
	 */
	private void doPrint(ReportEngineNew ren) {
        try {
            switch (operation) {
                case PREVIEW:
                    PrintingEngineManager.getInstance().printPreview(ren);
                    break;
                case PRINT:
                    PrintingEngineManager.getInstance().print(ren, PRINT);
                    break;
            }
        }
        catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * Same dispatch as doPrint(ren), but it first sets the engine's copy count, and a null engine
     * is ignored without error.
     */
    private void doPrint(int copies, ReportEngineNew ren) {
        if (ren == null) return;
        try {
            ren.setNoOfCopies(copies);
            switch (operation) {
                case PREVIEW:
                    PrintingEngineManager.getInstance().printPreview(ren);
                    break;
                case PRINT:
                    PrintingEngineManager.getInstance().print(ren, PRINT);
                    break;
            }
        }
        catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * Rewrites the operation field before printing, so after a call with true the instance stays
     * in PREVIEW mode, and any later EXPORT branch on it is no longer taken.
     */
    private void doPrint(boolean preview, ReportEngineNew ren) {
    	operation = preview ? PREVIEW : PRINT;
        doPrint(ren);
    }
    
    /**
     * A null header returns "" without exporting, so callers that test the result for null treat
     * that case as exported. The ReportInvoiceInfo is chosen by the engine's current file name:
     * direct-EU uses type 11 with the debtor number and customer 0, consolidated uses 12, and
     * every other report uses 1 with both debtor and customer numbers. All three read the
     * EMAILPDFPREFIX setting.
     */
    private String exportReport(ReportEngineNew ren, InvoiceHeader invoiceHeader) throws Exception {
        if(invoiceHeader==null) return "";
        if ("DirectInvoiceEU.rpt".equals(ren.getReportFileName())) {
            ren.setInvoiceInfo(new ReportInvoiceInfo(invoiceHeader.getInvoiceNumber(),
                    11, invoiceHeader.getDebtor().getNumber(),
                    ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX"), 0));
        }
        else if ("ConsolidatedInvoice.rpt".equals(ren.getReportFileName())) {
            ren.setInvoiceInfo(new ReportInvoiceInfo(invoiceHeader.getInvoiceNumber(),
                    12, invoiceHeader.getDebtor().getNumber(),
                    ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX"),0));
        }
        else {
            
            int emailPdfPrefix = ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX");
            ren.setInvoiceInfo(new ReportInvoiceInfo(invoiceHeader.getInvoiceNumber(), 
            												1, 
            												invoiceHeader.getDebtor().getNumber(), 
            												emailPdfPrefix, 
            												invoiceHeader.getCustomer().getNumber()));
        }
        return exportReport(ren);
    }

    /**
     * Sets the PDF export path from settings only when the engine has none yet, re-reads the
     * report-server RMI port from the client property file, connects, and exports as PDF under the
     * workstation code. The return value is whatever file name the printing engine manager gives
     * back.
     */
    private String exportReport(ReportEngineNew ren) throws ServerArchipelException {
        if (ren.getPdfExportPath() == null)
            setReportServerPDFExportPath(ren);
        //Set RMI port for report server from absclient.properties
        setReportServerRMIport();
        //Connect report server
        PrintingEngineManager.getInstance().connectReportServer();
        return PrintingEngineManager.getInstance().exportReportOnServer(ren, 
                                                                        ABSSettings.getWorkstationSettings().getCode(), 
                                                                        "PDF");
    }

    /**
     * A blank or null PDFEXPORTPATH setting shows an error dialog, but the engine is still given
     * that value afterwards.
     */
    public void setReportServerPDFExportPath(ReportEngineNew ren) {
        String pdfExportPath = ProxyAppServer.getInstance().getStringSettingValue("PDFEXPORTPATH");
        
        if (pdfExportPath == null || pdfExportPath.trim().length() == 0){
            Exception ex = new Exception();
            ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
            ExceptionHandler.handleWithDialog(ex, res.getString("msgPDFExport"));
        }
        ren.setPdfExportPath(pdfExportPath);
    }

    /**
     * Returns false only when the property file cannot be opened or loaded, after showing a
     * dialog. A bad port value is reported by the overload's own dialog while this method still
     * returns true. The stream is closed in finally, and a close failure is only logged.
     */
    public boolean setReportServerRMIport() {
        Properties prop = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(MainFrame.getPropertyFileName());
            prop.load(fis);
            
            setReportServerRMIport(prop);
        }
        catch (Exception ex) {
            ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
            ExceptionHandler.handleWithDialog(ex, res.getString("msgCannotLoad") + " absclient.properties.");
            return false;
        }
        finally {
            try {
                if (fis != null) {fis.close();}
            }
            catch (Exception e) {
                ExceptionHandler.handleWithLogOnly(e, "");
            }
        }
        prop = null;
        return true;
    }

    /**
     * Port lookup order: NSReportServerRMIPort, then NSRMIreportport, then "2004". For example, a
     * file with only NSRMIreportport=2010 gives port 2010. A non-numeric value throws in parseInt
     * before the manager is updated, so the manager keeps its previous port and the method returns
     * false after a dialog.
     */
    public boolean setReportServerRMIport(Properties prop) {
        int rmiPortReportServer = 2004;
        try {
            rmiPortReportServer = Integer.parseInt(prop.getProperty("NSReportServerRMIPort", prop.getProperty("NSRMIreportport", "2004")));
            //Set report server RMI port
            PrintingEngineManager.getInstance().setReportServerRMIport(rmiPortReportServer);
        }
        catch (Exception ex) {
            ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
            ExceptionHandler.handleWithDialog(ex, res.getString("msgPort") + " absclient.properties.");
            return false;
        }
        return true;
    }

    /**
     * A null engine is ignored. The engine's file name is overwritten, so callers must set it
     * again before reusing the engine for another report.
     */
    public void printSeparatorSheet(ReportEngineNew ren) {
        if (ren == null) return;
        ren.setReportFileName(SEPARATOR_SHEET_RPT);
        
        PrintingEngineManager.getInstance().setPrintConfiguration(ren, 
        														  dlgPrintName, 
                                                                  ABSSettings.getWorkstationSettings());
        try {
            // With a stored configuration for this dialog and Separator.rpt, the configured path
            // is used with the PREVIEW constant as its mode argument; otherwise the sheet goes to
            // plain print with the current operation value.
            if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, SEPARATOR_SHEET_RPT, 
            															  ABSSettings.getWorkstationSettings()) != null) {
               
                PrintingEngineManager.getInstance().doPrintConfigured(ren, SEPARATOR_SHEET_RPT, PREVIEW, 
                                                                      this.dlgPrintName, true, 0, 
                                                                      ABSSettings.getWorkstationSettings());
            }
            else {
                PrintingEngineManager.getInstance().print(ren, this.operation);
            }
        }
        catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * The file name is set before the EXPORT check, so an export call still leaves the engine
     * renamed to the cover-page report without printing anything.
     */
    public void printInvoiceCoverPageRpt(ReportEngineNew ren, InvoiceHeader ih, String languageCode) {
        if (ren == null) return;
        ren.setReportFileName(INVOICE_COVER_PAGE_RPT);
        if (operation == EXPORT) return;
        boolean hasCoverPage = false;
        // If the existence check fails, the error is reported and hasCoverPage stays false, so no
        // cover page is printed.
        try {
            hasCoverPage = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).existsInvoiceCoverPageInfo(ih.getID());
        }
        catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        if (!hasCoverPage) return;
        ren.setParameter("{?PARAM_INVOICEHEADERID}", String.valueOf(ih.getID()));
        ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(languageCode));
        try {
            // The cover page always goes through doPrintConfigured with mode 0 and no copy flag,
            // whether or not a configuration exists for it.
            PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, 
                                                                  this.dlgPrintName, false, 0, 
                                                                  ABSSettings.getWorkstationSettings());
        }
        catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

   
    /**
     * Print direct invoice receipt
     * 
     * @param ren
     * @param invoiceID
     * @param languageCode
     */
    public void printDirectInvoiceReceiptRpt(ReportEngineNew ren,
            long invoiceID, String languageCode) {
        // The receipt always has two copies: the count is set on the engine here and then set
        // again by doPrint(2, ren).
        if (ren == null) return;
        ren.setParameter("{?PARAM_INVOICEHEADERID}",
                String.valueOf(invoiceID));
        ren.setParameter("{?PARAM_LANGUAGECODE}",
                String.valueOf(languageCode));
        ren.setNoOfCopies(2);
        ren.setReportFileName(DIRECT_INVOICE_RECEIPT_RPT);
        this.doPrint(2, ren);
    }
    
    /**
     * Print normal invoices (Consolidated-children or use of invoice copies field)
     * 
     * @param ren
     * @param ih
     * @param languageCode
     * @param sortOnCustomer
     * @param noOfCopies
     * @param exportToPDF
     * @param invNr
     * @param debtorNr
     * @param pdfExportPath
     * @param appendixes
     * @param useAppendixCopies
     * @throws Exception
     */
    public void printInvoiceRpt(ReportEngineNew ren, InvoiceHeader ih, String languageCode, boolean sortOnCustomer,
			int noOfCopies, boolean exportToPDF, long invNr, long debtorNr, String pdfExportPath,
			List<InvoiceAppendix> appendixes, boolean useAppendixCopies)
			throws Exception {
    	// Same as the full overload with isDuplicate, mentionReprint and csvExportSessionNo left
    	// at false, false and -1.
    	printInvoiceRpt(ren, ih, languageCode, sortOnCustomer, noOfCopies, exportToPDF, invNr, debtorNr, pdfExportPath, appendixes, useAppendixCopies, false);
    }
    
	public void printInvoiceRpt(ReportEngineNew ren, InvoiceHeader ih,
			String languageCode, boolean sortOnCustomer, int noOfCopies,
			boolean exportToPDF, long invNr, long debtorNr,
			String pdfExportPath, List<InvoiceAppendix> appendixes,
			boolean useAppendixCopies, boolean isDuplicate) throws Exception {

		// Fills in mentionReprint as false.
		printInvoiceRpt(ren, ih, languageCode, sortOnCustomer, noOfCopies,
				exportToPDF, invNr, debtorNr, pdfExportPath, appendixes, useAppendixCopies,
				isDuplicate, false);
    }
    
    
	public void printInvoiceRpt(ReportEngineNew ren, InvoiceHeader ih,
			String languageCode, boolean sortOnCustomer, int noOfCopies,
			boolean exportToPDF, long invNr, long debtorNr,
			String pdfExportPath, List<InvoiceAppendix> appendixes,
			boolean useAppendixCopies, boolean isDuplicate, boolean mentionReprint) throws Exception {

		// Fills in csvExportSessionNo as -1, which means CSV appendixes are not tied to any export
		// session.
		printInvoiceRpt(ren, ih, languageCode, sortOnCustomer, noOfCopies,
				exportToPDF, invNr, debtorNr, pdfExportPath, appendixes, useAppendixCopies,
				isDuplicate, mentionReprint, -1L);
    }

	/**
	 * Print normal invoices (Consolidated-children or use of invoice copies field)
	 * 
	 * @param ren
	 * @param ih
	 * @param languageCode
	 * @param sortOnCustomer
	 * @param noOfCopies
	 * @param exportToPDF
	 * @param invNr
	 * @param debtorNr
	 * @param pdfExportPath
	 * @param appendixes
	 * @param useAppendixCopies
	 * @param isDuplicate
	 * @param mentionReprint
	 * @param csvExportSessionNo
	 * @throws Exception
	 */
	public void printInvoiceRpt(ReportEngineNew ren, InvoiceHeader ih,
			String languageCode, boolean sortOnCustomer, int noOfCopies,
			boolean exportToPDF, long invNr, long debtorNr,
			String pdfExportPath, List<InvoiceAppendix> appendixes,
			boolean useAppendixCopies, boolean isDuplicate,
			boolean mentionReprint, long csvExportSessionNo) throws Exception {

		// A null header is ignored without error.
		if (ih == null) {
			return;
		}
		// An export produces exactly one copy, whatever count the caller asked for.
		if (operation == EXPORT) {
			noOfCopies = 1;
		}
		
		// Applies the company rules in isChildInvoiceEligibleForPrinting; for example an RRA
		// invoice that has a consolidated layout is skipped completely, with no cover page and no
		// appendixes.
		if (!isChildInvoiceEligibleForPrinting(ih)) {
			return;
		}
		
		// Cover pages are printed only for a real, non-duplicate print; previews, duplicates and
		// exports skip them.
		if (operation == PRINT
				&& !isDuplicate) {
			printInvoiceCoverPageRpt(ren, ih, languageCode);
		}


		// A layout of "CWS" selects Invoice_CWS.rpt; any other value, including "" after a lookup
		// failure, selects Invoice.rpt.
		String custInvoiceLayout = this.getInvoiceLayout(ih.getID());



		/*
		 * Print the appendixes after each copy of the main invoice
		 */
		if (operation == PRINT && appendixes != null
				&& !appendixes.isEmpty() && useAppendixCopies) {
			
			// Tracks whether CSV appendixes (report type 2) were already handled for this export
			// session. After the first copy sets it to csvExportSessionNo, later copies skip them.
			// When csvExportSessionNo is -1 it already equals this start value, so CSV appendixes
			// are not printed in this branch.
			long prevCsvExportSessionNo = -1; 
				
			for (int k = 1; k <= noOfCopies; k++) {

				if ("CWS".equals(custInvoiceLayout)) {
					ren.setReportFileName(INVOICE_CWS_RPT);
				}
				else {
					ren.setReportFileName(INVOICE_RPT);	
				}

				List<ReportParam> parameters = new ArrayList<ReportParam>();
				ReportParam rp = null;
				// One row per run, with copy number k-1, so the report knows which copy it is
				// rendering.
				rp = new ReportParam(ih.getID(), k - 1);
				parameters.add(rp);

				ren.setParameter("{?PARAM_REPORT_RUN_ID}", String
						.valueOf(this.createReportParams(parameters)));
				ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
				ren.setParameter("{?PARAM_SORT_ON_CUSTOMER}", String.valueOf(sortOnCustomer));
				if (isHPL()) {
					ren.setParameter("{?PARAM_MENTION_COPY}", String.valueOf(mentionReprint));
				}
				
				// Invoice info and the export path are set only on the first copy, so the PDF is
				// produced once while later copies only print.
				if (k == 1 && (exportToPDF || operation == EXPORT)) // Export PDF only once
				{
					int emailPdfPrefix = ProxyAppServer.getInstance()
							.getIntegerSettingValue("EMAILPDFPREFIX");
					ren.setInvoiceInfo(new ReportInvoiceInfo(invNr,
							1, debtorNr,
							emailPdfPrefix, ih.getCustomer().getNumber()));

					ren.setPdfExportPath(pdfExportPath);
				}

				PrintingEngineManager.getInstance().setPrintConfiguration(ren,
						dlgPrintName, ABSSettings.getWorkstationSettings());

				if (operation == EXPORT) {
					this.exportReport(ren);
				} else {
					if (PrintingEngineManager.getInstance()
							.hasPrintConfiguration(dlgPrintName,
									ren.getReportFileName(),
									ABSSettings.getWorkstationSettings()) != null) {
						// The mode argument is 0 for the RouteStatusControl dialog and 1 for any
						// other dialog.
						PrintingEngineManager
								.getInstance()
								.doPrintConfigured(
										ren,
										ren.getReportFileName(),
										"RouteStatusControl"
												.equals(dlgPrintName) ? 0
												: 1,
										dlgPrintName, true, 0,
										ABSSettings.getWorkstationSettings());
					} else {
						PrintingEngineManager.getInstance().print(ren,
								operation);
					}

				}

				Iterator<InvoiceAppendix> apIt = appendixes.iterator();
				InvoiceAppendix ia = null;
				// A new appendix printer is made for each copy; it carries the language and the
				// CSV export session number.
				PrintAppendixesReports par = new PrintAppendixesReports(dialogInfo, languageCode, csvExportSessionNo);
				while (apIt.hasNext()) {
					ia = apIt.next();

					try {
						// Each appendix gets its own engine that shares the invoice engine's print
						// batch and dialog code, so the invoice's parameters are not changed.
						ReportEngineNew renapp = new ReportEngineNew(null);
						renapp.setPrintBatch(ren.getPrintBatch());
						renapp.setDialogCode(dlgPrintName);
						// CSV appendixes are handled only once per export session
						if(ia.getReportType() == 2 && prevCsvExportSessionNo != csvExportSessionNo)
						{							
							prevCsvExportSessionNo = csvExportSessionNo;
							if(exportToPDF|| operation == EXPORT)
							{
								// When exporting, only the first copy prints and exports the
								// appendix; later copies only print it.
								if (k==1) par.doPrintAndExportAppendix(renapp, ih, ia, debtorNr, pdfExportPath);
								else par.doPrintAppendix(renapp, ih, ia);
							}
							else
							{
								par.doPrintAppendix(renapp, ih, ia);
							}
						}
						else if(ia.getReportType() != 2)
						{
							if(exportToPDF|| operation == EXPORT)
							{
								if (k==1) par.doPrintAndExportAppendix(renapp, ih, ia, debtorNr, pdfExportPath);
								else par.doPrintAppendix(renapp, ih, ia);
							}
							else
							{
								par.doPrintAppendix(renapp, ih, ia);
							}
						}
					} catch (Exception ex) {
						// An appendix failure is only logged, so the other appendixes and copies
						// still print.
						ExceptionHandler.handleWithLogOnly(ex,
								"An exception has occurred while printing invoide appendix "
										+ ia.getReportName() + ": "
										+ ex.getMessage());
					}
				}

			}
		} else {
			// Single-run branch: all copies of the invoice go into one report run, and the
			// appendixes follow once at the end.
			if ("CWS".equals(custInvoiceLayout)) {
				ren.setReportFileName(INVOICE_CWS_RPT);
			} else {
				ren.setReportFileName(INVOICE_RPT);
			}

			List<ReportParam> parameters = new ArrayList<ReportParam>();
			ReportParam rp = null;
			// A duplicate is one row with copy number 99, the same value the reprint path uses,
			// and noOfCopies is ignored.
			if (isDuplicate) {
				rp = new ReportParam(ih.getID(), 99);
				parameters.add(rp);
			
			} else {

				// The first row has no copy number and copies 2..n get copy numbers 1..n-1. For
				// example, noOfCopies 3 gives rows (id), (id,1), (id,2); a count of 0 or less
				// still gives the single first row.
				rp = new ReportParam(ih.getID());
				parameters.add(rp);
				for (int k = 2; k <= noOfCopies; k++)
				{
					rp = new ReportParam(ih.getID(), k - 1);
					parameters.add(rp);
				}
			}
			
			ren.setParameter("{?PARAM_REPORT_RUN_ID}", String
					.valueOf(this.createReportParams(parameters)));
			ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
			ren.setParameter("{?PARAM_SORT_ON_CUSTOMER}", String.valueOf(sortOnCustomer));
			if (isHPL()) {
				ren.setParameter("{?PARAM_MENTION_COPY}", String.valueOf(mentionReprint));
			}
			
			ren.setDialogCode(dlgPrintName);

			// Either flag gives the engine invoice info (type 1, with debtor and customer numbers)
			// and the caller's export path.
			if (exportToPDF || operation == EXPORT) {
				int emailPdfPrefix = ProxyAppServer.getInstance()
						.getIntegerSettingValue("EMAILPDFPREFIX");
				ren.setInvoiceInfo(new ReportInvoiceInfo(invNr,
						1, debtorNr, emailPdfPrefix, 
						ih.getCustomer().getNumber()));
				ren.setPdfExportPath(pdfExportPath);
			}

			// The e-mail status is updated only when the export returned a name and the header's
			// invoice number equals invNr, so callers passing -1 for invNr never trigger the
			// update.
			if (operation == EXPORT) {
				String exportDoc = this.exportReport(ren);
				if (exportDoc != null
						&& ih.getInvoiceNumber() == invNr) {

					setEmailStatus(ih);
					
				}
			} else {
				if (PrintingEngineManager.getInstance()
						.hasPrintConfiguration(ren.getDialogCode(),
								ren.getReportFileName(),
								ABSSettings.getWorkstationSettings()) != null) {
					// The mode argument is 1 for PRINT outside RouteStatusControl and 0 otherwise;
					// the copy flag is 1 only when more than one copy was requested.
					PrintingEngineManager
							.getInstance()
							.doPrintConfigured(
									ren,
									ren.getReportFileName(),
									operation == PRINT
											&& !"RouteStatusControl"
													.equals(dlgPrintName) ? 1
											: 0, ren.getDialogCode(), true, noOfCopies>1?1:0,
									ABSSettings.getWorkstationSettings());
				} else {
					PrintingEngineManager.getInstance().print(ren, operation);
				}

			}

			if (appendixes != null && !appendixes.isEmpty()) {
				Iterator<InvoiceAppendix> apIt = appendixes.iterator();
				InvoiceAppendix ia = null;
				// Appendixes use EXPORT only when exportToPDF is set and the operation is EXPORT;
				// in every other case, previews included, they use PRINT.
				PrintAppendixesReports par = new PrintAppendixesReports(dialogInfo, languageCode, csvExportSessionNo, (exportToPDF && operation == EXPORT) ? EXPORT : PRINT);
				while (apIt.hasNext()) {
					ia = apIt.next();

					try {
						ReportEngineNew renapp = new ReportEngineNew(null);
						renapp.setPrintBatch(ren.getPrintBatch());
						renapp.setDialogCode(dlgPrintName);
						
						// With neither exportToPDF nor an EXPORT operation the appendix is only
						// printed; with either one it is printed and exported to the given path.
						if(!exportToPDF && operation != EXPORT)
						{
							par.doPrintAppendix(renapp, ih, ia);
						}
						else
						{
							par.doPrintAndExportAppendix(renapp, ih, ia, debtorNr, pdfExportPath);	
						}
						
					} catch (Exception ex) {
						ExceptionHandler
								.handleWithLogOnly(
										ex,
										"An exception has occurred while printing invoice appendix "
												+ ia.getReportName()
												+ ": " + ex.getMessage());
					}
				}
			}
			
		}


	}
	
    
	/**
	 * An export produces a single copy; the count is also passed on for the grouped runs below.
	 */
	public void printInvoiceRpt(ReportEngineNew ren, List<InvoiceHeader> invoices,
			String languageCode, boolean sortOnCustomer, int noOfCopies)
			throws Exception {
        if (operation == EXPORT) noOfCopies = 1;

        // Printing goes invoice by invoice. Each invoice's appendixes are fetched from the server
        // and it is printed with its own header copy count (1 when that count is null or 0), no
        // PDF export and no per-copy appendixes. The noOfCopies argument is not used in this
        // branch.
        if (operation == this.PRINT) 
        {
        	Iterator it = invoices.iterator();
            InvoiceHeader ih = null;
            while (it.hasNext()) {
                ih = (InvoiceHeader)it.next();
                if (ih != null) {
                	//get all appendixes to print for this invoice
                	List<InvoiceAppendix> appendixes = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAppendixesToPrintForInvoice(ih.getID(), false, false);
                	this.printInvoiceRpt(ren, ih, languageCode, sortOnCustomer, ih.getInvoiceCopies() != null && ih.getInvoiceCopies().intValue()>0 ?  ih.getInvoiceCopies().intValue():1, false, -1L, -1L,"", appendixes, false);
                }
            }	
        }
        else
        {
            // Preview and export group the eligible invoices into at most two report runs, one for
            // the CWS layout and one for the rest, instead of one run per invoice.
            InvoiceHeader invoiceHeader = null;
            ArrayList<InvoiceHeader> invoicesPer = new ArrayList<InvoiceHeader>();
        	Iterator it = invoices.iterator();
            
            while (it.hasNext()) {
                invoiceHeader = (InvoiceHeader)it.next();
                if (invoiceHeader != null) {
					if (isChildInvoiceEligibleForPrinting(invoiceHeader)) {
						invoicesPer.add(invoiceHeader);
					}
                }
            }   
            // Nothing is printed when no invoice passes the company eligibility rules.
            if (invoicesPer == null || invoicesPer.isEmpty()) {
            	return;
            }
            
            it = invoicesPer.iterator();
            ArrayList ihWithLayoutCWS = new ArrayList<InvoiceHeader>();
            ArrayList ihNotWithLayoutCWS = new ArrayList<InvoiceHeader>();
            
            while (it.hasNext()) {
            	invoiceHeader = (InvoiceHeader)it.next();
                if (invoiceHeader != null) {
                	String custInvoiceLayout = this.getInvoiceLayout(invoiceHeader.getID());
                	if ("CWS".equals(custInvoiceLayout)) {
                		ihWithLayoutCWS.add(invoiceHeader);
                	}
                	else
                	{
                		ihNotWithLayoutCWS.add(invoiceHeader);
                	}

                }
            }
            
            // CWS invoices are printed before the others, each group in a run of its own with its
            // own file name.
            if (ihWithLayoutCWS != null && !ihWithLayoutCWS.isEmpty())
            {
            	printDifferentInvoiceRPT(ren, ihWithLayoutCWS, 	
		    		INVOICE_CWS_RPT,
				    noOfCopies, 
				    languageCode, 
				    sortOnCustomer);

            }
            
            if (ihNotWithLayoutCWS!=null && !ihNotWithLayoutCWS.isEmpty())
            {

            	printDifferentInvoiceRPT(ren, ihNotWithLayoutCWS, 	
		    		INVOICE_RPT,
				   	noOfCopies, 
				    languageCode, 
				    sortOnCustomer);

            }
        	
            // Appendixes are exported for every invoice processed in the loop above.
            if (operation == EXPORT && invoiceHeader!=null)
            {
            	PrintAppendixesReports par = new PrintAppendixesReports(dialogInfo, languageCode, -1, EXPORT);
                for (InvoiceHeader exportHeader : invoicesPer) {
                invoiceHeader = exportHeader;
                List<InvoiceAppendix> appendixes = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAppendixesToPrintForInvoice(invoiceHeader.getID(), false, false);            	
                Iterator<InvoiceAppendix> itAppendixes = appendixes.iterator();
                while(itAppendixes.hasNext())
                {
                	InvoiceAppendix ia = itAppendixes.next();
                	par.doPrintAndExportAppendix(ren, 
													invoiceHeader, 
													ia, 
													invoiceHeader.getDebtor().getNumber(), 
													null);
                }
                }
            }
        }
    }
	
	/**
	 * Rules by company short name: BNL, BDE and LTS defer to shouldPrintInvoiceRpt with the
	 * consolidated layout; RRA prints only invoices with no consolidated layout ("" also when the
	 * lookup failed); STI prints only invoices whose parent ID is -999 or equal to their own ID.
	 * Every other company prints everything.
	 */
	private boolean isChildInvoiceEligibleForPrinting(InvoiceHeader invoiceHeader) {

		if (CustomerCode.BNL.getCode().equalsIgnoreCase(companyShortName)
				|| CustomerCode.BDE.getCode().equalsIgnoreCase(
						companyShortName)
				|| CustomerCode.LTS.getCode().equalsIgnoreCase(
						companyShortName)) {
			String layout = this.getConsolidatedInvoiceLayout(invoiceHeader
					.getID());
			return shouldPrintInvoiceRpt(companyShortName, layout);
		}
		else if (CustomerCode.RRA.getCode().equalsIgnoreCase(companyShortName)) {
			String layout = this.getConsolidatedInvoiceLayout(invoiceHeader
					.getID());	
			return layout == null || "".equals(layout);
		}

			else if(CustomerCode.STI.getCode().equalsIgnoreCase(companyShortName)){
			return invoiceHeader.getParentInvoiceHeaderID() == -999L
					|| invoiceHeader.getID() == invoiceHeader
							.getParentInvoiceHeaderID();
		}
		return true;
	}



	/**
	 * Plain print without export-while-printing or consolidated-invoice info.
	 */
	private void printDifferentInvoiceRPT(ReportEngineNew ren, ArrayList<InvoiceHeader> invoicesPer, String reportFileName,
									  int noOfCopies, String languageCode, boolean sortOnCustomer) throws Exception
    {
		printDifferentInvoiceRPT(ren, invoicesPer, reportFileName, noOfCopies, languageCode, sortOnCustomer, false, false);
    }

	private void printDifferentInvoiceRPT(ReportEngineNew ren, ArrayList<InvoiceHeader> invoicesPer, String reportFileName,
									  int noOfCopies, String languageCode, boolean sortOnCustomer,
									  boolean exportWhilePrinting, boolean printFromConsolidate) throws Exception
    {



		// With no engine a new one is created with the file name; an existing engine is renamed
		// and has its parameters cleared so that no values from an earlier run carry over.
		if (ren == null)
			ren = new ReportEngineNew(reportFileName);
		else
		{
			ren.setReportFileName(reportFileName);
			ren.clearParameters();
		}
		  	        
        InvoiceHeader invoiceHeader = null;
        // Computed over the whole list before any grouping, so one invoice with a printing
        // language switches every group to per-language handling.
        boolean printingLanguageDefined = invoicesPer.stream().anyMatch(p -> p.getPrintingLanguage() != null);
        // This company check uses the server proxy's short name rather than the field. For SMG,
        // invoices are grouped by customer with groupingBy, so each customer gets its own run, in
        // hash-map order.
        if (CustomerCode.SMG.getCode().equalsIgnoreCase(
                ProxyAppServer.getInstance().getCompanyShortName())) {

            Map<Customer, ArrayList<InvoiceHeader>> customerInvoices = invoicesPer.stream()
                .collect(Collectors.groupingBy(InvoiceHeader::getCustomer, Collectors.toCollection(ArrayList::new)));

            // A second variable holds the engine because ren may have been reassigned above, and a
            // lambda can only capture an effectively final variable.
            ReportEngineNew ren2 = ren;
            customerInvoices.forEach((customer, invoicesList) -> {
                try {
                    createReportParamsAndPrintInvoicesList(ren2, invoicesList, noOfCopies, languageCode, sortOnCustomer,
                            exportWhilePrinting, printFromConsolidate, invoiceHeader, printingLanguageDefined);
                } catch (Exception e) {
                    // The lambda cannot throw checked exceptions, so failures are wrapped; the
                    // first failure ends the forEach and the remaining customers are not printed.
                    throw new RuntimeException(e);
                }

            });
        } else {
            createReportParamsAndPrintInvoicesList(ren, invoicesPer, noOfCopies, languageCode, sortOnCustomer, exportWhilePrinting, printFromConsolidate,
                    invoiceHeader,  printingLanguageDefined);
        }
    }

    /**
     * The invoiceHeader parameter is only used as the loop variable, so the value passed in is
     * overwritten.
     */
    private void createReportParamsAndPrintInvoicesList(ReportEngineNew ren, ArrayList<InvoiceHeader> invoicesPer,
            int noOfCopies, String languageCode, boolean sortOnCustomer, boolean exportWhilePrinting,
            boolean printFromConsolidate, InvoiceHeader invoiceHeader, boolean printingLanguageDefined) throws Exception {

        ArrayList <ReportParam> parameters = new ArrayList<ReportParam>();
        ReportParam rp = null;
        Iterator it = invoicesPer.iterator();
        while (it.hasNext()) {
            invoiceHeader = (InvoiceHeader)it.next();
            if (invoiceHeader != null) {
                // noOfCopies is shared across the loop. The first header with a copy count fixes
                // it for the rest: passing 0 with a first invoice that has 2 copies gives two rows
                // for every invoice. A negative count such as -1 is neither 0 nor at least 2, so
                // each invoice gets one row.
                if (noOfCopies == 0 && invoiceHeader.getInvoiceCopies() != null) {
                    noOfCopies = invoiceHeader.getInvoiceCopies();
                }
                if (noOfCopies == 0) noOfCopies = 1;
                rp = new ReportParam(invoiceHeader.getID());
                parameters.add(rp);
                for (int k = 2;k<= noOfCopies; k++)
                {
                    rp = new ReportParam(invoiceHeader.getID(), k-1);
                    parameters.add(rp);
                }
            }
        }

        // invoiceHeader is now the last list element; when that element is null the method returns
        // without printing, even if earlier invoices added rows.
        if (invoiceHeader == null) {
            return;
        }

        // Invoice info for the e-mail PDF is set only for a single invoice with a single copy that
        // comes from the consolidated path while exporting during printing.
        boolean shouldSetInvoiceInfo = printFromConsolidate && exportWhilePrinting
                && noOfCopies == 1
                && invoicesPer.size() == 1;

        // For SMG with printing languages, the last invoice's printing language replaces the
        // language code, sorting on customer is switched off, and the parameters are cleared
        // afterwards so the next group starts clean.
        if (printingLanguageDefined
                && CustomerCode.SMG.getCode()
                .equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName())) {
            if (invoiceHeader.getPrintingLanguage() != null)
                languageCode = invoiceHeader.getPrintingLanguage().getCode();
            createReportParamsAndPrint(ren, invoiceHeader, parameters, languageCode, false, shouldSetInvoiceInfo);
            ren.clearParameters();
        } else {
            createReportParamsAndPrint(ren, invoiceHeader, parameters, languageCode, sortOnCustomer, shouldSetInvoiceInfo);
        }
    }

    /**
     * Shared last step of several paths. It stores the rows to get a run ID (-1 if that fails),
     * sets the common parameters, optionally attaches invoice info for one invoice, and then
     * exports or prints.
     */
    private void createReportParamsAndPrint(ReportEngineNew ren, InvoiceHeader invoiceHeader,
            List<ReportParam> parameters, String languageCode, boolean sortOnCustomer,

            boolean shouldSetInvoiceInfo) throws Exception {
        long reportRunID = this.createReportParams(parameters);
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
        ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
        ren.setParameter("{?PARAM_SORT_ON_CUSTOMER}", String.valueOf(sortOnCustomer));
        if (isHPL()) {
            ren.setParameter("{?PARAM_MENTION_COPY}", String.valueOf(false));
        }


        if (shouldSetInvoiceInfo) {
            int emailPdfPrefix = ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX");
            ren.setInvoiceInfo(new ReportInvoiceInfo(invoiceHeader.getInvoiceNumber(),
                    1,
                    invoiceHeader.getDebtor().getNumber(),
                    emailPdfPrefix,
                    invoiceHeader.getCustomer().getNumber()));

        }
        PrintingEngineManager.getInstance().setPrintConfiguration(ren, dlgPrintName, ABSSettings.getWorkstationSettings());
        // In export mode the given header drives the export file info and the e-mail status
        // update; a non-null result is treated as a successful export.
        if (operation == EXPORT) {
            String exportDoc = this.exportReport(ren, invoiceHeader);
            if (exportDoc != null && invoiceHeader != null) {

                setEmailStatus(invoiceHeader);

            }
        }
        else {
            // With a configuration the job is sent with mode 0 and copy flag 1; without one it
            // goes to the current operation's print or preview.
            if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null) {
                PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, true, 1, ABSSettings.getWorkstationSettings());
            }
            else {
                this.doPrint(ren);
            }
        }
    }
    
    /**
     * Never returns null: both a null layout and a server error become "", and the error is
     * reported through ExceptionHandler.
     */
    public String getInvoiceLayout(long  invoiceID) {
    	String layout = "";
    	try {
    		layout = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceLayout(invoiceID);
    		if (layout == null) layout = "";
    	}
    	catch(Exception ex) {
    		ExceptionHandler.handle(ex);
    		layout = "";
    	}
    	return layout;
    }

    public void printInvoiceRpt(ReportEngineNew ren, ArrayList invoices, String languageCode, boolean sortOnCustomer, boolean useInvoiceCopies)
            throws Exception {
        // Defaults resetEngine to true, so the engine's file name and parameters are reset for
        // each group.
        printInvoiceRpt(ren, invoices, languageCode, sortOnCustomer, useInvoiceCopies, true);
    }

    public void printInvoiceRpt(ReportEngineNew ren, ArrayList invoices, String languageCode, boolean sortOnCustomer, boolean useInvoiceCopies, boolean resetEngine)
            throws Exception {
        // Defaults isReprintCopy to false.
        printInvoiceRpt(ren, invoices, languageCode, sortOnCustomer, useInvoiceCopies, resetEngine, false);
    }

    public void printInvoiceRpt(ReportEngineNew ren, ArrayList invoices, String languageCode, boolean sortOnCustomer, boolean useInvoiceCopies, boolean resetEngine, boolean isReprintCopy)
            throws Exception {
        // Defaults mentionReprint to false.
        printInvoiceRpt(ren, invoices, languageCode, sortOnCustomer, useInvoiceCopies, resetEngine, isReprintCopy, false);
    }

    public void printInvoiceRpt(ReportEngineNew ren, ArrayList invoices, String languageCode, boolean sortOnCustomer, boolean useInvoiceCopies, boolean resetEngine, boolean isReprintCopy, boolean mentionReprint)
            throws Exception {
        // Printing goes one invoice at a time through printConsolidatedAppendixes, each with its
        // own language and copy count, and without export.
        if (operation == this.PRINT) {
            InvoiceHeader invoiceHeader = null;
            Iterator it = invoices.iterator();
            while (it.hasNext()) {
                invoiceHeader = (InvoiceHeader)it.next();
                if (invoiceHeader != null) {
                    // The customer supplies the language, and with useInvoiceCopies also the copy
                    // count; a count of 0 or less becomes 1. Without a customer the given language
                    // and one copy are used.
                    Customer cust = this.getCustomerInfoForPrint(invoiceHeader);
                    String currentLanguageCode = languageCode;
                    int copies = 1;
                    if (cust != null) {
                        if (cust.getLanguage().getCode() != null)
                            currentLanguageCode = cust.getLanguage().getCode();
                        if (useInvoiceCopies) {
                            copies = cust.getInvoiceCopies();
                            if (copies <= 0) copies = 1;
                        }
                    }
                    ArrayList<InvoiceHeader> array = new ArrayList<>();
                    array.add(invoiceHeader);
                    // With printInvoiceMethod 1 and no sorting on customer, the debtor's language
                    // overrides the customer's language for this invoice.
                    if (!sortOnCustomer
							&& printInvoiceMethod == 1
							&& invoiceHeader.getDebtor() != null
							&& invoiceHeader.getDebtor().getLanguage() != null
							&& invoiceHeader.getDebtor().getLanguage().getCode() != null) {
						currentLanguageCode = invoiceHeader.getDebtor().getLanguage().getCode();
					}
                    printConsolidatedAppendixes(ren, array, currentLanguageCode, sortOnCustomer, copies, false);
                }
            }
        }
        else {
            // Preview or export: the eligible invoices are split by CWS layout and printed in
            // grouped runs, as in the List overload above.
            Iterator it = invoices.iterator();
            InvoiceHeader invoiceHeader = null;
            ArrayList<InvoiceHeader> invoicesPer = new ArrayList<InvoiceHeader>();
            while (it.hasNext()) {
                invoiceHeader = (InvoiceHeader)it.next();
                if (invoiceHeader != null) {
					if (isChildInvoiceEligibleForPrinting(invoiceHeader)) {
						invoicesPer.add(invoiceHeader);
					}
                }
            }
            if (invoicesPer == null || invoicesPer.isEmpty()) {
            	return;
            }

            it = invoicesPer.iterator();
            ArrayList<InvoiceHeader> ihWithLayoutCWS = new ArrayList<InvoiceHeader>();
            ArrayList<InvoiceHeader> ihNotWithLayoutCWS = new ArrayList<InvoiceHeader>();
            
            while (it.hasNext()) {
            	invoiceHeader = (InvoiceHeader)it.next();
                if (invoiceHeader != null) {
                	String custInvoiceLayout = this.getInvoiceLayout(invoiceHeader.getID());
                	if ("CWS".equals(custInvoiceLayout)) {
                		ihWithLayoutCWS.add(invoiceHeader);
                	}
                	else
                	{
                		ihNotWithLayoutCWS.add(invoiceHeader);
                	}

                }
            }


			// Uses the last header of the loop to decide whether to group by debtor language for
			// the whole batch; every header is then grouped by its own debtor language, falling back
			// to the given language code when it has none.
			if (!sortOnCustomer
					&& printInvoiceMethod == 1
					 && invoiceHeader.getDebtor() != null
					 && invoiceHeader.getDebtor().getLanguage() != null
					 && invoiceHeader.getDebtor().getLanguage().getCode() != null) {

				// Groups each layout bucket by debtor language code. For example, two debtors in
				// one language and one in another give two runs per bucket, each with its own
				// {?PARAM_LANGUAGECODE}.
				Map<String, ArrayList<InvoiceHeader>> mapInvoiceLangWithCWS = ihWithLayoutCWS.stream()
						.collect(Collectors.groupingBy(ih -> getDebtorLanguageCode(ih, languageCode),
								Collectors.toCollection(ArrayList::new)));
				Map<String, ArrayList<InvoiceHeader>> mapInvoiceLangwithoutCWS = ihNotWithLayoutCWS.stream()
						.collect(Collectors.groupingBy(ih -> getDebtorLanguageCode(ih, languageCode),
								Collectors.toCollection(ArrayList::new)));

				// This literal is the same file name as INVOICE_CWS_RPT; CWS groups are printed
				// before the others.
				printInvoicesByLanguage("Invoice_CWS.rpt", ren, sortOnCustomer, useInvoiceCopies, resetEngine, isReprintCopy,
						mentionReprint, mapInvoiceLangWithCWS);

				printInvoicesByLanguage(INVOICE_RPT, ren, sortOnCustomer, useInvoiceCopies, resetEngine, isReprintCopy,
						mentionReprint, mapInvoiceLangwithoutCWS);


			} else {

				// Without language grouping each layout bucket becomes one run in the caller's
				// language.
				if (!ihWithLayoutCWS.isEmpty())
				{
					printInvoiceRPTandCWSInvoiceRPT(ren,
							ihWithLayoutCWS,
							INVOICE_CWS_RPT,
							languageCode,
							sortOnCustomer,
							useInvoiceCopies,
							resetEngine,
							isReprintCopy,
							mentionReprint);	
				}

				if (!ihNotWithLayoutCWS.isEmpty())
				{
					printInvoiceRPTandCWSInvoiceRPT(ren,
							ihNotWithLayoutCWS,
							INVOICE_RPT,
							languageCode,
							sortOnCustomer,
							useInvoiceCopies,
							resetEngine,
							isReprintCopy,
							mentionReprint);	
				}

			}


        }
        
    }

    /**
     * Falls back to the given default whenever the debtor, its language or the language code is
     * missing, so every invoice gets a grouping key.
     */
    private String getDebtorLanguageCode(InvoiceHeader ih, String defaultLanguageCode) {
        if (ih.getDebtor() != null && ih.getDebtor().getLanguage() != null
                && ih.getDebtor().getLanguage().getCode() != null) {
            return ih.getDebtor().getLanguage().getCode();
        }
        return defaultLanguageCode;
    }

    private void printInvoicesByLanguage(String reportFile, ReportEngineNew ren, boolean sortOnCustomer,
            boolean useInvoiceCopies, boolean resetEngine, boolean isReprintCopy,
            boolean mentionReprint, Map<String, ArrayList<InvoiceHeader>> mapWithLanguagesToPrint) {
        // One run per language group. A failure is reported, and the loop moves on to the next
        // language.
        mapWithLanguagesToPrint.forEach((language, invoiceList) -> {
            try {
                if (!invoiceList.isEmpty()) {
                    this.printInvoiceRPTandCWSInvoiceRPT(ren,
                            invoiceList,
                            reportFile,
                            language,
                            sortOnCustomer,
                            useInvoiceCopies,
                            resetEngine,
                            isReprintCopy,
                            mentionReprint);
                }
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        });
	}


    private void printInvoiceRPTandCWSInvoiceRPT(ReportEngineNew ren, ArrayList<InvoiceHeader> invoicesPer, String reportFileName,
    			 		String languageCode, boolean sortOnCustomer, boolean useInvoiceCopies, 
    			 		boolean resetEngine, boolean isReprintCopy,
    			 		boolean mentionReprint)
    throws Exception
    {
    	// With resetEngine false the engine keeps its previous file name and parameters, so the
    	// reportFileName argument has no effect; only the parameters set below are replaced.
    	if (resetEngine)
    	{
            ren.setReportFileName(reportFileName);
            ren.clearParameters();
    	}

        List<ReportParam> parameters = new ArrayList<ReportParam>();
        ReportParam rp = null;
        Iterator it = invoicesPer.iterator();
        InvoiceHeader invoiceHeader = null;
        while (it.hasNext()) {
            invoiceHeader = (InvoiceHeader)it.next();
            if (invoiceHeader != null) {
                int copies = 1;
                // The customer's copy count is used only for a normal print with useInvoiceCopies;
                // a reprint always makes a single row.
                if (useInvoiceCopies && !isReprintCopy) {
                    Customer cust = this.getCustomerInfoForPrint(invoiceHeader);
                    if (cust != null) {
                        copies = cust.getInvoiceCopies();
                        if (copies <= 0) copies = 1;
                    }
                }

                // A reprint copy is one row with copy number 99. A normal invoice with three
                // customer copies gives rows (id), (id,1), (id,2).
                if(isReprintCopy)
                {
                    rp = new ReportParam(invoiceHeader.getID(), 99); // reprint copy
                    parameters.add(rp);
                }
                else
                {
                    rp = new ReportParam(invoiceHeader.getID());
                    parameters.add(rp);
                    for (int k = 2;k<= copies; k++)
                    {
                        rp = new ReportParam(invoiceHeader.getID(), k-1);
                        parameters.add(rp);
                    }
                }
            }
        }

        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(this.createReportParams(parameters)));
        ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
        ren.setParameter("{?PARAM_SORT_ON_CUSTOMER}", String.valueOf(sortOnCustomer));
        if (isHPL()) {
            ren.setParameter("{?PARAM_MENTION_COPY}", String.valueOf(mentionReprint));
        }

        
        Workstation ws = ABSSettings.getWorkstationSettings();
        PrintingEngineManager.getInstance().setPrintConfiguration(ren, dlgPrintName, ws);
        // The export uses the last invoice of the list for the file info. Printing goes through
        // doPrint(true, ...), which switches this instance to PREVIEW for every later call.
        if (operation == EXPORT) {
        	this.exportReport(ren, invoiceHeader);
        }
        else {
        	this.doPrint(true, ren);
        }
    
    }

    
    public void printConsolidatedInvoiceRpt( ReportEngineNew ren, InvoiceHeader invoiceHeader, String languageCode, boolean useInvoiceCopies, List<InvoiceAppendix> consAppendixes, boolean exportWhilePrinting, long csvExportSessionNo)
    throws Exception {
       // Defaults printAppendixes to true.
       this.printConsolidatedInvoiceRpt(ren, invoiceHeader, languageCode, useInvoiceCopies, consAppendixes, exportWhilePrinting, csvExportSessionNo, true);
    }
    
    public void printConsolidatedInvoiceRpt( ReportEngineNew ren, InvoiceHeader invoiceHeader, String languageCode, boolean useInvoiceCopies, List<InvoiceAppendix> consAppendixes, boolean exportWhilePrinting, long csvExportSessionNo, boolean printAppendixes)
    throws Exception {
		//First consolidated Invoice		
		this.printConsolidatedInvoiceRpt(ren, invoiceHeader, languageCode, useInvoiceCopies, exportWhilePrinting);
		
		if (consAppendixes != null && !consAppendixes.isEmpty())
		{
			  // One try wraps the whole loop, so the first appendix failure stops the remaining
			  // appendixes.
			  try {
				  Iterator<InvoiceAppendix> iaIt = consAppendixes.iterator();
				  InvoiceAppendix ia1;
				  while (iaIt.hasNext()) {
					ia1 = iaIt.next();
					if(exportWhilePrinting)
					{
						// While exporting during printing, type-18 appendixes are only printed
						// (and only when printAppendixes is true). All other types are printed and
						// exported with no language, the consolidated invoice's debtor number and
						// the engine's current PDF path.
						if(ia1.getInvoiceAppendixType() == 18) {
							if(printAppendixes) {
								new PrintAppendixesReports(dialogInfo, languageCode, -1).doPrintAppendix(ren, invoiceHeader, ia1);
							}
						}else {
							new PrintAppendixesReports(dialogInfo, null, csvExportSessionNo).doPrintAndExportAppendix(ren, invoiceHeader, ia1, 
								  invoiceHeader.getDebtor().getNumber(), 
								  ren.getPdfExportPath());
						}
					
					}
					else
					{
						// Without export each appendix is printed in the caller's language.
						new PrintAppendixesReports(dialogInfo, languageCode, csvExportSessionNo).doPrintAppendix(ren, invoiceHeader, ia1);
					}
					
				  }
			  }
			  catch (Exception e) {
				  ExceptionHandler.handle(e);
			  }


		}

    }
    
    
	/**
	 * For BNL and LTS it returns true unless the layout is 2, 3, 2EU or 3EU, and for LTS also
	 * unless the layout starts with "2". For example, "2X" returns false for LTS but true for BNL,
	 * and null returns true. For BDE it returns true unless the layout is "1". Every other company
	 * returns false.
	 */
	public static boolean shouldPrintInvoiceRpt(String companyShortName,
			String layout) {
		if (CustomerCode.BNL.getCode().equalsIgnoreCase(companyShortName)
				|| CustomerCode.LTS.getCode().equalsIgnoreCase(companyShortName)) {
			return layout == null
					|| !("2".equals(layout) || "3".equals(layout)
							|| "2EU".equals(layout) || "3EU".equals(layout)
							|| ("LTS".equalsIgnoreCase(companyShortName) && layout
							.startsWith("2")));
		} else if (CustomerCode.BDE.getCode().equalsIgnoreCase(companyShortName)) {

			return !("1".equals(layout));
		}
		return false;
	}
    
	/**
	 * Never returns null; a failed lookup is reported and gives "", which the layout checks treat
	 * as having no layout.
	 */
	public String getConsolidatedInvoiceLayout(long consInvoiceID)
	{
    	String layout = "";
    	try {
    		layout = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getConsolidatedInvoiceLayout(consInvoiceID);
    		if (layout == null) layout = "";
    	}
    	catch(Exception ex) {
    		ExceptionHandler.handle(ex);
    		layout = "";
    	}
    	return layout;
	}
	
	public void printConsolidatedInvoiceRptForBNL(ReportEngineNew ren, 
												   InvoiceHeader invoiceHeader, 
												   int copies,
												   String languageCode)
	  throws Exception
	{

		// The default name is set first so the engine has a known file name even before the layout
		// lookup.
		ren.setReportFileName(CONSOLIDATED_INVOICE_RPT); // Initialization


		String layout = this.getConsolidatedInvoiceLayout(invoiceHeader.getID());
		
		// Fallback choice by company: Layout3 by default, Layout2 for BDE, and Layout1 for LTS
		// (the LTS check comes after the BDE/LTS one). Explicit layouts 1/1EU and 2/2EU then
		// override it. For example, BNL with "" keeps Layout3, and BDE with "1EU" gets Layout1.
		String reportFileName = "ConsolidatedInvoice.Layout3.rpt";
		if (CustomerCode.BDE.getCode().equalsIgnoreCase(companyShortName)
				|| CustomerCode.LTS.getCode().equalsIgnoreCase(
						companyShortName)) {
			reportFileName = "ConsolidatedInvoice.Layout2.rpt";
		}
		if (CustomerCode.LTS.getCode().equalsIgnoreCase(companyShortName)) {
			reportFileName = "ConsolidatedInvoice.Layout1.rpt";
		}
		if ("1".equals(layout) || "1EU".equals(layout))
		{
			reportFileName = "ConsolidatedInvoice.Layout1.rpt";
		} else if ("2".equals(layout) || "2EU".equals(layout)) {
			reportFileName = "ConsolidatedInvoice.Layout2.rpt";
		}

		// For LTS, any layout starting with "1" or "2" decides the file; other values keep the
		// choice above.
		if(CustomerCode.LTS.getCode().equalsIgnoreCase(companyShortName))
		{
			reportFileName = getReportFileNameForLTS(layout,
					reportFileName);
		}

		// For CSW, a layout of "CWS" selects Layout1 and everything else selects the plain
		// consolidated report, replacing all earlier choices.
		if(CustomerCode.CSW.getCode().equalsIgnoreCase(companyShortName))
		{
			if ("CWS".equals(layout)) {
				reportFileName = "ConsolidatedInvoice.Layout1.rpt";
			}
			else
			{
				reportFileName = "ConsolidatedInvoice.rpt";				
			}	
		}


		ren.setReportFileName(reportFileName);



		List<ReportParam> parameters = new ArrayList<ReportParam>();
		ReportParam rp = null;

		// printing the consolidated invoice copies
		for (int k = 1; k <= copies; k++) {
			rp = new ReportParam(invoiceHeader.getID(), k - 1);
			parameters.add(rp);
		}
	
    	long reportRunID = -1;
    	try {
    		// A storage failure is reported and the run ID stays -1, which is still sent to the
    		// report.
    		reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
    	}
    	catch(Exception e) {
    		ExceptionHandler.handle(e);
    	}
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
    
    	ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);

		if (operation == EXPORT) {
			this.exportReport(ren, invoiceHeader);
		} else {
			if (PrintingEngineManager.getInstance().hasPrintConfiguration(
					dlgPrintName, ren.getReportFileName(),
					ABSSettings.getWorkstationSettings()) != null) {
				PrintingEngineManager.getInstance().doPrintConfigured(ren,
						ren.getReportFileName(), 0,
						dlgPrintName, true, 1,
						ABSSettings.getWorkstationSettings());
			} else {
				this.doPrint(ren);
			}

		}
	
	}
    
    
    /**
     * Sorts the invoices into three layout buckets and prints each bucket as its own consolidated
     * run, in the order 1, 2, 3.
     */
    public void printConsolidatedInvoiceRptBNL(ReportEngineNew ren, List<InvoiceHeader> invoices, 
    						      String languageCode, 
    						      boolean useInvoiceCopies)
    throws Exception
    {
    	
    	
    	ArrayList<InvoiceHeader> layout1Invoices = new ArrayList<InvoiceHeader>();
    	ArrayList<InvoiceHeader> layout2Invoices = new ArrayList<InvoiceHeader>();
    	ArrayList<InvoiceHeader> layout3Invoices = new ArrayList<InvoiceHeader>();
    	
    	Iterator it = invoices.iterator();
        InvoiceHeader invoiceHeader = null;
		String layout = "";

    	while (it.hasNext()) {
            invoiceHeader = (InvoiceHeader)it.next();
            if (invoiceHeader != null) {
            
            	layout = this.getConsolidatedInvoiceLayout(invoiceHeader.getID());
				// For CSW, "CWS" invoices go to bucket 1 and all others to bucket 2. Other
				// companies use 1/1EU and 2/2EU, plus any "1..." or "2..." prefix for LTS, and
				// send everything else to bucket 3.
				if (CustomerCode.CSW.getCode().equalsIgnoreCase(
						companyShortName)) {
					
					if ("CWS".equals(layout))
					{
						layout1Invoices.add(invoiceHeader);
					}
					else
					{
						layout2Invoices.add(invoiceHeader);
					}
				}
				else if ("1".equals(layout) || "1EU".equals(layout)
						|| (CustomerCode.LTS.getCode().equalsIgnoreCase(
								companyShortName) && layout.startsWith("1"))) {
					layout1Invoices.add(invoiceHeader);
				} else if ("2".equals(layout) || "2EU".equals(layout)
						|| (CustomerCode.LTS.getCode().equalsIgnoreCase(
								companyShortName) && layout.startsWith("2"))) {
					layout2Invoices.add(invoiceHeader);
				} else {
					layout3Invoices.add(invoiceHeader);
				}
            	
            }
        }
        
    	if (layout1Invoices!=null && !layout1Invoices.isEmpty())
    	{
    		// Passing a non-null layout makes the called overload skip the company redirect, so
    		// this call does not lead back here.
    		this.printConsolidatedInvoiceRpt(ren, layout1Invoices, languageCode, useInvoiceCopies, "1");
    	}
    	
    	if (layout2Invoices!=null && !layout2Invoices.isEmpty())
    	{
    		this.printConsolidatedInvoiceRpt(ren, layout2Invoices, languageCode, useInvoiceCopies, "2");
    	}
    	
    	if (layout3Invoices!=null && !layout3Invoices.isEmpty())
    	{
    		this.printConsolidatedInvoiceRpt(ren, layout3Invoices, languageCode, useInvoiceCopies, "3");
    	}
    	
    }
    
    
    public void printConsolidatedInvoiceRpt(ReportEngineNew ren, List<InvoiceHeader> invoices, String languageCode, boolean useInvoiceCopies)
    		  throws Exception
    {
    	this.printConsolidatedInvoiceRpt(ren,invoices,languageCode,useInvoiceCopies, null);
    }
    
    public void printConsolidatedInvoiceRpt(ReportEngineNew ren, List<InvoiceHeader> invoices, String languageCode, boolean useInvoiceCopies, String consLayout)
    throws Exception {

		// With no layout given, these four companies are routed to the bucket-splitting method,
		// which calls this method again once per bucket with an explicit layout.
		if (consLayout == null
				&& (CustomerCode.BNL.getCode().equalsIgnoreCase(companyShortName)
						|| CustomerCode.BDE.getCode().equalsIgnoreCase(companyShortName)
						|| CustomerCode.CSW.getCode().equalsIgnoreCase(companyShortName) || CustomerCode.LTS
						.getCode().equalsIgnoreCase(companyShortName))) {
			this.printConsolidatedInvoiceRptBNL(ren, invoices, languageCode,
					useInvoiceCopies);
			return;
		}

        ren.setReportFileName(CONSOLIDATED_INVOICE_RPT); // Initialization

		// File choice for an explicit layout follows the same order as the single-invoice BNL
		// method. One difference: CSW here tests for "1" rather than "CWS", so its bucket 2
		// (passed as "2") prints the plain consolidated report.
		if (consLayout != null) {

			String reportFileName = "ConsolidatedInvoice.Layout3.rpt";
			if (CustomerCode.BDE.getCode().equalsIgnoreCase(companyShortName)
					|| CustomerCode.LTS.getCode().equalsIgnoreCase(companyShortName)) {
				reportFileName = "ConsolidatedInvoice.Layout2.rpt";
			}
			if (CustomerCode.LTS.getCode().equalsIgnoreCase(companyShortName)) {
				reportFileName = "ConsolidatedInvoice.Layout1.rpt";
			}
			if ("1".equals(consLayout) || "1EU".equals(consLayout))
			{
				reportFileName = "ConsolidatedInvoice.Layout1.rpt";
			} else if ("2".equals(consLayout) || "2EU".equals(consLayout)) {
				reportFileName = "ConsolidatedInvoice.Layout2.rpt";
			}


			if (CustomerCode.LTS.getCode().equalsIgnoreCase(companyShortName)) {
				reportFileName = getReportFileNameForLTS(consLayout,
						reportFileName);
			}

			if (CustomerCode.CSW.getCode().equalsIgnoreCase(companyShortName)){
				if ("1".equals(consLayout)) {
					reportFileName = "ConsolidatedInvoice.Layout1.rpt";
				}
				else
				{
					reportFileName = "ConsolidatedInvoice.rpt";
				}
			}

			ren.setReportFileName(reportFileName);
		}
        ArrayList <ReportParam> parameters = new ArrayList<ReportParam>();
        ReportParam rp = null;
		// Both checks run over the whole list. If no invoice has a print date loaded yet, the list
		// is replaced by the server's copy with print dates, so the loop below can detect already
		// printed invoices.
		boolean printingLanguageDefined = invoices.stream().anyMatch(p -> p.getPrintingLanguage() != null);
		boolean columnPrintDateSelected = invoices.stream().anyMatch(p -> p.getPrintDate() != null);
		if (!columnPrintDateSelected)
		{
			invoices = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).loadPrintDate(invoices);
		}


        Iterator it = invoices.iterator();
        InvoiceHeader invoiceHeader = null;
        while (it.hasNext()) {
        	// When any invoice has a printing language, the rows are cleared on each pass, so each
        	// invoice gets its own run.
        	if (printingLanguageDefined)
        		parameters.clear();
            invoiceHeader = (InvoiceHeader)it.next();
            if (invoiceHeader != null) {
                rp = new ReportParam(invoiceHeader.getID());
				if (invoiceHeader.getPrintDate() != null || invoiceHeader.getExternalPrintDate() != null) { // already printed invoice: use the customer's copy count as copy number
					// For an invoice that was already printed, the first row's copy number is the
					// customer's copy count when it is above 1, otherwise 1. For example, a
					// customer with 3 copies marks the row as copy 3.
					rp.setCopyNumber(invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getInvoiceCopies() > 1 ? invoiceHeader.getCustomer().getInvoiceCopies() : 1);
				}
                parameters.add(rp);
    
                if (useInvoiceCopies) {
                	// Extra copies come from the customer. A missing customer, or a count of 0 or
                	// less, gives no extra rows.
                	int copies = invoiceHeader.getCustomer() != null ? invoiceHeader.getCustomer().getInvoiceCopies() : 1;//invoice copies are defined on customer level
                    if (copies <= 0) copies = 1;
                    
            		for (int k = 2;k<= copies; k++)
            		{
            			rp = new ReportParam(invoiceHeader.getID(), k-1);
            			parameters.add(rp);
            		}
                	
                }



				// Per-invoice runs happen only for SMG, using the invoice's own printing language
				// when it has one; the parameters are cleared after each run.
				if (printingLanguageDefined
						&& CustomerCode.SMG.getCode()
								.equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName())) {
					if (invoiceHeader.getPrintingLanguage() != null)
						languageCode = invoiceHeader.getPrintingLanguage().getCode();
					createReportParamsAndPrint(ren, invoiceHeader, parameters, languageCode, false, false);
					ren.clearParameters();
				}
			}
        }

		// The single combined run happens only when no invoice has a printing language, and the
		// last invoice supplies the export file info.
		if (!printingLanguageDefined) {
			createReportParamsAndPrint(ren, invoiceHeader, parameters, languageCode, false, false);
		}
    }
    
    public void printConsolidatedInvoiceRpt(ReportEngineNew ren, InvoiceHeader invoiceHeader, String languageCode, boolean useInvoiceCopies, boolean exportWhilePrinting)
    throws Exception {

		// The cover page goes before the invoice, and only for a real print.
		if (operation == PRINT && invoiceHeader != null) {
			this.printInvoiceCoverPageRpt(ren, invoiceHeader, languageCode);
		}

        // Non-layout companies keep the plain consolidated report; BNL, BDE and LTS pick a file
        // from the consolidated layout below.
        ren.setReportFileName(CONSOLIDATED_INVOICE_RPT); // Initialization
    	String layout = "";
		if (CustomerCode.BNL.getCode().equalsIgnoreCase(companyShortName)
				|| CustomerCode.BDE.getCode().equalsIgnoreCase(companyShortName)
				|| CustomerCode.LTS.getCode().equalsIgnoreCase(companyShortName)) {
			layout = this.getConsolidatedInvoiceLayout(invoiceHeader.getID());
			// Defaults are Layout3, or Layout2 for BDE. Layouts 1/1EU and 2/2EU override the
			// default, and for LTS any "1..." or "2..." prefix wins last.
			String reportFileName = "ConsolidatedInvoice.Layout3.rpt";
			if (CustomerCode.BDE.getCode().equalsIgnoreCase(companyShortName)) {
				reportFileName = "ConsolidatedInvoice.Layout2.rpt";
			}
			if ("1".equals(layout) || "1EU".equals(layout))
			{
				reportFileName = "ConsolidatedInvoice.Layout1.rpt";
			}else if ("2".equals(layout) || "2EU".equals(layout)) {
				reportFileName = "ConsolidatedInvoice.Layout2.rpt";
			}

			if(CustomerCode.LTS.getCode().equalsIgnoreCase(companyShortName)) {
				reportFileName = getReportFileNameForLTS(layout,
						reportFileName);
			}

			if(CustomerCode.CSW.getCode().equalsIgnoreCase(companyShortName)) {
				reportFileName = getReportFileNameForCSW(layout);
			}


			ren.setReportFileName(reportFileName);
		} 

        List<ReportParam> parameters = new ArrayList<ReportParam>();
        ReportParam rp = null;
        
        if (invoiceHeader!=null)
        {
            rp = new ReportParam(invoiceHeader.getID());
            parameters.add(rp);
            
            // Copies come from the customer, and any export is reduced to one copy. The header's
            // customer must not be null here because its copy count is read directly.
            if (useInvoiceCopies) {
                int copies = invoiceHeader.getCustomer().getInvoiceCopies();
                if (copies <= 0 || operation == EXPORT) copies = 1; // only one copy is exported
            	// printing the consolidated invoice copies
            	for (int k = 2;k<= copies; k++)
            	{
            		rp = new ReportParam(invoiceHeader.getID(), k-1);
            		parameters.add(rp);
            	}            	
            }
        }

    	long reportRunID = -1;
    	try {
    		// A storage failure leaves the run ID at -1, which is still passed to the report.
    		reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
    	}
    	catch(Exception e) {
    		ExceptionHandler.handle(e);
    	}
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID)); 
        ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);

        PrintingEngineManager.getInstance().setPrintConfiguration(ren, dlgPrintName, ABSSettings.getWorkstationSettings());
        if (operation == EXPORT) {
            String exportDoc = this.exportReport(ren, invoiceHeader);
            if (exportDoc != null) {
                setEmailStatus(invoiceHeader);
            }
        }
        else {
            if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null) {
                // The configured path for a single consolidated invoice uses mode 0 with no
                // auto-print flag and no copy flag.
                PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, false, 0, ABSSettings.getWorkstationSettings());
            }
            else {
                this.doPrint(ren);
            }
            
        }
        
        // After a print or preview, a fresh EXPORT instance repeats the job for the same invoice
        // so that one copy is exported as PDF. It passes exportWhilePrinting false, so the copy
        // does not start another export, and it re-reads every setting in its constructor.
        if (operation != EXPORT && exportWhilePrinting) // Operation is print-> create one new copy ->export to pdf
        {
           new PrintInvoiceReportNew(getDialogInfo(), dlgPrintName, EXPORT).printConsolidatedInvoiceRpt(ren, invoiceHeader, languageCode, useInvoiceCopies, false);
        }
        
    }

	/**
	 * A layout equal to "CSW" selects Layout1; every other value selects the plain consolidated
	 * report.
	 */
	private String getReportFileNameForCSW(String layout) {
		String reportFileName;
		if ("CSW".equals(layout)) {
			reportFileName = "ConsolidatedInvoice.Layout1.rpt";
		}
		else
		{
			reportFileName = "ConsolidatedInvoice.rpt";
		}
		return reportFileName;
	}

	/**
	 * The layout must not be null. A "1" prefix gives Layout1, a "2" prefix gives Layout2, and any
	 * other prefix keeps the file name passed in.
	 */
	private String getReportFileNameForLTS(String layout,
            String reportFileName) {
		if(layout.startsWith("1"))
			{
			reportFileName = "ConsolidatedInvoice.Layout1.rpt";
			}
		if(layout.startsWith("2"))
		{
			reportFileName = "ConsolidatedInvoice.Layout2.rpt";
		}
		return reportFileName;
    }

    public void printConsolidatedAppendixesAndExport(ReportEngineNew ren,  ArrayList  consolidatedAppendixes, String languageCode, boolean sortOnCustomer, int noOfCopies, boolean exportWhilePrinting) throws Exception
    {
    	// Without export the invoices are printed as one batch with the given copy count.
    	if (!exportWhilePrinting)
    	{
    		printConsolidatedAppendixes(ren, consolidatedAppendixes, languageCode, sortOnCustomer, noOfCopies, false);
    	}
    	else
    	{
    		InvoiceHeader invoiceHeader=null;
    		ArrayList<InvoiceHeader> oneinvoiceInList= new ArrayList<InvoiceHeader>();
            Iterator it = consolidatedAppendixes.iterator();
            // Each invoice is handled alone through a one-element list that is cleared after use.
            // For example, 3 copies give one run of 2 print-only copies followed by one run that
            // prints and exports, so exactly one PDF is produced per invoice.
            while (it.hasNext()) {
            	invoiceHeader = (InvoiceHeader)it.next();
            	oneinvoiceInList.add(invoiceHeader);
            	if (noOfCopies == 1)
            	{
            		printConsolidatedAppendixes(ren, oneinvoiceInList, languageCode, sortOnCustomer, noOfCopies, true);	
            	}
            	else
            	{
            		// In case of at least two copies: first the other copies (NOT for export) and then print and export
                    printConsolidatedAppendixes(ren, oneinvoiceInList, languageCode, sortOnCustomer, noOfCopies - 1, false);	
            		printConsolidatedAppendixes(ren, oneinvoiceInList, languageCode, sortOnCustomer, 1, true);//print and export
            	}
            	oneinvoiceInList.clear(); // To empty the list
                
            }
    			
    	}
    	
    }

    /**
     * A null or empty list, or a list with no eligible invoice, returns without printing.
     */
    private void printConsolidatedAppendixes(ReportEngineNew ren, ArrayList<InvoiceHeader> invoices, String languageCode, boolean sortOnCustomer, int noOfCopies, boolean exportWhilePrinting) throws Exception
    {
    	if (invoices == null || invoices.isEmpty()) {
			return;
        }
        ArrayList<InvoiceHeader> invoicesPer = new ArrayList<>();
        InvoiceHeader ih = null;
        Iterator<InvoiceHeader> itInv = invoices.iterator();
        while (itInv.hasNext()) {
            ih = itInv.next();
            if (ih != null) {
				if (isChildInvoiceEligibleForPrinting(ih)) {
					invoicesPer.add(ih);
				}
            }
        }   
        if (invoicesPer == null || invoicesPer.isEmpty()) {
        	return;
        }
        
        // Exports are reduced to one copy before the runs are built.
        if (operation == EXPORT) noOfCopies = 1;

        Iterator it = invoicesPer.iterator();
        
        ArrayList ihWithLayoutCWS = new ArrayList<InvoiceHeader>();
        ArrayList ihNotWithLayoutCWS = new ArrayList<InvoiceHeader>();
        
        while (it.hasNext()) {
        	InvoiceHeader invoiceHeader = (InvoiceHeader)it.next();
            if (invoiceHeader != null) {
            	String custInvoiceLayout = this.getInvoiceLayout(invoiceHeader.getID());
            	if ("CWS".equals(custInvoiceLayout)) {
            		ihWithLayoutCWS.add(invoiceHeader);
            	}
            	else
            	{
            		ihNotWithLayoutCWS.add(invoiceHeader);
            	}

            }
        }
        // Marks these runs as coming from the consolidated path, so a single invoice with a single
        // copy exported during printing gets e-mail invoice info.
        boolean printFromConsolidate = true;
		if (ihWithLayoutCWS != null && !ihWithLayoutCWS.isEmpty()) {
			printDifferentInvoiceRPT(ren, ihWithLayoutCWS, 
				INVOICE_CWS_RPT,
				noOfCopies, 
				languageCode, 
				sortOnCustomer,
				exportWhilePrinting,
				printFromConsolidate);

		}
        
        if (ihNotWithLayoutCWS!=null && !ihNotWithLayoutCWS.isEmpty())
        {

			printDifferentInvoiceRPT(ren, ihNotWithLayoutCWS,
		    		INVOICE_RPT,
				   	noOfCopies, 
				    languageCode,
				    sortOnCustomer,
				    exportWhilePrinting,
				printFromConsolidate);

        }
    }
    
    
    public void printConsolidatedAppendix( ReportEngineNew ren, InvoiceHeader childInvoice, String languageCode, int noOfCopies, List<InvoiceAppendix> appendixes, boolean exportWhilePrinting, long csvExportSessionNo)  throws Exception {
    	
    	// A null child invoice is ignored; exports are then reduced to one copy.
    	if (childInvoice == null) return;
    	
        if (operation == EXPORT) noOfCopies = 1;
		// For RRA, children that have a consolidated layout are skipped completely, appendixes
		// included.
		if (CustomerCode.RRA.getCode().equalsIgnoreCase(companyShortName)) {
			String layout = this.getConsolidatedInvoiceLayout(childInvoice.getID());
			if (!layout.isEmpty()) {
				return;
			}
		}
		// Only PRINT takes the print path; PREVIEW goes to the export-operation method along with
		// EXPORT.
		if (operation == PRINT) {
			this.printConsolidatedAppendixPrintOperation(ren, childInvoice, languageCode, noOfCopies, appendixes,
					exportWhilePrinting, csvExportSessionNo);
		} else {
			this.printConsolidatedAppendixExportOperation(ren, childInvoice, languageCode, noOfCopies, appendixes, csvExportSessionNo);
		}
	}

	/**
	 * Returns false only for BNL, BDE and LTS children whose consolidated layout
	 * shouldPrintInvoiceRpt rejects; the appendixes are still handled by the callers.
	 */
	private boolean printChildInvoiceRpt(InvoiceHeader childInvoice) {
		boolean printChildInvoiceRpt = true;
		if (CustomerCode.BNL.getCode().equalsIgnoreCase(companyShortName)
				|| CustomerCode.BDE.getCode().equalsIgnoreCase(companyShortName)
				|| CustomerCode.LTS.getCode().equalsIgnoreCase(companyShortName)) {
			String layout = this.getConsolidatedInvoiceLayout(childInvoice.getID());
			if (!shouldPrintInvoiceRpt(companyShortName, layout)) {
				printChildInvoiceRpt = false;
			}
		}
		return printChildInvoiceRpt;
	}

	private void printConsolidatedAppendixExportOperation(ReportEngineNew ren, InvoiceHeader childInvoice,
											  String languageCode, int noOfCopies, List<InvoiceAppendix> appendixes,
											  long csvExportSessionNo) throws Exception {
		// When the child report is allowed, all copies go into one run with copy numbers 0..n-1,
		// and it is exported with the child invoice's file info.
		if (printChildInvoiceRpt(childInvoice)) {
			setReportFileName(ren, childInvoice);
			ArrayList <ReportParam> parameters = new ArrayList<ReportParam>();
			ReportParam rp = null;
			for (int k = 1; k <= noOfCopies; k++) {
				rp = new ReportParam(childInvoice.getID(), k - 1);
				parameters.add(rp);
			}
			long reportRunID = -1L;
			try {
				reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
			ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
			ren.setParameter("{?PARAM_SORT_ON_CUSTOMER}", String.valueOf(false));
			if (isHPL()) {
				ren.setParameter("{?PARAM_MENTION_COPY}", String.valueOf(false));
			}
			PrintingEngineManager.getInstance().setPrintConfiguration(ren, dlgPrintName, ABSSettings.getWorkstationSettings());
			exportReport(ren, childInvoice);
		}
		if(appendixes!= null && !appendixes.isEmpty())
		{

			// The appendixes go through an EXPORT-mode printer, and the first failure stops the
			// rest.
			try {
				PrintAppendixesReports par = new PrintAppendixesReports(dialogInfo, languageCode, csvExportSessionNo, EXPORT);
				Iterator<InvoiceAppendix> iaIt = appendixes.iterator();
				while (iaIt.hasNext()) {
					InvoiceAppendix ia = iaIt.next();
					par.doPrintAppendix(ren, childInvoice, ia);
				}
			}
			catch (Exception e) {
				ExceptionHandler.handle(e);
			}


		}
	}

	private void printConsolidatedAppendixPrintOperation(ReportEngineNew ren, InvoiceHeader childInvoice,
											 String languageCode, int noOfCopies, List<InvoiceAppendix> appendixes,
											 boolean exportWhilePrinting, long csvExportSessionNo) throws Exception {
		boolean printChildInvoiceRpt = printChildInvoiceRpt(childInvoice);
		// One run per copy, each followed by the appendixes. When the child report itself is
		// skipped, the condition lets only the first pass through, so its appendixes are printed
		// once rather than once per copy.
		for (int k = 1; k <= noOfCopies; k++) {
		if ((printChildInvoiceRpt || k <= 1)) { // without the invoice report the appendixes are printed only once
			if (printChildInvoiceRpt) {
				setReportFileName(ren, childInvoice);
				List<ReportParam> parameters = new ArrayList<ReportParam>();
				ReportParam rp = new ReportParam(childInvoice.getID(), k - 1);
				parameters.add(rp);
				long reportRunID = -1L;
				try {
					reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
							.createReportParams(parameters);
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}
				ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
				ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
				ren.setParameter("{?PARAM_SORT_ON_CUSTOMER}", String.valueOf(false));
				if (isHPL()) {
					ren.setParameter("{?PARAM_MENTION_COPY}", String.valueOf(false));
				}
				// Only the first copy gets type-13 invoice info for the export during printing;
				// the other copies keep whatever info the engine already holds.
				if (k == 1 && exportWhilePrinting) // Operation is print-> create one new copy ->export to pdf
				{
					ren.setInvoiceInfo(new ReportInvoiceInfo(childInvoice.getInvoiceNumber(),
							13, childInvoice.getDebtor().getNumber(),
							ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX"), 0L));

				}
				PrintingEngineManager.getInstance()
						.setPrintConfiguration(ren, dlgPrintName, ABSSettings.getWorkstationSettings());

				// Clearing the export path when not exporting stops a path left from an earlier
				// job from producing a PDF.
				if (!exportWhilePrinting) {
					ren.setPdfExportPath(null);
				}

				if (PrintingEngineManager.getInstance().
						hasPrintConfiguration(dlgPrintName, ren.getReportFileName(),
								ABSSettings.getWorkstationSettings()) != null) {
					PrintingEngineManager.getInstance()
							.doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, true, 1,
									ABSSettings.getWorkstationSettings());
				} else {
					this.doPrint(ren);
				}
			}

			printAndExportAppendixes(ren, childInvoice, languageCode, appendixes, exportWhilePrinting, csvExportSessionNo, k);
		}
		}
	}

	private void printAndExportAppendixes(ReportEngineNew ren, InvoiceHeader childInvoice,
							  String languageCode, List<InvoiceAppendix> appendixes,
							  boolean exportWhilePrinting, long csvExportSessionNo, int k) {
		// The printer runs in PRINT mode. Only the first copy with exportWhilePrinting prints and
		// exports each appendix to the engine's PDF path; all other passes only print. The first
		// failure stops the remaining appendixes for this copy.
		if (appendixes != null && !appendixes.isEmpty()) {

			try {
				PrintAppendixesReports par = new PrintAppendixesReports(dialogInfo, languageCode, csvExportSessionNo, PRINT);
				Iterator<InvoiceAppendix> iaIt = appendixes.iterator();
				while (iaIt.hasNext()) {
					InvoiceAppendix ia = iaIt.next();
					if (k == 1 && exportWhilePrinting) // Export PDF only once
					{
						par.doPrintAndExportAppendix(ren, childInvoice, ia, childInvoice.getDebtor().getNumber(), ren.getPdfExportPath());
					} else {
						par.doPrintAppendix(ren, childInvoice, ia);
					}
				}
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}

		}
	}

	/**
	 * Picks the CWS invoice report when the child's invoice layout is "CWS", otherwise the
	 * standard one.
	 */
	private void setReportFileName(ReportEngineNew ren, InvoiceHeader childInvoice) {
		if ("CWS".equals(this.getInvoiceLayout(childInvoice.getID()))) {
			ren.setReportFileName(INVOICE_CWS_RPT);
		} else {
			ren.setReportFileName(INVOICE_RPT);
		}
	}

	public boolean printDirectInvoiceEURpt(ReportEngineNew ren, InvoiceHeader ih, boolean ascending) throws Exception
    {
    	// Prints the direct-EU invoice together with the receipt when receipts are enabled.
    	return printDirectInvoiceEURpt(ren, ih, ascending, true);
    }

    private boolean printDirectInvoiceEURpt(ReportEngineNew ren, InvoiceHeader ih, boolean ascending, boolean printAlsoReceipt) throws Exception
	{
    	    
    	   ren.setReportFileName(DIRECT_INVOICE_EU_RPT); 
     	   List<ReportParam> params = new ArrayList<ReportParam>();
     	  
     	   // Defaults are the session language and one copy; a customer found for the invoice
     	   // replaces both, and a count of 0 or less becomes 1.
     	   String languageCode = ABSSettings.getCurrentLanguage().getCode();
     	   Customer cust = getCustomerInfoForPrint(ih);
           int copies = 1;
           if (cust != null) {
     		 languageCode = cust.getLanguage().getCode();
     		 copies = cust.getInvoiceCopies();
     	   }
           if (copies <= 0) copies = 1;

           
           ReportParam rp = new ReportParam(ih.getID());
           params.add(rp);
           
           // Copies 2..n get copy numbers 1..n-1 after the first row, so 2 customer copies give
           // rows (id) and (id,1).
           for (int k = 2;k<= copies; k++)
           {
           	rp = new ReportParam(ih.getID(), k-1);
                   params.add(rp);
           }

           ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(languageCode));
           ren.setParameter("{?PARAM_ASCENDING}", String.valueOf(ascending));
           ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(this.createReportParams(params)));
           
           PrintingEngineManager.getInstance().setPrintConfiguration(ren, dlgPrintName, ABSSettings.getWorkstationSettings());
           // retVal is never set to true, so the method returns false on every path that does not
           // throw.
           boolean retVal = false;
   		   if (operation == EXPORT) {
   			 this.exportReport(ren, ih);
   		   }
   		   else {
   			    if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null) {
                    PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, true, 0, ABSSettings.getWorkstationSettings());
                    retVal = false;
                }
                else {
                	ren.setNoOfCopies(copies);
                    this.doPrint(ren);
                }
   		   }
   		   // The receipt follows only a real print, when the receipt setting is on and the caller
   		   // allows it.
   		   if(operation == PRINT && receiptMustBePrinted && printAlsoReceipt) {
               printDirectInvoiceReceiptRpt(ren, ih.getID(), languageCode);
           }
           return retVal;
       }

	
 	
    public void printDirectInvoiceEURptWithAppendixes(ReportEngineNew ren, InvoiceHeader ih,
                                  boolean ascending, List<InvoiceAppendix> appendixes, long csvExportSessionNo) throws Exception
    {
    		printDirectInvoiceEURptWithAppendixes(ren, ih, ascending, appendixes, csvExportSessionNo, false);
    }
	 
    public void printDirectInvoiceEURptWithAppendixes(ReportEngineNew ren, boolean exportPFD, InvoiceHeader ih, boolean ascending,
                        List<InvoiceAppendix> appendixes, long csvExportSessionNo, String pdfExportPath) throws Exception
    {

    	// Copies come from the header's customer, with 1 as the floor.
    	int copies = 1;
    	if (ih.getCustomer() != null)
    	{
    		copies = ih.getCustomer().getInvoiceCopies();
    	}
    	if (copies <=0) copies = 1;
    	    
    	this.printDirectInvoiceEURptWithAppendixes(ren, ih, ascending, appendixes, copies, csvExportSessionNo, false, exportPFD, pdfExportPath);

    }
	 
	public void printDirectInvoiceEURptWithAppendixes(ReportEngineNew ren, InvoiceHeader ih,
                        	   boolean ascending, List<InvoiceAppendix> appendixes, long csvExportSessionNo, boolean defaultPreviewAppendix) throws Exception {

	 	// Same copy rule as above, without PDF export.
	 	int copies = 1;
		if (ih.getCustomer() != null) {
			copies = ih.getCustomer().getInvoiceCopies();
		}
		if (copies <=0) copies = 1;

		this.printDirectInvoiceEURptWithAppendixes(ren, ih, ascending, appendixes, copies, csvExportSessionNo, defaultPreviewAppendix);
	 }

	 private  void printDirectInvoiceEURptWithAppendixes(ReportEngineNew ren, InvoiceHeader ih,
					boolean ascending, List<InvoiceAppendix> appendixes, int copies, long csvExportSessionNo,
					boolean defaultPreviewAppendix) throws Exception
	 {
		 // Fills in no PDF export and no export path.
		 printDirectInvoiceEURptWithAppendixes(ren, ih, ascending, appendixes, copies, csvExportSessionNo, defaultPreviewAppendix, false, null);
	 }
    private  void printDirectInvoiceEURptWithAppendixes(ReportEngineNew ren, InvoiceHeader ih, 
                                   boolean ascending, List<InvoiceAppendix> appendixes, int copies, long csvExportSessionNo,
    														  boolean defaultPreviewAppendix, boolean exportPDF, String pdfExportPath)
			throws Exception {
       	   // The language comes from the cached print customer, but only when the header has a
       	   // customer; otherwise the session language is used.
       	   String languageCode = ABSSettings.getCurrentLanguage().getCode();
    	   Customer cust = ih.getCustomer();
           if (cust != null) {
              Customer cc = getCustomerInfoForPrint(ih);
              if (cc != null) {
                  languageCode = cc.getLanguage().getCode();
              }
	       }

		   ren.setReportFileName(DIRECT_INVOICE_EU_RPT);
	       List<ReportParam> params = new ArrayList<ReportParam>();
	       // The first print is a single row with copy number 0; the remaining copies are printed
	       // by the loop at the end.
	       ReportParam rp = new ReportParam(ih.getID(), 0); 
	       params.add(rp);

		   long reportRunIDPerInvoice =-1;
		   reportRunIDPerInvoice = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(params);
		   ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunIDPerInvoice));

		   ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(languageCode));
		   ren.setParameter("{?PARAM_ASCENDING}", String.valueOf(ascending));

		   // With PDF export the invoice is exported first, using type-11 info with the customer
		   // number, before the print run below.
		   if (exportPDF){
			   ren.setInvoiceInfo(new ReportInvoiceInfo(ih.getInvoiceNumber(),
					   11, ih.getCustomer().getNumber(),
					   ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX"), 0L));
			   ren.setPdfExportPath(pdfExportPath);
			   this.exportReport(ren, ih);
		   }


		   // Prints the invoice without a receipt, which is printed after the appendixes. The call
		   // resets the file name and run ID from the customer copy count.
		   boolean invoicePreviewed = printDirectInvoiceEURpt(ren, ih, ascending, false);
		   // Because printDirectInvoiceEURpt returns false, defaultPreviewAppendix ends up false
		   // here and the appendixes use PRINT.
		   if(!invoicePreviewed)
		   {
			   defaultPreviewAppendix = false;
		   }

		   int operationAppendix = defaultPreviewAppendix ? PREVIEW : PRINT;

		   if(appendixes!= null && !appendixes.isEmpty())
           {

               try {
           	   	
                   Iterator<InvoiceAppendix> iaIt = appendixes.iterator();
                   while(iaIt.hasNext())
                   {
                       InvoiceAppendix ia1 = iaIt.next();
                       // With PDF export each appendix is printed and exported to the engine's
                       // current PDF path; otherwise it is only printed.
                       if(exportPDF)
                       {
						   new PrintAppendixesReports(dialogInfo, languageCode, csvExportSessionNo, operationAppendix)
								   .doPrintAndExportAppendix(ih, ia1, ih.getDebtor().getNumber(), ren.getPdfExportPath());

                       }else
                       {
						   new PrintAppendixesReports(dialogInfo, languageCode, csvExportSessionNo, operationAppendix).doPrintAppendix(ih, ia1);
                       }
                   }
               }
			   catch (Exception e) {
	  				ExceptionHandler.handle(e);
           		}


            }


           // The receipt comes after the first invoice and its appendixes.
           if (operation == PRINT && receiptMustBePrinted) {
               printDirectInvoiceReceiptRpt(ren, ih.getID(), languageCode);
           }
           if(copies>1)
		   {

               try {

                   // Each extra copy reprints the invoice through the public overload, which
                   // prints another receipt when receipts are enabled, and then prints the
                   // appendixes without export.
                   for(int k= 2; k<=copies; k++)
                   {
                   	   this.printDirectInvoiceEURpt(ren, ih, ascending);
                   	   Iterator<InvoiceAppendix> iaIt = appendixes.iterator();
                   	   while(iaIt.hasNext())
                       {
                   	   		InvoiceAppendix ia1 = iaIt.next();
	                        
						    new PrintAppendixesReports(dialogInfo, languageCode, csvExportSessionNo).doPrintAppendix(ih, ia1);
	                        
                       }
                   }
               }
			   catch (Exception e) {
	  				ExceptionHandler.handle(e);
            	}
            }


    }
    
    public void printDirectInvoiceEURpt(ReportEngineNew ren, List<InvoiceHeader> invoices, String languageCode, boolean ascending, boolean makeUseOfInvoiceCopies) throws Exception
    {
        // When receipts are needed, each invoice is printed on its own so that its receipt follows
        // it.
        if (operation == PRINT && receiptMustBePrinted) {
            Iterator it = invoices.iterator();
            while (it.hasNext()) {
                InvoiceHeader invoiceHeader = (InvoiceHeader)it.next();
                if (invoiceHeader != null) {
                    printDirectInvoiceEURpt(ren, invoiceHeader, ascending, true);
                }
            }
        }
        else {
            // Otherwise all invoices share one run; the engine's parameters are cleared first so
            // no earlier values remain.
            ren.setReportFileName(DIRECT_INVOICE_EU_RPT);
            ren.clearParameters();
            
            List<ReportParam> parameters = new ArrayList<ReportParam>();
            ReportParam rp = null;
            Iterator it = invoices.iterator();
            InvoiceHeader invoiceHeader = null;
            boolean moreThanOneCopyPrinted = false;
            while (it.hasNext()) {
                invoiceHeader = (InvoiceHeader)it.next();
                if (invoiceHeader != null) {
                    // Rows per invoice: one per copy with copy numbers 0..n-1, using the header's
                    // copy count only when the flag is set and the count is above 1. For example,
                    // a count of 3 gives copies 0, 1 and 2.
                    int howManyCopies = makeUseOfInvoiceCopies && invoiceHeader.getInvoiceCopies() != null && invoiceHeader.getInvoiceCopies().intValue() > 1 ? invoiceHeader.getInvoiceCopies().intValue() : 1;
                    if (howManyCopies > 1) moreThanOneCopyPrinted = false;
                    for (int k = 1;k<= howManyCopies; k++)
                    {
                        rp = new ReportParam(invoiceHeader.getID(), k-1);
                        parameters.add(rp);
                    }
                }
            }

            // A storage failure leaves the run ID at -1, which is still sent to the report.
            long reportRunID = -1;
            try {
            	reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
            }
            catch(Exception e) {
            	ExceptionHandler.handle(e);
            }
            ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
            ren.setParameter("{?PARAM_ASCENDING}", String.valueOf(ascending));
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
            // The export uses the last non-null header for the file info and the e-mail status
            // update.
            if (operation == EXPORT) {
                if (invoiceHeader != null) {
                    String exportDoc = this.exportReport(ren, invoiceHeader);
                    if (exportDoc != null) {
                        setEmailStatus(invoiceHeader);
                    }
                }
            }
            else {
                if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null) {
                    PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, true, moreThanOneCopyPrinted?1:0, ABSSettings.getWorkstationSettings());
                }
                else {
                    this.doPrint(ren);
                }
            }
        }
    }
    
    
    public void printDirectInvoiceRpt(ReportEngineNew ren, InvoiceHeader ih, String languageCode, boolean ascending)
		throws Exception
    {
        // Defaults to one copy.
        this.printDirectInvoiceRpt(ren, ih, languageCode, ascending, 1);
    }
    
    public void printDirectInvoiceRpt(ReportEngineNew ren, InvoiceHeader ih, String languageCode, boolean ascending, int copies)
		throws Exception
    {
        ren.setReportFileName(DIRECT_INVOICE_RPT);
        List<ReportParam> parameters = new ArrayList<ReportParam>();
        ReportParam rp = null;
        if (ih != null) {
            // The row is keyed by invoice number rather than header ID; a null header leaves the
            // run with no rows.
            rp = new ReportParam(ih.getInvoiceNumber());
            // For these four companies the row carries four server-computed amounts, taken from
            // list positions 0 to 3 into the Number7, Number3, Number5 and Number6 fields.
            if (CustomerCode.HUE.getCode().equalsIgnoreCase(companyShortName) 
            		|| CustomerCode.SWL.getCode().equalsIgnoreCase(companyShortName)
            		|| CustomerCode.WMU.getCode().equalsIgnoreCase(companyShortName)
            		|| CustomerCode.AMM.getCode().equalsIgnoreCase(companyShortName)) {
            	// Update parameters with financial amounts
            	List<Double> amnts = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getFinancialAmountsForInvoice(ih.getInvoiceNumber());
            	rp.setNumber7Value(amnts.get(0)); // un-billed
            	rp.setNumber3Value(amnts.get(1)); // 30 days due
            	rp.setNumber5Value(amnts.get(2)); // 60 days due
            	rp.setNumber6Value(amnts.get(3)); // 90 days due
            }
            parameters.add(rp);
        }
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(this.createReportParams(parameters)));
        ren.setParameter("{?PARAM_ASCENDING}", String.valueOf(ascending));
        ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
        if (hasUNFCustom) {
            ren.setParameter("{?PARAM_SORTING}", getSortingParameterForUNF());
        }
        // Exporting needs a header; the e-mail status is updated only when the export returned a
        // name.
        if (operation == EXPORT) {
            if (ih != null) {
                String exportDoc = this.exportReport(ren, ih);
                if (exportDoc != null){
                    setEmailStatus(ih);
                    }
            }
        }
        else if (!"Invoice.rpt".equalsIgnoreCase(ren.getReportFileName()) && !"DirectInvoice.rpt".equalsIgnoreCase(ren.getReportFileName())
                && PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null
                && !CustomerCode.AMM.getCode().equalsIgnoreCase(companyShortName)) {
            // The configured path is used only when the file name is neither Invoice.rpt nor
            // DirectInvoice.rpt, a configuration exists and the company is not AMM; otherwise
            // doPrint runs with or without a copy count.
            PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, true, copies, ABSSettings.getWorkstationSettings());
        }
        else if (copies == 1)
        {
            this.doPrint(ren);
        }
        else
        {
            this.doPrint(copies, ren);
        }
    }

    /**
     * Only invoices whose e-mail status is 3 are changed. The column is updated with the values 1
     * and 4 when InvoiceHeaderUtil.isToBeEmailed says the invoice is to be e-mailed, and with 0
     * and 4 otherwise.
     */
    private void setEmailStatus(InvoiceHeader ih) throws ServerArchipelException {
    	// only invoices with e-mail status 3 are updated
    	if(ih.getEmailStatus()!=3){
    		return;
    	}
    	if(InvoiceHeaderUtil.isToBeEmailed(ih))
    	{
    		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
					.updateColumn("INVOICEHEADER", "EMAILSTATUS", ih.getID(), 1, 4);
    	}
    	else
    	{
    		
    		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
					.updateColumn("INVOICEHEADER", "EMAILSTATUS", ih.getID(), 0, 4);
    	}
    }
    /**
     * Type-11 invoice info is set before the print configuration is applied, so either path can
     * produce the statement PDF.
     */
    public void printDirectInvoiceRptForStatement(ReportEngineNew ren, InvoiceHeader ih, boolean ascending, int copies, boolean sendPDFByEmail, boolean isMergePdf)
    throws Exception {
    
    	ren.setInvoiceInfo(new ReportInvoiceInfo(ih.getInvoiceNumber(), 11, ih.getDebtor().getNumber(), ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX"), 0L));
        PrintingEngineManager.getInstance().setPrintConfiguration(ren, dlgPrintName, ABSSettings.getWorkstationSettings());
        List<ReportParam> parameters = new ArrayList<ReportParam>();
        ReportParam rp = null;
        // The session language is the default; the cached print customer's language replaces it
        // when one is found.
        String languageCode= ABSSettings.getCurrentLanguage().getCode();
        rp = new ReportParam(ih.getInvoiceNumber());
        Customer cust = getCustomerInfoForPrint(ih);
        if(!(cust==null)){
        	languageCode = cust.getLanguage().getCode();
        }
        if (CustomerCode.HUE.getCode().equalsIgnoreCase(companyShortName) 
        		|| CustomerCode.SWL.getCode().equalsIgnoreCase(companyShortName)
        		|| CustomerCode.WMU.getCode().equalsIgnoreCase(companyShortName)
        		|| CustomerCode.AMM.getCode().equalsIgnoreCase(companyShortName)) {
        	// For these companies the aging amounts are computed per customer ID by
        	// getFinancialAmounts, not per invoice as in printDirectInvoiceRpt.
        	if(!(cust==null)){
	        	// Update parameters with financial amounts
	        	ArrayList amnts = getFinancialAmounts(cust.getID());
	        	double amt00= ((Double)amnts.get(0)).doubleValue();
	        	double amt30=((Double)amnts.get(1)).doubleValue();
	        	double amt60 = ((Double)amnts.get(2)).doubleValue();
	        	double amt90 = ((Double)amnts.get(3)).doubleValue();
	        	rp.setNumber3Value(amt30); // 30 days due
	        	rp.setNumber5Value(amt60); // 60 days due
	        	rp.setNumber6Value(amt90); // 90 days due
	        	rp.setNumber7Value(amt00);
        	}
	     }
	    parameters.add(rp);
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(this.createReportParams(parameters)));
        ren.setParameter("{?PARAM_ASCENDING}", String.valueOf(ascending));
        ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
        if (hasUNFCustom) {
            ren.setParameter("{?PARAM_SORTING}", getSortingParameterForUNF());
        }
    	String exportedFileName = null;
        if (operation == EXPORT) {
        	exportedFileName = this.exportReport(ren, ih);
        }
        else {
        	// A single copy sends copy flag 1 to the configured path. Several copies send the
        	// engine's own copy count there, or go to doPrint(copies, ...) when no configuration
        	// exists.
        	if (copies ==1){
        		if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null) {
        			PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, true, 1, ABSSettings.getWorkstationSettings());
        		}
        		else {
            		this.doPrint(ren);
            	}
        	}
        	else{
        		if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null) {
        			PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, true, ren.getNoOfCopies(), ABSSettings.getWorkstationSettings());
        		}
        		else
        		{
        			// Prints the report with the requested number of copies.
        			this.doPrint(copies, ren);
        		}
        	}
        	// When an export path is set, a printed statement is also exported as PDF. The e-mail
        	// status is set (1, 4) only when the file was produced, the invoice is to be e-mailed
        	// and the caller asked to send it.
        	if (ren.getPdfExportPath()!= null){
        		ren.setInvoiceInfo(new ReportInvoiceInfo(ih.getInvoiceNumber(), 11, ih.getDebtor().getNumber(), ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX"), 0L));
        		PrintingEngineManager.getInstance().connectReportServer();
            	exportedFileName = PrintingEngineManager.getInstance().exportReportOnServer(ren, ABSSettings.getWorkstationSettings().getCode(), "PDF");
            	if(exportedFileName!=null && InvoiceHeaderUtil.isToBeEmailed(ih) && sendPDFByEmail){

					ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
							.updateColumn("INVOICEHEADER", "EMAILSTATUS", ih.getID(), 1, 4);

				}
            }
      	}
        // For merging, the exported file is renamed by inserting "_" and the invoice date in place
        // of the first ".pdf" and appending ".pdf". For example, "a.pdf" with date D becomes
        // "a_D.pdf"; an existing target file is replaced.
        if(exportedFileName != null && isMergePdf) {
        	Path source = Paths.get(exportedFileName);

        	Path target = Paths.get(exportedFileName.replaceFirst("\\.pdf", "_" + ih.getInvoiceDate() )+".pdf");

        	Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);

        }
    }

    public void printDirectInvoiceRpt(ReportEngineNew ren, List<InvoiceHeader> invoices, String languageCode)
    		throws Exception
    {
        // Defaults useInvoiceCopies to false.
        this.printDirectInvoiceRpt(ren, invoices, languageCode, false);
    }

    public void printDirectInvoiceRptImprov(ReportEngineNew ren, List<Long> invoices, String languageCode, boolean ascending,
    		boolean useInvoiceCopiesCustLevel, boolean hasModuleCUSTOMERAUDITREPORTS, boolean directInvoiceAppendixesToPrint,
    		boolean sampleInvoice) throws Exception
    {
        // Defaults the DPCOSTSPECIFICATION module flag to false.
        this.printDirectInvoiceRptImprov(ren, invoices, languageCode, ascending, useInvoiceCopiesCustLevel,
        		hasModuleCUSTOMERAUDITREPORTS, directInvoiceAppendixesToPrint, sampleInvoice, false);
    }

    public void printDirectInvoiceRptImprov(ReportEngineNew ren, List<Long> invoices, String languageCode, boolean ascending,
    		boolean useInvoiceCopiesCustLevel, boolean hasModuleCUSTOMERAUDITREPORTS, boolean directInvoiceAppendixesToPrint,
    		boolean sampleInvoice, boolean hasModuleDPCOSTSPECIFICATION) throws Exception
    {
        IBillingMgr billingMgr = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo());
        // Without appendixes every invoice goes into one report run built on the server.
        if (!directInvoiceAppendixesToPrint) {
            // all invoices in one report run
            ren.setReportFileName(DIRECT_INVOICE_RPT);
            PrintingEngineManager.getInstance().setPrintConfiguration(ren, dlgPrintName, ABSSettings.getWorkstationSettings());
            InvoiceHeader invoiceHeader = null;
            List<ReportParam> parameters;
            // When a configuration exists and the company is not AMM, the configured copy count
            // from the form configuration is passed to the server's parameter builder.
            if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null
                    && !CustomerCode.AMM.getCode().equalsIgnoreCase(companyShortName)) {
                int numberOfCopies = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
                        .getFormPrintConfigurationForWorkStation(ABSSettings.getWorkstationSettings().getID(), dlgPrintName)
                        .getNumberOfCopies();
                parameters = billingMgr.paramReportsPrintDirectInvoice(invoices, true, useInvoiceCopiesCustLevel, numberOfCopies, sampleInvoice);
            }
            else {
                parameters = billingMgr.paramReportsPrintDirectInvoice(invoices, true, useInvoiceCopiesCustLevel, sampleInvoice);
            }
            // An empty parameter list returns without printing or exporting.
            if (ABSCollectionsUtils.isEmpty(parameters)) {
                return;
            }
            long reportRunID = this.createReportParams(parameters);
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
            ren.setParameter("{?PARAM_ASCENDING}", String.valueOf(ascending));
            ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
            if (hasUNFCustom) {
                ren.setParameter("{?PARAM_SORTING}", getSortingParameterForUNF());
            }
            ren.setDialogCode(dlgPrintName);
            if (operation == EXPORT) {
                // the last invoice of the list is used for the export file info
                if (invoices != null && !invoices.isEmpty()) {
                    Long invNr = invoices.get(invoices.size() - 1);
                    if (invNr != null) {
                        invoiceHeader = new InvoiceHeader();
                        invoiceHeader.setInvoiceNumber(invNr);
                    }
                }
                if (invoiceHeader != null) {
                    if (sampleInvoice) {
                        invoiceHeader = billingMgr.getSampleInvoiceHeaderByNumber(invoiceHeader.getInvoiceNumber());
                    }
                    else {
                        invoiceHeader = billingMgr.getInvoiceHeaderByNumber(invoiceHeader.getInvoiceNumber());
                    }
                    this.exportReport(ren, invoiceHeader);
                }
            }
            else {
                if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null) {
                    // The copy flag is 1 when customer-level copies are used and 0 otherwise, on
                    // both the configured and the unconfigured path.
                    PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, true, useInvoiceCopiesCustLevel ? 1 : 0, ABSSettings.getWorkstationSettings());
                }
                else {
                    ren.setNoOfCopies(useInvoiceCopiesCustLevel ? 1 : 0);
                    this.doPrint(ren);
                }
            }
        }
        else if (invoices != null && !invoices.isEmpty()) {
            // each invoice separately, followed by its appendixes
            InvoiceHeader invoiceHeader = null;
            // With appendixes, each invoice gets a fresh engine and is reloaded by number, and
            // each copy is followed by its appendixes.
            Iterator<Long> it = invoices.iterator();
            while (it.hasNext()) {
                ren = new ReportEngineNew(null);
                Long invNr = it.next();
                if (invNr != null) {
                    invoiceHeader = new InvoiceHeader();
                    invoiceHeader.setInvoiceNumber(invNr);
                    invoiceHeader = billingMgr.getInvoiceHeaderByNumber(invoiceHeader.getInvoiceNumber());
                    Customer custForPrint = getCustomerInfoForPrint(invoiceHeader);
                    // A customer copy count of 0 skips the invoice entirely. Without
                    // customer-level copies the count is forced to 1 on the cached Customer object
                    // itself, so the cache keeps the changed value.
                    if (custForPrint != null && custForPrint.getInvoiceCopies() != 0) {
                        if (!useInvoiceCopiesCustLevel) {
                            custForPrint.setInvoiceCopies(1);
                        }
                        int copyNumber = 0;
                        int printCicle = 1;
                        // One cycle per copy, with copy numbers 0, 1, ...; for example, a count of
                        // 2 prints copies 0 and 1, each followed by its appendixes. A negative
                        // count runs no cycles.
                        while (printCicle <= custForPrint.getInvoiceCopies()) {
                            ren.setReportFileName(DIRECT_INVOICE_RPT);
                            PrintingEngineManager.getInstance().setPrintConfiguration(ren, dlgPrintName, ABSSettings.getWorkstationSettings());
                            List<InvoiceHeader> onlyOneInvoiceOnce = new ArrayList<InvoiceHeader>();
                            onlyOneInvoiceOnce.add(invoiceHeader);
                            List<ReportParam> parameters = billingMgr.paramReportsPrintDirectInvoice(onlyOneInvoiceOnce, false, false, sampleInvoice);
                            if (!parameters.isEmpty()) {
                                parameters.get(0).setCopyNumber(copyNumber);
                            }
                            long reportRunID = this.createReportParams(parameters);
                            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
                            ren.setParameter("{?PARAM_ASCENDING}", String.valueOf(ascending));
                            ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
                            // The appendix operation starts from the current operation; when the
                            // invoice runs through a configuration, that configuration's preview
                            // flag decides it.
                            int defaultOperationApp = operation;
                            if (operation == EXPORT) {
                                if (!invoices.isEmpty()) {
                                    // In export mode the header is rebuilt from the invoice being
                                    // looped, so the export file info refers to that invoice.
                                    if (invNr != null) {
                                        invoiceHeader = new InvoiceHeader();
                                        invoiceHeader.setInvoiceNumber(invNr);
                                    }
                                }
                                if (invoiceHeader != null) {
                                    invoiceHeader = billingMgr.getInvoiceHeaderByNumber(invoiceHeader.getInvoiceNumber());
                                    this.exportReport(ren, invoiceHeader);
                                }
                            }
                            else if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null) {
                                FormPrintConfiguration fpc = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
                                        .getFormPrintConfigurationForWorkStation(ABSSettings.getWorkstationSettings().getID(), dlgPrintName);
                                defaultOperationApp = fpc.isPreview() ? PREVIEW : PRINT;
                                PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, true, useInvoiceCopiesCustLevel ? 1 : 0, ABSSettings.getWorkstationSettings());
                            }
                            else {
                                ren.setNoOfCopies(useInvoiceCopiesCustLevel ? 1 : 0);
                                this.doPrint(ren);
                            }
                            // Appendixes are printed only with one of the two modules. A stored
                            // configuration for Appendixes.rpt can override the operation again,
                            // and failures are reported without stopping the copy loop.
                            if (hasModuleCUSTOMERAUDITREPORTS || hasModuleDPCOSTSPECIFICATION) {
                                try {
                                    if (invoiceHeader != null) {
                                        invoiceHeader = billingMgr.getInvoiceHeaderByNumber(invoiceHeader.getInvoiceNumber());
                                    }
                                    List<InvoiceAppendix> appendixes = billingMgr.getAppendixesToPrintForInvoice(invoiceHeader != null ? invoiceHeader.getID() : -1L, true, false, true);
                                    Iterator<InvoiceAppendix> apIt = appendixes.iterator();
                                    int operationApp = defaultOperationApp;
                                    if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, "Appendixes.rpt", ABSSettings.getWorkstationSettings()) != null) {
                                        FormPrintConfiguration fpc = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
                                                .getFormPrintConfigurationForWorkStation(ABSSettings.getWorkstationSettings().getID(), dlgPrintName);
                                        if (fpc != null) {
                                            operationApp = fpc.isPreview() ? PREVIEW : PRINT;
                                        }
                                    }
                                    PrintAppendixesReports par = new PrintAppendixesReports(dialogInfo, languageCode, -1L, operationApp);
                                    while (apIt.hasNext()) {
                                        InvoiceAppendix ia = apIt.next();
                                        par.doPrintAppendix(invoiceHeader, ia);
                                    }
                                }
                                catch (Exception e) {
                                    ExceptionHandler.handle(e);
                                }
                            }
                            printCicle++;
                            copyNumber++;
                        }
                    }
                }
            }
        }
    }

    public void printDirectInvoiceRpt(ReportEngineNew ren, List<InvoiceHeader> invoices, String languageCode, boolean useInvoiceCopies)
    		throws Exception
    {
        // Builds one run for the whole list; each header is reloaded from the server by its
        // invoice number before it is used.
        ren.setReportFileName(DIRECT_INVOICE_RPT);
        PrintingEngineManager.getInstance().setPrintConfiguration(ren, dlgPrintName, ABSSettings.getWorkstationSettings());
        List<ReportParam> parameters = new ArrayList<ReportParam>();
        ReportParam rp = null;
        Iterator<InvoiceHeader> it = invoices.iterator();
        InvoiceHeader invoiceHeader = null;
        while (it.hasNext()) {
            invoiceHeader = it.next();
            if (invoiceHeader != null) {
                int invoiceCopies = 0;
                invoiceHeader = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceHeaderByNumber(invoiceHeader.getInvoiceNumber());
                Customer cust = getCustomerInfoForPrint(invoiceHeader);
                // When a configuration exists and the company is not AMM, the engine's own copy
                // count applies. Otherwise the customer's count applies when the flag is set, and
                // 0 when it is not.
                if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null
                        && !CustomerCode.AMM.getCode().equalsIgnoreCase(companyShortName)) {
                    invoiceCopies = ren.getNoOfCopies();
                }
                else {
                    invoiceCopies = useInvoiceCopies && cust != null ? cust.getInvoiceCopies() : 0;
                }
                // The row is keyed by invoice number with copy 0. For the four companies with
                // aging amounts it also carries the customer's amounts from getFinancialAmounts.
                rp = new ReportParam(invoiceHeader.getInvoiceNumber(), 0);
                if ((CustomerCode.HUE.getCode().equalsIgnoreCase(companyShortName)
                        || CustomerCode.SWL.getCode().equalsIgnoreCase(companyShortName)
                        || CustomerCode.WMU.getCode().equalsIgnoreCase(companyShortName)
                        || CustomerCode.AMM.getCode().equalsIgnoreCase(companyShortName)) && cust != null) {
                    // Update parameters with financial amounts
                    ArrayList amnts = getFinancialAmounts(cust.getID());
                    double amt00 = ((Double)amnts.get(0)).doubleValue();
                    double amt30 = ((Double)amnts.get(1)).doubleValue();
                    double amt60 = ((Double)amnts.get(2)).doubleValue();
                    double amt90 = ((Double)amnts.get(3)).doubleValue();
                    rp.setNumber3Value(amt30); // 30 days due
                    rp.setNumber5Value(amt60); // 60 days due
                    rp.setNumber6Value(amt90); // 90 days due
                    rp.setNumber7Value(amt00);
                }
                parameters.add(rp);
                // Extra copies are copies of the first row renumbered 1..n-1, so a count of 3
                // gives copies 0, 1 and 2, while a count of 0 or 1 gives only the first row.
                if (invoiceCopies > 1) {
                    for (int k = 1; k < invoiceCopies; k++) {
                        ReportParam rpCopy = (ReportParam) rp.makeCopy();
                        rpCopy.setCopyNumber(k);
                        parameters.add(rpCopy);
                    }
                }
            }
        }
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(this.createReportParams(parameters)));
        ren.setParameter("{?PARAM_ASCENDING}", String.valueOf(true));
        ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
        if (hasUNFCustom) {
            ren.setParameter("{?PARAM_SORTING}", getSortingParameterForUNF());
        }
        // The export uses the last non-null header for the type-11 file info, and marks it for
        // e-mail (1, 4) when a file was produced and the invoice is to be e-mailed.
        if (operation == EXPORT) {
            if (invoiceHeader != null) {
                ren.setInvoiceInfo(new ReportInvoiceInfo(invoiceHeader.getInvoiceNumber(), 11, invoiceHeader.getDebtor().getNumber(),
                        ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX"), 0L));
                String fileName = this.exportReport(ren);
                if (fileName != null && InvoiceHeaderUtil.isToBeEmailed(invoiceHeader)) {
                    ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                            .updateColumn("INVOICEHEADER", "EMAILSTATUS", invoiceHeader.getID(), 1, 4);
                }
            }
        }
        else {
            if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null) {
                PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, true, useInvoiceCopies ? 1 : 0, ABSSettings.getWorkstationSettings());
            }
            else {
                this.doPrint(ren);
            }
        }
    }
	
	/**
	 * Returns a four-element list: current, 30-day and 60-day amounts, then the 90-day and 120-day
	 * amounts added together. If loading fails, the error is only logged and the values come from
	 * a freshly constructed ARAgingControlDTO.
	 */
	private ArrayList getFinancialAmounts(long debtorID) {
		ArrayList arr = new ArrayList(4);
		ARAgingControlDTO arAgingControlDTO = new ARAgingControlDTO();
		try{
			
			SelectionCriteria sc1 = new SelectionCriteria();
			// Both conditions compare against the string "null" and limit the aging query before
			// the customer condition is added.
			sc1.addCondition("open", SelectionCriteria.EQUAL, "null", SelectionCriteria.AND);
			sc1.addCondition("not_child_consolid", SelectionCriteria.EQUAL, "null", SelectionCriteria.AND);
			Customer cust = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericLoad(debtorID, obvatia.bl.customer.Customer.class);	
			CustomerBillingInfo cbi = cust.getCustomerBillingInfo();
			
			// not the default pay-by customer type
			if(cbi!=null && cbi.getPayByCustomerType()!= 0)
			{
				sc1.addCondition("debtorOrPayByCust", SelectionCriteria.EQUAL, Long.valueOf(debtorID), SelectionCriteria.AND);
					
			}
			else{
				sc1.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(debtorID), SelectionCriteria.AND);
			}
			arAgingControlDTO = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).getFinancialAggingInformation(sc1);
		}
		catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "Error Printing Direct Invoice");
		}
		arr.add(0, arAgingControlDTO.getAmountCurrent());
		arr.add(1, arAgingControlDTO.getAmount30());
		arr.add(2, arAgingControlDTO.getAmount60());
		arr.add(3, arAgingControlDTO.getAmount90()+arAgingControlDTO.getAmount120());
		return arr;
	}

    // whatToPrint: PRINT_CONSOLIDATED, PRINT_DIRECT_EU, PRINT_DIRECT_US, PRINT_NOTDIRECT
    public boolean printInvoice(ReportEngineNew ren, int whatToPrint, List<InvoiceHeader> invoices, Language language, JFrame parentFrame) throws Exception {
    	
    	// Defaults enableUseOfInvoiceCopies to false.
    	return printInvoice(ren, whatToPrint, invoices, language, parentFrame, false);
    	    	
    }
    
    public boolean printInvoice(ReportEngineNew ren, int whatToPrint, List<InvoiceHeader> invoices, Language language, JFrame parentFrame, boolean enableUseOfInvoiceCopies) throws Exception {
    	boolean export = operation == PrintInvoiceReportNew.EXPORT;
     // DEFAULT PREVIEW
    	int preview = PrintInvoiceReportNew.PREVIEW;
    	//Check PrintConfiguration preview, if print then Print option otherwise preview
    	FormPrintConfiguration fpc = null;        	                	
        if ((fpc = PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, PrintInvoiceReportNew.INVOICE_RPT, 
                                                                  ABSSettings.getWorkstationSettings())) != null) {
            if (!fpc.isPreview())
            	preview = PrintInvoiceReportNew.PRINT;
        }
        if (whatToPrint == PrintInvoiceReportNew.PRINT_DIRECT_US) {
        	// With the ASCII setting on, an export returns false and does nothing. A print sends
        	// the invoice IDs to the server: more than one ID uses the thread with a progress
        	// dialog, and a single ID uses the simple thread.
        	boolean exportToASCII = ProxyAppServer.getInstance().getBooleanSettingValue("ASCIIPRINTDIRECTINVOICE");
        	if(export && exportToASCII){
        		return false;
        	}
        	if (exportToASCII) {
        		List<Long> myList = new ArrayList<Long>();
				Iterator<InvoiceHeader> it = invoices.iterator();
				InvoiceHeader invoiceHeader;
				while (it.hasNext()) {
					invoiceHeader = it.next();
					if (invoiceHeader != null) {
						myList.add(invoiceHeader.getID());
					}
				}
               try {
                   if (myList.size() > 1)
                       new PrintInvoiceReportNew.MyPrintInvoicesThread(myList, true).start();
                   else
                       new PrintInvoiceReportNew.MyPrintThread(myList, true, parentFrame).start();
		
               }
               catch (Exception e) {
                   ExceptionHandler.handle(e);
               }
        	}
        	else {
        		// Every other case runs on a fresh instance whose operation is EXPORT when
        		// exporting, or else the mode chosen above.
        		new PrintInvoiceReportNew(getDialogInfo(), dlgPrintName, export? PrintInvoiceReportNew.EXPORT : preview).printDirectInvoiceRpt(ren, invoices, language.getCode(), enableUseOfInvoiceCopies);                
        	}
        }
        else if (whatToPrint == PrintInvoiceReportNew.PRINT_NOTDIRECT) {
            // Copy count 0 takes each header's copy count in the grouped runs, while -1 gives one
            // row per invoice.
            new PrintInvoiceReportNew(getDialogInfo(), dlgPrintName, export? PrintInvoiceReportNew.EXPORT : preview).printInvoiceRpt(ren, invoices, language.getCode(), true, enableUseOfInvoiceCopies?0:-1);
        }
        else if (whatToPrint == PrintInvoiceReportNew.PRINT_DIRECT_EU) {
        	new PrintInvoiceReportNew(getDialogInfo(), dlgPrintName, export? PrintInvoiceReportNew.EXPORT : preview).printDirectInvoiceEURpt(ren, invoices, language.getCode(), true, enableUseOfInvoiceCopies);
        }
        else {
            new PrintInvoiceReportNew(getDialogInfo(), dlgPrintName, export? PrintInvoiceReportNew.EXPORT : preview).printConsolidatedInvoiceRpt(ren, invoices, language.getCode(), enableUseOfInvoiceCopies);
        }	 
    	// Returns true whenever the job was handed off, including the asynchronous ASCII case.
    	return true;

    } 

    
    public void printInvoiceRptFast(ReportEngineNew ren, List<InvoiceHeader> invoices, boolean sortOnCustomer, boolean mentionReprint) {
    	// A null or empty list is ignored.
    	if (invoices == null || invoices.isEmpty()) {
			return;
        }
        
        try {
            
        	Language language = null;
            // Uses the session language when it translates descriptions, otherwise the plant
            // language of the current business unit, and then reloads that language from the
            // server.
            if (ABSSettings.getCurrentLanguage().isTranslateDescription()){
                language = ABSSettings.getCurrentLanguage();
            } else {
                language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
            }
            language = loadLanguage(language);
            
            String languageCode = language.getCode();
            ren.setReportFileName(INVOICE_RPT);
            List<ReportParam> parameters = new ArrayList<ReportParam>();
            Iterator<InvoiceHeader> it = invoices.iterator();
            InvoiceHeader ih;
            ReportParam rp;
            
            // One row per invoice with no copy numbers, so each invoice prints exactly once in a
            // single run.
            while (it.hasNext()) {
                ih = it.next();
                rp = new ReportParam(ih.getID());
                parameters.add(rp);
            }
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(this.createReportParams(parameters)));
            ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
            ren.setParameter("{?PARAM_SORT_ON_CUSTOMER}", String.valueOf(sortOnCustomer));
            if (isHPL()) {
                ren.setParameter("{?PARAM_MENTION_COPY}", String.valueOf(mentionReprint));
            }
            
            if (PrintingEngineManager.getInstance().hasPrintConfiguration(dlgPrintName, INVOICE_RPT, ABSSettings.getWorkstationSettings()) != null) {
                PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, true, 1, ABSSettings.getWorkstationSettings());
            }
            else {
                this.doPrint(ren);
            }
        }
        catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }
    

    
    /**
     * Returns -1 when storing the rows fails; callers still pass that value as
     * {?PARAM_REPORT_RUN_ID}.
     */
    private long createReportParams(List<ReportParam> parameters) {
    	long reportRunID = -1;
    	try {
        	reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
    	}
    	catch(Exception e) {
    		ExceptionHandler.handle(e);
    	}	
    	return reportRunID;
    }

	/**
	 * Returns the language it was given when the reload fails.
	 */
	private Language loadLanguage(Language language) {
		try{
	        language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
	    }
	    catch (Exception ex) {
	        ExceptionHandler.handle(ex);
	    }
		return language;
	}

	/**
	 * The dates are sent as their String.valueOf text, so a null date becomes "null". The
	 * configuration check uses a null dialog code, and an EXPORT operation only sets the file
	 * name, parameters and configuration without printing.
	 */
	void printAcceptGiro(ReportEngineNew ren, long payByCustID, Date minInvoiceDate, Date maxInvoiceDate) throws Exception {
        ren.setReportFileName(ACCEPT_GIRO_RPT);
        ren.setParameter("{?PARAM_FROM_INVOICEDATE}", String.valueOf(minInvoiceDate));
        ren.setParameter("{?PARAM_TO_INVOICEDATE}", String.valueOf(maxInvoiceDate));
        ren.setParameter("{?PARAM_PAYBYCUSTOMER_ID}", String.valueOf(payByCustID));
        PrintingEngineManager.getInstance().setPrintConfiguration(ren, dlgPrintName, ABSSettings.getWorkstationSettings());
        if (operation != EXPORT) {
            if (PrintingEngineManager.getInstance().hasPrintConfiguration(null, ren.getReportFileName(), ABSSettings.getWorkstationSettings()) != null) {
                PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, dlgPrintName, true, ren.getNoOfCopies(), ABSSettings.getWorkstationSettings());
            }
            else {
                doPrint(ren);
            }
        }
    }

    /**
     * Returns "1" for the MaintainInvoices and RouteStatusControl dialogs and "0" for every other
     * dialog code.
     */
    private String getSortingParameterForUNF() {
        return "MaintainInvoices".equals(getDialogInfo().getDialogCode()) || "RouteStatusControl".equals(getDialogInfo().getDialogCode()) ? String.valueOf(1) : String.valueOf(0);
    }
    

    //------------------------------------------ Multi-threading classes
    //-------------------------------------------------------------------
    private class MyPrintInvoicesThread extends Thread implements ABSProcessListener {
        private List<Long> myIDList;
        private boolean sortOrder;
        private JGenerationProgress progressDlg;
		
    	/**
    	 * Runs on the caller's thread before start(): it shows the progress dialog, registers this
    	 * thread as listener, and starts a callback thread that feeds server progress into the
    	 * dialog.
    	 */
    	MyPrintInvoicesThread(List<Long> myIDList, boolean sortOrder) throws RemoteException {
    		this.myIDList = myIDList;
    		this.sortOrder = sortOrder;
            //show the progress dialog
            progressDlg = new JGenerationProgress(PrintInvoiceReportNew.this.res.getString("titlePrintingInvoices"), true, true);
            progressDlg.setSize(600, 300);
            progressDlg.setVisible(true);
            progressDlg.addABSProcessListener(this);
            CallbackObject callbackObj = new CallbackObject("" + this.hashCode());    
            progressDlg.setCallbackObject(callbackObj);
            CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
            callbackThread.start();
    	}
    	
        public void processFinished() {
        }
        public void processStarted() {
        }
        
        /**
         * The server prints the IDs through the dialog's callback object, and the list is cleared
         * afterwards. A cancel ends the dialog's process, falling back to dispose if that fails;
         * any other error disposes the dialog and shows a message.
         */
        public void run() {
        	try {
                ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).printInvoices(progressDlg.getCallbackObject(), myIDList, sortOrder, true);				
                myIDList.clear();
            }            
		    catch (ProcessCancelledException pce) {
		        try{
                    progressDlg.endProcess();
                }
                catch (Exception e){
                    progressDlg.dispose(); //Kill the dialog
                }
		    }
			catch (Exception ex) {
            	progressDlg.dispose();
                ExceptionHandler.handleWithDialog(ex, PrintInvoiceReportNew.this.res.getString("msgDirectInvoicePrintErr"));
			}
        }
    }
    
    private class MyPrintThread extends Thread {
        private List<Long> myIDList;
        private boolean sortOrder;
        private JFrame parentFrame;

        /**
         * A daemon thread, so it does not keep the JVM alive if the application exits first.
         */
        MyPrintThread(List<Long> myIDList, boolean sortOrder, JFrame parentFrame) {
            super();
            setDaemon(true);
            this.myIDList = myIDList;
            this.sortOrder = sortOrder;
            this.parentFrame = parentFrame;
        }
        
        /**
         * Prints with no progress callback but with the dialog code. The confirmation or error
         * dialog is shown from this worker thread, and the ID list is cleared only after success.
         */
        public void run() {
        	try {
                ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).printInvoices(null, myIDList, sortOrder, true, PrintInvoiceReportNew.this.dlgPrintName);
                myIDList.clear();
                JOptionPane.showMessageDialog(parentFrame, PrintInvoiceReportNew.this.res.getString("msgDirectInvoicePrintJob"), "", JOptionPane.INFORMATION_MESSAGE);
			}
			catch (Exception e) {
            	ExceptionHandler.handleWithDialog(e, PrintInvoiceReportNew.this.res.getString("msgDirectInvoicePrintErr"), parentFrame);
			}        
        }
    }

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

}
