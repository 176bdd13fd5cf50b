/*
 * Serves as the table model for a grid of reason codes. It reads module licences and settings once
 * when constructed, declares 46 columns, and turns each ReasonCode into a row of 46 cells in the
 * same order. isColumnSuposeToShow decides from mostly the same flags whether an optional column
 * is shown, and mapObjectToRow tests those flags to fill the matching cell. A hidden column still
 * gets a placeholder cell, usually FALSE or null, so every later cell keeps its index. getTrigger
 * and getLevel turn stored integer codes into localised labels, and InvoiceCategoryRBGroup
 * supplies the radio-button model for the invoice category column.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.StockRoom;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.StringAsNumber;

import java.awt.Color;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Positions used by isColumnSuposeToShow and mapObjectToRow follow the order of the addColumn
 * calls, not the numbers in their keys. Because there is no COLUMN_17, every key from COLUMN_18 on
 * sits one position lower than its number, and COLUMN_46 is position 45.
 */
public class ReasoncodeTableModel extends ABSDefaultTableModel {

    /**
     * Bundle for the column headers only. getLevel, getTrigger and the nested class each load the
     * same bundle name themselves instead of using this field.
     */
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("ReasonCode_Res");
    /**
     * The flags below are set once in the constructor, so an existing model does not see later
     * changes to modules or settings. In most cases one flag gates both a column's visibility and
     * the content of its cell.
     */
    boolean isVisibleProcessListItems = false;
    private boolean isINSCANCUSTOWNEDBUTTON;
    boolean useBatchJob;
    boolean useInvoiceCategory;
    boolean hasRouteAssistantEU;
    boolean hasROUTEASSISTANTmodule;
    boolean hasRentOnStock;
    boolean hasScrutiny;
    private boolean hasROUTEASSISTANTBILLDAMAGE;
    private boolean hasVARIABLESERVICES;
    boolean settlementActive;
    private boolean recordPassiveTruckStock;
    boolean isDriverSales = false;
    boolean isModuleORS;
    boolean hasCentralStock;
    boolean hasSortingSystem;
    boolean hasBM2Excess;
    private boolean hasBKLINTERMAINORDERS;
    /**
     * Integer setting rather than a flag. The main-order column needs it to equal exactly 1, so
     * values such as 0 or 2 both hide it.
     */
    private int ssACTIVATEMAINORDER;
    private boolean hasPOSPLITmodule;
    private boolean hasAUSCUSTOM;
    private boolean hasAdvancedPurchasing;
    private boolean hasLinen;

