/*
 * A daemon thread that sends a batch of purchase orders through each supplier's delivery channels.
 * The constructor reads settings and the client property file, then sorts the orders into lists by
 * each supplier's send method and data-transfer type. It then shows a progress dialog fed by a
 * callback thread, so the lists and dialog must exist before run() is started. run() handles the
 * file and other exports, regular-mail status updates and EDI. It then exports a PDF per e-mailed
 * order with exportPurchaseOrder and hands those orders to the message agent or the mail sender.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.forms.MainFrame;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.newprintingengine.ReportInvoiceInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;

import java.io.FileInputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SendPurchaseOrdersThread extends Thread implements ABSProcessListener {
	ABSResourceBundle res = ABSResourceBundle.getBundle("PurchaseOrder_Res");
	private JGenerationProgress progressDlg = null;
	private ArrayList<PurchaseOrderHeader> ordersByFile;
	private ArrayList<PurchaseOrderHeader> ordersByMail;
	private ArrayList<PurchaseOrderHeader> ordersByOther;
	private ArrayList<PurchaseOrderHeader> ordersByEDI;
	private ArrayList<PurchaseOrderHeader> ordersByRegularMail; 
	private String expPath=null;
	private boolean resend=false;
	private int rmiPortReportServer=2004;
	private String pdfExportPath=null;
	private boolean hasModuleEDIPurchasing;
	private int poPrintLanguage;
	private DTODialogInfo dialogInfo;
	
	/**
	 * Throws a RuntimeException, before any dialog appears, if the property file cannot be read,
	 * the port is not an integer, or PDFEXPORTPATH is blank.
	 */
	SendPurchaseOrdersThread(DTODialogInfo dialogInfo, List<PurchaseOrderHeader> orders, boolean resend) throws Exception {
		super();
		this.dialogInfo=dialogInfo;
		setDaemon(true);
		this.resend=resend;
		// Must come before the PDFEXPORTPATH check and the EDI list creation, because both read
		// fields this call sets.
		this.initializeSystemSettingsAndModules();

		// need to load property file to read NSReportServerRMIPort
		Properties prop=new Properties(); 
		FileInputStream fis=null;
		try {
			fis = new FileInputStream(MainFrame.getPropertyFileName());
			prop.load(fis);
		} catch (Exception ex) {
			throw new RuntimeException("Cannot Load absclient.properties.", ex);
		} finally {			
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
				ExceptionHandler.handleWithLogOnly(e,"");
			}
		}

		try {
			// Falls back to port 2004 when the key is missing; a non-numeric value aborts
			// construction.
			rmiPortReportServer = Integer.parseInt(prop.getProperty("NSReportServerRMIPort", prop.getProperty("NSReportServerRMIPort", "2004")));
		} catch (Exception ex) {
			throw new RuntimeException("Cannot Read NSReportServerRMIPort.", ex);
		}
		
		// Checked up front because both the PDF export and the e-mail send write to this path.
		if ((pdfExportPath==null) || (pdfExportPath.trim().length()==0)) {
			throw new RuntimeException("PDFEXPORTPATH not found");
		}
		
		this.ordersByFile = new ArrayList<PurchaseOrderHeader>();
		this.ordersByMail = new ArrayList<PurchaseOrderHeader>();
		this.ordersByOther = new ArrayList<PurchaseOrderHeader>();
		this.ordersByRegularMail = new ArrayList<PurchaseOrderHeader>();
		
		if (hasModuleEDIPurchasing) {
			// Without the EDI module this list stays null; the only later use tests
			// hasModuleEDIPurchasing first, so it is never touched.
			this.ordersByEDI = new ArrayList<PurchaseOrderHeader>();
		}
		
		for (PurchaseOrderHeader po: orders) {
			// Null orders and orders without a supplier are silently left out of every list.
			if(po==null || po.getSupplier()==null) continue;

			// send method: 0 regular mail, 2 e-mail
			if(po.getSupplier().getSendPurchaseOrder()==0) {
				this.ordersByRegularMail.add(po);	
			} else if(po.getSupplier().getSendPurchaseOrder()==2) {
				this.ordersByMail.add(po);
			}
			
			// electronic data transfer: 1 file, 2 EDI, anything else goes with the file export too
			if (po.getSupplier().getElectronicDataTransfer()==1) {
				this.ordersByFile.add(po);
			} else if (hasModuleEDIPurchasing && po.getSupplier().getElectronicDataTransfer()==2) {
				this.ordersByEDI.add(po);
			} else {
				this.ordersByOther.add(po);
			}
		}
		
		progressDlg = new JGenerationProgress(res.getString("Send_Purchase_Orders"), true, true);
		progressDlg.setSize(600, 300);
		progressDlg.addABSProcessListener(this);
		progressDlg.setVisible(true);
		// The callback object is keyed by this thread's hash code, and the callback thread relays
		// server progress for it into the dialog.
		CallbackObject callbackObj = new CallbackObject(Integer.toString(hashCode()));
		progressDlg.setCallbackObject(callbackObj);      
		CallbackThread callbackThread = new CallbackThread(progressDlg,callbackObj);
		callbackThread.start();
	}

	private void initializeSystemSettingsAndModules() {
		this.expPath = ProxyAppServer.getInstance().getStringSettingValue("EXPDIRPURCHASEORDER");
		this.pdfExportPath = ProxyAppServer.getInstance().getStringSettingValue("PDFEXPORTPATH");
		this.poPrintLanguage = ProxyAppServer.getInstance().getIntegerSettingValue("POPRINTLANGUAGE");
		this.hasModuleEDIPurchasing = ProxyAppServer.getInstance().hasModule(ABSModules.EDIPURCHASING);
	}
	
	@Override
	public void run() {
		try {
			progressDlg.startProcess();                                    
			// Three top-level steps, each closed by one of the incrementBar calls below.
			progressDlg.setNoOfUnitsBar(3);
			
			if(!ordersByFile.isEmpty() || !ordersByOther.isEmpty()) {
				// Merges the other orders into the file list so a single server call exports both;
				// ordersByFile is changed in place.
				ordersByFile.addAll(ordersByOther);
				ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).sendPurchaseOrdersByFile(progressDlg.getCallbackObject(),ordersByFile, resend, expPath);
			}
			
			if(!ordersByRegularMail.isEmpty()) {
				ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).updatePurchaseOrdersHeaderStatus(progressDlg.getCallbackObject(), ordersByRegularMail, resend); 
			}

			progressDlg.incrementBar();
			
			if (this.hasModuleEDIPurchasing && !ordersByEDI.isEmpty()) {
				ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).updateEDIPurchasingOrderHeaderAndLines(ordersByEDI, resend);
			}

			if (!ordersByMail.isEmpty()) {
				progressDlg.setNoOfSubunitsBar(ordersByMail.size());
				String msg="Prepare orders to e-mail..";
				progressDlg.setMessage(msg);
				for (PurchaseOrderHeader po: ordersByMail) {
					// Cancellation is checked before each export, so PDFs already made stay on
					// disk.
					if (progressDlg.isProcessCancelled()) {
						break;
					}
					this.exportPurchaseOrder(po);
					progressDlg.incrementSubUnitsBar();
				}	
			}
			
			progressDlg.incrementBar();
			
			if(!ordersByMail.isEmpty()) {	
				// The arguments 3 and -1L are passed unchanged to the message manager, which
				// decides whether a message agent is used.
				if(ProxyAppServer.getInstance().getMessageMgr(dialogInfo).useMessageAgent(3,-1L) ) {
					ProxyAppServer.getInstance().getMessageMgr(dialogInfo).fillMessageDetailsForPO(ordersByMail,pdfExportPath, dialogInfo.getDialogCode());
				} else {
					// without the message agent the client sends the e-mails itself
					ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).sendPurchaseOrdersByMail(progressDlg.getCallbackObject(),ordersByMail, resend, pdfExportPath);
				}
			}
			
			progressDlg.incrementBar();
			
		} catch (ProcessCancelledException e) {
			// do nothing
		} catch (Exception ex) {
			// The progress dialog is closed before the error dialog appears.
			progressDlg.dispose();
			ExceptionHandler.handleWithDialog(ex, res.getString("Failed_to_send"));
		} finally {
			// Runs on success, cancel and failure alike, so the dialog's process state is always
			// ended.
			progressDlg.endProcess();
		}
	}

	@Override
	public void processStarted() {		
	}

	@Override
	public void processFinished() {	}
	
	private void exportPurchaseOrder(PurchaseOrderHeader po){
		try{
			List<ReportParam> parameters = new ArrayList<ReportParam>();
			// The order ID is stored on the server by createReportParams, and the returned run ID
			// is what the report receives.
			parameters.add(new ReportParam(po.getID()));

			ReportEngineNew ren = new ReportEngineNew("PurchaseOrder.rpt");
			
			// The language comes from the configured print-language setting together with this
			// supplier.
			ren.setParameter("{?PARAM_LANGUAGECODE}",PrintPurchaseOrders.getLanguageCodeForPrintExternalUse(this.dialogInfo, this.poPrintLanguage, po.getSupplier().getSupplierNumber()));
			ren.setParameter("{?PARAM_SHOW_WORKORDER}","false");
			ren.setParameter("{?PARAM_NUMBER}",String.valueOf(po.getPurchaseOrderNumber()));
			ren.setParameter("{?PARAM_SUPPLIER}",String.valueOf(po.getSupplier().getSupplierNumber()));
			long reportRunID=ProxyAppServer.getInstance().getApplicationAccessMgr(this.dialogInfo).createReportParams(parameters);
			ren.setParameter("{?PARAM_REPORT_RUN_ID}",String.valueOf(reportRunID));
			ren.setInvoiceInfo(new ReportInvoiceInfo(po.getPurchaseOrderNumber(),
					4,
					po.getSupplier().getSupplierNumber(),
					ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX"),
					0L));
			ren.setPdfExportPath(pdfExportPath);
			
			// The report server is configured and connected again for every order.
			PrintingEngineManager.getInstance().setReportServerRMIport(rmiPortReportServer);
			PrintingEngineManager.getInstance().connectReportServer();
			PrintingEngineManager.getInstance().exportReportOnServer(ren,ABSSettings.getWorkstationSettings().getDescription(),false);
			
			String pattern = res.getString("msgPOExported");
			MessageFormat messageForm = new MessageFormat("");
			messageForm.applyPattern(pattern);
			// The order number is passed as the pattern's only argument, so it fills placeholder
			// {0}.
			String messagePOExported = messageForm.format(new String[]{String.valueOf(po.getPurchaseOrderNumber())});
			progressDlg.setMessage(messagePOExported);

		}catch(Exception ex) {
			// Failures are only reported and logged, not rethrown, so the loop in run() moves on
			// to the next order.
			progressDlg.setErrorMessage(res.getString("msgPONotExported") + " " + po.getPurchaseOrderNumber());
			ExceptionHandler.handle(ex);
		}
	}
}
