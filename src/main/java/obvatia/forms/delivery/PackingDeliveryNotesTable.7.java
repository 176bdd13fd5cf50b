package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.Printer;
import obvatia.bl.applicationaccess.PrinterPerWorkstation;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.delivery.PackingNoteVO;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.dto.delivery.DTOPackingNoteAssembler;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.scan.PrintContainerStickersDialog;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionListener;

/**
 * Table panel for packing/delivery notes that prints consignment notes and correction tickets, and
 * hosts the delivery-note edit dialog.
 */
public class PackingDeliveryNotesTable extends JABSTablePanel implements ListSelectionListener {
    
    protected transient ABSResourceBundle res;
    protected AvailableDeliveryNotes assignToRouteDlg;
    protected boolean isCustomerBDE;
    private PrintContainerStickersDialog printContainerStickerDialog;
    private boolean preview;
    private DataEntryFormIC deliveryNoteDlg;
    private boolean hasPackingAssistantAndroid;
    private boolean hasLinen;
    
    /**
     * Walks the notes in list order and looks the language up again only when the customer
     * changes, so notes grouped by customer cost one lookup per customer.
     */
    public void actionPrintConsignmentNote(final List<PackingNote> notes) {
        PrintDeliveryNoteReport pdr = new PrintDeliveryNoteReport(getDialogInfo(), this.getFormName(), 0, false);
        Iterator<PackingNote> it = notes.iterator();
        PackingNote pn = null;
        List<ConsignmentNote> consNotes = null;
        long prevCustomerID = -1;
        Language language = null;
        while(it.hasNext()){
            pn = it.next();
            try {
                // If the lookup throws, prevCustomerID is reset to -1 and language keeps its
                // previous value, which is null for the first note.
                if(prevCustomerID!=pn.getCustomer().getID()){
                    language = getLanguageForConsignmentNote(pn.getCustomer());
                }
            } catch (Exception ex) {
                prevCustomerID = -1;
            }
            // Only customers with a consignment note level above zero and notes of origin 0, 2 or
            // 22 get a consignment note printed; other notes are skipped silently.
            if(pn != null && pn.getCustomer().getConsignmentNoteLevel() > 0 && 
                    (pn.getOrigin()==0 ||
                            pn.getOrigin()==2 ||
                            pn.getOrigin()==22)){
               
                // A note already linked to a consignment note prints that one directly, even if
                // the same customer was printed just before.
                if (pn.getConsignmentNoteID() > 0) {
                    pdr.printConsignmentNoteReport(null, pn.getConsignmentNoteID(), language.getCode(), this.preview);
                } 
                else if (prevCustomerID==-1 || prevCustomerID!=pn.getCustomer().getID()) {
                    prevCustomerID=pn.getCustomer().getID();
                    try {
                        //For this customer and this date, search for a cons. ticket
                        consNotes = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getConsignmentNotesForCustomerAndDate(
                            ABSDateUtils.fromDateToLong(pn.getDeliveryDate()), pn.getCustomer().getID(), null, null, pn.getReferenceNumber());
                    } catch(Exception e){
                        ExceptionHandler.handle(e);
                    }
                    if (consNotes != null && !consNotes.isEmpty()) {
                        Iterator<ConsignmentNote> itCons = consNotes.iterator();
                        while (itCons.hasNext()) {
                            pdr.printConsignmentNoteReport(null, itCons.next().getID(), language.getCode(), this.preview);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Applies the workstation print configuration for the "MaintainDeliveryNotes" form to the
     * report and sets this.preview as a side effect; preview defaults to true when no
     * configuration exists.
     */
    private void setPrintConfig(ReportEngineNew ren) {
        FormPrintConfiguration fpc = PrintingEngineManager.getInstance().hasPrintConfiguration( 
                "MaintainDeliveryNotes", 
                ren.getReportFileName(),
                ABSSettings.getWorkstationSettings());
        int noCopies = 1;
        preview = true;
        if(fpc!=null){
            preview = fpc.isPreview();
            Printer printer = fpc.getPrinter();
            if(printer!=null){
                ren.setPrinterName(printer.getName());
            }
            // A local workstation printer, when set, replaces the shared printer set just above.
            PrinterPerWorkstation printer2 =fpc.getLocalPrinter();
            if(printer2!=null){
                ren.setPrinterName(printer2.getPrinterName());
            }
            noCopies = fpc.getNumberOfCopies();
            ren.setNoOfCopies(noCopies);
        }
    }

    
    public void actionPrintCorrectionTicket(List notes, boolean mentionReprint, boolean preview) {
        actionPrintCorrectionTicket(notes, mentionReprint, preview, false);
    }
    
    /**
     * Prints one correction ticket report per run of notes sharing a language code, and prints
     * wiper notes as stickers instead. Accepts DTOPackingNote, PackingNoteVO or PackingNote
     * entries; ids of 0 are skipped.
     */
    public void actionPrintCorrectionTicket(List notes, boolean mentionReprint, boolean preview, boolean setPreview) {
        try {
            ReportEngineNew ren = new ReportEngineNew("CorrectionTicket.rpt");
            Language language = null;
            String languageCode = "";
            String prevLanguageCode = "";
            
            if(ABSSettings.getCurrentLanguage().isTranslateDescription()){
                language = ABSSettings.getCurrentLanguage();
            }else{
                language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
            }
            ArrayList wiperNotes = null;
            
            List<ReportParam> parameters = new ArrayList<ReportParam>();
            // Sorting by customer language keeps notes of one language together, so each language
            // gets a single report run. Only DTOPackingNote entries get a real key; all others,
            // and failed lookups, sort under "".
            notes.sort(Comparator.comparing(pn -> {
                if (pn instanceof DTOPackingNote) {
                    try {
                        return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(((DTOPackingNote) pn).getCustomerID()).getCode();
                    } catch (ServerArchipelException e) {
                        return "";
                    }
                }
                return "";
            }));
            
            Iterator it = notes.iterator();
            long id = 0;
            long noteNumber = 0;
            long custID = -1;
            while(it.hasNext()) {
                Object pnObj = it.next();
                PackingNote pn = null;
                if(pnObj instanceof DTOPackingNote) {
                    id = ((DTOPackingNote)pnObj).getID();
                    noteNumber = ((DTOPackingNote)pnObj).getNoteNumber();
                    custID = ((DTOPackingNote)pnObj).getCustomerID();
                }else if(pnObj instanceof PackingNoteVO) {
                    id = ((PackingNoteVO)pnObj).getID();
                    noteNumber = ((PackingNoteVO)pnObj).getNoteNumber();
                    custID = ((PackingNoteVO)pnObj).getCustID();
                }else if (pnObj instanceof PackingNote) {
                    id = ((PackingNote)pnObj).getID();
                    noteNumber = ((PackingNote)pnObj).getNoteNumber();
                    custID = ((PackingNote)pnObj).getCustomer().getID();
                }
                if(id == 0) {
                    continue;
                }
                // A missing note number is loaded from the server; if that fails the note goes
                // into the report with its non-positive number.
                if (noteNumber <= 0) {
                    try {
                        pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(id, false, false, false);
                        noteNumber = pn.getNoteNumber();
                    } catch (Exception e) {
                        ExceptionHandler.handle(e);
                    }
                }
                // Without a customer id, the language from the previous note, or the user/plant
                // default for the first one, is loaded again by its id.
                if (custID > 0) {
                    language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(custID);
                } else {
                    language = (Language) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
                }
                languageCode = language.getCode();
                
                // When the language changes, the collected parameters are printed with the
                // previous code before the list is cleared. The preview result is carried on, so
                // with setPreview the configured value applies to the following runs.
                if (!languageCode.equals(prevLanguageCode)) {
                    if(!parameters.isEmpty()) {
                        long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
                        preview = printCorrectionTicketReport(mentionReprint, preview, setPreview, ren, prevLanguageCode, reportRunID);
                    }
                    parameters.clear();
                }
                prevLanguageCode = languageCode;
                
                if(isWiperNote(id)) {
                    if(wiperNotes==null) {
                        wiperNotes = new ArrayList();
                    }
                    // Wiper note ids are collected without duplicates and kept out of the report
                    // parameters.
                    if(!wiperNotes.contains(id)) {
                        wiperNotes.add(id);
                    }
                }else{
                    ReportParam rp = new ReportParam(noteNumber);
                    parameters.add(rp);
                }
            }
            
            // The last group is always printed here, even when its parameter list is empty, for
            // example when every note was a wiper note.
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
            printCorrectionTicketReport(mentionReprint, preview, setPreview, ren, languageCode, reportRunID);
            
            if(wiperNotes!=null && !wiperNotes.isEmpty()) {
                PrintWiperSticker pws = new PrintWiperSticker(getDialogInfo());
                pws.printStickers(wiperNotes, true);
            }
            
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        } 
    }

    /**
     * Fills the report parameters, applies the print configuration and either prints or previews.
     * When setPreview is true, the configured preview replaces the caller's flag. Returns the flag
     * actually used.
     */
    private boolean printCorrectionTicketReport(boolean mentionReprint, boolean preview, boolean setPreview, ReportEngineNew ren, String languageCode, long reportRunID) throws Exception {
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
        ren.setParameter("{?REPRINT}", String.valueOf(mentionReprint));
        ren.setParameter("{?PARAM_FILTER_ON_CUST_LANGUAGECODE}", "false");
        ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(languageCode));
        setPrintConfig(ren);
        if(setPreview){
            preview = this.preview;
        }
        if(!preview){
            PrintingEngineManager.getInstance().print(ren);
        }else{
            PrintingEngineManager.getInstance().printPreview(ren);
        }

        return preview;
    }
    

    /**
     * Releases the child dialogs before the parent panel is destroyed; the fields are nulled so a
     * later call does not release them twice.
     */
    @Override
    public boolean actionDestroy(boolean poolJPO) {
        if (assignToRouteDlg != null){
            assignToRouteDlg.actionDestroy();
            assignToRouteDlg = null;
        }
        if(printContainerStickerDialog!=null){
            printContainerStickerDialog.dispose();
            printContainerStickerDialog = null;
        }
        if (deliveryNoteDlg != null) {
            deliveryNoteDlg.actionDestroy();
            deliveryNoteDlg = null;
        }
        closeClientDeliveryNotesDialog();
        return super.actionDestroy(poolJPO);
    }
    
    /**
     * A note counts as empty when no line has a delivered amount. For origin 16 a non-zero actual
     * delivery also counts. For BDE customers any existing line makes the note non-empty. Null
     * lines mean empty.
     */
    private boolean isPackingNoteEmpty(PackingNote pn){
        if(pn.getAllPackingNoteLines()==null)
            return true;
        Iterator it = pn.getAllPackingNoteLines().iterator();
        PackingNoteLine pnl;
        while(it.hasNext()){
            pnl = (PackingNoteLine)it.next();
            if(isCustomerBDE)
                return false;
            if(pn.getOrigin()==16 && pnl.getActualDelivery()!=0){
                return false;
            }
            if(pnl.getDeliveredAmount()!=0)
                return false;
        }
        return true;
    }
    
    
    /**
     * True once any line still has a non-zero amount to be delivered; null lines mean false.
     */
    private boolean packingNoteHasToBeDeliveredAmount(PackingNote pn){
        if(pn.getAllPackingNoteLines()==null)
            return false;
        Iterator it = pn.getAllPackingNoteLines().iterator();
        PackingNoteLine pnl;
        while(it.hasNext()){
            pnl = (PackingNoteLine)it.next();
            if(pnl.getToBeDeliveredAmount()!=0)
                return true;
        }
        return false;
    }
    
    
    /**
     * Server errors are reported and treated as "not linked".
     */
    private boolean isNegativeDeliveryVariationLinkedToPN(long id) {
        boolean result = false;
        try {
            result =  ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).isNegativeDeliveryVariationLinkedToPN(id);
        } catch(Exception e){
            ExceptionHandler.handle(e);
        }
        return result;
    }
    
    public class DeliveryNoteDialog extends JDataEntryDialog {

        JDeliveryNote jDeliveryNote;

        public DeliveryNoteDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel, true);
            setTitleForm(PackingDeliveryNotesTable.this.res.getString("Delivery_Note"));
        }


        /**
         * Outside mode 1, when the note has no products, the user may cancel the note on the
         * server or leave it in progress. The deliverable-line check is made only when the
         * next-screen button is shown; otherwise the note is taken as having no deliverable lines.
         */
        @Override
        public void actionCancel() {
            
            if (getMode() != 1 && jDeliveryNote.checkNoteEmptyForExit()) {
                boolean hasNoDelLines = true;
                if(jDeliveryNote.btnNextScreen.isVisible()){
                    try{
                        hasNoDelLines =  !ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).packingNoteHasDeliverableLine(jDeliveryNote.getObject().getID());
                    }catch (Exception e) {
                        ExceptionHandler.handle(e);
                    }
                }
                if(hasNoDelLines) {    
                    
                    Object[] options = {PackingDeliveryNotesTable.this.res.getString("lblCancel_Note"), PackingDeliveryNotesTable.this.res.getString("lblExit_LeaveInProgress")};
                    int usersChoice = javax.swing.JOptionPane.showOptionDialog(this, PackingDeliveryNotesTable.this.res.getString("msgNo_products_on_note"), PackingDeliveryNotesTable.this.res.getString("msgWarning"), javax.swing.JOptionPane.OK_CANCEL_OPTION,
                            javax.swing.JOptionPane.WARNING_MESSAGE, null, options, options[1]);
                    // The first option, "cancel note", comes back as YES_OPTION (0). Clearing the
                    // changed flag first stops the dialog from asking to save the note it is
                    // cancelling.
                    if (usersChoice == JOptionPane.YES_OPTION) {
                        try {
                            jDeliveryNote.setSomethingChanged(false);
                            PackingNote pn = (PackingNote)jDeliveryNote.getObject();
                            DTOPackingNote pnDto = DTOPackingNoteAssembler.createDTOPackingNote(pn, ABSSettings.getCurrentLanguage().getID());
                            ArrayList<DTOPackingNote> pns = new ArrayList<DTOPackingNote>(1);
                            pns.add(pnDto);
                            new CancelThread(true, pns).start();
                        } catch (Exception e) {
                            ExceptionHandler.handle(e);
                        }
                    } 
                } 
            }
           
            super.actionCancel();
        }
        
        @Override
        public synchronized boolean actionClose() {
            if (!super.actionClose()) {
                return false;
            }
            if (jDeliveryNote != null) {
                jDeliveryNote.actionsBeforeDestroyDN();
            }
            return true;
        }

        @Override
        protected boolean isParentInModifyMode() {
            return true;
        }

        @Override
        public boolean saveCurrentRecord() {
            boolean superSaved = super.saveCurrentRecord();
            // In mode 3, a signature or parcel change is stored separately after the normal save;
            // a failure there does not change the returned save result.
            if (jDeliveryNote.getMode()==3 && (jDeliveryNote.hasSignedAction() || jDeliveryNote.isParcelChangedAction())) {
                try {
                    jDeliveryNote.store();
                } catch (Exception e) {
                    ExceptionHandler.handle(e);
                }
            }
            updateCurrentRecordGrid();
            return superSaved;
        }

        @Override
        public boolean actionSave() {
            // Mode 3 is switched to 2 before saving so the save follows the mode-2 path.
            if (getMode() == 3) {
                setMode(2);
            }
            if (!super.actionSave()) {
                return false;
            }
            PackingDeliveryNotesTable.this.actionRefreshGrid();
            return true;
        }

        @Override
        public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
            boolean b;
            // With the Android packing assistant or linen enabled, the dialog opens only if
            // changes to the note are allowed; otherwise opening is refused.
            if(!(PackingDeliveryNotesTable.this.hasPackingAssistantAndroid||PackingDeliveryNotesTable.this.hasLinen)||PackingDeliveryNotesTable.this.isChangeAllowedForPackingNote(true)){
                b = super.actionOpen(mode, tablePanel, parentPresentationObject);
                if (jDeliveryNote != null) {
                    jDeliveryNote.enableDisableButtons((PackingNote) jDeliveryNote.getObject());
                    // Reopening always starts on the first screen of the note.
                    if (!jDeliveryNote.isFirstScreenVisible()) {
                        jDeliveryNote.actionGoToPreviousScreen();
                    }
                }
            }else{
                b=false;
            }
            return b;
        }


        @Override
        protected JABSPresentationObject createPresentationObject() {
            jDeliveryNote = new JDeliveryNote(getDialogInfo()) {
                @Override
                public int getPNOriginFromTable() {
                    // Uses the first selected row, converted to a model row because the view may
                    // be sorted; this throws if no row is selected.
                    int[] rows = PackingDeliveryNotesTable.this.table.getSelectedRows();
                    int modelRow = PackingDeliveryNotesTable.this.table.convertViewRowToModelRow(rows[0]);
                    DTOPackingNote pn = (DTOPackingNote) DeliveryNoteDialog.this.getTableModel().getObjectAt(modelRow);
                    return pn.getOrigin();
                }
                
                @Override
                public boolean isExternalDataChanged(){
                    return true;
                }
                
                @Override
                public void printReport(PackingNote pn, String languageCode, boolean filterOnLanguage, List<ConsignmentNote> consNotes, boolean print, String dialogName, List<PackingNote> linkedNotes){
                    // Origin 3 notes are printed as a correction ticket with reprint mention and
                    // the configured preview; all others use the standard report under the
                    // "MaintainDeliveryNotes" form name, whatever dialogName was passed.
                    if(pn!=null && pn.getOrigin()==3){
                        ArrayList<PackingNote> notes = new ArrayList<PackingNote>(1);
                        notes.add(pn);
                        PackingDeliveryNotesTable.this.actionPrintCorrectionTicket(notes, true, true, true);
                    }else{
                        super.printReport(pn, languageCode, filterOnLanguage, consNotes, print, "MaintainDeliveryNotes", linkedNotes);
                    }
                }
            };
            jDeliveryNote.setCalledFromGrid(true);
            return jDeliveryNote;
        }

    }
  
}
