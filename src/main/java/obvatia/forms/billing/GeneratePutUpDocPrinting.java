/*
 * Collects the route control's generated packing notes and prints the put-up documents for them
 * through the report engine: packing notes or optimized-load documents, bulk put-up lists per
 * route and per depot, route-stop put-up lists, washroom orders, sales notes, truck load lists,
 * packer reports and, when finalizing, delivery notes. processPrinting is the entry point. It
 * starts a background thread that runs printReports, or only the washroom and packer steps when no
 * notes were generated. Module and customer flags are read once at construction, and the shared
 * parameter object supplies the routes, note lists and print switches. Nearly every report follows
 * the same steps: build a list of ReportParam rows, store it on the server with createReportParams
 * to get a run ID, pass that ID as PARAM_REPORT_RUN_ID, then print with the workstation's
 * configuration or show a preview.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.BagTag;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.delivery.PackingNoteVO;
import obvatia.bl.delivery.Route;
import obvatia.bl.garment.PickList;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.delivery.DeliveryVariationsChildTable;
import obvatia.forms.delivery.PNThread;
import obvatia.forms.delivery.PrintDeliveryNoteReport;
import obvatia.forms.delivery.PrintWiperSticker;
import obvatia.forms.garment.MountingOrdersStatusControlTable;
import obvatia.forms.scan.PrintContainerStickersForm;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no printing state between calls apart from the two progress dialogs, so one instance can
 * run its print steps in sequence on a worker thread.
 */
public class GeneratePutUpDocPrinting {
  
  /**
   * Supplies the titles of the link-orders and truck-load progress dialogs.
   */
  private ABSResourceBundle res = ABSResourceBundle.getBundle("GeneratePackingNote_Res");
  
  /**
   * These flags are filled once by initializeModulesSSAndCustomerCodes and never refreshed, so a
   * module change on the server is not seen by an existing instance.
   */
  private boolean hasModuleTrade;
  private boolean isBNL;
  private boolean isBDE;
  private boolean isLLG;
  boolean hasPrintTransportLabelsInAdv;
  private boolean hasBagTags;
  private boolean hasPacker;
  private boolean hasLoadOptimizer;
  private boolean hasCustomerPackingNote; 
  private boolean hasAutoReplaceDifference;
  private boolean hasExtRouteOptimizing;
  private boolean hasWashroom;
  /**
   * Created anew on each truck load generation; the finally block there checks it for null before
   * printing the truck load report.
   */
  private JGenerationProgress truckLoadProgressDlg;
  /**
   * Created anew on each order-linking run; its callback object is handed to the server so the
   * server can report progress into it.
   */
  private JGenerationProgress linkOrdersProgressDlg;
  
  /**
   * Passed as text to both bulk put-up reports; String.valueOf turns a missing setting into the
   * text "null".
   */
  private String ssWeightUnit;
  
  /**
   * Supplies the route controls, the all/generated note lists, the dialog name used for print
   * configuration, and the isPrintAllowed switch and per-report switches that gate every print
   * step.
   */
  private DTOGeneratePutUpDocParam dtoGeneratePutUpDocParam;
  
  /**
   * Passed to every server manager lookup made through getDialogInfo.
   */
  private DTODialogInfo dialogInfo;
  
  /** Creates a new instance of GeneratePutUpDocPrinting */
  public GeneratePutUpDocPrinting(DTODialogInfo dialogInfo, DTOGeneratePutUpDocParam dtoGeneratePutUpDocParam) {
    this.dialogInfo = dialogInfo;
    this.dtoGeneratePutUpDocParam = dtoGeneratePutUpDocParam;
    // Runs after both fields are set and makes one server round trip per flag, so building an
    // instance is not free.
    initializeModulesSSAndCustomerCodes();
  }

  
//-----------------------------------------------------------------------------
  private void initializeModulesSSAndCustomerCodes() {
    // Each query goes through the ProxyAppServer singleton; the three customer checks compare the
    // company short name case-insensitively with a customer code.
    hasModuleTrade = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
    isBNL = CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
    isBDE = CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
    isLLG = CustomerCode.LLG.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
    hasPrintTransportLabelsInAdv  = ProxyAppServer.getInstance().hasModule(ABSModules.PRINTTRANSPORTLABELSINADV);
    hasBagTags = ProxyAppServer.getInstance().hasModule(ABSModules.BAGTAGS);
    hasPacker = ProxyAppServer.getInstance().hasModule(ABSModules.PACKERS);
    hasLoadOptimizer = ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
    hasCustomerPackingNote = ProxyAppServer.getInstance().hasModule(ABSModules.CUSTOMERPACKINGNOTE);
    hasAutoReplaceDifference = ProxyAppServer.getInstance().hasModule(ABSModules.AUTOREPLACEDIFFERENCE);
    hasExtRouteOptimizing = ProxyAppServer.getInstance().hasModule(ABSModules.EXTROUTEOPTIMIZING);
    hasWashroom = ProxyAppServer.getInstance().hasModule(ABSModules.WASHROOM);
    // Read as a string setting named WEIGHTUNIT; only the bulk put-up reports use it.
    ssWeightUnit = ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT");
  }
  
  /**
   * Asks the garment manager for the sales note IDs of every route control, passing 6 as the order
   * kind, then hands them to the public overload. Failures go to ExceptionHandler and are not
   * rethrown.
   */
  protected void printSalesNotes(){
    if (dtoGeneratePutUpDocParam.getRoutes()==null || dtoGeneratePutUpDocParam.getRoutes().isEmpty())
      return; //no orders for print
    try{
      //get all orders to print
      List<Long> salesNoteIds = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
            getAllOrdersToPrintForRouteStatusControls(getIds(true),6);
           
      if (salesNoteIds==null || salesNoteIds.isEmpty()) return; //no sales notes for print
      printSalesNotes(salesNoteIds);          
    }catch(Exception ex){
      ExceptionHandler.handle(ex);    
    }
  }
  
  /**
   * Returns route control IDs in the order of the routes collection. With all=true every control
   * is included; otherwise only controls whose route has isPrintPickListRSC set. Example: three
   * controls where only the second route prints pick lists gives [id2] for false and [id1, id2,
   * id3] for true. Throws NullPointerException if the routes list is null, so callers check it
   * first.
   */
  protected List<Long> getIds(boolean all) {
    List<Long> ids = new ArrayList<Long>();
    Iterator<RouteControl> it = dtoGeneratePutUpDocParam.getRoutes().iterator();
    while(it.hasNext()){
      RouteControl rc = it.next();
      if (all || rc.getRoute().isPrintPickListRSC()) ids.add(new Long(rc.getID()));
    }
    return ids;
  }  
  
