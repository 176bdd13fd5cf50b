/*
 * Sends a table panel's selected invoices by e-mail. sendEmail hands a copy of the selection to a
 * background SendThread, which shows a progress dialog and reloads each invoice. The thread widens
 * each invoice to the group that must go out with it (consolidated children or split-up siblings),
 * exports each member to PDF through PrintInvoiceReportNew, and exports appendixes. It then passes
 * the group to a message agent or to the billing manager's sendAllInvoices. Every outcome is
 * written to one send-invoices log, whose name comes from the first log call, and the owning table
 * is refreshed when the loop ends. Static helpers set the report server RMI port from the client
 * property file and set a report engine's PDF export path from the plant setting.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceAppendix;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.MailMessage;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Language;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.MainFrame;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SendReports {
	private final static Logger logger = LogManager.getLogger();
	/**
	 * Table panel the send was started from; it supplies the parent frame for every invoice
	 * printer and is refreshed by processFinished.
	 */
	JABSTablePanel parent;

	/**
	 * Form name of the parent panel, passed as the dialog name to each PrintInvoiceReportNew and
	 * to sendAllInvoices.
	 */
	private String dlgName;
	/**
	 * Dialog info taken from the panel and returned by getDialogInfo for the server manager calls.
	 */
	private DTODialogInfo dialogInfo;
	
	

	/**
	 * Reads dialog info and form name once, so the background thread can use them without going
	 * back to the panel.
	 */
	public SendReports(JABSTablePanel parent) {
		dialogInfo = parent.getDialogInfo();
		this.parent = parent;
		dlgName = parent.getFormName();
		
	}

	/**
	 * Sends the given invoices by e-mail in a background thread.
	 * @param selectedInvoices 
	 */
	public void sendEmail(List<InvoiceHeader> selectedInvoices) {
		// The SendThread constructor builds and shows the progress dialog and copies the list
		// before start, so later changes to the caller's list do not reach the thread.
		SendThread sendThread = new SendThread(dialogInfo, selectedInvoices);
		sendThread.start();
	}
	
	// filters non printed child invoices
    private void filterNotPrintedChildInvoices(List<InvoiceHeader> invoices){
         Iterator<InvoiceHeader> it = invoices.iterator();
         InvoiceHeader ih = null;
         
         String companyShortName = null;
         String layout = null;
         
         try {
        	 // If the company name cannot be read, the error is reported and the name falls back
        	 // to an empty string, so the loop still runs.
        	 companyShortName = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getCompanyShortName();
 		} catch (Exception e) {
 			ExceptionHandler.handle(e);
 			companyShortName = "";
 		}
         
         while (it.hasNext()){
         	ih = it.next();
         	if (ih.getParentInvoiceHeaderID() == -999L || ih.getID() == ih.getParentInvoiceHeaderID()){
         		continue;
         	}
         	if(CustomerCode.STI.getCode().equalsIgnoreCase(companyShortName)){
         		// Removal goes through the iterator so the list can shrink while it is being
         		// walked.
         		it.remove();
             	continue;
         	}
         	
         	if(CustomerCode.BNL.getCode().equalsIgnoreCase(companyShortName) || CustomerCode.BDE.getCode().equalsIgnoreCase(companyShortName) || CustomerCode.LTS.getCode().equalsIgnoreCase(companyShortName)) {
         		try {
            		// A null or failed layout lookup becomes an empty layout, and the
            		// keep-or-remove decision is still left to shouldPrintInvoiceRpt.
            		layout = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getConsolidatedInvoiceLayout(ih.getID());
            		if(layout == null) {
            			layout = "";
            		}
         		} catch (Exception ex) {
         			ExceptionHandler.handle(ex);
         			layout = "";
         		}
         		if(!PrintInvoiceReportNew.shouldPrintInvoiceRpt(companyShortName, layout)) {
         			it.remove();
                 	continue;
         		}
         	}
         }
    }
	
	
    /**---------------------------------------------------------------- 
     * @return        int  0=consolidated
     *                     1=EU-Direct
     *                     2=Direct
     *                     3=other invoice
     *                     4=document type 3
     */
    private int getInvoiceType(InvoiceHeader ih, boolean isSettlementActive){

        // Document type 3 is checked first, so such an invoice is 4 even when it belongs to a
        // consolidated group.
        if (ih.getDocumentType() == 3) {
        	return 4;
		}
    	// An invoice that is its own parent yields 0. One whose parent is another invoice is a
    	// child and yields 3.
    	if (ih.getParentInvoiceHeaderID() != -999L && ih.getID() == ih.getParentInvoiceHeaderID()){
            return 0;
        } else if (ih.getParentInvoiceHeaderID() != -999L && ih.getID() != ih.getParentInvoiceHeaderID()){
            return 3;
        }else{
            // With a parent id of -999L the frequency number decides. With settlement active, 0 or
            // 200 gives 2. With settlement off, only 0 gives 1. For example, settlement off with
            // frequency 200 falls through to 3.
            boolean printDirect = isSettlementActive && (ih.getInvoiceFrequency().getInvoiceFrequencyNumber() == 0 ||
                                                         ih.getInvoiceFrequency().getInvoiceFrequencyNumber() == 200);
            if (printDirect){
                return 2;
            }else if (!isSettlementActive && ih.getInvoiceFrequency().getInvoiceFrequencyNumber() == 0){
                return 1;
            }else{
                return 3;
            }
        }
    }


	/**
	 * exports the invoice appendixes to PDF
	 * @param progressDlg
	 * @param appendixPrintMgr
	 * @param invoices
	 * @param isSettlementActive
	 * @throws Exception 
	 */
	private void exportAppendixes(JGenerationProgress progressDlg, PrintAppendixesReports appendixPrintMgr, List<InvoiceHeader> invoices, boolean isSettlementActive) throws Exception {
		
		// Walks the group that was just exported; the appendix query for each invoice depends on
		// its type and its parent link.
		int i = 0;
		int invoiceType;
		
		List<InvoiceAppendix> appendixes = null;
		
		for(i = 0;i < invoices.size(); i++) {
			InvoiceHeader ih = invoices.get(i);
			
	        invoiceType = getInvoiceType(ih, isSettlementActive);
	        
	        // Meeting a type-4 invoice ends the whole method, so invoices after it in the list get
	        // no appendixes either.
	        if(invoiceType == 4) {
	        	return;
	        }	        

			// A consolidated invoice queries with 18 and any other invoice with a parent queries
			// with -18. An invoice whose parent id is -999L uses the overload without that
			// argument.
			if(ih.getParentInvoiceHeaderID() != -999L && invoiceType == 0) {
				
				appendixes = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAppendixesToPrintForInvoice(ih.getID(), 18, true, false);
				
			} else if(ih.getParentInvoiceHeaderID() != -999L && invoiceType != 0) {
				
				appendixes = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAppendixesToPrintForInvoice(ih.getID(), -18, true, false);
			
			} else {
				
				appendixes = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAppendixesToPrintForInvoice(ih.getID(), false, false);
				
			}
				
			if(appendixes != null && !appendixes.isEmpty()) {				
				
				int appendixIndex = 0;
				InvoiceAppendix ia = null;
				
				for(appendixIndex =0;appendixIndex < appendixes.size(); appendixIndex++) {
					
					ia = appendixes.get(appendixIndex);
					
					// An appendix is exported only when its appendix type is not 18 and its report
					// type is not 2; either value skips it.
					if (ia.getInvoiceAppendixType() != 18 && ia.getReportType() != 2) {
						String pdfExportPath = null;			
						// The export path is read again for each appendix; when the plant has
						// none, the appendix is only logged and not exported.
						pdfExportPath = (String)ProxyAppServer.getInstance().getSettingValue(ABSSettings.getCurrentBusinessUnit().getPlant(), "PDFEXPORTPATH");
						if (pdfExportPath != null) {
							appendixPrintMgr.doPrintAndExportAppendix(ih, ia, ih.getDebtor().getNumber(), pdfExportPath);
						} else {
							ExceptionHandler.addToLog("PDF Export path null!");
						}

						ia = null;

						// Cancelling moves the index past the end, so the inner loop stops after
						// this appendix while the outer loop goes on to the next invoice.
						if(progressDlg.isProcessCancelled()) {
							appendixIndex = appendixes.size() + 1;
						}
					}
				}
				
				if(appendixIndex >= appendixes.size() + 1) {
				}		
			}							
		}
	}
	
    /**
     * Loads the property file named by MainFrame and passes it to the Properties overload. A load
     * failure shows the msgCannotLoad dialog and returns false. The stream is closed on every
     * path.
     */
    public static boolean setReportServerRMIport() {
        Properties prop = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(MainFrame.getPropertyFileName());
            prop.load(fis);
            
            setReportServerRMIport(prop);
        } catch (Exception ex) {
        	ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
            ExceptionHandler.handleWithDialog(ex, res.getString("msgCannotLoad") + " absclient.properties.");
            return false;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
            	ExceptionHandler.handleWithLogOnly(e,"");
            }
        }
        prop = null;
        return true;
    }
    
    /**
     * Sets the printing engine manager's report server port from the properties; a value that is
     * not a number shows the msgPort dialog and returns false before the port is set.
     */
    public static boolean setReportServerRMIport(Properties prop) {
        int rmiPortReportServer = 2004;
        try {
            // NSReportServerRMIPort wins, then NSRMIreportport, then 2004. For example, only
            // NSRMIreportport=2010 gives 2010, and neither key gives 2004.
            rmiPortReportServer = Integer.parseInt(prop.getProperty("NSReportServerRMIPort", prop.getProperty("NSRMIreportport", "2004")));
            PrintingEngineManager.getInstance().setReportServerRMIport(rmiPortReportServer);     
            
        } catch (Exception ex) {
        	ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
            ExceptionHandler.handleWithDialog(ex, res.getString("msgPort") + " absclient.properties.");
            return false;
        }             
        return true;
    }
    
    public static void setReportServerPDFExportPath(ReportEngineNew ren) {   
    	String pdfExportPath = null;			
		// The path comes from the current plant's PDFEXPORTPATH setting.
		pdfExportPath = (String)ProxyAppServer.getInstance().getSettingValue(ABSSettings.getCurrentBusinessUnit().getPlant(), "PDFEXPORTPATH");
		
		// A null or blank path shows the msgPDFExport dialog, and the value is then passed to the
		// engine as it is.
		if(pdfExportPath == null || pdfExportPath.trim().length() == 0) {
			Exception ex = new Exception();
			ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
            ExceptionHandler.handleWithDialog(ex, res.getString("msgPDFExport"));           
		}
        
		ren.setPdfExportPath(pdfExportPath);
    }
    
    /*--------------------------------------------------------------------------------------
     * class  SendThread
     *--------------------------------------------------------------------------------------*/
    private class SendThread extends Thread implements ABSProcessListener {

        /**
         * Bundle for all progress, log and dialog texts of this thread.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

		/**
		 * Built in the constructor; carries the callback object used by every log write and
		 * notification, and is polled for cancellation by the send loop.
		 */
		private JGenerationProgress progressDlg;
		/**
		 * Private copy of the caller's selection; it is also searched to see whether a child's
		 * parent was selected.
		 */
		private List<InvoiceHeader> selectedInvoices;
		/**
		 * Same dialog info as the outer class; used for the appendix printer and the message
		 * manager, while other server calls go through the outer getDialogInfo.
		 */
		private DTODialogInfo dialogInfo;
		
		public SendThread(DTODialogInfo dialogInfo, List<InvoiceHeader> invoices) {
			this.dialogInfo = dialogInfo;
			
			progressDlg = new JGenerationProgress("", true, true);
			progressDlg.addABSProcessListener(this);
			progressDlg.setTitle(res.getString("Email") + " " + res.getString("Invoices"));
            progressDlg.setSize(600, 300);
            progressDlg.setVisible(true);

			selectedInvoices = new ArrayList<>();
			selectedInvoices.addAll(invoices);
			
			// The callback object is named from this thread's hash code and is shared by the
			// dialog and a CallbackThread, which starts before run does.
			CallbackObject callbackObj = new CallbackObject("" + this.hashCode());
			progressDlg.setCallbackObject(callbackObj);

			CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
			callbackThread.start();

		}
		
        /**
         * Refreshes the panel that started the send. A status table is repopulated and its
         * selection restored, a charge table refreshes its grid, and any other panel is left as it
         * is.
         */
        public void processFinished(){
            //re-select the invoices
            if (parent instanceof InvoiceHeaderTableForStatus){//refresh the list
            	InvoiceHeaderTableForStatus table = (InvoiceHeaderTableForStatus)parent;
            	table.populate();
                table.reselectRows();
            }else if (parent instanceof InvoicesChargeTable) {
            	parent.actionRefreshGrid();
            }
        }

        public void processStarted(){}

    
		/*
		 * Exports and e-mails the selected invoices.
		 */
		public void run() {
			try { 			

				String msg = null;
				
				int splitUpManualInvoiceAction = -1;
				int NOT_INCLUDE_OTHER_SPLITUP_INVOICES = 1;				

				// The plant language is reloaded from the server by its id and is the default
				// language of every exported invoice.
				Language plantLanguage = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
				plantLanguage = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(plantLanguage.getID(), Language.class);				
				
				progressDlg.startProcess();

				//initialize, set arrays
				progressDlg.setNoOfUnitsBar(selectedInvoices.size());
				// The bar has one unit per selected invoice, and one step is taken at once for the
				// preparation message.
				progressDlg.incrementBar();
				msg = res.getString("msgPrepEmail") + "...";
				progressDlg.setMessage(msg);

				// The first log call passes no log name and returns the name that all later log
				// writes of this run append to.
				String logName = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).writeSendInvoicesLog(
                            progressDlg.getCallbackObject(), null, null, 1, true);

				// invoices holds the group sent for the current selection. checkedInvoices gathers
				// every invoice already taken into a consolidated or split-up group, so it is
				// skipped when the selection reaches it.
				List<InvoiceHeader> invoices = new ArrayList<>();
				List<InvoiceHeader> checkedInvoices = new ArrayList<>();
				
				Iterator<InvoiceHeader> it = selectedInvoices.iterator();
				
				// A single appendix printer in export mode serves the whole run.
				PrintAppendixesReports appendixPrintMgr = new PrintAppendixesReports(dialogInfo, null, -1L, PrintInvoiceReportNew.EXPORT);
				
				// Cancellation is checked before each selected invoice, and each one gets a fresh
				// report engine.
				while(it.hasNext() && !progressDlg.isProcessCancelled()) {					
					ReportEngineNew ren = new ReportEngineNew(null);

					
					InvoiceHeader ih = it.next();
					try{
						// Each selected header is reloaded from the server, so the send uses
						// current data.
						ih = (InvoiceHeader)ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceHeader(ih.getID());

						// Skip invoices already sent together with an earlier one
						int c = 0;
						// Matching is by invoice number, and a match sets c to size+1 as a flag.
						// For example, three checked invoices with a match at index 1 leave c at
						// 4, which equals 3+1, so the invoice is skipped with one bar step.
						for(c = 0; c < checkedInvoices.size(); c ++) {
							
							InvoiceHeader checkedInvoice = checkedInvoices.get(c);
							if(ih.getInvoiceNumber() == checkedInvoice.getInvoiceNumber()) {
								c = checkedInvoices.size() + 1;
								break;
							}							
						}
						
						if(c == checkedInvoices.size() + 1) {
							progressDlg.incrementBar();
							continue;
						}
						
						// The group list is reused on every pass and starts each pass holding only
						// the reloaded invoice.
						if(!invoices.isEmpty())
						{
							invoices.set(0,null);
						}
						invoices.clear();
						invoices.add(ih);
						
						msg = null;
						boolean isSettlementActive = isSettlementActive(ih);
						int invoiceType = getInvoiceType(ih, isSettlementActive);
						
						// For a child invoice (parent set, type neither 0 nor 4) the selection is
						// searched for its parent by id. A hit sets c to size+1 and the loop
						// increment makes it size+2, so the child is skipped without a message.
						if (ih.getParentInvoiceHeaderID() != -999L
					    		&& invoiceType != 0 && invoiceType != 4) {
							
					    	for(c = 0; c < selectedInvoices.size(); c ++) {
					    		
					    		InvoiceHeader ihSelected = selectedInvoices.get(c);
					    		if (ih.getParentInvoiceHeaderID() == ihSelected.getID()){
					    			c = selectedInvoices.size() + 1;
					    		}
					    	}
					    	
					    	if(c > selectedInvoices.size()) { // Parent is in the selection
					    		progressDlg.incrementBar();
				        		continue;
			            	}
					    	
				        	// A child whose parent was not selected is not sent; a message naming
				        	// both invoice numbers is shown and logged instead.
				        	InvoiceHeader parentInvoice = (InvoiceHeader)ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceHeader(ih.getParentInvoiceHeaderID());
		                    msg =     res.getString("msgSelectConsolidated1")
            						+ " "
		                    		+ ih.getInvoiceNumber()
		                    		+ " "
		                    		+ res.getString("msgSelectConsolidated2")
		                    		+ " "
		                    		+ parentInvoice.getInvoiceNumber()
		                    		+ " "
		                    		+ res.getString("msgSelectConsolidated3");
		                    
	                       	progressDlg.setMessage(msg);
	                       	ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).writeSendInvoicesLog(
	                       			progressDlg.getCallbackObject(), logName, msg, 1, true);
	                       	progressDlg.getCallbackObject().doNotifyAll();
				        	progressDlg.incrementBar();				        	
	                    	continue;		                    	
	                    }				
						
						// Check if Consolidated Invoice -> Email all invoices that are part of the consolidated one
						if(ih.getParentInvoiceHeaderID() != -999L
								&& invoiceType == 0
								&& invoiceType != 4
					        	&& ih.getID() == ih.getParentInvoiceHeaderID()
					        	&& ih.getCustomer().getDebtor().getCustomerBillingInfo().getEmailConsolidatedInvoice() == 0) {							

				        	// A consolidated invoice whose customer's getEmailConsolidatedInvoice
				        	// returns 0 is replaced by the group that getConsolidatedInvoices
				        	// returns for its own invoice number and date.
				        	List<InvoiceHeader> returnData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getConsolidatedInvoices(
				        			ABSDateUtils.fromDateToLong(ih.getInvoiceDate()), -1L, -1L, -1L, -1L, ih.getInvoiceNumber(), ih.getInvoiceNumber(), 
				        			ABSDateUtils.fromDateToLong(ih.getInvoiceDate()), ABSDateUtils.fromDateToLong(ih.getInvoiceDate()), false, true, true, false, true, -1L);
				        	
				        	// Added before filtering, so children removed below are still in
				        	// checkedInvoices and are skipped later in the selection.
				        	checkedInvoices.addAll(returnData);
				        	
				        	if(returnData != null && !returnData.isEmpty()) {
				        		invoices.clear();
				        		filterNotPrintedChildInvoices(returnData);
				        		invoices.addAll(returnData);
				        	}							
						} 		

						// With a split-up code, a type other than 4 and the plant setting
						// EMAILCOMBINEPERIODINVOICE equal to 1, the other split-up invoices for
						// the same customer, date, frequency and business unit are fetched.
						if(ih.getSplitUpCode() != null 
								&& invoiceType != 4
								&&	((Integer)ProxyAppServer.getInstance().getSettingValue(ABSSettings.getCurrentBusinessUnit().getPlant(), "EMAILCOMBINEPERIODINVOICE")).intValue() == 1) {

							List<InvoiceHeader> invoicesOtherSplitup = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAddSplitUpInvoices(ih.getID(), 
								ih.getCustomer().getID(), ABSDateUtils.fromDateToLong(ih.getInvoiceDate()), ih.getInvoiceFrequency().getID(), ih.getInvoiceBusinessUnit().getID(), 
								0, "2", true, true);							
							
							// The yes/no question is asked only for frequency id 200 and at most
							// once per run. Any result other than JOptionPane.NO_OPTION, including
							// -1 when it was never asked, adds the other split-up invoices.
							if(invoicesOtherSplitup != null && (ih.getInvoiceFrequency().getID() == 200L && splitUpManualInvoiceAction == -1)) {

								splitUpManualInvoiceAction = JOptionPane.showConfirmDialog(null,  res.getString("msgSplitUpInvoices"),
										res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
							}							
							
							if(splitUpManualInvoiceAction != NOT_INCLUDE_OTHER_SPLITUP_INVOICES) {
								
								InvoiceHeader minInvoice = ih;
								
								for(int splitIndex = 0; splitIndex < invoicesOtherSplitup.size(); splitIndex++) {
									
									InvoiceHeader ihSplitup = invoicesOtherSplitup.get(splitIndex);
									if(ihSplitup.getInvoiceNumber() < minInvoice.getInvoiceNumber()) {
										minInvoice = ihSplitup;	
									}
						        	// Each split-up invoice is reloaded in place, and the current
						        	// invoice is appended last.
						        	ihSplitup = (InvoiceHeader)ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceHeader(ihSplitup.getID());
									invoicesOtherSplitup.set(splitIndex, ihSplitup);

								}					
								invoicesOtherSplitup.add(ih);	
								
								invoices.clear();
								invoices.addAll(invoicesOtherSplitup);
								// The whole split-up group is marked checked, so its members are
								// not sent again when the selection reaches them.
								checkedInvoices.addAll(invoicesOtherSplitup);
							}
										
						}			        		
							
						InvoiceHeader ihExport = null;
						try {
							// Each group member is exported alone through a one-element list, with
							// its own type and language.
							ArrayList invoicesExport = new ArrayList();
							boolean exported = false;
								
							int exportIndex = 0;
							for(exportIndex = 0;exportIndex < invoices.size(); exportIndex++) {
								
								ihExport = invoices.get(exportIndex);
						        invoiceType = getInvoiceType(ihExport, isSettlementActive);
								exported = false;															
																
								Language usedLanguage = plantLanguage;
								
								// A customer whose language is not loaded gets it from the server.
								// That language replaces the plant language only when
								// isTranslateDescription is true.
								if(ihExport.getCustomer() != null && ihExport.getCustomer().getLanguage() == null) {
									Language custLang = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(ihExport.getCustomer().getID());
									ihExport.getCustomer().setLanguage(custLang);
								}
								
								// If language translation is selected the language from the customer will be used
								if(ihExport.getCustomer() != null && ihExport.getCustomer().getLanguage() != null 
										&& ihExport.getCustomer().getLanguage().isTranslateDescription()) {
									usedLanguage = ihExport.getCustomer().getLanguage();
								}																
								
								if (!invoicesExport.isEmpty()) {
									invoicesExport.set(0,null);
								}
								invoicesExport.clear();
								invoicesExport.add(ihExport);

								// Check that the report server can be reached
								try {						
									// Connecting and disconnecting probes the report server before
									// each export. On failure the error is shown and logged and
									// run returns at once, so later invoices are not sent and
									// processFinished is skipped, while endProcess still runs.
									PrintingEngineManager.getInstance().connectReportServer();
									PrintingEngineManager.getInstance().disconnectReportServer();
								} catch(Exception ex) {
									
									msg =     res.getString("Invoice")
											+ " "
				    						+ ihExport.getInvoiceNumber()
				    						+ " "
				    						+ res.getString("failed_to_sent")
				    						+ " "
				    						+ res.getString("cannot_be_exported_to")
				    						+ res.getString("cannot_con") + "!";
									progressDlg.setErrorMessage(msg);
		    				        
		                       		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).writeSendInvoicesLog(
		                                       progressDlg.getCallbackObject(), logName, msg, 1, true);            
		                       		progressDlg.getCallbackObject().doNotifyAll();	

		                       		progressDlg.incrementBar();
		                       		exportIndex = invoices.size() + 1;
		                       		return;
								}	
								
								// Types 0 to 3 are passed through as the print mode, and type 4
								// prints with mode 3.
								switch(invoiceType) {
								    case 0:
									exported = new PrintInvoiceReportNew(
											getDialogInfo(), dlgName, 3)
											.printInvoice(ren, 0, 
													invoicesExport, usedLanguage, parent.getParentFrame());
								    	break;
								    case 1:
									exported = new PrintInvoiceReportNew(
											getDialogInfo(), dlgName, 3)
											.printInvoice(ren, 1, 
													invoicesExport, usedLanguage, parent.getParentFrame());
								    	break;
								    case 2:
										exported = new PrintInvoiceReportNew(
												getDialogInfo(), dlgName, 3)
												.printInvoice(ren, 2, 
														invoicesExport, usedLanguage, parent.getParentFrame());
								    	break;
								    case 3:
									exported = new PrintInvoiceReportNew(
											getDialogInfo(), dlgName, 3)
											.printInvoice(ren, 3, 
													invoicesExport, usedLanguage, parent.getParentFrame());
								    	break;
								    case 4:
										exported = new PrintInvoiceReportNew(
												getDialogInfo(), dlgName, 3)
												.printInvoice(ren, 3, 
														invoicesExport, usedLanguage, parent.getParentFrame());
								    	break;
								}
									
								// A failed export logs a warning, takes one bar step and ends the
								// group loop through the index. The check below then moves to the
								// next selection without appendixes or mailing.
								if(!exported) {
									msg =     res.getString("Invoice")
											+ " "
											+ res.getString("cannot_be_sent");
									progressDlg.setWarningMessage(msg);
		    				        
		                       		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).writeSendInvoicesLog(
		                                       progressDlg.getCallbackObject(), logName, msg, 1, true);            
		                       		progressDlg.getCallbackObject().doNotifyAll();	

		                       		progressDlg.incrementBar();
		                       		exportIndex = invoices.size() + 1;
								}		
							}	
							// Go to Next invoice
							if(exportIndex >= invoices.size() + 1) {
								continue;
							}
						} catch(Exception ex) {
							// The report name in the message follows invoiceType as last set in
							// the export loop.
							String reportname;
							switch(invoiceType) {
							    case 0:
							    	reportname = "ConsolidatedInvoice.rpt";
							    	break;
							    case 1:
							    	reportname = "DirectInvoiceEU.rpt";
							    	break;
							    case 2:
							    	reportname = "DirectInvoice.rpt";
							    	break;
							    case 3:
							    	reportname = "Invoice.rpt";
							    	break;
							    case 4:
							    	reportname = "Invoice.rpt";
							    	break;
							    default:
							    	reportname = null;
							    	break;
							}
							msg =     res.getString("Invoice")
									+ " "
    								+ ihExport.getInvoiceNumber()
    								+ " "
    								+ res.getString("failed_to_sent")
    								+ " "
    								+ reportname
    								+ " "
    								+ res.getString("cannot_be_exported_to");
							ExceptionHandler.handle(ex, msg);
							progressDlg.setErrorMessage(msg);
	    				        
                       		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).writeSendInvoicesLog(
                                       progressDlg.getCallbackObject(), logName, msg, 1, true);            
                       		progressDlg.getCallbackObject().doNotifyAll();	

                       		progressDlg.incrementBar();                       		
                       		continue;
						}		
						
						// A cancel seen after export skips the appendixes and mailing for this
						// group.
						if(progressDlg.isProcessCancelled()) {
							progressDlg.incrementBar();
							continue;
						} else {
							// Export Appendixes
							exportAppendixes(progressDlg, appendixPrintMgr, invoices, isSettlementActive);
						}
						
						if(progressDlg.isProcessCancelled()) {
							progressDlg.incrementBar();
							continue;
						} else {
							// invoiceType here is the type of the last invoice exported in the
							// group, so a type-4 last member makes the whole group docType 3.
							int docType = 1;
							
							if(invoiceType == 4) {
								docType = 3;
							}
							
							// docType 3 goes to the message agent when it is enabled for 24, and
							// docType 1 when it is enabled for 1 with the current business unit.
							// Otherwise sendAllInvoices mails the group and its mail log is shown
							// in the dialog.
							if (docType == 3 && ProxyAppServer.getInstance().getMessageMgr(dialogInfo).useMessageAgent(24, -1L)) {
								
								ProxyAppServer.getInstance().getMessageMgr(dialogInfo).fillMessageDetailsForClientInvoice(invoices, dialogInfo.getDialogCode());
								
							} else if (docType == 1 && ProxyAppServer.getInstance().getMessageMgr(dialogInfo).useMessageAgent(1, ABSSettings.getCurrentBusinessUnit().getID())) {
							
								ProxyAppServer.getInstance().getMessageMgr(dialogInfo).fillMessageDetailsForInvoice(invoices, dialogInfo.getDialogCode());
								
							} else {
								
								List<MailMessage> mailingLog = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).sendAllInvoices(progressDlg.getCallbackObject(),
					                       logName, invoices, docType, dlgName);
								
								progressDlg.append(mailingLog);
							}
						}
					}catch(Exception e){
						// An error on one selected invoice is shown with its number, and the loop
						// goes on to the next.
						ExceptionHandler.handleWithDialog(e, res.getString("msgFailedEmail") + " " + ih.getInvoiceNumber());
					}                       
                    // On the normal path each selected invoice takes one bar step here; the early
                    // continue paths take their step themselves.
                    progressDlg.incrementBar();
            	}
				
				// Reached only when the loop ends without an uncaught exception or the early
				// return.
				processFinished();

			} catch (Exception ex) {
				// An unexpected error shows its text, closes the progress dialog and reports a
				// generic error.
				logger.error("", ex);
                try {
                    progressDlg.setMessage(ex.getMessage());
                    progressDlg.dispose();
                }
                catch (Exception ex2) {
                	ExceptionHandler.handleWithDialog(ex2, "");
                }
                ExceptionHandler.handleWithDialog(ex, res.getString("Unexpected_error_") );
			}finally {
				try {
					// endProcess runs on every exit from run, including the early return after a
					// failed server probe.
					progressDlg.endProcess();
				} catch (Exception e) {
	                logger.error("", e);
	            }
	    	}		
		}//end run()
        
        /**
         * Reads SETTLEMENTACTIVE for the plant of the customer's default invoice business unit.
         * The result is false when the customer, unit or plant is missing, or when the call throws
         * ServerArchipelException.
         */
        private boolean isSettlementActive(InvoiceHeader ih){
            boolean isSettlementActive = false;
            if (ih.getCustomer() != null && ih.getCustomer().getDefaultInvoiceBU() != null &&
                ih.getCustomer().getDefaultInvoiceBU().getPlant() != null){
                try{
                    isSettlementActive = ((Boolean)ProxyAppServer.getInstance().getSystemSettingsAndModulesMgr().getSettingValue(ih.getCustomer().getDefaultInvoiceBU().getPlant(), "SETTLEMENTACTIVE")).booleanValue();
                }catch(ServerArchipelException ex){
                    ExceptionHandler.handleWithLogOnly(ex, "");
                }
            }
            return isSettlementActive;
        }
	}

	/**
	 * Supplies the dialog info passed to most server manager calls in this class and its thread.
	 */
	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}
}
