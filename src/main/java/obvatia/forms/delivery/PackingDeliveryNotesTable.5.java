package obvatia.forms.delivery;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.BagTag;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.forms.MainFrame;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionListener;

/**
 * Swing table panel that reprints packing notes, delivery notes, correction tickets, bag tags and
 * container stickers for the selected rows, choosing report files from customer flags and the
 * active tab.
 */
public class PackingDeliveryNotesTable extends JABSTablePanel implements ListSelectionListener {

    protected transient ABSResourceBundle res;

    int tabNr;
    
    protected ArrayList<DTOPackingNote> selectedRows;

    protected boolean usePointOfSale;
    protected boolean isCustomerSMG;
    private boolean hasLoadOptimizer;

    boolean hasBagTags;
    boolean isCustomerLLG;
    boolean isCustomerBUB;
    boolean isCustomerSRD;

    /**
     * The first selected row alone decides the document type and report for the whole selection,
     * so a mixed selection is printed as if every row were like the first. Null or empty input
     * does nothing.
     */
    public void actionReprintNotePerOrigin(ArrayList selectedRows) {
        if (selectedRows == null || selectedRows.isEmpty()) return;
        String type = "";
        boolean printDeliveryNotes = false;
        //default
        String reportSelectedName = "Packingnote.rpt";
        DTOPackingNote pn = (DTOPackingNote)selectedRows.get(0);
        // Origin 3 always means correction tickets, whatever the status code.
        if (pn.getOrigin() == 3)
        {
            type = res.getString("correction_tickets");
            reportSelectedName = "CorrectionTicket.rpt";
        }
            else if (pn.getStatusCode().equals("10") ||
                    (pn.getStatusCode().equals("20")
                    && pn.getOrigin() != 2 && pn.getOrigin() != 1 && !usePointOfSale))
            {
                type = res.getString("packingnotes");
            }
            else
            {
                type = res.getString("deliverynotes");
                printDeliveryNotes = true;

                // BUB customers get the airplane tag unless origin is 2; SRD customers get it only
                // when the note is flagged for the load optimizer document.
                if ((isCustomerBUB && pn.getOrigin() != 2) ||
                   (isCustomerSRD && pn.getPrintLoadOptimizerDocument() == 1))
                    reportSelectedName = "AirplaneTag.rpt";
                else
                    reportSelectedName = "DeliveryNote.rpt";

            }
        int printOrderFormSetting = 0;
        boolean hasCommMethodOrder = false;
        // Stays -1 unless the sticker dialog runs, and any value of 0 or less later skips
        // container sticker printing.
        int noOfColli = -1;
        if (printDeliveryNotes)
        {
            // Container stickers and the order form are offered only on tabs 1 and 2.
            if ((tabNr == 1 || tabNr == 2) && ABSSettings.getWorkstationSettings().isPrintContainerSticker())
            {
                SelectContainerStickerReportDlg dlg = new SelectContainerStickerReportDlg(getDialogInfo(), MainFrame.getInstance(),
                            1);

                dlg.setVisible(true);
                noOfColli = dlg.getSelectedNoOfColi();
            }

            printOrderFormSetting = tabNr==1 || tabNr==2? ABSSettings.getWorkstationSettings().getPrintOrderForm() : 0;
            
            if (printOrderFormSetting != 0)
            {
                ArrayList customers = new ArrayList();
                Iterator it = selectedRows.iterator();
                while (it.hasNext())
                {
                    DTOPackingNote dn = (DTOPackingNote)it.next();
                    // A negative customer ID means the DTO was not filled in, so the note is
                    // loaded to get it. If that load fails the error is only logged and the
                    // negative ID is still added to the list.
                    if (dn.getCustomerID() < 0){
                        try{
                            PackingNote packingNote = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(dn.getID(),false, false, false);
                            dn.setCustomerID(packingNote.getCustomer().getID());
                        }catch(Exception e){
                            ExceptionHandler.handleWithLogOnly(e,"");                        
                        }
                    }
                    customers.add(Long.valueOf(dn.getCustomerID()));
                }

                try
                {
                    // True means the customers use the order communication method. A failure shows
                    // the error and leaves the flag false, which turns the order form off.
                    hasCommMethodOrder = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).isCustomerCommMethodOrder(customers);
                }
                catch (Exception e)
                {
                    ExceptionHandler.handle(e);
                }
            }

            // Without that communication method the order form is never printed, whatever the
            // workstation setting.
            if (!hasCommMethodOrder) printOrderFormSetting = 0;

            // 1 = ask whether to print the order form, 2 = print it
            if (printOrderFormSetting == 1)
            {
                Object[] options = { res.getString("btnYes"), res.getString("btnNo")};
                // "No" is the default button, and closing the dialog counts as no.
                int nRet = JOptionPane.showOptionDialog(this, res.getString("msgPrintOrderFormRpt"), res.getString("msgQuestion"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1] );
                if (nRet == JOptionPane.NO_OPTION || nRet == JOptionPane.CLOSED_OPTION)
                    printOrderFormSetting = 0;
                else if (nRet == JOptionPane.YES_OPTION)
                {
                    printOrderFormSetting = 2;
                }
            }
        }

