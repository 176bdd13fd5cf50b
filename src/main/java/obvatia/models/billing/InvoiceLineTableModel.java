/*
 * Supplies an invoice-line table with one row per InvoiceLine and sixty fixed, read-only columns.
 * Parallel switches map each column index to a cell value, a header from the MaintainInvoices_Res
 * bundle, a column class and, for a few columns, a bean property path. Column visibility depends
 * on the settlement flag passed to the constructor and on module and setting lookups through
 * ProxyAppServer. The constructor reads the weight decimals and the contract-PO module, and
 * readModules loads the other lookups on the first isColumnSuposeToShow call. getValueAtColumn
 * casts each row to InvoiceLine and tests for InvoiceLineProduct before reading product-only
 * fields such as wearer, size, finishing method and delivered quantities.
 */
package obvatia.models.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.billing.InvoiceLineTax;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.SizeDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Table model used to show InvoiceLines on invoice
 */

public class InvoiceLineTableModel extends ABSPOChildTableModel {

    /**
     * Source of every header string and of the tax-type labels; it is transient, so serialization
     * skips it.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

    /**
     * Set once by the constructor. When true it shows the adjustment and delivered-quantity
     * columns (6–9, 11, 24, 28, 29) and hides the discount and credited-on columns (37, 38).
     */
    boolean isSettlementActive;
    /**
     * The default of 2 is overwritten in the constructor by the WEIGHTDECIMALSMANUALINPUT setting.
     * getBilledQty uses it for weight lines whose weighing category gives no registration-unit
     * decimals.
     */
    int noOfDecimalsWeight = 2;
    private boolean hasContractPO;
    private boolean hasTextileControlling;
    private boolean hasBUDGETMGMTINVOICING;
    private boolean hasINVOICELINETAX;
    private boolean hasVERTEXTAX;
    private boolean hasRENTBM1CPWMAX;
    private boolean hasUNFCUSTOM;
    private boolean hasTRADESALESWEARER; 
    private boolean isTaxDefinitionEU;
    /**
     * Guards readModules. The flags and settings it loads stay false or 0 until
     * isColumnSuposeToShow first runs, so columns 19 and 45 in getValueAtColumn treat
     * hasTRADESALESWEARER and hasVERTEXTAX as false before then.
     */
    private boolean modulesRead = false;
    /**
     * Raw SIMPLEINVOICEPO setting. Columns 39 and 40 show only when it equals
     * SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO.
     */
    private int ssSIMPLEINVOICEPO;