    public ReasoncodeTableModel() {
        // Any value above zero turns the lost-items column on, while zero or a negative value
        // hides it.
        isVisibleProcessListItems = ProxyAppServer.getInstance().getIntegerSettingValue("PROCESSLOSSINSETTLEMENT") > 0;
        hasRentOnStock = ProxyAppServer.getInstance().hasModule(ABSModules.RENTONSTOCK);
        settlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
        // True only when settlement is off and the company short name equals the BNL customer
        // code, ignoring case. With settlement on it is false for every company.
        useInvoiceCategory = !settlementActive && CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
        recordPassiveTruckStock = ProxyAppServer.getInstance().getBooleanSettingValue("RECORDPASSIVETRUCKSTOCK");
        isModuleORS = ProxyAppServer.getInstance().hasModule(ABSModules.ORS);
        hasBM2Excess = ProxyAppServer.getInstance().hasModule(ABSModules.BM2EXCESS);
        hasBKLINTERMAINORDERS = ProxyAppServer.getInstance().hasModule(ABSModules.BKLINTERNETMAINORDERS);
        hasPOSPLITmodule = ProxyAppServer.getInstance().hasModule(ABSModules.POSPLIT);
        hasScrutiny = ProxyAppServer.getInstance().hasModule(ABSModules.SCRUTINY);
        isINSCANCUSTOWNEDBUTTON = ProxyAppServer.getInstance().getBooleanSettingValue("INSCANCUSTOWNEDBUTTON");
        useBatchJob = ProxyAppServer.getInstance().hasModule(ABSModules.BATCHJOB);
        hasRouteAssistantEU = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTEU);
        // True if either ROUTEASSISTANT or ROUTEASSISTANTANDROID is present, and this combined
        // flag is what the export-to-handheld column tests.
        hasROUTEASSISTANTmodule = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT) || ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID);
        hasROUTEASSISTANTBILLDAMAGE = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTBILLDAMAGE);
        hasVARIABLESERVICES = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
        hasAUSCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.AUSCUSTOM);
        isDriverSales = ProxyAppServer.getInstance().getBooleanSettingValue("DRIVERSALES");
        hasCentralStock = ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
        hasSortingSystem = ProxyAppServer.getInstance().hasModule(ABSModules.SORTINGSYSTEM);
        ssACTIVATEMAINORDER = ProxyAppServer.getInstance().getIntegerSettingValue("ACTIVATEMAINORDER");
        hasAdvancedPurchasing = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
        hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
        // Each column class must match what mapObjectToRow puts at that position. For example, the
        // code is wrapped in StringAsNumber, the timestamp is passed as is, and the priority
        // colour is converted to Color.
        addColumn("COLUMN_0", "ID", Long.class, false, null);
        addColumn("COLUMN_1", res.getString("lblCode"), StringAsNumber.class, true, null);
        addColumn("COLUMN_2", res.getString("lblDescription"), String.class, true, null);
        addColumn("COLUMN_3", res.getString("Inventory_Adjustment1"), Boolean.class, true, null);
        addColumn("COLUMN_4", res.getString("Billing_Adjustment1"), Boolean.class, true, null);
        addColumn("COLUMN_5", res.getString("For_Non_Garments"), Boolean.class, true, null);
        addColumn("COLUMN_6", res.getString("cbGarmentReason_Text"), Boolean.class, true, null);
        addColumn("COLUMN_7", res.getString("cbInternetSelectable_Text"), Boolean.class, true, null);
        addColumn("COLUMN_8", res.getString("Trigger"), String.class, true, null);
        addColumn("COLUMN_9", res.getString("lblFirst_issue"), Boolean.class, true, null);
        addColumn("COLUMN_10", res.getString("Charging_Make_up"), Boolean.class, true, null);
        addColumn("COLUMN_11", res.getString("Level1"), String.class, true, null);
        addColumn("COLUMN_12", res.getString("lblSystem_user"), String.class, true, null);
        addColumn("COLUMN_13", res.getString("Timestamp"), Timestamp.class, true, null);
        addColumn("COLUMN_14", res.getString("cbChargeResidualValue"), Boolean.class, true, null);
        addColumn("COLUMN_15", res.getString("cbChargeRestFee"), Boolean.class, true, null);
        addColumn("COLUMN_16", res.getString("cbDefaultReasonForLabeling"), Boolean.class, true, null);
        // Key numbering jumps from COLUMN_16 to COLUMN_18 here, so this column is position 17 and
        // is handled by case 17 in isColumnSuposeToShow.
        addColumn("COLUMN_18", res.getString("cbProcessLostItems"), Boolean.class, true, null);
        // Declared with the nested radio-button model class. The cell value comes from
        // rc.getInvoiceCategory(), and it is null whenever the invoice category is not used.
        addColumn("COLUMN_19", res.getString("lblInvoiceCategory"), ReasoncodeTableModel.InvoiceCategoryRBGroup.class, true, null);
        addColumn("COLUMN_20", res.getString("cbCustomerUndelivered"), Boolean.class, true, null);
        addColumn("COLUMN_21", res.getString("cbExportToHandHeld"), Boolean.class, true, null);
        addColumn("COLUMN_22", res.getString("lblReasonGroup_Text"), String.class, true, null);
        addColumn("COLUMN_23", res.getString("cbDriverSales"), Boolean.class, true, null);
        addColumn("COLUMN_24", res.getString("cbCalculateRentOnStock"), Boolean.class, true, null);
        addColumn("COLUMN_25", res.getString("cbServiceTruck"), Boolean.class, true, null);
        addColumn("COLUMN_26", res.getString("cbOrPackReason_Text"), Boolean.class, true, null);
        addColumn("COLUMN_27", res.getString("stockRoomCode_Text"), String.class, true, null);
        addColumn("COLUMN_28", res.getString("stockRoomDesc_Text"), String.class, true, null);
        addColumn("COLUMN_29", res.getString("fixedStockroom_Text"), Boolean.class, true, null);
        addColumn("COLUMN_30", res.getString("colDefaultForUndo"), Boolean.class, true, null);
        addColumn("COLUMN_31", res.getString("sortAddress_Text"), String.class, true, null);
        addColumn("COLUMN_32", res.getString("cbExcludeExcessCharge"), Boolean.class, true, null);
        addColumn("COLUMN_33", res.getString("lblTableColumnMainOrder"), Boolean.class, true, null);
        addColumn("COLUMN_34", res.getString("cbExcludeScrutinyCheck"), Boolean.class, true, null);
        addColumn("COLUMN_35", res.getString("lblPOPriority"), Integer.class, true, null);
        addColumn("COLUMN_36", res.getString("lbPriorityCode"), String.class, true, null);
        addColumn("COLUMN_37", res.getString("lblPriorityDescription"), String.class, true, null);
        addColumn("COLUMN_38", res.getString("lblPriorityActive"), Boolean.class, true, null);
        addColumn("COLUMN_39", res.getString("lblPriorityColor"), Color.class, true, null);
        addColumn("COLUMN_40", res.getString("lblForExternalOrderMakeUp"), Boolean.class, true, null);
        addColumn("COLUMN_41", res.getString("lblStockReplenishment"), Boolean.class, true, null);
        addColumn("COLUMN_42", res.getString("lblBypassInsuranceOnRA"), Boolean.class, true, null);
        addColumn("COLUMN_43", res.getString("cbChargeModification"), Boolean.class, true, null);
        addColumn("COLUMN_44", res.getString("creditReason_Text"), Boolean.class, true, null);
        addColumn("COLUMN_45", res.getString("colServiceExceptionFOC"), Boolean.class, true, null);
        addColumn("COLUMN_46", res.getString("cbAutoIssue"), Boolean.class, true, null);
    }

     /**
      * Answers visibility for the optional positions from the constructor flags. Positions without
      * a case, including 0 to 16, 21, 29 and 39, fall through to the superclass. Example: with
      * POSPLIT licensed, positions 34 to 38 (sequence, priority code, description, active, colour)
      * all show; without it all five are hidden.
      */
     @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        boolean ssshow;
        switch (columnIndex) {
            case 17:
                ssshow = isVisibleProcessListItems;
                break;
            case 18:
                ssshow = useInvoiceCategory;
                break;
            case 19:
                ssshow = hasRouteAssistantEU && !settlementActive;
                break;
            case 20:
                ssshow = hasRouteAssistantEU || hasROUTEASSISTANTmodule;
                break;
            case 22:
                ssshow = isDriverSales;
                break;
            case 23:
                ssshow = hasRentOnStock;
                break;
            case 24:
                ssshow = recordPassiveTruckStock && !settlementActive;
                break;
            case 25:
                ssshow = isModuleORS;
                break;
            case 26:
                ssshow = hasCentralStock;
                break;
            case 27:
                ssshow = hasCentralStock;
                break;
            case 28:
                ssshow = hasCentralStock;
                break;
            case 30:
                ssshow = hasSortingSystem;
                break;
            case 31:
                ssshow = hasBM2Excess;
                break;
            case 32:
                // Shown only when both the module is present and ACTIVATEMAINORDER is exactly 1.
                ssshow = hasBKLINTERMAINORDERS && ssACTIVATEMAINORDER == 1;
                break;
            case 33:
                ssshow = hasScrutiny;
                break;
            case 34:
                ssshow = hasPOSPLITmodule;
                break;
            case 35:
                ssshow = hasPOSPLITmodule;
                break;
            case 36:
                ssshow = hasPOSPLITmodule;
                break;
            case 37:
                ssshow = hasPOSPLITmodule;
                break;
            case 38:
                ssshow = hasPOSPLITmodule;
                break;
            case 40:
                ssshow = hasAdvancedPurchasing;
                break;
            case 41:
                ssshow = hasROUTEASSISTANTBILLDAMAGE && settlementActive;
                break;
            case 42:
                ssshow = hasVARIABLESERVICES;
                break;
            case 43:
                ssshow = hasAUSCUSTOM && settlementActive;
                break;
            // Both linen-only columns, service exception FOC at 44 and auto issue at 45, depend on
            // the same flag.
            case 44:
            case 45:
                ssshow = hasLinen;
                break;
            default:
                ssshow = super.isColumnSuposeToShow(columnIndex);
                break;
        }
        return ssshow;
    }

    /**
     * Builds one row from a ReasonCode, so obj must be a ReasonCode or the cast throws
     * ClassCastException. Every branch below adds the same number of cells whether its feature is
     * on or off. Adding or dropping a cell in any branch would shift every later value into the
     * wrong column.
     */
    @Override
    protected ArrayList mapObjectToRow(Object obj) {
        ReasonCode rc = (ReasonCode) obj;
        List<Object> row = new ArrayList<Object>();
        row.add(rc.getID());
        row.add(new StringAsNumber(rc.getCode()));
        row.add(rc.getDescription(ABSSettings.getCurrentLanguage()));
        // Inventory adjustment is derived rather than stored: it is true if the code is a garment,
        // linen, residential or pack reason.
        row.add(rc.isGarmentReason() || rc.isLinenReason() || rc.isResidentialReason() || rc.isPackReason());
        // Billing adjustment is true for any non-zero invoice adjustment, although the level
        // column further down names only the values 0, 1 and 2.
        row.add(rc.getInvoiceAdjustment() != 0);
        row.add(rc.isLinenReason());
        row.add(rc.isGarmentReason());
        row.add(rc.isInternetSelectable());
        // getTrigger returns an empty string for unknown codes instead of throwing. This fallback
        // to the label for 0 is therefore reached only when reading the trigger or its label
        // throws.
        try {
            row.add(getTrigger(rc.getInventoryTrigger()));
        } catch (Exception ex) {
            row.add(getTrigger(0));
        }
        row.add(rc.isFirstIssue());
        row.add(rc.isAllowPrepCharges());
        // getLevel throws for anything but 0, 1 or 2, and the catch replaces the result with the
        // label for 0. Example: an invoice adjustment of 3 gives true in the billing column, but
        // the level cell shows the "None" label.
        try {
            row.add(getLevel(rc.getInvoiceAdjustment()));
        } catch (Exception ex) {
            row.add(getLevel(0));
        }
        // The user name is resolved through the application server separately for each row.
        row.add(ProxyAppServer.getInstance().getSysUserName(rc.getSystemUserID()));
        row.add(rc.getTimestamp());
        row.add(rc.isChargeResidualValue());
        row.add(rc.isChargeRestockingFee());
        row.add(rc.isDefaultReasonForLabeling());
        // From here on, each optional cell is filled from the ReasonCode only when the flag for
        // its column is set. Otherwise a placeholder holds its position.
        if (isVisibleProcessListItems) {
            row.add(rc.isProcessLostItems());
        } else {
            row.add(Boolean.FALSE);
        }
        if (useInvoiceCategory) {
            row.add(rc.getInvoiceCategory());
        } else {
            row.add(null);
        }
        if (hasRouteAssistantEU && !settlementActive) {
            row.add(rc.isCustomerUndelivered());
        } else {
            row.add(Boolean.FALSE);
        }
        if (hasRouteAssistantEU || hasROUTEASSISTANTmodule) {
            row.add(rc.isExportToHandHeld());
        } else {
            row.add(Boolean.FALSE);
        }
        // A missing reason group becomes an empty string rather than null.
        row.add(rc.getReasonGroup() != null ? rc.getReasonGroup() : "");
        if (isDriverSales) {
            row.add(rc.isDriverSales());
        } else {
            row.add(Boolean.FALSE);
        }
        if (hasRentOnStock) {
            row.add(rc.isCalculateRentOnStock());
        } else {
            row.add(Boolean.FALSE);
        }
        if (recordPassiveTruckStock && !settlementActive) {
            row.add(rc.isServiceTruck());
        } else {
            row.add(Boolean.FALSE);
        }
        if (isModuleORS) {
            row.add(rc.isPackReason());
        } else {
            row.add(Boolean.FALSE);
        }
        // Stock room data is taken for the current business unit and always fills three cells.
        // With central stock on but no default stock room, the three cells are null, null and
        // false.
        if (hasCentralStock) {
            StockRoom defaultStock = rc.getDefaultStockroom(ABSSettings.getCurrentBusinessUnit());
            if (defaultStock != null) {
                row.add(defaultStock.getCode());
                row.add(defaultStock.getName());
                row.add(rc.isFixedStockRoom(ABSSettings.getCurrentBusinessUnit()));
            } else {
                row.add(null);
                row.add(null);
                row.add(false);
            }
        } else {
            row.add(null);
            row.add(null);
            row.add(Boolean.FALSE);
        }
        row.add(rc.isDefaultReasonUndoReceivePO());
        if (hasSortingSystem) {
            row.add(rc.getSortAddress());
        } else {
            row.add("");
        }
        if (hasBM2Excess) {
            row.add(rc.isExcludeExcessCharge());
        } else {
            row.add(Boolean.FALSE);
        }
        if (hasBKLINTERMAINORDERS && ssACTIVATEMAINORDER == 1) {
            row.add(rc.isReasonForMainOrder());
        } else {
            row.add(Boolean.FALSE);
        }
        if (hasScrutiny) {
            row.add(rc.isExcludeScrutinyCheck());
        } else {
            row.add(Boolean.FALSE);
        }
        // Fills the five cells for positions 34 to 38. Without the module the placeholders are
        // null, null, null, FALSE, null, so the active flag still gets a Boolean.
        if (hasPOSPLITmodule) {
            row.add(rc.getSequenceNumber());
            row.add(rc.getPriorityCode());
            row.add(rc.getPriorityDescription());
            row.add(rc.getPriorityActive());
            // The stored colour is a hex string converted to a Color to match the column class. A
            // null string leaves the cell null.
            if (rc.getPriorityColor() != null) {
                Color c = ABSStringUtils.getColorFromHexaValue(rc.getPriorityColor());
                row.add(c);
            } else {
                row.add(null);
            }
        } else {
            row.add(null);
            row.add(null);
            row.add(null);
            row.add(Boolean.FALSE);
            row.add(null);
        }
        // Position 39 has no case in isColumnSuposeToShow, so its visibility comes from the
        // superclass, while its value depends on settlement and AUSCUSTOM. Its off value is null
        // rather than FALSE.
        if (settlementActive && hasAUSCUSTOM) {
            row.add(rc.isReasonForAPO());
        } else {
            row.add(null);
        }
        if (hasAdvancedPurchasing) {
            row.add(rc.isStockReplenishmentReason());
        } else {
            row.add(Boolean.FALSE);
        }
        if (settlementActive && hasROUTEASSISTANTBILLDAMAGE) {
            row.add(rc.isBypassInsuranceOnRA());
        } else {
            row.add(Boolean.FALSE);
        }
        // Always filled from the ReasonCode, although position 42 is shown only when
        // VARIABLESERVICES is present.
        row.add(rc.isChargeModification());
        if (settlementActive && hasAUSCUSTOM) {
            row.add(rc.isReasonForCrediting());
        } else {
            row.add(Boolean.FALSE);
        }
        if (hasLinen) {
            row.add(rc.isServiceExceptionFOC());
            row.add(rc.isAutoIssue());
        } else {
            row.add(Boolean.FALSE);
            row.add(Boolean.FALSE);
        }
        // The list is copied into a new ArrayList because the declared return type is ArrayList
        // while row is typed as List.
        return new ArrayList<Object>(row);
    }

    /**
     * Maps an invoice adjustment level to its label: 0 gives none, 1 invoice header, 2 invoice
     * line. Any other value throws a RuntimeException with an empty message, which mapObjectToRow
     * catches and replaces with the label for 0.
     */
    public String getLevel(int i) {
        String string;
        ABSResourceBundle res = ABSResourceBundle.getBundle("ReasonCode_Res");
        switch (i) {
            case 0: {
                string = res.getString("None");
                break;
            }
            case 1: {
                string = res.getString("Invoice_header");
                break;
            }
            case 2: {
                string = res.getString("Invoice_line");
                break;
            }
            default: {
                throw new RuntimeException("");
            }
        }
        return string;
    }

    /**
     * Maps an inventory trigger code to its label. 7, 8 and any value outside 0 to 11 give an
     * empty string instead of an error. Because the method is static, it loads its own bundle on
     * every call.
     */
    public static String getTrigger(int i) {
        String string;
        ABSResourceBundle res = ABSResourceBundle.getBundle("ReasonCode_Res");
        switch (i) {
            case 0: {
                string = res.getString("None_of_the");
                break;
            }
            case 1: {
                string = res.getString("Direct_Inventory");
                break;
            }
            case 2: {
                string = res.getString("Future_Inventory");
                break;
            }
            case 3: {
                string = res.getString("Temporary_Inventory");
                break;
            }
            case 4: {
                string = res.getString("Flat_Rate_Adjustment");
                break;
            }
            case 5: {
                string = res.getString("Free_Extra_Inventory");
                break;
            }
            case 6: {
                string = res.getString("Replacement");
                break;
            }
            case 9: {
                string = res.getString("Automatic_Sales");
                break;
            }
            case 10: {
                string = res.getString("Order_Inventory");
                break;
            }
            case 11:
                string = res.getString("Process_as_soilcount");
                break;
            default: {
                string = "";
            }
        }
        return string;
    }

    /**
     * Fixed at 12, which is one more than the highest code, 11, that getTrigger labels.
     */
    public static int getTriggerLength() {
        return 12;
    }

    /**
     * Radio-button model with four invoice category labels, in the order standard, contract
     * change, replacement, out of circulation. Its bundle field is initialised before the
     * constructor body runs, so the labels are ready when configureABSRBBtnGroup is called.
     */
    public static class InvoiceCategoryRBGroup extends ABSRBBtnGroupModel {

        ABSResourceBundle res = ABSResourceBundle.getBundle("ReasonCode_Res");

        public InvoiceCategoryRBGroup() {
            this.configureABSRBBtnGroup(false, new String[]{res.getString("lblStandardRV"),
                        res.getString("rbContractChange"),
                        res.getString("rbReplacement"),
                        res.getString("rbOutOfCirculation")});
        }
    }

    /**
     * Create ABSRBBtnGroupModel for invoice category field
     *
     * @return ABSRBBtnGroupModel
     */
    public static ABSRBBtnGroupModel createInvoiceCategoryRBGroupModel() {
        // Returns a new InvoiceCategoryRBGroup on each call, so no two callers share one model.
        return new InvoiceCategoryRBGroup();
    }

}