        int objIndex = 5;
        Object[] options = new Object[objIndex];
        JABSCheckBox cbMentionReprint = new JABSCheckBox(res.getString("lblMentionReprint"));
        JABSCheckBox cbPreview = new JABSCheckBox(res.getString("lblPreviewBeforePrint"));
        JABSCheckBox cbExcludeSuppressedNotes = new JABSCheckBox(res.getString("cbExcludeSuppress"));
        JABSCheckBox cbPrintConsignmentNotes = new JABSCheckBox(res.getString("cbPrintConsignment"));

        // When the order form is printed for more than one note, preview is forced off and locked.
        // Otherwise the preview default comes from the saved print configuration for this form and
        // report.
        if (printOrderFormSetting == 2 && selectedRows.size() > 1)
        {
            cbPreview.setSelected(false);
            cbPreview.setEnabled(false);
        }
        else
        {
            FormPrintConfiguration fpc = PrintingEngineManager.getInstance().hasPrintConfiguration(getFormName(), reportSelectedName, ABSSettings.getWorkstationSettings());
            if (fpc != null)
                cbPreview.setSelected(fpc.isPreview());
            else
                cbPreview.setSelected(false);
        }

        int idx = 0;
        // The question reads e.g. "Reprint 3 deliverynotes ?" using the translated type.
        options[idx++] = res.getString("Reprint") + " " + selectedRows.size() + " " + type + " ?";
        options[idx++] = cbMentionReprint;
        options[idx++] = cbPreview;
        options[idx++] = cbExcludeSuppressedNotes;
        // Excluding suppressed notes and printing consignment notes only apply on tabs 1 and 2. On
        // tabs 3 and 4 both boxes are disabled and cleared.
        cbExcludeSuppressedNotes.setEnabled(tabNr == 1 || tabNr == 2);
        if (tabNr == 3 || tabNr == 4) {
            cbExcludeSuppressedNotes.setSelected(false);
        }
        
        options[idx++] = cbPrintConsignmentNotes;
        cbPrintConsignmentNotes.setEnabled(tabNr == 1 || tabNr == 2);
        if (tabNr == 3 || tabNr == 4) {
        	cbPrintConsignmentNotes.setSelected(false);
        }