    /**
     * Indicates if the model is used for settlement or not. This determines if Extend- and Adj. Billed Qty/Price/Amount
     * Columns are used or price/Amount
     */
    public InvoiceLineTableModel(boolean isSettlementActive) {
        this.isSettlementActive = isSettlementActive;
        // Read at construction rather than in readModules, so getBilledQty has the weight decimals
        // even before any visibility check has run.
        noOfDecimalsWeight = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
        // Also read eagerly; columns 39 and 40 need it together with the SIMPLEINVOICEPO setting
        // that readModules loads later.
        hasContractPO = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTPO);
    }

    /**
     * Loads the remaining module flags and settings in one pass and then sets modulesRead, so
     * later visibility checks make no further server calls for them.
     */
    private void readModules() {
        hasTextileControlling = ProxyAppServer.getInstance().hasModule(ABSModules.TEXTILECONTROLLING);
        hasBUDGETMGMTINVOICING = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETMGMTINVOICING);
        hasINVOICELINETAX = ProxyAppServer.getInstance().hasModule(ABSModules.INVOICELINETAX);
        hasVERTEXTAX = ProxyAppServer.getInstance().hasModule(ABSModules.VERTEXTAX);
        hasRENTBM1CPWMAX = ProxyAppServer.getInstance().hasModule(ABSModules.RENTBM1CPWMAX);
        hasUNFCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
        hasTRADESALESWEARER = ProxyAppServer.getInstance().hasModule(ABSModules.TRADESALESWEARER);
        // The tax definition counts as EU only on an exact, case-sensitive match; because equals
        // is called on the literal, a null setting gives false instead of throwing.
        isTaxDefinitionEU = "EU".equals(ProxyAppServer.getInstance().getStringSettingValue("TAXDEFINITION"));
        ssSIMPLEINVOICEPO = ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO");
        modulesRead = true;
    }

    /*
     * Retrieves data to be displayed in cell
     */
    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) {
        // Every row object must be an InvoiceLine, or this cast throws ClassCastException.
        // Product-only columns also test for InvoiceLineProduct before casting further.
        InvoiceLine invoiceline = (InvoiceLine) poChild;
        switch (col) {
        case 0:
            return Long.valueOf(invoiceline.getLineNumber());
        case 1:
            // A product line with a product takes the product's code; other lines, and product
            // lines with no product, fall back to the line's own code.
            return invoiceline instanceof InvoiceLineProduct && ((InvoiceLineProduct) invoiceline).getProduct() != null
                ? ((InvoiceLineProduct) invoiceline).getProduct().getCode()
                : invoiceline.getCode();
        case 2:
            // Same fallback as column 1, except that the product description is fetched in the
            // current UI language.
            return invoiceline instanceof InvoiceLineProduct && ((InvoiceLineProduct) invoiceline).getProduct() != null
                ? ((InvoiceLineProduct) invoiceline).getProduct().getDescription(ABSSettings.getCurrentLanguage())
                : invoiceline.getDescription();
        case 3:
            return getBilledQty(invoiceline);
        case 4:
            return Double.valueOf(invoiceline.getPrice());
        case 5:
            // The amount appears only for extended lines or cash-delay lines; every other line
            // gives null, which leaves the cell empty.
            if (invoiceline.isExtend() || invoiceline.getInvoiceLineType().getType() == InvoiceLineType.CASH_DELAY) {
                return Double.valueOf(invoiceline.getAmount());
            } else {
                return null;
            }
        case 6:
            // The int cast truncates toward zero, so an adjustment quantity of 2.7 shows as 2 and
            // -1.5 as -1.
            return Integer.valueOf((int) invoiceline.getAdjustmentBilledQty());
        case 7:
            if (invoiceline.isExtend()) {
                // For an extended line with no adjustment reason the cell shows 0. With a reason
                // it shows the adjustment amount minus the amount, so 80.0 against 100.0 gives
                // -20.0.
                return Double.valueOf(invoiceline.getAdjustmentReason() == null ? 0 : invoiceline.getAdjustmentAmount() - invoiceline.getAmount());
            } else {
                return null;
            }
        case 8:
            return invoiceline.getAdjustmentReason() == null ? null : invoiceline.getAdjustmentReason().getCode();
        case 9:
            // With no reason the flag is false. With a reason it is true only when the reason's
            // inventory trigger equals 5, and the boolean is autoboxed.
            if (invoiceline.getAdjustmentReason() == null) {
                return Boolean.FALSE;
            } else {
                return invoiceline.getAdjustmentReason().getInventoryTrigger() == 5;
            }
        case 10:
            return Boolean.valueOf(invoiceline.isExtend());
        case 11:
            return Double.valueOf(invoiceline.getAdjustmentPrice());
        case 12:
            return Boolean.valueOf(invoiceline.isSubjectToMinimum());
        case 13:
            return Boolean.valueOf(invoiceline.getTaxGroup() != null);
        case 14:
            return invoiceline.getTaxGroup() == null ? null : invoiceline.getTaxGroup().getCode();
        case 15:
            // The user name is resolved through the app server each time this cell is read, not
            // cached in the model.
            return (ProxyAppServer.getInstance().getSysUserName(invoiceline.getSystemUserID()));
        case 16:
            return invoiceline.getTimestamp();
        case 17:
            // Any exception in the type-description chain, including a null type or description,
            // is caught and the cell shows an empty string.
            try {
                return invoiceline.getInvoiceLineType().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            } catch (Exception e) {
                return "";
            }
        case 18:
            if (invoiceline instanceof InvoiceLineProduct) {
                WearerEmployment we = ((InvoiceLineProduct) invoiceline).getWearerEmployment();
                if (we != null) {
                    // The wearer number shows only when it is above 0. A zero or negative number,
                    // a missing wearer or employment, or a non-product line gives an empty string.
                    if (we.getWearer() != null && we.getWearer().getWearerNumber() > 0) {
                        return Long.valueOf(we.getWearer().getWearerNumber());
                    }
                }
            }
            return "";
        case 19:
            if (invoiceline instanceof InvoiceLineProduct) {
                WearerEmployment we = ((InvoiceLineProduct) invoiceline).getWearerEmployment();
                if (we != null) {
                    if (we.getWearer() != null) {
                        return we.getWearer().getFullName();
                    }
                }
            }
            // Non-product lines and product lines without a wearer fall back to the sales wearer
            // name, but only once readModules has set TRADESALESWEARER; otherwise the cell is
            // empty.
            return hasTRADESALESWEARER ? invoiceline.getSalesWearerName() : "";
        case 20:
            if (invoiceline instanceof InvoiceLineProduct) {
                // Size code and description (column 21) are empty strings for non-product lines or
                // lines without a size definition.
                SizeDefinition sd = ((InvoiceLineProduct) invoiceline).getSizeDefinition();
                if (sd != null) {
                    return sd.getCode();
                }
            }
            return "";
        case 21:
            if (invoiceline instanceof InvoiceLineProduct) {
                SizeDefinition sd = ((InvoiceLineProduct) invoiceline).getSizeDefinition();
                if (sd != null) {
                    return sd.getDescriptionBestCasePossible(true, ABSSettings.getCurrentLanguage());
                }
            }
            return "";
        case 22:
            if (invoiceline instanceof InvoiceLineProduct) {
                // Finishing method code and description (column 23) follow the same empty-string
                // rule as the size columns.
                FinishingMethod fm = ((InvoiceLineProduct) invoiceline).getFinishingMethod();
                if (fm != null) {
                    return fm.getCode();
                }
            }
            return "";
        case 23:
            if (invoiceline instanceof InvoiceLineProduct) {
                FinishingMethod fm = ((InvoiceLineProduct) invoiceline).getFinishingMethod();
                if (fm != null) {
                    return fm.getDescriptionBestCasePossible(true, ABSSettings.getCurrentLanguage());
                }
            }
            return "";
        case 24:
            if (invoiceline.isExtend()) {
                // Total after adjustment for extended lines: the plain amount when no reason is
                // set, otherwise the adjustment amount. With amount 100.0, adjustment amount 80.0
                // and a reason, the cell shows 80.0.
                return Double.valueOf(invoiceline.getAdjustmentReason() == null ? invoiceline.getAmount() : invoiceline.getAdjustmentAmount());
            } else {
                return null;
            }
        case 25:
            // The integer tax type is turned into a localized label by getTaxTypeDescription.
            return getTaxTypeDescription(invoiceline.getTaxType());
        case 26:
            if (invoiceline instanceof InvoiceLineProduct) {
                return ((InvoiceLineProduct) invoiceline).getInvoiceQtyColumn();
            } else {
                return null;
            }
        case 27:
            return invoiceline.getInvoicelineSubTypeDescription();
        case 28:
            if (invoiceline instanceof InvoiceLineProduct) {
                // Delivered quantity gets 2 decimals for clean-weight, soil-weight and
                // miscellaneous lines and 0 for any other type. It passes false as the third
                // ABSDouble argument, while getBilledQty passes true for special lines.
                return new ABSDouble(((InvoiceLineProduct) invoiceline).getDeliveredQty(), invoiceline.getInvoiceLineType().getType() != InvoiceLineType.CLEAN_WEIGHT
                    && invoiceline.getInvoiceLineType().getType() != InvoiceLineType.SOIL_WEIGHT
                    && invoiceline.getInvoiceLineType().getType() != InvoiceLineType.MISCELLANEOUS ? 0 : 2, false);
            } else {
                return null;
            }
        case 29:
            if (invoiceline instanceof InvoiceLineProduct) {
                // The adjusted delivered quantity always requests 0 decimals, whatever the line
                // type.
                return new ABSDouble(((InvoiceLineProduct) invoiceline).getAdjustmentDeliveredQty(), 0, false);
            } else {
                return null;
            }
        case 30:
            return Boolean.valueOf(invoiceline.isCredit()); // credit
        case 31:
            if (invoiceline instanceof InvoiceLineProduct) {
                return ((InvoiceLineProduct) invoiceline).getPriceFactor();
            } else {
                return null;
            }
        case 32:
            if (invoiceline instanceof InvoiceLineProduct) {
                // getColumnClass has no case for column 32, so its class falls to the String
                // default.
                return ((InvoiceLineProduct) invoiceline).getDeliverySchemeCode();
            } else {
                return null;
            }
        case 33:
            return invoiceline.getProcessingBusinessUnit() != null ? invoiceline.getProcessingBusinessUnit().getCode() : "";
        case 34:
            return invoiceline.getBudgetCode();
        case 35:
            return invoiceline.getOriginalAmount();
        case 36:
            return invoiceline.getProcessingBusinessUnit() != null ? invoiceline.getProcessingBusinessUnit().getDescription() : "";
        case 37:
            return Double.valueOf(invoiceline.getDiscountPercentage());
        case 38:
            // The credited invoice number is read through the credited line's header, which must
            // be non-null whenever a credited line is set.
            return invoiceline.getCreditedInvoiceLine() != null ? Long.valueOf(invoiceline.getCreditedInvoiceLine().getInvoiceHeader().getInvoiceNumber()) : null;
        case 39:
            // Tax lines never show a purchase order. Other lines prefer their contract PO number,
            // then the header's purchase order unless it is the literal "Multiple", and otherwise
            // show an empty string.
            if (invoiceline.getInvoiceLineType().getType() != InvoiceLineType.TAX) {
                if (invoiceline.getContractPO() != null) {
                    return invoiceline.getContractPO().getPurchaseOrderNumber();
                } else if (invoiceline.getInvoiceHeader() != null && invoiceline.getInvoiceHeader().getPurchaseOrder() != null
                        && !"Multiple".equals(invoiceline.getInvoiceHeader().getPurchaseOrder())) {
                    return invoiceline.getInvoiceHeader().getPurchaseOrder();
                }
            }
            return "";
        case 40:
            // The contract PO line number, or an empty string when the line has no contract PO
            // line.
            return invoiceline.getContractPOLine() != null ? invoiceline.getContractPOLine().getLineNumber() : "";
        case 41:
            // The laundry code and description (column 42) require a product on the line, although
            // their values come from the product line itself.
            return invoiceline instanceof InvoiceLineProduct && ((InvoiceLineProduct) invoiceline).getProduct() != null
                ? ((InvoiceLineProduct) invoiceline).getLaundryProductCode()
                : null;
        case 42:
            return invoiceline instanceof InvoiceLineProduct && ((InvoiceLineProduct) invoiceline).getProduct() != null
                ? ((InvoiceLineProduct) invoiceline).getLaundryProductDescription()
                : null;
        case 43:
            return invoiceline.getTurnoverGroup() != null ? invoiceline.getTurnoverGroup().getCode() : "";
        case 44:
            // The turnover group description uses the current UI language; no group gives an empty
            // string.
            return invoiceline.getTurnoverGroup() != null ? invoiceline.getTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage()) : "";
        case 45:
            // Column 45 has two sources. With the Vertex tax module it takes the extra-info total
            // percentage times 100, so 0.21 shows as 21.0. Otherwise it takes the percentage of
            // the first InvoiceLineTax, or "" when the tax list is null or empty.
            return hasVERTEXTAX ? Double.valueOf(invoiceline.getTotalTaxPercentageInvoiceLineExtraInfo() * 100) : getInvoiceLineTaxPercentage(invoiceline);
        case 46:
            // The generated flag is autoboxed to Boolean, matching the class declared for column
            // 46.
            return invoiceline.isGenerated();
        case 47:
            // Only the first tax entry is shown. A null or empty tax list gives "".
            return invoiceline.getInvoiceLineTaxes() != null && !invoiceline.getInvoiceLineTaxes().isEmpty() ? Double.valueOf(((InvoiceLineTax) invoiceline.getInvoiceLineTaxes().get(0)).getAmount()) : "";
        case 48:
            return invoiceline.getTaxGroup() != null ? invoiceline.getTaxGroup().getDescription() : "";
        case 49:
            return invoiceline.getTotalTaxInvoiceLineExtraInfo();
        case 50:
            // The rent columns 50–52 give null, an empty cell, when the line has no rent record.
            return invoiceline.getInvoiceLineRent() != null ? invoiceline.getInvoiceLineRent().getChangesPerWeek() : null;
        case 51:
            return invoiceline.getInvoiceLineRent() != null ? invoiceline.getInvoiceLineRent().getMaxInventory() : null;
        case 52:
            return invoiceline.getInvoiceLineRent() != null ? invoiceline.getInvoiceLineRent().getNumberOfWearerInventories() : null;
        case 53:
            // -999.0 serves as the no-coefficient marker and gives null. Any other value,
            // including 0.0, is shown.
            return (invoiceline.getContractCoefficient() != -999.0) ? Double.valueOf(invoiceline.getContractCoefficient()) : null;
        case 54:
            if (invoiceline instanceof InvoiceLineProduct) {
                return ((InvoiceLineProduct) invoiceline).getStartdate();
            } else {
                return null;
            }
        case 55:
            if (invoiceline instanceof InvoiceLineProduct) {
                return ((InvoiceLineProduct) invoiceline).getEnddate();
            } else {
                return null;
            }
        case 56:
            // The cancel user name is looked up through the app server on every read, just as
            // column 15 does.
            return ProxyAppServer.getInstance().getSysUserName(invoiceline.getLossRechargeCancelUserID());
        case 57:
            return invoiceline.getLossRechargeCancelTimestamp();
        case 58:
            // Needs a saved line (ID above 0) and a rebilled-invoice ID other than -999. The
            // helper then shows the ID as text when it is positive, or "Pending Rebill" for 0 and
            // negative IDs other than -999.
            return invoiceline.getID() > 0 && invoiceline.getInvoiceNumberForRebilledInvoiceLineID() != -999L ? getInvoiceNumberForRebilledInvoiceLine(invoiceline) :
                "";
        case 59:
            // Same saved-line and -999 checks, but with no positivity test, so an ID of 0 shows as
            // "0".
            return invoiceline.getID() > 0 && invoiceline.getInvoiceNumberForAdjustedInvoiceLineID() != -999L ? String.valueOf(invoiceline
                .getInvoiceNumberForAdjustedInvoiceLineID()) : "";
        default:
            return null;
        }
    }

    /**
     * Separates a positive rebilled-invoice ID, shown as its number, from any other ID, shown as
     * "Pending Rebill".
     */
    private static String getInvoiceNumberForRebilledInvoiceLine(InvoiceLine invoiceline) {
        return invoiceline.getInvoiceNumberForRebilledInvoiceLineID() > 0 ? String.valueOf(invoiceline.getInvoiceNumberForRebilledInvoiceLineID()) : "Pending Rebill";
    }

    private Object getInvoiceLineTaxPercentage(InvoiceLine invoiceline) {
        // Same first-entry rule as column 47. A null or empty list yields "", not a Double, even though
        // getColumnClass declares Double for column 45.
        return invoiceline.getInvoiceLineTaxes() != null && !invoiceline.getInvoiceLineTaxes().isEmpty() ? Double.valueOf(((InvoiceLineTax) invoiceline.getInvoiceLineTaxes().get(0)).getPercentage()) : "";
    }

    /*
     * Cells are read-only, entered values are not stored
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {

    }

    /*
     * isCellEditable = false
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Fixed at 60 to match cases 0–59 in getValueAtColumn, getColumnName and getColumnClass.
        // Adding a column means extending every switch and this count together.
        return 60;
    }

    /*
     * Retrieves the Adjusted Billed Qty/Price/Amount columns if the model is used for settlement or not
     */
    @Override
    public boolean isColumnSuposeToShow(int col) {
        // The first visibility check loads the module flags. The module-dependent columns of
        // getValueAtColumn read those flags and see false until this has run.
        if (!modulesRead) {
            readModules();
        }
        switch (col) {
        case 6:
        case 7:
        case 8:
        case 9:
        case 11:
        case 28:
        case 29:
        case 24:
            // The settlement-only group: adjustment quantity, amount, reason, reason flag, price,
            // total amount and both delivered quantities.
            return isSettlementActive;
            // COL_35_ORIGINAL_AMOUNT and COL_34_BUDGET_CODE only needed for the TC and BudMgr modules
        case 34:
        case 35:
            // Either module alone is enough to show both columns.
            return hasTextileControlling || hasBUDGETMGMTINVOICING;
        case 37: // COL_37_DISCOUNT, this column is not used with settlement
            return !isSettlementActive;
        case 38: // COL_38_INVOICE_CREDITED_ON, this column is not used with settlement
            return !isSettlementActive;
        case 39: // COL_39_PURCHASE_ORDER_NUMBER, this column is not used when no contract PO module
            // Columns 39 and 40 need the contract-PO module and the SIMPLEINVOICEPO setting value
            // together; either one alone hides them.
            return hasContractPO && ssSIMPLEINVOICEPO == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO;
        case 40: // COL_40_PURCHASE_ORDER_LINE_NUMBER, this column is not used when no contract PO module
            return hasContractPO && ssSIMPLEINVOICEPO == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO;
        case 47:
            // Tax amount and tax description (column 48) need both the EU tax definition and the
            // INVOICELINETAX module. Column 45 falls to the default and stays visible either way.
            return isTaxDefinitionEU && hasINVOICELINETAX;
        case 48:
            return isTaxDefinitionEU && hasINVOICELINETAX;
        case 49:
            // The Vertex total column shows only with the Vertex module, which also switches the
            // source of column 45.
            return hasVERTEXTAX;
        case 50: // COL_CHANGES_PER_WEEK
        case 51: // COL_MAX_INVENTORY
        case 52: // COL_NUMBER_OF_WEARER_INVENTORIES
        case 53: // COL_CONTRACT_COEFFICIENT
            // Rent quantities, coefficient and the product start and end dates all depend on the
            // same RENTBM1CPWMAX module.
            return hasRENTBM1CPWMAX;
        case 54: // start_date
        case 55: // end_date
            return hasRENTBM1CPWMAX;
        case 58: // AdjustmentRebilled
        case 59: // Rebilled From
            // Both rebill columns show only with the UNFCUSTOM module, so their cell values are
            // computed even when hidden.
            return hasUNFCUSTOM;
        default:
            // Every other column, including 45, 46, 56 and 57, is always shown.
            return true;
        }
    }

    @Override
    public String getColumnName(int col) {
        // Each header is a bundle lookup by key; an index outside 0–59 gives an empty header.
        switch (col) {
        case 0:
            return res.getString("Line_");
        case 1:
            return res.getString("Code");
        case 2:
            return res.getString("Description");
        case 3:
            return res.getString("Quantity");
        case 4:
            return res.getString("Price");
        case 5:
            return res.getString("Amount1");
        case 6:
            return res.getString("Adj_Qty_");
        case 7:
            return res.getString("Adj_Amount");
        case 8:
            return res.getString("Reason");
        case 9:
            return res.getString("Adjustment_Reason");
        case 10:
            return res.getString("Extend");
        case 11:
            return res.getString("Adjustment_Price");
        case 12:
            return res.getString("Subject_To_Minimum");
        case 13:
            return res.getString("Taxable");
        case 14:
            return res.getString("Tax_Group_Code");
        case 15:
            return res.getString("System_User1");
        case 16:
            return res.getString("Timestamp1");
        case 17:
            return res.getString("Type");
        case 18:
            return res.getString("Wearer_Number");
        case 19:
            return res.getString("Wearer_Name");
        case 20:
            return res.getString("SizeDef");
        case 21:
            return res.getString("SizeDefDescr");
        case 22:
            return res.getString("FinMeth");
        case 23:
            return res.getString("FinMethDescr");
        case 24:
            return res.getString("TotalAmount");
        case 25:
            return res.getString("TaxType");
        case 26:
            return res.getString("InvQtyColumn");
        case 27:
            return res.getString("lblInvSubType");
        case 28:
            return res.getString("lblDelivQty");
        case 29:
            return res.getString("lblAdjDelivQty");
        case 30:
            return res.getString("lblCredit");
        case 31:
            return res.getString("lblPriceFactor");
        case 32:
            return res.getString("lblDeliverySchemeCode");
        case 33:
            return res.getString("lblBUCode");
        case 34:
            return res.getString("lblBudgetCode");
        case 35:
            return res.getString("lblOriginalAmount");
        case 36:
            return res.getString("lblBUDesc");
        case 37:
            return res.getString("Discount");
        case 38:
            return res.getString("lblCreditedOn");
        case 39:
            return res.getString("colPurchaseOrderNumber");
        case 40:
            return res.getString("colPurchaseOrderLineNumber");
        case 41:
            return res.getString("colLaundryProductCode");
        case 42:
            return res.getString("colLaundryProductDescription");
        case 43:
            return res.getString("colTurnoverGroupCode");
        case 44:
            return res.getString("colTurnoverGroupDescription");
        case 45:
            return res.getString("colTaxPercentage");
        case 46:
            return res.getString("colGenerated");
        case 47:
            return res.getString("colTaxAmount");
        case 48:
            return res.getString("colTaxDescription");
        case 49:
            return res.getString("Tax");
        case 50:
            return res.getString("colChangesPerWeek");
        case 51:
            return res.getString("colMaxInventory");
        case 52:
            return res.getString("colNumberOfWearerInventories");
        case 53:
            return res.getString("colContractCoefficient");
        case 54:
            return res.getString("colInvoiceLineProductStartDate");
        case 55:
            return res.getString("colInvoiceLineProductEndDate");
        case 56:
            return res.getString("colLossRechargeCancelUserID");
        case 57:
            return res.getString("colLossRechargeCancelTimestamp");
        case 58: // COL_ADJUSTMENT_REBILLED
            return res.getString("colAdjustmentRebilled");
        case 59: // COL_REBILLED_FROM_INVOICE
            return res.getString("colRebilledFromInvoice");
        default:
            return "";
        }
    }

    @Override
    public Class getColumnClass(int col) {
        // The declared classes drive the table's renderers. Column 32 and any out-of-range index
        // fall to the String default.
        switch (col) {
        case 0:
            return Long.class;
        case 1:
            return String.class;
        case 2:
            return String.class;
        case 3:
            return ABSDouble.class;
        case 4:
            return Double.class;
        case 5:
            return Double.class;
        case 6:
            return Integer.class;
        case 7:
            return Double.class;
        case 8:
            return String.class;
        case 9:
            return Boolean.class;
        case 10:
            return Boolean.class;
        case 11:
            return Double.class;
        case 12:
            return Boolean.class;
        case 13:
            return Boolean.class;
        case 14:
            return String.class;
        case 15:
            return String.class;
        case 16:
            return Timestamp.class;
        case 17:
            return String.class;
        case 18:
            return Long.class;
        case 19:
            return String.class;
        case 20:
            return String.class;
        case 21:
            return String.class;
        case 22:
            return String.class;
        case 23:
            return String.class;
        case 24:
            return Double.class;
        case 25:
            return String.class;
        case 26:
            return Double.class;
        case 27:
            return String.class;
        case 28:
            return ABSDouble.class;
        case 29:
            return ABSDouble.class;
        case 30:
            return Boolean.class;
        case 31:
            return Integer.class;
        case 33:
            return String.class;
        case 34:
            return String.class;
        case 35:
            return Double.class;
        case 36:
            return String.class;
        case 37:
            return Double.class;
        case 38:
            return String.class;
        case 39:
            return String.class;
        case 40:
            return String.class;
        case 41:
            return String.class;
        case 42:
            return String.class;
        case 43:
            return String.class;
        case 44:
            return String.class;
        case 45:
            return Double.class;
        case 46:
            return Boolean.class;
        case 47:
            return Double.class;
        case 48:
            return String.class;
        case 49:
            return Double.class;
        case 50:
        case 51:
        case 52:
            return Integer.class;
        case 53:
            return Double.class;
        case 54:
        case 55:
            return Date.class;
        case 56:
            return String.class;
        case 57:
            return Timestamp.class;
        case 58:
            return String.class;
        case 59:
            return String.class;
        default:
            return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        String s;
        // Only the columns listed here map to a property path; all others give null. Column 8 uses
        // the nested path through the adjustment reason, and column 3 names billedQty although its
        // cell holds an ABSDouble wrapper.
        switch (col) {
        case 0:
            s = "lineNumber";
            break;
        case 1:
            s = "code";
            break;
        case 2:
            s = "description";
            break;
        case 3:
            s = "billedQty";
            break;
        case 4:
            s = "price";
            break;
        case 5:
            s = "amount";
            break;
        case 6:
            s = "adjustmentBilledQty";
            break;
        case 7:
            s = "adjustmentAmount";
            break;
        case 8:
            s = "adjustmentReason.code";
            break;
        case 10:
            s = "extend";
            break;
        case 11:
            s = "adjustmentPrice";
            break;
        case 12:
            s = "subjectToMinimum";
            break;
        case 14:
            s = "taxGroup";
            break;
        case 37:
            s = "discountPercentage";
            break;
        case 43:
            s = "turnoverGroup";
            break;
        default:
            s = null;
            break;
        }
        return s;
    }

    /**
     * Maps tax type 1, 2 or 3 to a localized label followed by a space and the Tax label, so 2
     * gives the Rent label then Tax. Any other value, including 0, gives the not-applicable label.
     */
    private String getTaxTypeDescription(int taxType) {
        String description = "";
        if (taxType == 1) {
            description = res.getString("Sales") + " " + res.getString("Tax");
        } else if (taxType == 2) {
            description = res.getString("Rent") + " " + res.getString("Tax");
        } else if (taxType == 3) {
            description = res.getString("Miscellaneous") + " " + res.getString("Tax");
        } else {
            description = res.getString("NotApplicable");
        }
        return description;
    }

    private ABSDouble getBilledQty(InvoiceLine invoiceline) {
        // Special lines derive their decimal count from the quantity itself, not from the weight
        // settings.
        if (invoiceline.getInvoiceLineType().getType() == InvoiceLineType.SPECIAL) {
            // Going through String.valueOf keeps the short decimal text of the double, so 2.25
            // gives scale 2, whereas new BigDecimal(double) would carry the full binary expansion.
            BigDecimal bd = new BigDecimal(String.valueOf(invoiceline.getBilledQty()));
            // Whole quantities request 0 decimals and fractional ones request as many as their
            // text has, so 3.0 gives 0 and 2.125 gives 3.
            return new ABSDouble(invoiceline.getBilledQty(), invoiceline.getBilledQty() == (int) invoiceline.getBilledQty() ? 0 : bd.scale(), true);
        } else {
            // Decimals come from the registration unit only when the product line has a weighing
            // category with weighting use 1 and a unit; otherwise the WEIGHTDECIMALSMANUALINPUT
            // value applies.
            int noDecimalsWeighting = invoiceline instanceof InvoiceLineProduct && ((InvoiceLineProduct) invoiceline).getWeighingCategory() != null
                && ((InvoiceLineProduct) invoiceline).getWeighingCategory().getWeightingUse() == 1
                && ((InvoiceLineProduct) invoiceline).getWeighingCategory().getRegistrationUnit() != null
                    ? ((InvoiceLineProduct) invoiceline).getWeighingCategory().getRegistrationUnit().getDecimals()
                    : noOfDecimalsWeight;
            // Only clean-weight and soil-weight lines use those weighing decimals. Every other
            // non-special type requests 0, so 12.6 on a normal line is wrapped with 0 decimals.
            int noDecimals = invoiceline.getInvoiceLineType().getType() != InvoiceLineType.CLEAN_WEIGHT && invoiceline.getInvoiceLineType().getType() != InvoiceLineType.SOIL_WEIGHT
                ? 0
                : noDecimalsWeighting;
            return new ABSDouble(invoiceline.getBilledQty(), noDecimals, false);
        }
    }
}
