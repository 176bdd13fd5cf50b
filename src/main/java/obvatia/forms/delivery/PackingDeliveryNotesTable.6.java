package obvatia.forms.delivery;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteVO;
import obvatia.bl.plant.Plant;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.newprintingengine.AbstractPrintBatch;
import obvatia.newprintingengine.OnePrintJobBatch;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.LastUserProperties;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import javax.swing.event.ListSelectionListener;

public class PackingDeliveryNotesTable extends JABSTablePanel
    implements ListSelectionListener {

  protected transient ABSResourceBundle res;
  protected boolean isCustomerSMG;
  protected boolean isCustomerCBD;
  boolean isCustomerLLG;
  // Companies for which an order form without records is not printed
  private List<CustomerCode> notPrintingEmptyPageOrderFormCompanyList =
      Arrays.asList(
          CustomerCode.SMG);

  /**
   * Prints the order form report of the packing note, if its customer uses the order communication method.
   * @param pn
   */
  private void printOrderFormReport(AbstractPrintBatch batch, PackingNote pn, boolean preview) {
    //check if order preference is set for the customer - data from database
    boolean hasCommMethodOrder = false;
    try {
      ArrayList customers = new ArrayList();
      customers.add(pn.getCustomer().getID());
      // If the lookup fails, the flag stays false and no order form is printed.
      hasCommMethodOrder = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).isCustomerCommMethodOrder(customers);
    }
    catch (Exception e) {
      ExceptionHandler.handle(e);
    }

    if (!hasCommMethodOrder) {
      return;
    }

    try {
      ReportEngineNew ren = new ReportEngineNew("OrderForm.rpt");
      ren.setPrintBatch(batch);
      setPrintConfig(ren);

      //load the full stop when its route stop is missing
      if (pn.getStop() != null && pn.getStop().getRouteStop() == null) {
        try {
          Stop s = (Stop)ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
              genericLoad(pn.getStop().getID(), Stop.class);
          pn.setStop(s);
        }
        catch (Exception e) {
          ExceptionHandler.handleWithLogOnly(e, "Cannot obtain stop");
        }
      }

      List<ReportParam> parameters = new ArrayList<ReportParam> ();
      ReportParam rp = new ReportParam(pn.getCustomer().getID());
      rp.setDateValue1(pn.getDeliveryDate());
      if (pn.getStop() == null && pn.getRoute() != null) {
        rp.setStringValue2(pn.getRoute().getRouteNumber() +
                         " " + pn.getRoute().getDescription());
      }
      if (pn.getStop() != null && pn.getStop().getRouteStop() != null &&
          pn.getStop().getRouteStop().getRoute() == null) {
        //load the route only when it is missing
        try {
          pn.getStop().getRouteStop().setRoute(ProxyAppServer.getInstance().
                                               getDeliveryMgr(getDialogInfo()).
                                               getRouteByRouteStop(pn.getStop().getRouteStop().getID()));
        }
        catch (Exception e) {
          ExceptionHandler.handleWithLogOnly(e, "Cannot obtain route of route stop");
        }
      }
      if (pn.getStop() != null && pn.getStop().getRouteStop() != null) {
        rp.setNumber1Value(pn.getStop().getRouteStop().getID());
        rp.setNumber2Value(pn.getRoute() != null ?
                           pn.getStop().getRouteStop().getRoute().getID() : 0);
        rp.setStringValue2(pn.getRoute() != null ?
                         pn.getRoute().getRouteNumber() +
                         " " + pn.getRoute().getDescription() : null);
      }
      if (pn.getStop() != null && pn.getStop().getDeliveryPoint() != null) {
        rp.setNumber4Value(pn.getDeliveryPoint() != null ?
                           pn.getDeliveryPoint().getID() : 0);
      }
      rp.setNumber5Value(pn.getProcessBU().getID());
      parameters.add(rp);
      // The parameters are stored on the server, and the report receives only the run ID that
      // refers to them.
      long reportRunID =
          ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
          createReportParams(parameters);
      ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));


      //для тези фирми няма да печатаме полета, които няма нарочени продукти
      boolean hasRecordsToPrintingOrderFormReport  = true;
      try{
        String currentCompanyCode = ProxyAppServer.getInstance()
           .getCompanyShortName();
        // Only companies in the list are checked for records. If the check fails, the flag stays
        // true and the form is printed.
        if(notPrintingEmptyPageOrderFormCompanyList
           .contains(CustomerCode.valueOf(currentCompanyCode))){
        hasRecordsToPrintingOrderFormReport = ProxyAppServer.getInstance()
          .getProductMgr(getDialogInfo()).hasRecordsToPrintingOrderFormReport(reportRunID,
          pn.getCustomer().getID(), pn.getDistributionPoint().getID());
        }
      }catch(Exception ex) {
        ExceptionHandler.handle(ex);
      }

      if(!hasRecordsToPrintingOrderFormReport) {
        return;
      }

      String lang2 = null;
      long idOneCust = pn.getCustomer().getID();
      try {
        Language oneLang = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(
            idOneCust);
        if (oneLang != null) {
          lang2 = oneLang.getCode();
        }
      }
      catch (Exception ex) {
        ExceptionHandler.handleWithLogOnly(ex, res.getString("Error"));
      }
      // Falls back to the current UI language when it translates descriptions, otherwise to the
      // plant language. The language is then reloaded to get its code.
      if (lang2 == null) {
        Language language = null;
        if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
          language = ABSSettings.getCurrentLanguage();
        }
        else {
           language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
        }
        language = (Language)ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                   genericLoad(language.getID(), Language.class);
        lang2 = language.getCode();
      }


      // Min and max are set to the same department and distribution point, which limits the report
      // to this note's values.
      ren.setParameter("{?PARAM_MIN_DEPARTMENT}",
          String.valueOf(pn.getDepartment().getNumber()));
      ren.setParameter("{?PARAM_MAX_DEPARTMENT}",
          String.valueOf(pn.getDepartment().getNumber()));
      ren.setParameter("{?PARAM_MIN_DISTRIBUTIONPOINT}",
          String.valueOf(pn.getDistributionPoint().getDistributionPointNumber()));
      ren.setParameter("{?PARAM_MAX_DISTRIBUTIONPOINT}",
          String.valueOf(pn.getDistributionPoint().getDistributionPointNumber()));
      ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(lang2));
      ren.setParameter("{?PARAM_DISTRIBUTIONPOINT_ID}",
          String.valueOf(String.valueOf(pn.getDistributionPoint().getID())));

      //printed document contains plant info
      Plant plant = ABSSettings.getCurrentBusinessUnit().getPlant();
      ren.setParameter("{?PARAM_PLANT}", plant.getName());
      ren.setParameter("{?PARAM_PLANT_CITY}", plant.getAddress().getCity());
      ren.setParameter("{?PARAM_PLANT_ZIPCODE}",
                       plant.getAddress().getZipCode());
      ren.setParameter("{?PARAM_PLANT_STATE}", plant.getAddress().getState());
      // Null street, phone and fax are passed to the report as empty strings.
      String hlpStr = "";
      if (plant.getAddress().getStreet() != null) {
        hlpStr = plant.getAddress().getStreet();
      }
      ren.setParameter("{?PARAM_PLANT_ADDRESS}", hlpStr);
      hlpStr = "";
      if (plant.getPhoneNo() != null) {
        hlpStr = plant.getPhoneNo();
      }
      ren.setParameter("{?PARAM_PLANT_PHONE}", hlpStr);
      hlpStr = "";
      if (plant.getFaxNo() != null) {
        hlpStr = plant.getFaxNo();
      }
      ren.setParameter("{?PARAM_PLANT_FAX}", hlpStr);

      ren.setParameter("{?PARAM_PAGE_PER_DEPARTMENT}",
          String.valueOf(false));
      ren.setParameter("{?PARAM_PRINTDELIVERYDATE}",
                       String.valueOf(true));
      if (!preview) {
        PrintingEngineManager.getInstance().
            doPrintConfigured(ren, null, 0, "MaintainDeliveryNotes", true, 0,
            ABSSettings.getWorkstationSettings());
        //pause between the printed order forms, if a timeout is configured
        if(isCustomerCBD)
        {
        	int timeoutPrintOF = LastUserProperties.getTimeoutPrinting();
        	try {
        		if(timeoutPrintOF > 0)
        			Thread.sleep(timeoutPrintOF);
        	} catch (InterruptedException ie) {
        		// Restore interrupted state...
        		Thread.currentThread().interrupt();
        	}
        }
      }
      else {
        PrintingEngineManager.getInstance().printPreview(ren);
      }
    }
    catch (InterruptedException ie) {
      // Restore interrupted state...
      Thread.currentThread().interrupt();
    }
    catch (Exception e) {
      ExceptionHandler.handle(e);
    }

  }

  /**
   * Same as actionPrintDeliveryNote with consignment notes printed.
   */
  public void actionPrintDeliveryNote(List notesOri, boolean mentionReprint,
                                      boolean preview, boolean printAlsoOrderForm,
                                      boolean excludeSuppressedNotes, boolean reprintNote) {
      // Consignment notes are printed by default.
      actionPrintDeliveryNote(notesOri, mentionReprint,
              preview, printAlsoOrderForm,
              excludeSuppressedNotes, reprintNote , true); 
  }
  
  public void actionPrintDeliveryNote(List notesOri, boolean mentionReprint,
                                      boolean preview, boolean printAlsoOrderForm,
                                      boolean excludeSuppressedNotes, boolean reprintNote, boolean printConsignmentNote) {
    AbstractPrintBatch batch = null;   
    boolean useOnePrinterJob = false;
    String printerForOnePrinterJob = PrintingEngineManager.getInstance().getDefaultPrinterName();
    LinkedHashSet<String> printers = new LinkedHashSet<String>();
    String printer1 = PrintingEngineManager.
    		getPrinterNameForReport("MaintainDeliveryNotes", "DeliveryNote.rpt", ABSSettings.getWorkstationSettings());
    if (printer1 != null) {
      printers.add(printer1);
    }else {
		printers.add(printerForOnePrinterJob);
    }
    String printer2 = PrintingEngineManager.
    		getPrinterNameForReport("MaintainDeliveryNotes", "OrderForm.rpt", ABSSettings.getWorkstationSettings());
    if (printer2 != null) {
      printers.add(printer2);
    }else{
	  printers.add(printerForOnePrinterJob);
    }
    // Both reports resolve to a printer, falling back to the default. If they resolve to the same
    // one, the set holds a single entry and everything goes into one print job on that printer.
    if(printers.size() > 1 ) {
    	useOnePrinterJob = false;
    }else {
            useOnePrinterJob = true;
            for (String pn: printers) {
                printerForOnePrinterJob = pn;
            }
    }
    
    // No batch is started for preview, so batch stays null and the reports are shown one by one.
    if (!preview) {
        if(useOnePrinterJob) {
            batch = PrintingEngineManager.getInstance().startOnePrintJobBatch(printerForOnePrinterJob, "MaintainDeliveryNotes");
        }else {
            batch = PrintingEngineManager.getInstance().startBatch(printers);
        }
    }
    ArrayList wiperNotes=null;
    ArrayList otherNotes=null;
    Iterator itnotes=notesOri.iterator();
    while (itnotes.hasNext()) {
      Object pnObj=itnotes.next();
      long id=0;
      // Accepts three note types and reloads each note from the server by ID. An unrecognised
      // object keeps ID 0, and a note that fails to load is skipped.
      if (pnObj instanceof DTOPackingNote) id=((DTOPackingNote)pnObj).getID();
      else
        if (pnObj instanceof PackingNoteVO) id=((PackingNoteVO)pnObj).getID();
        else
          if (pnObj instanceof PackingNote) id=((PackingNote)pnObj).getID();
      PackingNote pn=null;
      try {
        pn=ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(id,false,false,false);
      } catch(Exception e){ExceptionHandler.handle(e);}
      if (pn==null) continue;
      // Notes of origins 11 and 12 are never routed to wiper stickers, even when isWiperNote is
      // true. Wiper note IDs are de-duplicated; other notes are kept in input order until sorting.
      if (pn.getOrigin()!=12 &&
          pn.getOrigin()!=11 &&
          isWiperNote(pn.getID())) {
        if (wiperNotes==null) wiperNotes=new ArrayList();
        if (!wiperNotes.contains(pn.getID())) wiperNotes.add(pn.getID());
      } else {
        if (otherNotes==null) otherNotes=new ArrayList();
        otherNotes.add(pn);
      }
    }
    if (wiperNotes != null && !wiperNotes.isEmpty()) {
      PrintWiperSticker pws = new PrintWiperSticker(getDialogInfo());
      pws.printStickers(wiperNotes, true);
    }

    if (otherNotes == null || otherNotes.isEmpty()) {
      return;
    }
    // Sentinel for "no consignment note". It is negative, so the previousCNId > 0 checks never
    // print it.
    long NULL_CONSIGNMENTNOTE_ID = -999;
    long previousCNId = NULL_CONSIGNMENTNOTE_ID;
    Language previousCustomerLang = null;

    // Sorting groups notes by customer language code followed by consignment note ID, so notes
    // sharing a consignment note end up adjacent and the loops below can print each consignment
    // note once, when the ID changes. For example, code "EN" and ID 57 give the key "EN57", and a
    // note with ID -1 gives "EN". Notes whose language cannot be loaded, or that have none, get
    // the key "" and sort first.
    otherNotes.sort(Comparator.comparing(pn -> {//Sorting by [lang_code] + [PN.ConsignmentNoteID]
                if (pn instanceof PackingNote) {
                  try {
                    Language lang = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(((PackingNote)pn).getCustomer().getID());
                    long cnID = ((PackingNote) pn).getConsignmentNoteID();
                    return (lang != null) ?
                            (lang.getCode() + (cnID > -1? cnID : "")) : "";
                  } catch (Exception e1) {}
                }
              return "";
            }));
    HashSet<Long> printedConsNotes = new HashSet<>();
    int sortOrder = 0;
    if (printAlsoOrderForm) {
      PrintDeliveryNoteReport pdr = new PrintDeliveryNoteReport(
          getDialogInfo(),
          this.getFormName(), sortOrder, false);
      ReportEngineNew ren = new ReportEngineNew(null);
      ren.setPrintBatch(batch);
      try {
        Iterator it = otherNotes.iterator();
        HashMap hmDistribPoints = new HashMap();
        boolean isLastCNSentByEmail = false;
        while (it.hasNext()) {
          PackingNote pn = null;
          try {
            pn = (PackingNote) it.next();
          }
          catch (Exception e) {
            ExceptionHandler.handle(e);
          }
          // Whether the consignment note goes by e-mail depends on the customer's consignment note
          // level. Level 1 checks the customer flag, level 2 the department flag and level 3 the
          // delivery point flag. A reprint always prints instead.
          boolean isCNSentByEmail = !reprintNote && pn != null && pn.getDeliveryPoint() != null  && pn.getDeliveryPoint().getCustomer() != null
                && ((pn.getDeliveryPoint().getCustomer().isConsignmentnoteToEmail() && pn.getDeliveryPoint().getCustomer().getConsignmentNoteLevel()== 1) 
                        || ( pn.getDeliveryPoint().isConsignmentnoteToEmail() && pn.getDeliveryPoint().getCustomer().getConsignmentNoteLevel()== 3) ||
                        ( (pn.getDistributionPoint() != null && pn.getDistributionPoint().getDepartment() != null && pn.getDistributionPoint().getDepartment().isConsignmentnoteToEmail()) && pn.getDeliveryPoint().getCustomer().getConsignmentNoteLevel() 
                        ==2));
          isLastCNSentByEmail = isCNSentByEmail;
          if ((!excludeSuppressedNotes || !pn.getCustomer().isSuppressPrintDelNote()) && !isCustomerLLG) {
            pdr.printDeliveryNote(ren, pn, preview, mentionReprint);
          }
          // The order form is printed once per distribution point. The map records the
          // distribution point IDs already handled in this call.
          if (!isCNSentByEmail  && !hmDistribPoints.containsKey(pn.getDistributionPoint().getID())) {
            printOrderFormReport(batch, pn, preview);
            hmDistribPoints.put(pn.getDistributionPoint().getID(), true);
          }
          
          if(!isCNSentByEmail && printConsignmentNote) {//Only if the consignment note is to be printed and not sent by e-mail
            //Set consignment note ID
            long comparingPNConsignmentNoteID = pn.getConsignmentNoteID();
            //Consignment note ID 0 or -1 means no consignment note ---> Map them to NULL_CONSIGNMENTNOTE_ID
            if (comparingPNConsignmentNoteID == 0 || comparingPNConsignmentNoteID == -1) {
              comparingPNConsignmentNoteID = NULL_CONSIGNMENTNOTE_ID;
            }
            
            //Print consignment note
            if ((previousCNId != comparingPNConsignmentNoteID) && previousCNId > 0 && !printedConsNotes.contains(previousCNId)) {// NEW consignment note
              ren = new ReportEngineNew(null);
              ren.setPrintBatch(batch);
              // Once this is set, preview stays true for every later report in this call.
              if (isCustomerLLG && reprintNote) preview=true;
              pdr.printConsignmentNoteReport(ren, previousCNId, previousCustomerLang.getCode(),preview);
              printedConsNotes.add(previousCNId);
            }
            // Only notes that pass these origin and customer-level checks start a new tracked
            // consignment note. Other notes keep the previous one.
            if (pn.getConsignmentNoteID() > 0 &&
                pn.getCustomer().getConsignmentNoteLevel() > 0
                &&
                (pn.getOrigin() == 0 ||
                 pn.getOrigin() == 2 ||
                 pn.getOrigin() == 22) ) {
              previousCNId = pn.getConsignmentNoteID();
              previousCustomerLang = getLanguageForConsignmentNote(pn.getCustomer());
            }
            // Any non-positive ID resets the tracked consignment note. This keeps the next ID
            // change from printing a stale one.
            if (pn.getConsignmentNoteID() <= 0) {
              previousCNId = NULL_CONSIGNMENTNOTE_ID;
            }
          }
        }
        // The loop only prints a consignment note when the ID changes, so the note belonging to
        // the last group has to be printed here. It is skipped when the last packing note's
        // consignment note goes by e-mail.
        if (!isLastCNSentByEmail && printConsignmentNote && (previousCNId > 0 && !printedConsNotes.contains(previousCNId))) {// NEW consignment note
          ren = new ReportEngineNew(null);
          ren.setPrintBatch(batch);
          if (isCustomerLLG && reprintNote) preview=true;
          pdr.printConsignmentNoteReport(ren, previousCNId, previousCustomerLang.getCode(), preview);
        }
        if (!preview) {
            // With a single print job, the collected reports are sent only here. The finally block
            // ends the batch even after a failure.
            if(useOnePrinterJob) PrintingEngineManager.getInstance().printReportsInOnePrintJob((OnePrintJobBatch) batch);
        }
      }
      catch (Exception e) {
        ExceptionHandler.handle(e);
      } finally {
          PrintingEngineManager.getInstance().endBatch(batch);
      }
    }
    else {
      // SMG uses sort order 1 for the combined delivery notes report.
      if (isCustomerSMG) {
        sortOrder = 1;
      }
      PrintDeliveryNoteReport pdr = new PrintDeliveryNoteReport(
          getDialogInfo(),
          this.getFormName(), sortOrder, true);
      ReportEngineNew ren = new ReportEngineNew(null);
      ren.setPrintBatch(batch);
      // Suppressed notes are removed before grouping in this branch. For LLG they are kept.
      if (excludeSuppressedNotes && !isCustomerLLG) {//LLG does NOT allow to suppress printed documents
        Iterator it = otherNotes.iterator();
        while (it.hasNext()) {
          PackingNote pn = (PackingNote) it.next();
          if (pn.getCustomer().isSuppressPrintDelNote()) {
            it.remove();
          }
        }
      }
      if (!otherNotes.isEmpty()) {
        try {
          List<PackingNote> notesToPrint = new ArrayList<PackingNote>();
          Iterator it = otherNotes.iterator();
          boolean isLastCNSentByEmail = false;
          while (it.hasNext()) {
            PackingNote pn = (PackingNote) it.next();
            boolean isCNSentByEmail = !reprintNote && pn != null && pn.getDistributionPoint() != null  && pn.getDistributionPoint().getDepartment() != null && pn.getDistributionPoint().getDepartment().getCustomer() != null
                && ((pn.getDistributionPoint().getDepartment().getCustomer().isConsignmentnoteToEmail() && pn.getDistributionPoint().getDepartment().getCustomer().getConsignmentNoteLevel()== 1) 
                        || ( pn.getDeliveryPoint().isConsignmentnoteToEmail() && pn.getDistributionPoint().getDepartment().getCustomer().getConsignmentNoteLevel()== 3) || 
                        ( pn.getDistributionPoint().getDepartment().isConsignmentnoteToEmail() && pn.getDistributionPoint().getDepartment().getCustomer().getConsignmentNoteLevel()== 2));
            
            isLastCNSentByEmail = isCNSentByEmail;
            //Set consignment note ID
            long comparingPNConsignmentNoteID = pn.getConsignmentNoteID();
            //Consignment note ID 0 or -1 means no consignment note ---> Map them to NULL_CONSIGNMENTNOTE_ID
            if (comparingPNConsignmentNoteID == 0 || comparingPNConsignmentNoteID == -1) {
              comparingPNConsignmentNoteID = NULL_CONSIGNMENTNOTE_ID;
            }
            
            //Get consignment note language
            Language customerLanguage = getLanguageForConsignmentNote(pn.getCustomer());
            
            //Print consignment note
            if (printConsignmentNote && (comparingPNConsignmentNoteID != previousCNId || previousCustomerLang == null || customerLanguage.getID() != previousCustomerLang.getID())) { 
              if (!notesToPrint.isEmpty() && !isCustomerLLG) {//LLG does NOT print Delivery notes
                pdr.printDeliveryNotesRpt(ren, notesToPrint,
                                             preview, mentionReprint);
                 ren = new ReportEngineNew(null);
                 notesToPrint.clear();
              }
              if (!isCNSentByEmail && printConsignmentNote && previousCNId > 0 && !printedConsNotes.contains(previousCNId)) {// NEW consignment note
                ren = new ReportEngineNew(null);
                ren.setPrintBatch(batch);
                if (isCustomerLLG && reprintNote) preview=true;
                pdr.printConsignmentNoteReport(ren, previousCNId, previousCustomerLang.getCode(), preview);
                printedConsNotes.add(previousCNId);
              }
            }
            if (pn.getConsignmentNoteID() > 0 &&
                pn.getCustomer().getConsignmentNoteLevel() > 0
                &&
                (pn.getOrigin() == 0 ||
                 pn.getOrigin() == 2 ||
                 pn.getOrigin() == 22) ) {
              previousCNId = pn.getConsignmentNoteID();
            }
            if (pn.getConsignmentNoteID() <= 0) {
              previousCNId = NULL_CONSIGNMENTNOTE_ID;
            }
            if(customerLanguage != null){
              // A copy of the language is kept as the reference for the next note's language
              // comparison.
              previousCustomerLang = (Language) customerLanguage.makeCopy();
             }
            
            // This check only matters when the earlier removal did not run, which is the case for
            // LLG.
            if (excludeSuppressedNotes &&
                pn.getCustomer().isSuppressPrintDelNote()) {
              continue;
            }
            notesToPrint.add(pn);
          }
          if (!notesToPrint.isEmpty() && !isCustomerLLG) {//LLG does NOT allow to print Delivery notes report
            ren = new ReportEngineNew(null);
            ren.setPrintBatch(batch);
            pdr.printDeliveryNotesRpt(ren, notesToPrint, preview,
                               mentionReprint);
          }
          if (!isLastCNSentByEmail && printConsignmentNote && previousCNId > 0 && !printedConsNotes.contains(previousCNId)) {// NEW consignment note
            ren = new ReportEngineNew(null);
            ren.setPrintBatch(batch);
            if (isCustomerLLG && reprintNote) preview=true;
            pdr.printConsignmentNoteReport(ren, previousCNId, previousCustomerLang.getCode(), preview);
          }
          if (!preview) {
              if(useOnePrinterJob) PrintingEngineManager.getInstance().printReportsInOnePrintJob((OnePrintJobBatch) batch);
          }
        }
        catch (Exception e) {
          ExceptionHandler.handle(e);
        } finally {
            PrintingEngineManager.getInstance().endBatch(batch);
        }
      }
    }
  }

}