  /**
   * Prints one sales document covering all given IDs; an empty or null list prints nothing.
   */
  public void printSalesNotes(List<Long> salesNoteIds) {
     if (salesNoteIds==null || salesNoteIds.isEmpty()) return; //no sales notes for print
     try{
      //print sales notes
       ReportEngineNew ren = null;
       // The trade module selects the sales order layout instead of the sales note layout; both
       // get the same parameters.
       if (hasModuleTrade) ren = new ReportEngineNew("SalesOrder.rpt");
       else ren = new ReportEngineNew("SalesNote.rpt");
       
       // getLanguage makes a server call, so a failure here ends the method through the catch
       // block before anything is printed.
       Language language = getLanguage();

       ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
       ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
      
       List<ReportParam> parameters = new ArrayList<ReportParam>();
       ReportParam rp = null;
       // Each ReportParam carries only one sales note ID; the report reads the rows back through
       // the run ID set below.
       for(int i=0; i < salesNoteIds.size(); i++){
         rp = new ReportParam(salesNoteIds.get(i).longValue());
         parameters.add(rp);
       }
       
       // The rows must be stored on the server before printing, because the report receives only
       // the run ID and not the IDs themselves.
       long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
       createReportParams(parameters);
       ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
       Workstation ws = ABSSettings.getWorkstationSettings();
       // Printing uses the configuration saved for this dialog name on the current workstation,
       // with the copy count taken from the report.
       PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0,
       dtoGeneratePutUpDocParam.getDialogName(), true, ren.getNoOfCopies(), ws);      
      
     } catch(Exception ex){
       ExceptionHandler.handle(ex);              
     }     
   }
  
  /**
   * Prints one truck load list covering all given pick lists; an empty or null list prints
   * nothing.
   */
  public void printTruckLoadReport(List<PickList> pickLists) {
    if (pickLists==null || pickLists.isEmpty()) return; //no pick lists for print
    // Evaluated outside the try block, so anything thrown while reading the setting reaches the
    // caller instead of ExceptionHandler.
    boolean paramShowArea = ProxyAppServer.getInstance().getIntegerSettingValue("USESTOCKROOMLOCATIONAREA") == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES;
    try{
     //print truck load list
      ReportEngineNew ren = new ReportEngineNew("UniqueTruckLoadList.rpt");
      Language language = getLanguage();
      ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
      ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
      ren.setParameter("{?PARAM_SHOW_AREA}", String.valueOf(paramShowArea));
      List<ReportParam> parameters = new ArrayList<ReportParam>();
      ReportParam rp = null;
      for(int i=0; i < pickLists.size(); i++){
        PickList pickList = pickLists.get(i);
        // Each row holds the pick list's route control ID and the pick list ID, and all other
        // fields are left at zero or empty. A pick list ID of -1 is sent as 0, so a pick list with
        // ID -1 on route control 42 becomes (42, 0, "", 0, 0, 0.0, 0, 0.0).
        rp = new ReportParam(pickList.getRouteControl().getID(),0,"",(pickList.getID()==-1?0:pickList.getID()),0,0.0,0,0.0);
        parameters.add(rp);
      }
      long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
      createReportParams(parameters);
      ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
      Workstation ws = ABSSettings.getWorkstationSettings();
      PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0,
      dtoGeneratePutUpDocParam.getDialogName(), true, ren.getNoOfCopies(), ws);
     } catch(Exception ex){
     ExceptionHandler.handle(ex);              
    }    
  }  

  /**
   * Prints mounting orders, or dismounting orders when dismounting is true, for every route
   * control through MountingOrdersStatusControlTable. Nothing happens when there are no routes or
   * the server returns no order IDs.
   */
  protected void printMountingOrDismountingOrders(boolean dismounting){
    if (dtoGeneratePutUpDocParam.getRoutes()==null || dtoGeneratePutUpDocParam.getRoutes().isEmpty())
      return; //no orders for print
    try{
      //get all orders to print
      List<Long> mountingOrderIds = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
                getAllOrdersToPrintForRouteStatusControls(getIds(true),dismounting?11:10);
      if (mountingOrderIds==null || mountingOrderIds.isEmpty()) return; //no orders for print               
      //print the orders
      MountingOrdersStatusControlTable.actionPrintMountingDismountingOrderReport(getDialogInfo(),mountingOrderIds,dismounting);
    }catch(Exception ex){
      ExceptionHandler.handle(ex);    
    }
  }    
  
