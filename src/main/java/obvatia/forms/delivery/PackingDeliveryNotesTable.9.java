package obvatia.forms.delivery;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.GridView;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.MainFrame;
import obvatia.models.delivery.PackingDeliveryNotesTableModel;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.newprintingengine.ReportInvoiceInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.BooleanColorRenderer;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSUserInstructionButton;
import obvatia.swing.table.BooleanCellEditor;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class PackingDeliveryNotesTable extends JABSTablePanel implements ListSelectionListener {
	protected transient ABSResourceBundle res;
	protected ArrayList<DTOPackingNote> selectedRows;
	protected RouteControl routeControl ;
	protected boolean isCustomerBNL;
    protected boolean isCustomerBDE;
    protected boolean isCustomerSMG;
    private boolean hasFacilityService;
    private boolean hasBulkPackingAssistant;
    protected JABSUserInstructionButton btnUserInstruction;
    protected UserInstructionsColorCellRenderer renderer;
    
    private final class CleanroomBatchNumbersCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (comp instanceof JLabel && value != null) {
				JLabel label = (JLabel) comp;
				Object o = tableModel.getObjectAt(((JABSTable)table).convertViewRowToModelRow(row));
				if (o instanceof DTOPackingNote dtoPackingNote) {
					List<String> cleanroomBatchNumbersList = dtoPackingNote.getCleanroomBatchNumberList();
					label.setToolTipText(cleanroomBatchNumbersList.stream().filter(c -> c != null).collect(Collectors.joining(",")));
				}
			}
			return comp;
		}
	}
    
    private final class PNReferenceCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (comp instanceof JLabel) {
				JLabel label = (JLabel) comp;
				// The renderer component is reused for every cell, so the tooltip is cleared first
				// to avoid carrying one row's tooltip into another.
				label.setToolTipText(null);
				if(value instanceof String stringValue) {
					if(stringValue.contains(",")) {
						// Duplicates are dropped before deciding, so "A,A" is shown as "A" with no
						// tooltip, while "A,B" shows the model's multiple text and the full raw
						// string as tooltip.
						String distinctReferenceNo = Arrays.asList(stringValue.split(",")).stream().distinct().collect(Collectors.joining(","));
						if(distinctReferenceNo.contains(",")) {
							label.setText(((PackingDeliveryNotesTableModel)getTableModel()).getMultiple());
							label.setToolTipText(stringValue);
						}
						else {
							label.setText(distinctReferenceNo);
						}
					}
				}
					
			}
			return comp;
		}
	}

    private void setBulkPackingStatusInProgress() throws ServerArchipelException {
		final long routeControlID = routeControl.getID();
		// The route status is read once before the loop; the later check uses this value even if
		// the server changes it while the loop runs.
		int routeBulkPackingStatus = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRouteBulkPackingStatus(routeControlID);
		// selectedRows is rebuilt here as an empty list, and this loop never adds to it.
		selectedRows = new ArrayList<>();
		int[] selected = table.getSelectedRows();
		for (int i = 0; i < selected.length; i++) {
		    Object pn =    tableModel.getObjectAt(	table.convertViewRowToModelRow(selected[i])	   );
		    DTOPackingNote packingNote = (DTOPackingNote)pn;
		    // The two feature flags are checked before the server call, so no remote lookup
		    // happens when either flag is off.
		    if(hasBulkPackingAssistant && hasFacilityService && ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).isPackingNoteLinePutUpTypeBulkForRouteControlAndCustomer(routeControlID, packingNote.getCustomerID()) ){
		    	// Only a route whose bulk packing status is 3 or 4 is moved to status 2, and the
		    	// return stops after the first qualifying note, so the update is sent at most once
		    	// per call.
		    	if(routeBulkPackingStatus == 3 || routeBulkPackingStatus == 4) {
		    		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateBulkPackingStatus(routeControlID, 2);
		    		return;
		    	}
		    }
		}
	}

	public void setRouteControl(RouteControl routeControl) {
	    this.routeControl = routeControl;
	}

	private boolean isWiperNote(long packingNoteID){
		// Only BNL and BDE customers are checked; for all others no server call is made and the
		// answer is false.
		if (!this.isCustomerBNL && !this.isCustomerBDE) {
 		   return false;
 		}
		boolean isWiper = false;
 		try{
 			isWiper = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).packingNoteContainsWiperBox(packingNoteID);
 		}catch(Exception ex){
 			ExceptionHandler.handleWithLogOnly(ex, "");
 		}
		return isWiper; 
	}
	
	@Override
	protected void configureTable() {
		ToolTipCellRenderer myRenderer = new ToolTipCellRenderer();
		table.setCellRenderer(10, myRenderer);
		
		table.setCellRenderer(24, new InvoiceNumberCellRenderer());
		
		NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(5,true);
    	table.setCellEditor(49, nce);
    	
    	BooleanCellEditor bce = BooleanCellEditor.createBooleanCellEditor();
		table.setCellEditor(51, bce);
		
		if(btnUserInstruction!=null){
			if(renderer==null){
				renderer = new UserInstructionsColorCellRenderer();
			}
			table.setCellRenderer(5,renderer);
			table.setCellRenderer(43,renderer);
		}
		
		table.setCellRenderer(72, new CleanroomBatchNumbersCellRenderer());
		table.setCellRenderer(71, new BooleanColorRenderer());
		table.setCellRenderer(32, new PNReferenceCellRenderer());
	}
	
	private class ToolTipCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			
			if (!(table instanceof JABSTable))
				return comp;
			
			int modelRow = ((JABSTable)table).convertViewRowToModelRow(row);
			// A row of -1 from the view-to-model conversion means no model row, so the tooltip is
			// cleared instead of reading the model.
			if (modelRow == -1) {
				setToolTipText(null);
				return comp;
			}
			
			Object obj = PackingDeliveryNotesTable.this.getTableModel().getObjectAt(modelRow);
			if (value != null && obj instanceof DTOPackingNote pn) {
				setToolTipText(ABSClientUtils.prepareToolTipText(pn.getRemark()));
				return comp;
			}
			setToolTipText(null);
			return comp;
		}
	}
	
	private class InvoiceNumberCellRenderer extends DefaultTableCellRenderer
	{		
		@Override
		public Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) 
		{
			if(value!=null) {
				if (!(table instanceof JABSTable)) {
					return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
				}
				else {
					int column = table.convertColumnIndexToModel(col);
					int modelRow = ((JABSTable) table).convertViewRowToModelRow(row);
					DTOPackingNote packingNote = (DTOPackingNote) getTableModel().getObjectAt(modelRow);

					// Status 3 on column 24 turns the text red; every other case resets it to
					// black, which matters because the renderer instance is shared across rows.
					this.setForeground(column == 24
							&& packingNote.getInvoiceStatus() == 3 ? ABSStyleProperties.NEW_RED_COLOR
									: Color.BLACK);
				}
			}
			if (!(table instanceof JABSTable))
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
				
			int modelRow = ((JABSTable)table).convertViewRowToModelRow(row);
			if (modelRow == -1) {
				setToolTipText(null);
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			}
				
			Object obj = getTableModel().getObjectAt(modelRow);
			if (value != null && obj instanceof DTOPackingNote pn) {
				// A maximum invoice number of -999 renders the cell empty by passing null instead
				// of the value.
				if (pn.getMaxInvoiceNumber() == -999) {
					return super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, col);
				} else if (pn.getNoOfInvoiceHeaderIds() > 1) {
					return super.getTableCellRendererComponent(table,res.getString("multiple"), isSelected, hasFocus, row, col);
				} else {
					Component c = super.getTableCellRendererComponent(table,value, isSelected, hasFocus, row, col);
					if(c instanceof JLabel) {
						((JLabel) c).setHorizontalAlignment(SwingConstants.RIGHT);
					}
					return c;
				}
			}
			
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		}
	}

	@Override
	public void actionBeforeSort() {
		super.actionBeforeSort();
	}
	
	@Override
	public void actionRefresh() {
        GridView currentGridView = getCurrentGridView();

        // The bitwise flag and populate-on-open are combined with &&, which binds tighter than ||,
        // so any non-empty view filter alone also triggers the criteria-based populate.
        if(((currentConfig & 0x10) != 0)
        		&& isPopulateOnOpen() || (currentGridView != null && currentGridView.getViewFilters() != null && !currentGridView.getViewFilters().isEmpty()))
        	populate(getCurrentSelectionCriteria());
        else
        	populate();
	}

	private void actionEmailDN(){
		
		try{
			new SendDeliveryNotesThread(selectedRows).start();
			
		}catch(Exception ex){
			ExceptionHandler.handleWithDialog(ex, "Error");
		}
	}

	// returns null unless all selected notes belong to the same customer
	protected Customer getSelectedCustomer() {
		int no = table.getSelectedRowCount();

		if (no < 1)
			return null;

		int[] rows = table.getSelectedRows();

		// The first selected row fixes the customer; any later row with a different customer ID
		// makes the result null.
		int modelRow = table.convertViewRowToModelRow(rows[0]);
		DTOPackingNote pn = (DTOPackingNote) getTableModel().getObjectAt(modelRow);

		long custID = pn.getCustomerID();

		for (int i = 1; i < no; i++) {
			modelRow = table.convertViewRowToModelRow(rows[i]);
			pn = (DTOPackingNote) getTableModel().getObjectAt(modelRow);
			if (pn.getCustomerID() != custID)
				return null;
		}

		// The customer is built from the note's fields, not loaded from the server, so only ID,
		// number and name are set.
		Customer cust = new Customer(custID);
		cust.setNumber(pn.getCustomerNumber());
		cust.setName(pn.getCustomerName());
		return cust;
	}

	protected class UserInstructionAction extends AbstractAction{
		@Override
		public void actionPerformed(ActionEvent e) {
			btnUserInstruction.showManualInfo(getSelectedCustomer());
		}
	}
	
	public class SendDeliveryNotesThread extends Thread implements ABSProcessListener{
		private JGenerationProgress progressDlg;
		private Language language;
		private int rmiPortReportServer = 2004;
		private String pdfExportPath;
		private ArrayList deliveryNotes;
		
		/**
		 * The dialog and callback thread are set up in the constructor, so they are showing before
		 * start() is called.
		 */
		SendDeliveryNotesThread(ArrayList deliveryNotes) throws Exception{
			this.deliveryNotes = deliveryNotes;
			// Daemon status keeps this thread from holding the JVM open on exit.
			setDaemon(true);

			Properties prop = new Properties();
			// The stream is closed in finally so a failed load does not leave the properties file
			// open; a close failure is only logged.
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(MainFrame.getPropertyFileName());
				prop.load(fis);
			}catch(Exception ex) {
				throw new RuntimeException("Cannot Load absclient.properties.", ex);
			}finally {
				try {
					if (fis != null)
						fis.close();
				}catch(Exception e) {
					ExceptionHandler.handleWithLogOnly(e,"");
				}
			}
			try{
				// The inner getProperty repeats the same key, so the effective default is "2004";
				// a non-numeric value aborts construction.
				rmiPortReportServer = Integer.parseInt(prop.getProperty("NSReportServerRMIPort", prop.getProperty("NSReportServerRMIPort","2004")));
			}catch(Exception ex){
				throw new RuntimeException("Cannot Read NSReportServerRMIPort.", ex);
			}
			
			pdfExportPath = ProxyAppServer.getInstance().getStringSettingValue("PDFEXPORTPATH");
			// A blank export path stops construction before the progress dialog opens.
			if (pdfExportPath == null || pdfExportPath.trim().length() == 0)
				throw new RuntimeException("PDFEXPORTPATH not found");
			
			// The translation setting decides between the user's language and the plant language
			// of the current business unit.
			if (ABSSettings.getCurrentLanguage().isTranslateDescription())
				language = ABSSettings.getCurrentLanguage();
			else
				language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
			
			// The language is reloaded by ID from the server before it is used for report codes.
			language = (Language) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
			
			//show progress dialog
			progressDlg = new JGenerationProgress(res.getString("Send_Delivery_Notes"), true, true);			
			progressDlg.setSize(600,300);
			progressDlg.addABSProcessListener(this);
			progressDlg.setVisible(true);
			
			// The callback ID comes from this thread's hash code, so each send run gets its own
			// callback object.
			CallbackObject callbackObj = new CallbackObject("" + hashCode());
			progressDlg.setCallbackObject(callbackObj);
			CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
			callbackThread.start();
		}
		
		@Override
		public void run() {
			try {
				
				progressDlg.startProcess();
				// Three main steps: start, exporting the notes, handing the IDs to the server for
				// sending.
				progressDlg.setNoOfUnitsBar(3);
				progressDlg.incrementBar();
				
				ArrayList delveryNotesIds = new ArrayList(deliveryNotes.size());
				
				if (!deliveryNotes.isEmpty()) {
					progressDlg.setNoOfSubunitsBar(deliveryNotes.size());
					
					String msg = "Prepare notes to e-mail..";
					progressDlg.setMessage(msg);					
					Iterator it = deliveryNotes.iterator();
					// Cancelling stops the export between notes; notes already exported keep their
					// IDs in the list and are still sent below.
					while (it.hasNext() && !progressDlg.isProcessCancelled()) {
						DTOPackingNote po = (DTOPackingNote) it.next();
						exportDeliveryNote(po);
						progressDlg.incrementSubUnitsBar();
						
						// The ID is added only after export returns; export catches its own server
						// errors, so a note that failed to export is still in the list.
						delveryNotesIds.add(po.getID());
					}
				}
				
				progressDlg.incrementBar();
				
				if (!deliveryNotes.isEmpty()) {
					// The message agent check decides whether the IDs go to the message manager or
					// straight to the delivery manager's mail send.
					if(ProxyAppServer.getInstance().getMessageMgr(getDialogInfo()).useMessageAgent(9,ABSSettings.getCurrentBusinessUnit().getID())){
						ProxyAppServer.getInstance().getMessageMgr(getDialogInfo()).fillMessageDetailsForDN(progressDlg.getCallbackObject(),delveryNotesIds,getDialogInfo().getDialogCode());
					}else{
						ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).sendDeliveryNotesByMail(progressDlg.getCallbackObject(),delveryNotesIds);
					}
				}
				
				progressDlg.incrementBar();
			
			}catch(ProcessCancelledException e){
			}catch(Exception ex){
				ExceptionHandler.handleWithDialog(ex, res.getString("Failed_to_send")); 
			}finally{
				// The dialog is closed and the grid refreshed in every outcome, including failure
				// and cancellation.
				progressDlg.dispose();
				processFinished();		
			}
		}
		
		@Override
		public void processStarted() {
		}

		@Override
		public void processFinished() {
			PackingDeliveryNotesTable.this.actionRefreshGrid();
			PackingDeliveryNotesTable.this.refreshButtons();
		}

		private void exportDeliveryNote(DTOPackingNote pn) {
			try {
				ReportEngineNew ren = null;
				ReportParam rp = null;
				List<ReportParam> parameters = new ArrayList<>();
				
				// for SMG, use the customer's language to create the Delivery Note PDFs.
				if (isCustomerSMG) {
					long custID = pn.getCustomerID();
					// A customer ID of 0 or less falls back to the same language rule used in the
					// constructor.
					if (custID > 0) {
						language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(custID);
						language = (Language) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
					} else if (ABSSettings.getCurrentLanguage().isTranslateDescription())
						language = ABSSettings.getCurrentLanguage();
					else
						language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
				} 
				// Origin 3 uses the correction ticket report with only the note number; all others
				// use the delivery note report with the language code.
				if (pn.getOrigin() == 3) {
					ren = new ReportEngineNew("CorrectionTicket.rpt");
					rp = new ReportParam(pn.getNoteNumber());
				} else {
					ren = new ReportEngineNew("DeliveryNote.rpt");
					rp = new ReportParam(pn.getNoteNumber(), 1, String.valueOf(language.getCode()));
					rp.setStringValue1("N");
					rp.setNumber1Value(0L);
				}

				parameters.add(rp);

				// The parameters are stored on the server first, and the returned run ID is passed
				// to the report so it can find them.
				long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
						.createReportParams(parameters);
				long pnNumber = pn.getNoteNumber();
				long custNumber = pn.getCustomerNumber();
				int processId = ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX");
				ren.setInvoiceInfo(new ReportInvoiceInfo(pnNumber, 4, custNumber, processId, 0L));

				ren.setParameter("{?REPRINT}", String.valueOf(false));
				ren.setParameter("{?PARAM_FILTER_ON_CUST_LANGUAGECODE}",String.valueOf(true));
				ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
				ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));

				// The port is set before connecting so the connection uses the configured report
				// server port.
				PrintingEngineManager.getInstance().setReportServerRMIport(rmiPortReportServer);
				ren.setPdfExportPath(pdfExportPath);
				PrintingEngineManager.getInstance().connectReportServer();
				String exported = PrintingEngineManager.getInstance().exportReportOnServer(ren,
						ABSSettings.getWorkstationSettings().getCode(), false);
				// A null result means nothing was exported, so the e-mail status is left unchanged
				// and no success message is shown.
				if (exported != null) {
					ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
							.updateEmailStatusReadyToBeSent(pn.getID());

					progressDlg.setMessage(res.getString("lblNoteNumber") + " " + pn.getNoteNumber() + " "
							+ res.getString("msgSuccessfully_exported"));
				}
			} catch (ServerArchipelException e) {
				progressDlg.setErrorMessage(res.getString("msgCannot_export_note") + " " + pn.getNoteNumber());
				ExceptionHandler.handle(e);

			}
		}
	}
	
	public static final class EmailProofOfDeliveryThread extends Thread {

		private long[] selectedPackingNoteIds;
		private String dialogCode;
		private JGenerationProgress progressEmailProofOfDelivery;
		private ABSResourceBundle res;
		private DTODialogInfo dialogInfo;
		
		/**
		 * The constructor opens the progress dialog and starts its callback thread; run() only
		 * makes the server call.
		 */
		public EmailProofOfDeliveryThread(DTODialogInfo dialogInfo, long[] selectedPackingNoteIds, String dialogCode) {
			this.dialogInfo = dialogInfo;
			this.selectedPackingNoteIds = selectedPackingNoteIds;
			this.dialogCode = dialogCode;
			// Daemon status keeps this thread from holding the JVM open on exit.
			setDaemon(true);
			this.res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
			progressEmailProofOfDelivery = new JGenerationProgress(
					res.getString("btnProofOfDeliveryEmail_Text"), true, true);
			progressEmailProofOfDelivery.setSize(600, 300);
			progressEmailProofOfDelivery.setVisible(true);

			CallbackObject callbackObj = new CallbackObject("" + hashCode());
			progressEmailProofOfDelivery.setCallbackObject(callbackObj);
			CallbackThread callbackThread = new CallbackThread(progressEmailProofOfDelivery, callbackObj);
			callbackThread.start();
		}

		@Override
		public void run() {
			try {
				ProxyAppServer.getInstance().getEmailMgr(dialogInfo).emailProofOfDelivery(
						progressEmailProofOfDelivery.getCallbackObject(), selectedPackingNoteIds, dialogCode);

			} catch (Exception ex) {
			    // Errors go through the general handler; this thread never disposes the progress
			    // dialog itself.
			    ExceptionHandler.handle(ex);
			}
		}
	}
}
