/*
 * Prints purchase orders, and optionally their work orders, as report previews from either a
 * purchase orders table or a purchase order status-control table. Each entry point collects
 * purchase order headers and asks the server whether work orders exist, and it may ask the user
 * whether to include them. It then hands the list to a shared routine that groups the orders by
 * print language and opens one PurchaseOrder report per language. Report parameters are stored on
 * the server under a report-run ID, which is passed to the report. The table-based entry points
 * need setPurchaseOrdersTable to have been called with the matching table type first.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.bl.product.Supplier;
import obvatia.exceptions.ServerArchipelException;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

public class PrintPurchaseOrders {
  private ABSResourceBundle resPurchasing = ABSResourceBundle.getBundle("Purchasing_Res");
  private ABSResourceBundle resExportPurchaseOrder = ABSResourceBundle.getBundle("ExportPurchaseOrders_Res");
  private ABSResourceBundle resPurchaseOrder = ABSResourceBundle.getBundle("PurchaseOrder_Res");
  private JABSPresentationObject presentationObject;
  private JABSTablePanel purchaseOrdersTable;
  /**
   * True when the connected database code matches the LTS customer code; it skips the work-order
   * question in two print paths.
   */
  private boolean isLTS;
  /**
   * Set only by the one-argument constructor, when the database code matches the AMM customer
   * code; it adds a question about also printing separate work order reports.
   */
  private boolean isAMM;
  /**
   * These use types choose the language rule applied in getLanguageCodeForPrint.
   */
  protected static final int INTERNAL_USE = 1;
  protected static final int EXTERNAL_USE = 2;
  /**
   * Values of the POPRINTLANGUAGE setting: 0 selects the login language, 1 the supplier's
   * language.
   */
  private static final int PRINT_CURRENT_LANGUAGE = 0;
  private static final int PRINT_SUPPLIER_LANGUAGE = 1;
  private DTODialogInfo dialogInfo;

  protected PrintPurchaseOrders(DTODialogInfo dialogInfo, JABSPresentationObject presObject) {
    this.dialogInfo = dialogInfo;
    this.presentationObject = presObject;
    isLTS = false;
        // If the database code cannot be read, the error is reported and isLTS stays false.
        try {
            isLTS=CustomerCode.LTS.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        }
        catch(Exception e){
            ExceptionHandler.handle(e);
        }
  }
  protected PrintPurchaseOrders(DTODialogInfo dialogInfo) {
    this(dialogInfo, null);
    // This constructor leaves presentationObject null, so the work-order confirmation dialog opens
    // without a parent component.
    try {
            isAMM=CustomerCode.AMM.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        }
        catch(Exception e){
            ExceptionHandler.handle(e);
        }
  }

    protected void setPurchaseOrdersTable(JABSTablePanel table) {
    purchaseOrdersTable = table;
  }

    /**
     * Prints one order for external use, and asks about work orders whenever the server reports
     * that some exist.
     */
    protected void actionPrintPurchaseOrder(PurchaseOrderHeader purchaseOrderHeader) {
        actionPrintPurchaseOrder(purchaseOrderHeader, false, PrintPurchaseOrders.EXTERNAL_USE);
        
    
  }
    /**
     *
     * @param purchaseOrderHeader
     * @param printMessage (only screen)
     * @param useType (INTERNAL or EXTERNAL)
     * */

    
    protected void actionPrintPurchaseOrder(PurchaseOrderHeader purchaseOrderHeader, boolean printMessage, int useType) {
        // With printMessage true the user is not asked, so work orders print whenever the server
        // reports any. Otherwise existing work orders print only if the user confirms.
        boolean printWorkOrders = existWOsForPurchaseOrderHeaders(purchaseOrderHeader);
        if (printWorkOrders && !printMessage) { //if print work orders, and current screen doesn`t print message
            printWorkOrders = isWOPrinted();
        }
        List<PurchaseOrderHeader> pohList =  new ArrayList<>();
        pohList.add(purchaseOrderHeader);
        actionPrintPurchaseOrders(pohList, printWorkOrders, useType);
    }
    
    private boolean existWOsForPurchaseOrderHeaders(PurchaseOrderHeader poh) {
        List<Long> pohIDs = new ArrayList<> ();
        pohIDs.add(poh.getID());
        return existWOsForPOHList(pohIDs);
    }
    
    private boolean existWOsForPurchaseOrderHeaders(List<PurchaseOrderHeader> purchaseOrderHeaders) {
        List<Long> pohIDs = purchaseOrderHeaders.stream().map(poh -> poh.getID()).collect(Collectors.toList()); //returns POH ID`s list
        return existWOsForPOHList(pohIDs);
    }
    
    /**
     * A server failure is reported and treated as no work orders, which leaves them out of the
     * print.
     */
    private boolean existWOsForPOHList(List<Long> pohIDs) {
        try {
            return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).existsWOsForPurchaseOrderHeaders(pohIDs);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return false;
        }
    }
    
  protected void actionPrintPurchaseOrders(List<PurchaseOrderHeader> pohList, boolean printWorkOrders, int useType) {
        actionPrintPurchaseOrders(pohList, printWorkOrders, useType, null);
    }
    
    /**
     * Called when prining purchase orders
     * @param poIndexesMap - map with pohID (key) and poSequenceNumber (value)
     */
    private void actionPrintPurchaseOrders(List<PurchaseOrderHeader> pohList, boolean printWorkOrders, int useType, Map<Long, Integer> poIndexesMap) {
      // Example: orders A and C whose suppliers resolve to one language code, and B resolving to
      // another, form two groups and give two report previews. Because a HashMap is iterated, the
      // order of those previews is not fixed, and the work-order flag applies to every group.
      try {
            int poPrintLanguage = ProxyAppServer.getInstance().getIntegerSettingValue("POPRINTLANGUAGE");
            
            HashMap<String, List<Long>> hmPOGroupedForPrint = new HashMap<>(); //for grouping POs by language code(for showing report data on diferent language)
            String languageCode;
            List<Long> pos;
            for (PurchaseOrderHeader poh : pohList) {
                languageCode = getLanguageCodeForPrint(poPrintLanguage, poh.getSupplier().getSupplierNumber(), useType);
                pos = hmPOGroupedForPrint.get(languageCode);
                if (pos == null) {
                    pos  =  new ArrayList();
                    hmPOGroupedForPrint.put(languageCode, pos);
                }
                pos.add(poh.getID());
            }
            
            ReportEngineNew ren;
            List<ReportParam> parameters;
            long reportRunID;
            for (Map.Entry<String, List<Long>> groupEntry : hmPOGroupedForPrint.entrySet()) {
                ren = new ReportEngineNew("PurchaseOrder.rpt");
                parameters = new ArrayList<>();
                for (Long pohID : groupEntry.getValue()) {
                    // When a sequence map is supplied, each parameter carries the order's position
                    // in the user's selection; otherwise only the order ID is passed.
                    if(poIndexesMap!=null && !poIndexesMap.isEmpty())
                 parameters.add(new ReportParam(pohID, poIndexesMap.get(pohID)));
                else
                parameters.add(new ReportParam(pohID));
                }
                ren.setParameter("{?PARAM_LANGUAGECODE}", groupEntry.getKey());            
                ren.setParameter("{?PARAM_SHOW_WORKORDER}", String.valueOf(printWorkOrders));
                // The parameter list is saved on the server first, and the returned run ID is how
                // the report finds those rows, so it is set before the preview opens.
                reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
                ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));        
                PrintingEngineManager.getInstance().printPreview(ren);;
            }                         
      } catch (Exception e) {
        ExceptionHandler.handle(e);
      }
    }
    
    /**
     * The WORKORDERPRINTVIAWOSC setting decides whether work orders print split per line: 1 means
     * always, 2 means ask the user, and any other value means never. The cast requires
     * purchaseOrdersTable to be a PurchaseOrdersStatusControlTable, which serves as the dialog
     * parent.
     */
    private boolean shouldSplitWOPerLine() {
        int workOrderPrintViaWOSC = ProxyAppServer.getInstance().getIntegerSettingValue("WORKORDERPRINTVIAWOSC");
        PurchaseOrdersStatusControlTable poTable = (PurchaseOrdersStatusControlTable)this.purchaseOrdersTable;

        if (workOrderPrintViaWOSC == 1) {//Always per line
            return true;
        } else if (workOrderPrintViaWOSC == 2) {
            int ret = JOptionPane.showConfirmDialog(poTable, resPurchaseOrder.getString("msgPrintSplitPerLine"),
                    resPurchaseOrder.getString("msgConfirmation"), JOptionPane.YES_NO_OPTION);
            return (ret == JOptionPane.YES_OPTION);
        } else {
            return false;
        }
    }
    
    /**
     * Opens one WorkOrder report preview per purchase order, in the language chosen for that
     * order's supplier and the use type.
     */
    private void actionPrintWOs(List<PurchaseOrderHeader> pohList, int useType) {
        try {
            ReportEngineNew ren;
            int poPrintLanguage = ProxyAppServer.getInstance().getIntegerSettingValue("POPRINTLANGUAGE");
            // idx keeps counting across orders instead of restarting. For example, order 1 with
            // work orders 10 and 11 gets 1 and 2, and order 2 with work order 20 gets 3.
            int idx = 1; //WOs belonging to same POH must have sequence! in groups on report
            List<Long> allWOs;
            for (PurchaseOrderHeader poh : pohList) {
                ren = new ReportEngineNew("WorkOrder.rpt");
                List<ReportParam> parameters = new ArrayList();
                allWOs = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getWorkOrderIDsPerPurchaseOrderIDs(poh.getID());
                for(Long l : allWOs) {
                    long woID = l.longValue();
                    parameters.add(new ReportParam(woID, idx++, poh.getID()));//WOs belonging to same POH must have sequence! in groups of report
                }
                    
                ren.setParameter("{?PARAM_LANGUAGECODE}", getLanguageCodeForPrint(poPrintLanguage, poh.getSupplier().getSupplierNumber(), useType));
                ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
                // Because this call sits inside the loop, a setting of 2 asks the split question
                // once per purchase order.
                ren.setParameter("{?PARAM_SPLITWORKORDER}", String.valueOf(shouldSplitWOPerLine()));
                long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
                ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));        
                PrintingEngineManager.getInstance().printPreview(ren);;
            }                         
      } catch (Exception e) {
        ExceptionHandler.handle(e);
      }
    }

    /**
     * Any use type other than the two constants gives a null language code.
     */
    private String getLanguageCodeForPrint(int poPrintLanguage, int supplierNumber, int useType) throws ServerArchipelException {
        if (useType == INTERNAL_USE) {
            return getLanguageCodeForPrintInternalUse(poPrintLanguage, supplierNumber);
        } else if (useType == EXTERNAL_USE) {
            return getLanguageCodeForPrintExternalUse(this.dialogInfo, poPrintLanguage, supplierNumber);
        }
        return null;
    }
    
  /**
   * Uses the supplier's language only when the setting is 1 and the supplier has one; any other
   * setting, or a supplier without a language, falls back to the login language.
   */
  private String getLanguageCodeForPrintInternalUse(int poPrintLanguage, int supplierNumber) throws ServerArchipelException {
        Language language = getCurrentLoginLanguage();
      if (poPrintLanguage == PRINT_SUPPLIER_LANGUAGE /* supplier language */) {
        Language supplierLanguage = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getSupplierLanguage(supplierNumber);
        if(supplierLanguage != null) {
            return supplierLanguage.getCode();
        }
      }
      return getLanguageCodeByID(this.dialogInfo, language.getID());
    }

    /**
     * Reads the CODE column of the LANGUAGES row whose LANGUAGE_ID matches, and casts the result
     * to String.
     */
    private static String getLanguageCodeByID(DTODialogInfo dialogInfo, long languageID) throws ServerArchipelException {
        return (String)ProxyAppServer.getInstance().getHelperMgr(dialogInfo).getObjectByCode("LANGUAGES", "CODE", 1, new String[] { "LANGUAGE_ID" }, new Long[] { Long.valueOf(languageID) });
    }

    /**
     * Setting 0 uses the login language. Any other value uses the supplier's language and, when
     * the supplier has none, falls back to the plant's language rather than the login language.
     */
    public static String getLanguageCodeForPrintExternalUse(DTODialogInfo dialogInfo, int poPrintLanguage, int supplierNumber) throws ServerArchipelException {
        Language language = null;
        if (poPrintLanguage == PRINT_CURRENT_LANGUAGE) {/* current login language */
            language = getCurrentLoginLanguage();
        } else {
            Language supplierLanguage = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getSupplierLanguage(supplierNumber);
            if(supplierLanguage != null) {
                language = supplierLanguage;
            }
            else {
                language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
            }
        }
        return getLanguageCodeByID(dialogInfo, language.getID());
    }

    /**
     * Picks the session language only when its isTranslateDescription flag is set, and otherwise
     * the language of the current business unit's plant.
     */
    public static Language getCurrentLoginLanguage() {
        //Get application or plant standard language inteded for general translations.
        if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
            return ABSSettings.getCurrentLanguage();
        }
        else {
            return ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
        }
    }

  /**
   * Requires a PurchaseOrdersTable; when no rows are selected, nothing is printed.
   */
  protected void printPurchaseOrders() {
    PurchaseOrdersTable poTable = (PurchaseOrdersTable)purchaseOrdersTable;
    if (poTable.getTable().getSelectedRowCount() <= 0)
      return;

    int[] selectedRows = poTable.getTable().getSelectedRows();
    List<PurchaseOrderHeader> pohList = new ArrayList<>();
    boolean printWorkOrders = false;
    for (int i = 0; i < selectedRows.length; i++) {
        // Selected view rows are converted to model rows before reading the model. Each header is
        // built from the row's ID and supplier number alone instead of being loaded from the
        // server.
        int row = poTable.getTable().convertViewRowToModelRow(selectedRows[i]);
        long pohID = poTable.getTableModel().getRowID(row);
        PurchaseOrderHeader poh  = new PurchaseOrderHeader(pohID);
        poh.setSupplier(new Supplier());
        poh.getSupplier().setSupplierNumber(getSupplierNumber(row)); // we need this for customizing language
        pohList.add(poh);
        // Work orders come into play as soon as any selected row has an origin other than 2.
        if (getOrigin(row) != 2) {
          printWorkOrders = true;
        }
      }

    // In a JPurchasing form on the LTS database, existing work orders print without a question; in
    // every other case the user is asked.
    printWorkOrders = printWorkOrders && existWOsForPurchaseOrderHeaders(pohList);
    if (presentationObject instanceof JPurchasing) {
      if (printWorkOrders && !this.isLTS) {
        printWorkOrders = isWOPrinted();
      }
    } else {
      if (printWorkOrders)
        printWorkOrders = isWOPrinted();
    }

    actionPrintPurchaseOrders(pohList, printWorkOrders, INTERNAL_USE);
  }

  private boolean isWOPrinted() {
    int ret = JOptionPane.showConfirmDialog(this.presentationObject, resPurchasing.getString("msgPrintWorkOrders"),
                                            resPurchasing.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
    return (ret == JOptionPane.YES_OPTION);
  }

  private int getSupplierNumber(int row) {
    PurchaseOrdersTable poTable = (PurchaseOrdersTable)purchaseOrdersTable;
    // The column is found by its localized header text, so the Supplier_number resource must match
    // the model's column name, and the cell must hold a Long.
    byte colSupplierNr = (byte)poTable.getTableModel().findColumn(resExportPurchaseOrder.getString("Supplier_number"));
    Long supplierNumber = (Long)poTable.getTableModel().getValueAt(row, colSupplierNr);
    return supplierNumber.intValue();
  }

  private int getOrigin(int row) {
    PurchaseOrdersTable poTable = (PurchaseOrdersTable) purchaseOrdersTable;
    // The origin column is also found by its localized header, and its cell must hold a non-null
    // Integer.
    byte colOrigin = (byte) poTable.getTableModel().findColumn(resExportPurchaseOrder.getString("Origin"));
    Integer origin = (Integer) poTable.getTableModel().getValueAt(row, colOrigin);
    return origin.intValue();
  }

  /**
   * Prints the selected status-control orders that pass the filters, passing each order's
   * selection position to the report, and then, if chosen, the work order reports.
   */
  protected void printPurchaseOrdersFromPOStatusControl(boolean excludePOforVFast, boolean excludePOForMail, int action) {
    PurchaseOrdersStatusControlTable poTable = (PurchaseOrdersStatusControlTable)purchaseOrdersTable;
    Map<Long, Integer> poIndexesMap = new HashMap<>();
    List<PurchaseOrderHeader> pohToPrint = getPOHeadersListForPrint(excludePOforVFast, excludePOForMail, action, poIndexesMap);
    if (pohToPrint.isEmpty())
      return;

    boolean printWorkOrders = existWOsForPurchaseOrderHeaders(pohToPrint); //check if there are work orders
    boolean printWOwithPO = false;
    // Under LTS no question is asked and printWorkOrders keeps the server result. For AMM, a
    // second question about separate work order reports is asked whatever the first answer was.
    if (printWorkOrders && !this.isLTS) {
        int ret = JOptionPane.showConfirmDialog(poTable, resPurchaseOrder.getString("msgPrintWorkOrders"),
                                                  resPurchaseOrder.getString("Question"), JOptionPane.YES_NO_OPTION);
        printWorkOrders = (ret == JOptionPane.YES_OPTION);
        if (this.isAMM){
            ret = JOptionPane.showConfirmDialog(poTable, resPurchaseOrder.getString("msgPrintWOwithPO"),
                                                       resPurchaseOrder.getString("Question"), JOptionPane.YES_NO_OPTION);
            printWOwithPO = (ret == JOptionPane.YES_OPTION);
        } 
    }

    // Only action 1 counts as internal use; every other action prints under the external language
    // rule.
    int useType = (action == 1 /*internal*/) ? INTERNAL_USE : EXTERNAL_USE;
    actionPrintPurchaseOrders(pohToPrint, printWorkOrders, useType, poIndexesMap);
    
    // Work order reports open after all purchase order previews, using the same header list and
    // use type.
    if (printWOwithPO) {
        actionPrintWOs(pohToPrint, useType);
    }
  }
  
    /**
     * Find selected POs from PO status control based on input filters
     * @param excludePOforVFast
     * @param excludePOForMail
     * @param action
     * @param poIndexesMap
     * @return List of PurchaseOrderHeaders to be printed
     */
    private List<PurchaseOrderHeader> getPOHeadersListForPrint(boolean excludePOforVFast, boolean excludePOForMail, int action, Map<Long, Integer> poIndexesMap) {
        // Also fills the caller's poIndexesMap as a second output. Send-purchase-order mode 4 is
        // dropped when excludePOforVFast is set, mode 2 when excludePOForMail is set, and mode 5
        // unless action is 1.
        PurchaseOrdersStatusControlTable poTable = (PurchaseOrdersStatusControlTable)purchaseOrdersTable;
        List<PurchaseOrderHeader> pohToPrint = new ArrayList<>();
        int[] selectedRows = poTable.getTable().getSelectedRows();
        for(int i = 0; i < selectedRows.length; i++) {
          PurchaseOrderHeader poh= (PurchaseOrderHeader)poTable.getTableModel().getObjectAt(poTable.getTable().convertViewRowToModelRow(selectedRows[i]));
          boolean bOk = true;
          if (excludePOforVFast && poh.getSupplier().getSendPurchaseOrder() == 4)
            bOk = false;
          if (excludePOForMail && poh.getSupplier().getSendPurchaseOrder() == 2)
            bOk = false;

          if (poh.getSupplier().getSendPurchaseOrder() == 5 && action != 1)
            bOk = false;

         if (bOk) {
            pohToPrint.add(poh);
            // The index is the 1-based position in the selection, not in the result, so skipped
            // rows leave gaps: with three rows selected and the second excluded, the map holds 1
            // and 3.
            poIndexesMap.put(poh.getID(), i + 1);
        }
        }
        return pohToPrint;
    }

  public DTODialogInfo getDialogInfo() {
    return dialogInfo;
  }
}