//========================END OF WASHROOM PRINTING========================================
  
  public void printOptimizedLoadPackingDocReport(List notes, Language language) throws Exception {

    boolean printStickers = isPrintSticker();

    ReportEngineNew ren = new ReportEngineNew("OptimizedLoadPackingDoc.rpt");
    List<ReportParam> parameters = new ArrayList<ReportParam>();
    ReportParam rp = null;

    ArrayList wiperNotes = new ArrayList();
    Iterator it = notes.iterator();
    boolean atLeastOne = false;
    PackingNoteVO pnVO = null;
    while (it.hasNext()) {
      // Notes may arrive as any type that PackingNoteVO.extractVO accepts; each one costs a server
      // call to check for non-bulk lines.
      pnVO = PackingNoteVO.extractVO(it.next());
      boolean notOnlyBulkLines = ProxyAppServer.getInstance()
          .getDeliveryMgr(getDialogInfo()).hasAnyLinesNotBulk(pnVO.getID());
      // A note qualifies only if it has a put-up report per customer and either a positive count
      // of delivery notes for bulk put-up items, or a count of 0 but at least one non-bulk line.
      // Example: count 0 with only bulk lines is skipped; count 0 with one non-bulk line
      // qualifies.
      if (pnVO.getPutUpReportPerCustomer() > 0 &&
          ((pnVO.getDelnoteForBulkputupItems() == 0 && notOnlyBulkLines) ||
           pnVO.getDelnoteForBulkputupItems() > 0)) {
        // A note with a wiper box never appears on the report. Its ID is added to the sticker list
        // once, even if the note occurs twice in the input.
        if (containsPackingNoteWiperBox(printStickers, pnVO)) {
          if(wiperNotes.contains(pnVO.getID())){
            continue;
          }else{
            wiperNotes.add(pnVO.getID());
          }
          continue;
        }
        atLeastOne = true;
        rp = new ReportParam(pnVO.getNoteNumber());
        parameters.add(rp);
      }
    }

    // Stickers are printed here whether or not isPrintAllowed is set and whether or not any report
    // rows were collected.
    if(wiperNotes != null && !wiperNotes.isEmpty()) {
      PrintWiperSticker pws = new PrintWiperSticker(dialogInfo);
      pws.printStickers(wiperNotes, true);
    }

    // set report parameters
    ren.setParameter("{?REPRINT}", "false");
    ren.setParameter("{?PARAM_EXCLUDEBULKPUTUP}", "true");
    ren.setParameter("{?PARAM_LANGUAGECODE}",
                     String.valueOf(language.getCode()));

    // The report prints only if some note qualified and printing is allowed for this run.
    if (atLeastOne && dtoGeneratePutUpDocParam.isPrintAllowed()){
      long reportRunID = ProxyAppServer.getInstance().
          getApplicationAccessMgr(getDialogInfo()).
          createReportParams(parameters);
      ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
      // The rows are already stored under the run ID, so clearing the local list does not affect
      // the printed report.
      parameters.clear();
      Workstation ws = ABSSettings.getWorkstationSettings();
      PrintingEngineManager.getInstance().doPrintConfigured(ren,
          ren.getReportFileName(),
          0,
          dtoGeneratePutUpDocParam.getDialogName(), true, ren.getNoOfCopies(), ws);
    }
  }
  
  private boolean isPrintSticker() {
    // Wiper stickers are only considered for the BNL and BDE customer codes, and only when the run
    // asks for them.
    return ((isBNL || isBDE) && dtoGeneratePutUpDocParam.isPrintWiperStickers());
  }

  
  /**
   * Prints the standard packing note report. LLG with the bag tags module prints one row per bag
   * tag, while all other setups print one row per qualifying note, with wiper-box notes diverted
   * to stickers. Exceptions reach the caller.
   */
  protected void printPackingNoteReport(List notes, Language language) throws Exception{
    
    boolean printStickers = isPrintSticker();


    if (isLLG && hasBagTags) {
      // The cast requires PackingNoteVO elements in this branch; any other element type throws
      // ClassCastException.
      List<Long> pnID = new ArrayList<Long>(notes.size());
      for (int i = 0; i < notes.size(); i++)
        pnID.add(((PackingNoteVO)notes.get(i)).getID());
      // From here on, in this branch, notes holds the BagTag objects returned by the server rather
      // than packing notes, which is what setupPrintingParametersForBagTags iterates.
      notes = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
          getBagTagsForPackingNotes(pnID, true);
    }
    
    ReportEngineNew ren = new ReportEngineNew("Packingnote.rpt");
    
    List<ReportParam> parameters = new ArrayList<ReportParam>();
    ArrayList<Long> wiperNotes = new ArrayList<Long>();
    
    boolean atLeastOne;
    
    // Both helpers fill parameters; the non-bag-tag helper also sets REPRINT and EXCLUDEBULKPUTUP
    // on ren and prints wiper stickers itself.
    if (isLLG && hasBagTags) atLeastOne = setupPrintingParametersForBagTags(parameters, notes);
    else atLeastOne = setupPrintingParameters(notes, printStickers, ren, parameters, wiperNotes);
    
    ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
    
    // The same gate as the optimized report: at least one row and printing allowed for this run.
    if (atLeastOne && dtoGeneratePutUpDocParam.isPrintAllowed()){
      long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
      createReportParams(parameters);
      ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
      parameters.clear();
      Workstation ws = ABSSettings.getWorkstationSettings();
      PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0,
      dtoGeneratePutUpDocParam.getDialogName(),true, ren.getNoOfCopies(), ws);
    }
  }

  /**
   * Builds one row per bag tag whose customer does not suppress delivery note printing. Bags are
   * numbered from 1 within each delivery point, and extra bags get 0 without using a number.
   * Example: tags for delivery points 5, 5 (extra), 5, 7 give 1, 0, 2, 1. Numbering restarts
   * whenever the delivery point differs from the previous tag, so a point that reappears later
   * starts again at 1.
   */
  private boolean setupPrintingParametersForBagTags(List<ReportParam> parameters, List notes) {
    BagTag bagTag = null;
    long prevDeliveryPointID = -1;
    int pos = 0;
    
    boolean atLeastOne = false;
    Iterator<BagTag> it = notes.listIterator();
    while (it.hasNext()) {
      bagTag = it.next();
      // Suppressed tags are skipped entirely and do not advance the position counter.
      if (!bagTag.getPackingNote().getCustomer().isSuppressPrintDelNote()) {
      atLeastOne = true;
      if (prevDeliveryPointID != bagTag.getPackingNote().getDeliveryPoint().getID()) {
        prevDeliveryPointID = bagTag.getPackingNote().getDeliveryPoint().getID();
        pos = 1;
      }
      ReportParam rp = new ReportParam(bagTag.getPackingNote().getNoteNumber());
      parameters.add(rp);
      // The post-increment stores the current position and then advances it for the next regular
      // bag of the same delivery point.
      rp.setNumber1Value(bagTag.isExtraBag() ? 0 : pos++);
      rp.setNumber2Value(bagTag.getPriority());
      rp.setStringValue(bagTag.getPrimaryID());
      rp.setStringValue2(bagTag.isExtraBag() ? "Y" : "N");
      }
    }
    return atLeastOne;
  }

  /**
   * Fills the packing note rows for the non-bag-tag path, prints wiper stickers for wiper-box
   * notes and sets two fixed parameters on ren. Returns whether any row was added.
   */
  private boolean setupPrintingParameters(List notes, boolean printStickers, ReportEngineNew ren, List<ReportParam> parameters, List<Long> wiperNotes) throws ServerArchipelException {
    // The helper's result is read by position: element 0 is taken as the map from department ID to
    // the number of notes in that department, and element 1 as the note list whose sequence
    // numbers the rows use.
    List objects = DeliveryVariationsChildTable.calculateSequencePerDepartment(notes);
    Map<Long, Integer> noteTotalPerDepartment = (HashMap)objects.get(0);
    List notesVO = (ArrayList)objects.get(1);
    
    boolean atLeastOne = false;
    Iterator<PackingNoteVO> it = notesVO.listIterator();
    
    while (it.hasNext()) {
      PackingNoteVO pnVO = it.next();
      // When the customer packing note module is active, only notes with origin 16 or 14, or with
      // a negative bulk packing note ID, are considered; when it is inactive, every note with a
      // put-up report per customer is.
      if (pnVO.getPutUpReportPerCustomer() > 0 &&
          (!hasCustomerPackingNote || //customer packing note module not active
           pnVO.getOrigin() == 16 ||
           pnVO.getOrigin() == 14 ||
           pnVO.getBulkPackingNoteID() < 0)) {
        boolean notOnlyBulkLines = ProxyAppServer.getInstance()
            .getDeliveryMgr(getDialogInfo()).hasAnyLinesNotBulk(pnVO.getID());

        // Suppression needs a non-empty status code whose numeric value is at least 20, together
        // with the note's own suppress flag. A non-numeric status code makes Integer.valueOf throw
        // NumberFormatException, which reaches the caller.
        boolean suppressPrint =
              (pnVO.getStatusCode() != null && !pnVO.getStatusCode().isEmpty() &&
              (Integer.valueOf(pnVO.getStatusCode()).intValue() >= Integer.valueOf("20").intValue())
              && pnVO.isSuppressPrintDelNote());
        
         // The same bulk rule as in the optimized report: a positive bulk delivery note count, or
         // a count of 0 with some non-bulk line.
         if ((pnVO.getDelnoteForBulkputupItems() == 0 && notOnlyBulkLines) || pnVO.getDelnoteForBulkputupItems() > 0) {

          // Wiper-box notes are diverted before the suppression check, so they get a sticker even
          // if their delivery note would be suppressed.
          if (containsPackingNoteWiperBox(printStickers, pnVO)) {
            if(wiperNotes.contains(pnVO.getID())){
              continue;
            }else{
              wiperNotes.add(pnVO.getID());
            }
            continue;
          }
          
          // While finalizing, no packing note rows are added here; finalized notes are printed
          // later as delivery notes by printReports.
          if (!suppressPrint && !dtoGeneratePutUpDocParam.isFinalizeDelNote()) {
            atLeastOne = true;
            ReportParam rp = new ReportParam(pnVO.getNoteNumber());
            // Number1 is the note's sequence within its department and number2 the department
            // total. Example: the second of three notes in a department gets 2 and 3, so the
            // report can print "2 of 3".
            rp.setNumber1Value(pnVO.getSequence());
            rp.setNumber2Value(noteTotalPerDepartment.get(pnVO.getDepartmentID()).intValue());
          parameters.add(rp);
        }
      }
      }
    }
    
    // Stickers are printed inside this setup step, before the caller decides whether the report
    // itself prints.
    if(wiperNotes != null && !wiperNotes.isEmpty()) {
      PrintWiperSticker pws = new PrintWiperSticker(dialogInfo);
      pws.printStickers(wiperNotes, true);
    }

    
    ren.setParameter("{?REPRINT}", "false");
    ren.setParameter("{?PARAM_EXCLUDEBULKPUTUP}", "true");
    return atLeastOne;
  }

  /**
   * Returns false without a server call when stickers are off. A failed server check is only
   * logged and also counts as no wiper box, so that note goes to the report instead.
   */
  private boolean containsPackingNoteWiperBox(boolean printStickers, PackingNoteVO pnVO) {
    boolean isWiper = false;
    if (printStickers) {
      try {
        isWiper = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).packingNoteContainsWiperBox(pnVO.getID());
      } catch (Exception ex) {
        ExceptionHandler.handleWithLogOnly(ex, "");
      }
    }
    
    return isWiper;
  }

  /**
   * Prints one packer report for the given packing note IDs. When several flags are true, the last
   * matching assignment wins, so garment overrides loose linen, which overrides linen; with no
   * flag set nothing prints. Failures go to ExceptionHandler.
   */
  public void printPackerReport(ArrayList packingNoteIds,boolean linnenPacker,boolean garmentPacker,boolean looseLinnenPacker){
    String companyCode = " ";
    try{
      companyCode = ProxyAppServer.getInstance().getStringSettingValue("COMPANYCODE");
      String rptFileName = null;
      if(linnenPacker)
        rptFileName = "PackerLinen.rpt";
      if(looseLinnenPacker)
        rptFileName = "PackerLooseLinen.rpt";
      if(garmentPacker)
        rptFileName = "PackerGarmentLinen.rpt";
      if(rptFileName ==  null)
        return;
      
      ReportEngineNew ren = new ReportEngineNew(rptFileName);

      Language language = getLanguage();

      ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
      // The company code setting is passed as read; the initial single space only remains if the
      // setting read fails, and in that case the catch block ends the method anyway.
      ren.setParameter("{?PARAM_COMPANYCODE}", companyCode);
      ren.setParameter("{?PARAM_LINENPACKER}", String.valueOf(linnenPacker));
      ren.setParameter("{?PARAM_GARMENTPACKER}", String.valueOf(garmentPacker));
      ren.setParameter("{?PARAM_LOOSELINENPACKER}", String.valueOf(looseLinnenPacker));
      List<ReportParam> parameters = new ArrayList<ReportParam>();
      ReportParam rp = null;    
      // Elements must be Long; any other type throws ClassCastException, which the catch block
      // handles.
      for(int i=0; i < packingNoteIds.size(); i++){
        rp = new ReportParam(((Long)packingNoteIds.get(i)).longValue());
        parameters.add(rp);
      }
      long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
      ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
      Workstation ws = ABSSettings.getWorkstationSettings();
      PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0,
      dtoGeneratePutUpDocParam.getDialogName(), true, ren.getNoOfCopies(), ws);
      
    } catch(Exception ex){
    ExceptionHandler.handle(ex);              
    }    
  }
  
  
  /**
   * Reloads the packing note to get its distribution point and route. Prints that many container
   * stickers in advance only when the distribution point exists, asks for at least one transport
   * label, the route prints transport labels, and printing is allowed. Exceptions reach the
   * caller.
   */
  public void printContainerStickerAfterEachPN(Language language, long pnID) throws Exception {
    PackingNote pn = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
    genericLoad(pnID, PackingNote.class);//load the packing note again for label info
    if (pn.getDistributionPoint()!=null && 
        pn.getDistributionPoint().getNoOfTransportLabels()>0 && 
        pn.getRoute().isPrintTransportLabels() && 
        dtoGeneratePutUpDocParam.isPrintAllowed()) { 
      PrintContainerStickersForm.printContainerStickerInAdvance(getDialogInfo(),true,
      pn.getDistributionPoint().getNoOfTransportLabels(), pn.getID(), language, dtoGeneratePutUpDocParam.getDialogName());
    }    
  }
  

  /**
   * With transport labels in advance, each note is printed on its own and is followed at once by
   * its container stickers, so labels come out interleaved with their notes. Otherwise all notes
   * go to a single report.
   */
  protected void printPackingNoteForReport(List generatedNotes, boolean useLoadOptimizerDoc, Language language) throws Exception{
    //Print Sticker related
    if (hasPrintTransportLabelsInAdv) {
      PackingNoteVO pnVO = null;
      Iterator it = generatedNotes.iterator();
      ArrayList dummyList  = new ArrayList();
      while (it.hasNext()) {
        // The one-element list is reused; each report call has finished reading it before the next
        // pass clears it.
        dummyList.clear();
        pnVO = PackingNoteVO.extractVO(it.next());
        dummyList.add(pnVO);
        // LLG with bag tags always uses the standard packing note report, even when the
        // optimized-load document is requested.
        if (useLoadOptimizerDoc && !(isLLG && hasBagTags)) printOptimizedLoadPackingDocReport(dummyList, language);
        else printPackingNoteReport(dummyList, language);
        //print sticker for created packing note if transport labels are set in distribution point
        printContainerStickerAfterEachPN(language, pnVO.getID());
      }
    } else {
      if (useLoadOptimizerDoc && !(isLLG && hasBagTags)) printOptimizedLoadPackingDocReport(generatedNotes, language);
      else printPackingNoteReport(generatedNotes, language);
    }    
  }  
  
  /**
   * Print packer reports for the given packing notes
   * @param notes
   */
  protected void printPackerReports(List notes) {
    if(hasPacker  && notes != null && !notes.isEmpty() && dtoGeneratePutUpDocParam.isPrintAllowed()){
      List<PackingNote> packingNotes = null;
      try {
        //get packer info from the packingNotes
        packingNotes = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNotesForPrintingPackers(notes);
        
      } catch (Exception e) {
        ExceptionHandler.handle(e);
      }
      if(packingNotes == null) return;
      
      PackingNote pn = null;
      Iterator<PackingNote> it = packingNotes.iterator();
      ArrayList flatwRoutes = new ArrayList();
      
      
      List garmRoutes = new ArrayList();
      boolean fOk = false;
      boolean gOk = false;
      while(it.hasNext()){
        pn = it.next();
        // Each note is sorted by its route's bundle tag settings; a note can land in both lists
        // when both values are non-zero.
        fOk = (pn.getRoute().getBundleTagsFlatw() != 0? true : false);
        gOk = (pn.getRoute().getBundleTagsGarm() != 0? true : false);
        if(fOk)
          flatwRoutes.add(pn.getID());
        if(gOk)
          garmRoutes.add(pn.getID());
      }
      // The same flatwork note list produces two reports in turn: the linen packer report, then
      // the loose linen packer report.
      if(!flatwRoutes.isEmpty()){
        printPackerReport(flatwRoutes, true, false, false);
        printPackerReport(flatwRoutes, false, false, true);
      }
    }    
  }

  /**
   * With the load optimizer module, notes flagged to use the old packing note report are printed
   * first with the standard layout, and the rest follow as optimized-load documents. Without the
   * module, every note uses the standard layout.
   */
  protected void preparePackingNotesListForPrint(List packNotes, Language language) throws Exception{
    Iterator it = packNotes.iterator();
    ArrayList packingNoteReportList = new ArrayList();
    ArrayList optimizedLoadDocReportList = new ArrayList();
    if(hasLoadOptimizer){
      while(it.hasNext()){
        PackingNoteVO pnVO = null;
        pnVO = PackingNoteVO.extractVO(it.next());
        if(pnVO.isUseOldPackingNoteReport()) packingNoteReportList.add(pnVO);
        else optimizedLoadDocReportList.add(pnVO);
      }
      if(!packingNoteReportList.isEmpty()) printPackingNoteForReport(packingNoteReportList, false, language);
      if(!optimizedLoadDocReportList.isEmpty()) printPackingNoteForReport(optimizedLoadDocReportList, true, language);
    }else{
      printPackingNoteForReport(packNotes, false, language);
    }   
  }

  /**
   * Does nothing without the washroom module. Order linking runs first, except for a serviced
   * plant; each print step after it needs both isPrintAllowed and its own switch. The steps run
   * one after another on the calling thread.
   */
  protected void printWashRoomReports(){
    if (!hasWashroom) return;//module Washroom not active
    if(!dtoGeneratePutUpDocParam.isUsedForServicedPlant())
      linkOrdersToRouteControl();
    if (dtoGeneratePutUpDocParam.isPrintAllowed() && dtoGeneratePutUpDocParam.isPrintMountingOrders())
      printMountingOrDismountingOrders(false);
    if (dtoGeneratePutUpDocParam.isPrintAllowed() && dtoGeneratePutUpDocParam.isPrintDismountingOrders())
      printMountingOrDismountingOrders(true);
    if (dtoGeneratePutUpDocParam.isPrintAllowed() && dtoGeneratePutUpDocParam.isPrintSalesNotes())
      printSalesNotes();
    if (dtoGeneratePutUpDocParam.isPrintAllowed() && dtoGeneratePutUpDocParam.isPrintTruckLoadList())
      generateAndPrintTruckLoadList();    
  }
  
  /**
   * Shows a progress dialog and starts a CallbackThread on a callback object, then passes that
   * object to the server call so the call can report progress into the dialog. A cancellation
   * closes the dialog; other failures go to ExceptionHandler.
   */
  private void linkOrdersToRouteControl() {
      if (dtoGeneratePutUpDocParam.getRoutes()==null || dtoGeneratePutUpDocParam.getRoutes().isEmpty())
        return; // no route controls to link
      try {  
        //show progress dialog, the process can take a while
        linkOrdersProgressDlg = new JGenerationProgress(res.getString("titleLinkOrders"), true, true);  
        linkOrdersProgressDlg.setSize(600,300);
        linkOrdersProgressDlg.setVisible(true); 
        // The instance hash code is appended so the callback name differs between instances.
        CallbackObject callbackObj = new CallbackObject("progressDlg4"+ hashCode());
        linkOrdersProgressDlg.setCallbackObject(callbackObj);
        CallbackThread callbackThread = new CallbackThread(linkOrdersProgressDlg, callbackObj);
        callbackThread.start();
        ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()
            ).linkOrdersToRouteStatusControl(linkOrdersProgressDlg.getCallbackObject(), 
              getIds(true),ABSSettings.getCurrentOpenedForm());
     }catch(ProcessCancelledException pce){
       try {
         // endProcess is tried first, and dispose is the fallback when ending the process throws.
         linkOrdersProgressDlg.endProcess();
     } catch (Exception e) {
       linkOrdersProgressDlg.dispose();
     }
      }catch(Exception ex){ 
        ExceptionHandler.handle(ex);    
      }
     
    }  
  
  /**
   * Generates truck loads only for route controls whose route prints pick lists, under a progress
   * dialog fed by a callback thread, then prints the truck load report from the finally block.
   */
  private void generateAndPrintTruckLoadList(){
    if (dtoGeneratePutUpDocParam.getRoutes()==null || dtoGeneratePutUpDocParam.getRoutes().isEmpty())
      return; //no route controls for print
    List<Long> routeControlIDs = null;
    List pickLists = null;
    try{  
      //show progress dialog, the process can take a while
      truckLoadProgressDlg = new JGenerationProgress(res.getString("titleTruckLoadList"), true, true);  
      truckLoadProgressDlg.setSize(600,300);
      truckLoadProgressDlg.setVisible(true); 
      CallbackObject callbackObj = new CallbackObject("progressDlg3"+ hashCode());
      truckLoadProgressDlg.setCallbackObject(callbackObj);
      CallbackThread callbackThread = new CallbackThread(truckLoadProgressDlg, callbackObj);
      callbackThread.start();
      //generate the truck loads for the route controls that print pick lists
      routeControlIDs = getIds(false);
      if (!routeControlIDs.isEmpty())
          pickLists = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
            generateTruckLoadFromRouteStatusControl(truckLoadProgressDlg.getCallbackObject(), routeControlIDs);
      else closeGenerationProgress(truckLoadProgressDlg);   
    }catch(ProcessCancelledException pce){
      // After cancellation pickLists was never assigned, so the finally block runs but prints
      // nothing.
      closeGenerationProgress(truckLoadProgressDlg);
      return;     
    }catch(Exception ex){
      ExceptionHandler.handle(ex); 
      return;
    } finally {
      // The finally block also runs after the returns in the catch blocks; it prints only when
      // generation returned a non-empty list and printing is allowed.
      if (truckLoadProgressDlg != null && pickLists!=null && !pickLists.isEmpty() && dtoGeneratePutUpDocParam.isPrintAllowed()) 
        printTruckLoadReport(pickLists);
    }
   }

  /**
   * Tries to end the dialog's process and falls back to disposing the dialog if that throws.
   */
  public void closeGenerationProgress(JGenerationProgress progressDlg){
    try {
        progressDlg.endProcess();
    } catch (Exception e) {
      progressDlg.dispose();
    }   
  }
  
  /**
   * Runs the full print sequence on the worker thread. It applies automatic replacement (not for a
   * serviced plant), prints the put-up documents when external route optimizing is off, then runs
   * the washroom and packer reports and, when finalizing, the delivery notes. With external route
   * optimizing off and no generated notes it returns before any of the later steps. Every failure
   * ends here in ExceptionHandler.
   */
  protected void printReports(List allNotes, List generatedNotes, List<RouteControl> routes,String minPackingDep,String maxPackingDep){
    try{
    boolean allowPrint = dtoGeneratePutUpDocParam.isPrintAllowed();
      if(hasAutoReplaceDifference && !dtoGeneratePutUpDocParam.isUsedForServicedPlant())
        ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).automaticReplacementUnitex(routes);
      if(!hasExtRouteOptimizing){ //no Externalroute Optimizing
        if(generatedNotes == null || generatedNotes.isEmpty()) //No packingnotes generated
          return;
        printReportsForNoExtRouteOptimizing(allNotes,  generatedNotes,  minPackingDep,  maxPackingDep,  allowPrint);
      }
      printWashRoomReports();//start washroom reports
      printPackerReports(generatedNotes);
      if(dtoGeneratePutUpDocParam.isFinalizeDelNote()){
        //finalize the packingnotes
        PNThread pnthread = new PNThread(getDialogInfo(), allNotes);
        pnthread.start();
        
        if(allNotes != null && !allNotes.isEmpty()){
          Iterator it = allNotes.iterator();
          PackingNoteVO pnVO = null;
          PackingNote pn = null;
          List<PackingNote> deliveryNotesList = new ArrayList<PackingNote>();
          List<PackingNote> packingNotesList = new ArrayList<PackingNote>();
          // Each note is reloaded from the server and sorted into delivery notes or packing notes
          // by the rules in addNotesToPackingDeliveryNoteLists.
          addNotesToPackingDeliveryNoteLists(it, deliveryNotesList, packingNotesList);
          
          // Now print packing or delivery notes
          if (!deliveryNotesList.isEmpty()) {
            // Delivery notes and packing notes are printed by separate PrintDeliveryNoteReport
            // instances, each with the dialog name and the constant 1.
            PrintDeliveryNoteReport pdr = new PrintDeliveryNoteReport(getDialogInfo(),
                dtoGeneratePutUpDocParam.getDialogName(),
                1);
            pdr.printDeliveryNotes(null, deliveryNotesList);
          }
          
          if (!packingNotesList.isEmpty()) {
            PrintDeliveryNoteReport pdr = new PrintDeliveryNoteReport(getDialogInfo(),
                dtoGeneratePutUpDocParam.getDialogName(),
                1);
            pdr.printPackingNotesRSC(null, packingNotesList);
          }
          if(dtoGeneratePutUpDocParam.isFinalizeDelNote())
            updateRouteControlPackingStatus();
        }
      }
    }catch (Exception e){
      ExceptionHandler.handle(e);
    }
  }

  /**
   * Reloads each note. A note counts as a delivery note when its status code is numeric and at
   * least 20. It is kept only if it loaded, the workstation's DelNotePrintAndProcessing setting is
   * 1, and printing is allowed. It must also be a packing note when not finalizing, or an
   * unsuppressed delivery note when finalizing, and it is skipped when load-optimized while the
   * load optimizer module is active.
   */
  private void addNotesToPackingDeliveryNoteLists(Iterator it, List<PackingNote> deliveryNotesList,
      List<PackingNote> packingNotesList) {
    while(it.hasNext()){
      PackingNoteVO pnVO = PackingNoteVO.extractVO(it.next());
      PackingNote pn = getPackingNote(pnVO);
      boolean isDeliveryNote =  (pn != null && pn.getStatus() != null &&
          ( pn.getStatus()!= null && pn.getStatus().getCode() != null && !pn.getStatus().getCode().isEmpty() &&
          (Integer.valueOf(pn.getStatus().getCode()).intValue() >= Integer.valueOf("20").intValue())));
      //collect only the notes that are to be printed from this workstation
      if(pn != null && ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing() == 1 && dtoGeneratePutUpDocParam.isPrintAllowed()&&
          ((!dtoGeneratePutUpDocParam.isFinalizeDelNote() && !isDeliveryNote) ||
          (dtoGeneratePutUpDocParam.isFinalizeDelNote() && isDeliveryNote && (!pn.getCustomer().isSuppressPrintDelNote()))) && !(isPackingNoteLoadOpt(pn) && hasLoadOptimizer)){
        if (isDeliveryNote) {
          deliveryNotesList.add(pn);
        } else {
          packingNotesList.add(pn);
        }
      }
    }
  }
  /**
   * Sets every route control's packing status to 4 through the billing manager, one server call
   * per control. This is skipped for a serviced plant.
   */
  private void updateRouteControlPackingStatus() throws ServerArchipelException{
    if(!dtoGeneratePutUpDocParam.isUsedForServicedPlant()){
    Iterator<RouteControl> it = dtoGeneratePutUpDocParam.getRoutes().iterator();
    RouteControl rc = null;
    while (it.hasNext()) {
     rc = it.next();
     ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateRouteControlPackingStatus(
         rc.getID(), 4);
    }
    }  
    
  }

  /**
   * Prints, in order: the packing notes and optimized documents, the material delivery notes for
   * bulk put-up items, the bulk put-up report per route, the bulk put-up report per depot, and the
   * route-stop put-up list. Each report engine is created fresh, and the parameter list is
   * replaced between stages.
   */
  private void printReportsForNoExtRouteOptimizing(List allNotes, List generatedNotes, String minPackingDep, String maxPackingDep, boolean allowPrint) throws Exception {
    List<ReportParam> parameters = new ArrayList<ReportParam>();
    ReportParam rp = null;

    ReportEngineNew ren = new ReportEngineNew("MatDeliveryNote.rpt");
    
    //***********************************PRINT PACKINGNOTES****************************
    
      Language language = getLanguage();
      // The language is loaded once and reused for every report in this method, except where a
      // note's own language code overrides it.
      preparePackingNotesListForPrint(generatedNotes, language);
      checkPackingNoteVO(generatedNotes, parameters, ren,language);
    
    //******************************PRINT BULK PUTUP REPORT PER ROUTE**********************************
      
    boolean atLeastOne = false;
    ren = new ReportEngineNew("Bulkputup.rpt");
    parameters = new ArrayList<ReportParam>();
    Iterator it = allNotes.iterator();

    while(it.hasNext()){
      PackingNoteVO pnVO = PackingNoteVO.extractVO(it.next());
      // A note can have both the per-route and the per-depot flag, and then it appears in both
      // bulk put-up reports.
      if(pnVO.isPutUpReportPerRoute()){
        rp = new ReportParam(pnVO.getNoteNumber());
        parameters.add(rp);
        atLeastOne = true;
      }
    }
    ren.setParameter("{?PARAM_PERDEPOT}", "false");
    ren.setParameter("{?PARAM_LANGUAGECODE}",String.valueOf(language.getCode()));
    ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
    ren.setParameter("{?PARAM_WEIGHT_UNIT}", String.valueOf(ssWeightUnit));
    ren.setParameter("{?PARAM_FOR_INTERNALBU_ONLY}", String.valueOf(dtoGeneratePutUpDocParam.isUsedForServicedPlant()));
    ren.setParameter("{?PARAM_PROCESSINGPLANT_ID}", String.valueOf(dtoGeneratePutUpDocParam.getServicedPlantID()));
    // Bulk put-up reports print only if some note qualifies and printing is allowed.
    if (atLeastOne && allowPrint){
      printPreviewReportRouteStatusControl(parameters, ren);
    }
    
    //*********************************PRINT BULK PUTUP REPORT PER DEPOT*********************************
    
    atLeastOne = false;
    ren = new ReportEngineNew("Bulkputup.rpt");
    parameters = new ArrayList<ReportParam>();
    it = allNotes.iterator();

    while(it.hasNext()){
      PackingNoteVO pnVO = PackingNoteVO.extractVO(it.next());
      if(pnVO.isPutUpReportPerDepot()){
        rp = new ReportParam(pnVO.getNoteNumber());
        parameters.add(rp);
        atLeastOne = true;
      }
    }
    ren.setParameter("{?PARAM_PERDEPOT}", "true");//set extra parameters
    ren.setParameter("{?PARAM_LANGUAGECODE}",String.valueOf(language.getCode()));
    ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
    ren.setParameter("{?PARAM_WEIGHT_UNIT}", String.valueOf(ssWeightUnit));
    ren.setParameter("{?PARAM_FOR_INTERNALBU_ONLY}", String.valueOf(dtoGeneratePutUpDocParam.isUsedForServicedPlant()));
    ren.setParameter("{?PARAM_PROCESSINGPLANT_ID}", String.valueOf(dtoGeneratePutUpDocParam.getServicedPlantID()));
    if (atLeastOne && allowPrint){
      printPreviewReportRouteStatusControl(parameters, ren);
    }
    
    //******************************PRINT PUT UP REPORT PER ROUTESTOP**********************************
    
    ren = new ReportEngineNew("RouteStopPutUpList.rpt");
    atLeastOne = false;

    parameters = new ArrayList<ReportParam>();
    // After the loop, rc holds the last route control, and its route's
    // split-per-packing-department flag is applied to the whole route-stop report. Example: if
    // only the last of three routes splits, the combined report is split.
    it = dtoGeneratePutUpDocParam.getRoutes().iterator();
    RouteControl rc = null;
    while (it.hasNext()) {
      rc = (RouteControl)it.next();
      if (rc.getRoute().getPutUpReportPerRouteStop() != 0) {
        rp = new ReportParam(rc.getID());
        parameters.add(rp);
        atLeastOne = true;
      }
    }
        
    ren.setParameter("{?PARAM_LANGUAGECODE}",String.valueOf(language.getCode()));
    // The current business unit ID is sent only for a serviced plant; otherwise -1 is sent.
    ren.setParameter("{?PARAM_INTERNALBU_ID}",String.valueOf(dtoGeneratePutUpDocParam.isUsedForServicedPlant() ? ((ABSSettings.getCurrentBusinessUnit().getID())):-1));
    ren.setParameter("{?PARAM_PROCESSINGPLANT_ID}", String.valueOf(dtoGeneratePutUpDocParam.getServicedPlantID()));
    
    // With an empty routes list rc stays null and the route-stop report is skipped, even though
    // the other reports may already have printed.
    if (rc!=null) printReportForRouteControl(minPackingDep, maxPackingDep,
        allowPrint, parameters, ren, atLeastOne, rc);
  }

  //****************************************************************************
  private Language getLanguage() throws ServerArchipelException{
    Language language = null;
    if( ABSSettings.getCurrentLanguage().isTranslateDescription())
      language = ABSSettings.getCurrentLanguage();
    else
      language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
    //language properties needs to be loaded
    return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
        genericLoad(language.getID(), Language.class);
  }

  //****************************************************************************
  private void checkPackingNoteVO(List generatedNotes,
                                          List<ReportParam> parameters, ReportEngineNew ren, Language language) throws Exception {
    boolean atLeastOne = false;
    PackingNoteVO pnVO = null;
    Iterator it = generatedNotes.iterator();
    String languageCode = "";
    while (it.hasNext()) {
      pnVO = PackingNoteVO.extractVO(it.next());
      if (pnVO.getPutUpReportPerCustomer() > 0 && pnVO.getDelnoteForBulkputupItems() > 0 &&
          (!hasCustomerPackingNote || //customer packing note module not active
           pnVO.getOrigin() == 16 ||
           pnVO.getOrigin() == 14 ||
           pnVO.getBulkPackingNoteID() < 0)) {
        if (pnVO.isTranslateDescription())
          languageCode = pnVO.getCode();
        else
          languageCode = language.getCode();
        atLeastOne = true;
        ReportParam rp = new ReportParam(pnVO.getNoteNumber(), 0, languageCode);
        parameters.add(rp);
        for (int k = 2; k <= pnVO.getDelnoteForBulkputupItems(); k++) {
          rp = new ReportParam(pnVO.getNoteNumber(), (k - 1), languageCode);
          parameters.add(rp);
        }
      }
    }
    if (atLeastOne) {
      // Only the language code of the last qualifying note is passed on; printPreviewReport uses
      // it only when a single note was generated.
      printPreviewReport(generatedNotes, parameters, ren, language, languageCode);
    }
  }

  //****************************************************************************

  private void printPreviewReportRouteStatusControl(List<ReportParam> parameters,ReportEngineNew ren) throws Exception{
    long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
    createReportParams(parameters);
    ren.setParameter("{?PARAM_REPORT_RUN_ID}",String.valueOf(reportRunID));
    parameters.clear();
    if(PrintingEngineManager.getInstance().hasPrintConfiguration("RouteStatusControl","Bulkputup.rpt",
                                                                ABSSettings.getWorkstationSettings())!=null)
            PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0,
           "RouteStatusControl", true, 0, ABSSettings.getWorkstationSettings());
    else 
          PrintingEngineManager.getInstance().printPreview(ren);
  }
  
  //****************************************************************************

  private void printPreviewReport(List generatedNotes,
                                         List<ReportParam> parameters, ReportEngineNew ren,
                                         Language language, String languageCode)
      throws Exception {
    String lang2 = null;
    // Example: with one generated note that translates descriptions, its own language code is
    // used; with two or more notes, the shared language's code is used.
    if (generatedNotes.size() == 1) {
      lang2 = languageCode;
    }
    if (lang2 == null) {
      lang2 = language.getCode();
    }
    long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
    createReportParams(parameters);
    ren.setParameter("{?PARAM_REPRINT}", "false");
    ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
    ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(lang2));
    parameters.clear();
    PrintingEngineManager.getInstance().printPreview(ren);
  }
  
  //****************************************************************************

  private void printReportForRouteControl(String minPackingDep,String maxPackingDep, boolean allowPrint, List<ReportParam> parameters, ReportEngineNew ren,
      boolean atLeastOne, RouteControl rc) throws Exception {
    Language language = getLanguage();
    Route r = rc.getRoute();
    ren.setParameter("{?PARAM_SPLIT_PACK_DEPT}", String.valueOf(r.isSplitPerPackingDept()));
    ren.setParameter("{?PARAM_MIN_PACK_DEPT}", String.valueOf(minPackingDep));
    ren.setParameter("{?PARAM_MAX_PACK_DEPT}", String.valueOf(maxPackingDep));
    if (atLeastOne && allowPrint) {
      long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
      createReportParams(parameters);
      ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
      parameters.clear();
        // As with the bulk put-up reports, the saved RouteStatusControl configuration for this
        // report is used when present, and a preview is shown otherwise.
        if(PrintingEngineManager.getInstance().hasPrintConfiguration("RouteStatusControl","RouteStopPutUpList.rpt",
                                                                    ABSSettings.getWorkstationSettings())!=null)
            PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0,
           "RouteStatusControl", true, 0, ABSSettings.getWorkstationSettings());
       else PrintingEngineManager.getInstance().printPreview(ren);
        
        boolean printAdditionalRpt = isBNL &&
            "171".equals(ABSSettings.getCurrentBusinessUnit().getCode());
        if (printAdditionalRpt) {
          //print RouteStopPutUpListPackDpt.rpt 
          ren = new ReportEngineNew("RouteStopPutUpListPackDpt.rpt");
          ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
          // The extra layouts are always shown as previews and never use a print configuration;
          // only the language and the run ID are passed to them.
          ren.setParameter("{?PARAM_REPORT_RUN_ID}",String.valueOf(reportRunID)); 
          PrintingEngineManager.getInstance().printPreview(ren);
          
          //print RouteStopPutUpListFinMeth.rpt
          ren = new ReportEngineNew("RouteStopPutUpListFinMeth.rpt");
          ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
          ren.setParameter("{?PARAM_REPORT_RUN_ID}",String.valueOf(reportRunID)); 
          PrintingEngineManager.getInstance().printPreview(ren);
        } 
     }    
  }
  
  //****************************************************************************
  
  private PackingNote getPackingNote(PackingNoteVO pnVO) {
    PackingNote pn = null;
    try{
      pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
      getPackingNote(pnVO.getID(), false, false, false);
    }catch (Exception e){
      ExceptionHandler.addToLog("An exception has occurred: " +e.getMessage());
    }
    return pn;
  }

  /**
   * Returns at once in every case: printing runs on a background thread, and nothing happens for
   * the pre-packing-note button. When notes were generated, the full sequence runs; otherwise only
   * the washroom reports and the packer reports for the dialog's processed objects run.
   */
  public void processPrinting(final JGenerationProgress progressDlg,String fromPlantDepCode, String toPlantDepartmentCode,boolean isGeneratePrePackingNote){

    try{      
      //if is not called from Generate pre Packing Note button
      if(!isGeneratePrePackingNote){
        if(!dtoGeneratePutUpDocParam.getGeneratedNotes().isEmpty())
          //go with the entire list
          processFinish(dtoGeneratePutUpDocParam.getAllPackingNotesForRouteControl(), dtoGeneratePutUpDocParam.getGeneratedNotes(), dtoGeneratePutUpDocParam.getRoutes(),fromPlantDepCode,toPlantDepartmentCode);
    		else{
    		  // This thread is not a daemon, unlike MyPrintThread, so the JVM waits for it before
    		  // exiting.
    		  new Thread(){
    		    public void run(){
      	        printWashRoomReports();
      	    	  if(!progressDlg.getProcessedObjects().isEmpty())
                  printPackerReports(progressDlg.getProcessedObjects());
    		    } 
    		  }.start();
    		}
      }
    }catch (Exception e){
      ExceptionHandler.handle(e);
    }
  }
  
  /**
   * Hands the lists to a new daemon print thread and returns without waiting.
   */
  private void processFinish(List<PackingNote> allnotes, List generatednotes, List<RouteControl> routes,String minPackingDep, String  maxPackingDep) {
    new MyPrintThread(allnotes, generatednotes, routes, minPackingDep, maxPackingDep).start();
  }