        int nRet = JOptionPane.showConfirmDialog(getParent(), options, res.getString("Reprint_notes"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Anything but OK, including closing the dialog, cancels the whole reprint.
        if (0 != nRet) return;

        // With point of sale, status "10" and "20" notes take this delivery note path too,
        // matching the type chosen above. Container stickers are printed before the delivery
        // notes.
        if (printDeliveryNotes && usePointOfSale)
        {
            printContainerStickerReports(selectedRows, noOfColli);
            actionPrintDeliveryNote(selectedRows, cbMentionReprint.isSelected(), cbPreview.isSelected(),
                                    printOrderFormSetting == 2, cbExcludeSuppressedNotes.isSelected(), true, cbPrintConsignmentNotes.isSelected());
        }
        else if (pn.getOrigin() == 3)
            actionPrintCorrectionTicket(selectedRows, cbMentionReprint.isSelected(), cbPreview.isSelected());
        else if (pn.getStatusCode().equals("10") ||
                (pn.getStatusCode().equals("20")
                  && pn.getOrigin() != 2 && pn.getOrigin() != 1))
                    preparePackingNotesListForPrint(cbMentionReprint.isSelected(), cbPreview.isSelected(),cbExcludeSuppressedNotes.isSelected());
        else
        {
            printContainerStickerReports(selectedRows, noOfColli);
            actionPrintDeliveryNote(selectedRows, cbMentionReprint.isSelected(),  cbPreview.isSelected(),
                                    printOrderFormSetting == 2, cbExcludeSuppressedNotes.isSelected(), true, cbPrintConsignmentNotes.isSelected());
        }

    }

    /**
     * Stickers need a positive colli count and are never printed on tabs 3 and 4.
     */
    private void printContainerStickerReports(ArrayList selectedRows, int noOfColli) {
        if (selectedRows == null || selectedRows.isEmpty() || noOfColli <= 0
                || tabNr == 3 || tabNr == 4
                ) {
            return;
        }
        ArrayList<PackingNote> pnListForContainerStickerPrinting = new ArrayList<>();
        PackingNote pn;

        for (DTOPackingNote selectedPN : (ArrayList<DTOPackingNote>) selectedRows) {
            // Origins 2, 3, 11 and 12 never get container stickers.
            if (selectedPN.getOrigin() == 3
                    || selectedPN.getOrigin() == 2 
                    || selectedPN.getOrigin() == 11 
                    || selectedPN.getOrigin() == 12
                    ) {
                continue;
            }

            // Only the ID and customer ID are filled in; the distribution point and department are
            // empty shells just deep enough to carry the customer.
            pn = new PackingNote(selectedPN.getID());
            pn.setDistributionPoint(new DistributionPoint());
            pn.getDistributionPoint().setDepartment(new Department());
            pn.getDistributionPoint().getDepartment().setCustomer(new Customer(selectedPN.getCustomerID()));

            pnListForContainerStickerPrinting.add(pn);
        }

        printContainerStickerReportAndUpdateNbOfColli(pnListForContainerStickerPrinting, noOfColli);
    }


    private void printContainerStickerReportAndUpdateNbOfColli(List<PackingNote> pnListForContainerStickerPrinting, int noOfColli) {
        if (pnListForContainerStickerPrinting.isEmpty()) {
            return;
        }
        PrintContainerStickerReport pcs = new PrintContainerStickerReport(getDialogInfo(),"MaintainDeliveryNotes");
        try {
            // If printing throws, the store step is skipped, so colli counts are saved only for
            // stickers that were printed.
            pcs.printContainerStickerReports(pnListForContainerStickerPrinting, noOfColli);
            //only persist the container info AFTER printing
            if (ProxyAppServer.getInstance().getIntegerSettingValue("STORECONTAINERSTICKERS") == 1) {
                ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).storeNumberOfColli(
                pnListForContainerStickerPrinting.stream().map(pn->pn.getID()).collect(Collectors.toList()),noOfColli);
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * Splits the selected notes into report lists by customer type. Any failure stops the rest of
     * the printing and shows the error.
     */
    public void preparePackingNotesListForPrint(boolean mentionReprint, boolean preview, boolean excludeSuppressedNotes)
    {
        try
        {
            Iterator it = selectedRows.iterator();
            PackingNote pn;
            ArrayList<PackingNote> packingNoteReportList = new ArrayList<PackingNote>(); // packing note docs
            ArrayList<PackingNote> OptimizedLoadDocReportList = new ArrayList<PackingNote>(); // loading optimizer docs
            ArrayList<PackingNote> loadOptimizerCustomersPackingNotes = new ArrayList<PackingNote>(); 
            ArrayList<PackingNote> nonloadOptimizerCustomersPackingNotes = new ArrayList<PackingNote>(); 
            // The load optimizer path is used unless the customer is LLG with bag tags; LLG with
            // bag tags prints bag tags instead of packing notes.
            if ( hasLoadOptimizer && (!isCustomerLLG || !hasBagTags))
            {
                while(it.hasNext())
                {
                    pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(((DTOPackingNote)it.next()).getID(),true, false, false);

                    // Notes without lines with put-up and without containers are left off the
                    // packing note report.
                    pn.setHasLinesWithPutUp(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).hasLinesWithPutup(pn.getID()));
                    // Loading Optimizer
                    if (pn.getOrigin() !=  11 && pn.getOrigin() !=  12
                            && pn.getCustomer().isAutoLoadPacking() && pn.getCustomer().getPrintLoadOptimizerDocument() == 1)
                    {
                        // Only the first line's product decides the route. A note whose line list
                        // is null is left out of every list and is not printed.
                        if (pn.getAllPackingNoteLines() != null)
                        {
                            PackingNoteLine pnl = (PackingNoteLine)pn.getAllPackingNoteLines().get(0);
                            // Both max cart quantity and packing group must be non-zero for the
                            // optimized loading document.
                            if (pnl.getProduct().getMaxCartQty() != 0 && pnl.getProduct().getPackingGroup() != 0 )
                            {
                                OptimizedLoadDocReportList.add(pn); // Loading optimizer
                                continue;
                            }
                            else if(isCustomerSRD){
                                loadOptimizerCustomersPackingNotes.add(pn);
                                continue;
                            }
                            else{
                                packingNoteReportList.add(pn);
                            }
                        }
                        continue;
                    }
                    else{
                        if(isCustomerSRD){
                            nonloadOptimizerCustomersPackingNotes.add(pn);
                            continue;
                        }
                        else {
                            packingNoteReportList.add(pn);
                        }
                    }
                }
                
                // SRD customers get two runs, airplane pack tags for load optimizer customers and
                // plain packing notes for the rest. Other customers get one run. The optimized
                // load documents are printed after either.
                if(isCustomerSRD)
                {
                    actionPrintPackingNote(loadOptimizerCustomersPackingNotes, mentionReprint, preview, excludeSuppressedNotes, "AirplanePackTag.rpt");
                    actionPrintPackingNote(nonloadOptimizerCustomersPackingNotes, mentionReprint, preview, excludeSuppressedNotes, "Packingnote.rpt");
                }
                else{
                    actionPrintPackingNote(packingNoteReportList, mentionReprint, preview, excludeSuppressedNotes, "Packingnote.rpt");
                }
                actionPrintOptimizedLoadPackingDocReport(OptimizedLoadDocReportList, mentionReprint, preview, excludeSuppressedNotes);
            }
            else if (isCustomerLLG && hasBagTags)
            {
                // The IDs are gathered in the order the notes were selected.
                ArrayList<Long> packingNoteIDs = new ArrayList<>(selectedRows.size());
                while (it.hasNext()) {
                    packingNoteIDs.add(((DTOPackingNote)it.next()).getID());
                }
                List<BagTag> bagTags = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getBagTagsForPackingNotes(packingNoteIDs, false);
                actionPrintBagTag(bagTags, preview);
            }
            else
            {
                while(it.hasNext())
                {
                    pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(((DTOPackingNote)it.next()).getID(),false, false, false);
                    pn.setHasLinesWithPutUp(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).hasLinesWithPutup(pn.getID()));
                    packingNoteReportList.add(pn);
                }
                actionPrintPackingNote(packingNoteReportList, mentionReprint, preview, excludeSuppressedNotes, "Packingnote.rpt");
            }
        }catch(Exception e){
            ExceptionHandler.handle(e);
        }
    }

    public void actionPrintPackingNote(ArrayList<PackingNote> packNotes, boolean mentionReprint, boolean preview, boolean excludeSuppressedNotes , String reportName) {
        if (packNotes.isEmpty())
            return;
        try {
            ReportEngineNew ren = new ReportEngineNew(reportName);
            setPrintConfig(ren);
            ArrayList wiperNotes = null;
            List<ReportParam> parameters = new ArrayList<ReportParam>();
            ReportParam rp = null;
            Language language = null;
            boolean atLeastOne = false;
            long custID = -1;
            PackingNote pn;
            Iterator<PackingNote> it = packNotes.iterator(); 
            // Also stamps each note with its sequence number inside its department, which is used
            // as number 1 below, while the department total is number 2.
            HashMap<Long, Integer> noteTotalPerDepartment = calculateSequencePerDepartment(packNotes);
            while (it.hasNext()) {
                pn = it.next();
                // For SMG each note is its own report run, so the parameters gathered for the
                // previous note are dropped.
                if (isCustomerSMG) {
                    parameters.clear();
                }
                // Notes built elsewhere may lack containers or department, so the full note is
                // loaded again before use.
                if (pn.getAllPNContainers() == null || pn.getDepartment() == null) { // reload the note when its containers or department are missing
                    pn = (PackingNote)ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(pn.getID(), PackingNote.class);
                }
                custID = pn.getCustomer() != null? pn.getCustomer().getID(): -1;
                if (pn.isHasLinesWithPutUp() || !pn.getAllPNContainers().isEmpty()) {
                    // Wiper notes print as stickers instead of on the report, each ID once.
                    // Origins 11 and 12 are never treated as wiper notes.
                    if ((pn.getOrigin() != 11 && pn.getOrigin() != 12) && isWiperNote(pn.getID())) { // this note is to print wiper stickers
                        if (wiperNotes == null) {wiperNotes = new ArrayList();}
                        if (!wiperNotes.contains(pn.getID())) {
                            wiperNotes.add(pn.getID());
                        }
                    }
                    else {
                        rp = new ReportParam(pn.getNoteNumber());
                        rp.setNumber1Value(pn.getNoOfInvoiceHeaderIds());
                        rp.setNumber2Value(noteTotalPerDepartment.get(pn.getDepartment().getID()));
                        // A note is left out only when exclusion is ticked and its customer
                        // suppresses delivery note printing.
                        if (!excludeSuppressedNotes || !pn.getCustomer().isSuppressPrintDelNote()) {
                            parameters.add(rp);
                            atLeastOne = true;
                        }
                    }
                }
                
                if (isCustomerSMG) { // one report per note
                    ren.setParameter("{?PARAM_EXCLUDEBULKPUTUP}", "false");
                    ren.setParameter("{?REPRINT}", String.valueOf(mentionReprint));
                    if (atLeastOne) {
                        long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
                        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));

                        // Prefers the customer's language. Without a customer it uses the user's
                        // language when descriptions are translated, otherwise the plant language.
                        if (custID > 0) {
                            language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(custID);
                        }
                        else if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
                            language = ABSSettings.getCurrentLanguage();
                        }
                        else {
                            language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
                        }
                        // Loaded again by ID to make sure the code is available.
                        language = (Language)ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
                        ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
                        if (preview) {
                            PrintingEngineManager.getInstance().printPreview(ren);
                        }
                        else {
                            PrintingEngineManager.getInstance().print(ren);
                        }
                    }
                }
            }
            if (wiperNotes != null && !wiperNotes.isEmpty())
            {
                PrintWiperSticker pws = new PrintWiperSticker(getDialogInfo());
                pws.printStickers(wiperNotes, true);
            }