//*****************************************************************************************
  private class MyPrintThread extends Thread{
      private List generatedDeliveryNotes;
      private List allDeliveryNotes;
      private List<RouteControl> routes;
      String minPackingDep;
      String maxPackingDep;
      
      MyPrintThread(List allnotes, List generated, List<RouteControl> routes, String minPackingDep, String  maxPackingDep){
        // As a daemon thread it does not keep the JVM alive, so an application exit can cut
        // printing off partway.
        setDaemon(true);
        allDeliveryNotes = allnotes;
        generatedDeliveryNotes = generated;
        this.routes = routes;
        this.minPackingDep = minPackingDep;
        this.maxPackingDep = maxPackingDep;
      }       
      
      public void run(){
        printReports(allDeliveryNotes, generatedDeliveryNotes, routes,minPackingDep,maxPackingDep);
     
      }
      
    }
  
  /**
   * @return Returns the dialogInfo.
   */
  public DTODialogInfo getDialogInfo() {
    return dialogInfo;
  }
  
  /**
   * Decides load-optimized status from the customer's settings and from the first packing note
   * line's product only; a note without lines never counts as load-optimized.
   */
  private static boolean isPackingNoteLoadOpt(PackingNote pn) {
    return (pn.getCustomer().isAutoLoadPacking() &&
            pn.getCustomer().getPrintLoadOptimizerDocument() == 1 &&
            (pn.getAllPackingNoteLines()!=null &&
             !pn.getAllPackingNoteLines().isEmpty() &&
             ((PackingNoteLine)pn.getAllPackingNoteLines().get(0)).getProduct().getMaxCartQty()!=0 && 
             ((PackingNoteLine)pn.getAllPackingNoteLines().get(0)).getProduct().getPackingGroup()!=0));
  }  
  
}