            // Non-SMG customers get one report run that covers all collected notes.
            if (!isCustomerSMG) {
                ren.setParameter("{?PARAM_EXCLUDEBULKPUTUP}", "false");
                ren.setParameter("{?REPRINT}", String.valueOf(mentionReprint));
                if (atLeastOne) {
                    long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);

                    ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
                    if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
                        language = ABSSettings.getCurrentLanguage();
                    }
                    else {
                        language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
                    }

                    language = (Language)ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
                    ren.setParameter("{?PARAM_LANGUAGECODE}", (language.getCode()));
                    if (preview) {
                        PrintingEngineManager.getInstance().printPreview(ren);
                    }
                    else {
                        PrintingEngineManager.getInstance().print(ren);
                    }
                }
            }

            // Warns when no note reached the report, for example when all were wiper notes or
            // suppressed.
            if (!atLeastOne)
                JOptionPane.showMessageDialog(getParentFrame(), res.getString("NoPNPrinted"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);

        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * Numbers the notes per department and returns the number of notes per department.
     */
    private HashMap<Long, Integer> calculateSequencePerDepartment(ArrayList<PackingNote> notes) {
        HashMap<Long, Integer> map = new HashMap<Long, Integer>();
        PackingNote pn = null;
        int prio = 0;
        long departmentID = 0;
        for (int i = 0; i < notes.size(); i++) {
            pn = notes.get(i);
            if (pn.getDepartment() != null) {
                departmentID = pn.getDepartment().getID();
            }

            if (map.get(departmentID) != null) {
                prio = map.get(departmentID);
                prio++;
                pn.setNoOfInvoiceHeaderIds(prio);
                map.put(departmentID, prio);
            }
            else {
                map.put(departmentID, 1);
                pn.setNoOfInvoiceHeaderIds(1);
            }
        }
        return map;
    }

    public void actionPrintOptimizedLoadPackingDocReport(ArrayList<PackingNote> packNotes, boolean mentionReprint, boolean preview, boolean excludeSuppressedNotes)
    {
        if (packNotes.isEmpty()) return;

        try
        {
            ReportEngineNew ren = new ReportEngineNew("OptimizedLoadPackingDoc.rpt");
            // Printer and copies are reset before setPrintConfig applies the saved configuration.
            ren.setPrinterName(null);
            ren.setNoOfCopies(1);

            setPrintConfig(ren);
            ArrayList wiperNotes = null;
            List<ReportParam> parameters = new ArrayList<ReportParam>();
            ReportParam rp = null;
            boolean atLeastOne = false;

            PackingNote pn;

            Iterator<PackingNote> it = packNotes.iterator();

            while (it.hasNext()) {
                pn = it.next();

                // Only notes with put-up lines can print here; containers are not checked.
                if (pn.isHasLinesWithPutUp())
                {
                    if (isWiperNote(pn.getID()))
                    {
                        if (wiperNotes == null) wiperNotes = new ArrayList();
                        if (!wiperNotes.contains(pn.getID())) wiperNotes.add(pn.getID());
                    }
                    else {
                        rp = new ReportParam(pn.getNoteNumber());
                        // Suppressed notes are skipped after their parameter is built, so it is
                        // never added.
                        if(excludeSuppressedNotes && pn.getCustomer().isSuppressPrintDelNote() == true) continue;
                        parameters.add(rp);
                        atLeastOne = true;
                    }
                }
            }

            if (wiperNotes != null && !wiperNotes.isEmpty())
            {
                PrintWiperSticker pws = new PrintWiperSticker(getDialogInfo());
                pws.printStickers(wiperNotes, true);
            }

            ren.setParameter("{?PARAM_EXCLUDEBULKPUTUP}", "false");
            ren.setParameter("{?REPRINT}", String.valueOf(mentionReprint));
            if (atLeastOne)
            {
                long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
                ren.setParameter("{?PARAM_REPORT_RUN_ID}",  String.valueOf(reportRunID));
                Language language = null;
                if (ABSSettings.getCurrentLanguage().isTranslateDescription())
                    language = ABSSettings.getCurrentLanguage();
                else
                    language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();

            	language = (Language)ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
                ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
                if (preview)
                    PrintingEngineManager.getInstance().printPreview(ren);
                else
                    PrintingEngineManager.getInstance().print(ren);
            }
            else
                JOptionPane.showMessageDialog(getParentFrame(), res.getString("NoPNPrinted"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);

        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }
    }

}
