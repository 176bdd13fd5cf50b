/*
 * Adapts a list of PurchaseRequest rows to a 42-column table model, deriving each cell on demand
 * from the request and its supplier, product, customer, size definition and supplier product.
 * getValueAt, getColumnName, getColumnClass and getColumnProperty all switch on the same column
 * index, so a column's value, header, type and property name stay matched only if all four
 * switches are edited together. Only the order quantity (3) and the purchase price (8) can be
 * edited. setValueAt writes the edit back to the row, marks it with the 'U' flag and stores the
 * resulting change in the plant-currency order amount in diffQty for callers to read afterwards.
 * Two values fixed at construction shape the display: the priority flag picks how column 19 is
 * typed and coloured, and a server setting decides whether column 38 is shown.
 */
package obvatia.models.garment;

import obvatia.bl.garment.PurchaseRequest;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSColoredInteger;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;

public class PurchaseRequestTableModel extends ABSPOTableModel {
    /**
     * Resource bundle that supplies the localized column headers in getColumnName.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Purchasing_Res");
    /**
     * When greater than zero, column 19 becomes a coloured integer whose colour comes from
     * getBackGroundColor; otherwise it is a plain priority value typed as PriorityRBBtnGroup.
     */
    int useReplPurchreqPriority = 0;
    /**
     * Change in the plant-currency order amount caused by the most recent setValueAt call; each
     * call overwrites it, and an edit that changes nothing leaves it at 0.
     */
    double diffQty = 0;
    /**
     * Cached server setting; the value 1 makes column 38 visible, and any other value hides it.
     */
    int settingDEFINEDEFAULTSUPPLIERPLPC;

    public PurchaseRequestTableModel(int useReplPurchreqPriority) {
        super();
        this.useReplPurchreqPriority = useReplPurchreqPriority;
        // The setting is read once per model instance, so a later change on the server is not seen
        // until a new model is built.
        settingDEFINEDEFAULTSUPPLIERPLPC = ProxyAppServer.getInstance().getIntegerSettingValue("DEFINEDEFAULTSUPPLIERPLPC");
    }

    @Override
    public Object getValueAt(int row, int col) {
        PurchaseRequest purchaserequest = (PurchaseRequest) this.getObjectAt(row);
        // Defaults used when the request has no supplier: 2 decimals, an empty currency code and
        // an exchange rate of 0, which makes column 31 show 0.
        int noOfDec = 2;
        String currencyCode = "";
        int noInvoiceDec = 2;
        double exchangeRate = 0;
        if (purchaserequest.getSupplier() != null) {
            noOfDec = purchaserequest.getSupplier().getCurrency().getDecimals();
            currencyCode = purchaserequest.getSupplier().getCurrency().getCode();
            noInvoiceDec = purchaserequest.getSupplier().getCurrency().getInvoiceAmountDecimals();
            exchangeRate = purchaserequest.getSupplier().getCurrency().getExchangeRate();
        }

        switch (col) {
            case 0:
                return purchaserequest.getRequestedStock();
            case 1:
                return purchaserequest.getRequestedDirectIssue();
            case 2:
                return purchaserequest.getCalculatedOrder();
            case 3:
                return purchaserequest.getQuantityOrder();
            case 4:
                return purchaserequest.getRequestedDate();
            case 5:
                return purchaserequest.getExpectedDeliveryDate();
            case 6:
                return purchaserequest.isBestPrice();
            case 7:
                return purchaserequest.isBestTerms();
            case 8:
                // The price is shown with the supplier currency's decimal count, not the invoice
                // decimals used for the amount columns 29 and 31.
                return new ABSDouble(purchaserequest.getPurchasePrice(), noOfDec, false);
            case 9:
                // Each render of this cell asks ProxyAppServer to turn the stored user id into a
                // name.
                return ProxyAppServer.getInstance().getSysUserName(purchaserequest.getSystemUserID());
            case 10:
                return purchaserequest.getTimestamp();
            case 11:
                return purchaserequest.getSupplier() == null ? null : purchaserequest.getSupplier().getSupplierNumber();
            case 12:
                return purchaserequest.getSupplier() == null ? null : purchaserequest.getSupplier().getName();
            case 13:
                return purchaserequest.getProduct() == null ? null : purchaserequest.getProduct().getCode();
            case 14:
                return purchaserequest.getProduct() == null ? null : purchaserequest.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            case 15:
                return purchaserequest.getSizeDefinition() == null ? null : purchaserequest.getSizeDefinition().getCode();
            case 16:
                return purchaserequest.getSizeDefinition() == null ? null : purchaserequest.getSizeDefinition().getStringDescription(ABSSettings.getCurrentLanguage());
            case 17:
                return purchaserequest.getCustomer() == null ? null : purchaserequest.getCustomer().getNumber();
            case 18:
                return purchaserequest.getCustomer() == null ? null : purchaserequest.getCustomer().getName();
            case 19:
                if (useReplPurchreqPriority > 0) {
                    // Negative priorities are shown as 0, and the colour follows the raw priority:
                    // 1 gives COLOR_ISSUE_1, 3 gives COLOR_ISSUE_0, and -1 is shown as 0 with
                    // COLOR_FOREGROUND.
                    return new ABSColoredInteger(Math.max(0, purchaserequest.getPriority()), getBackGroundColor(purchaserequest));
                } else {
                    // The raw priority is returned here while getColumnClass reports
                    // PriorityRBBtnGroup for this column, so whatever is registered for that class
                    // receives this value.
                    return purchaserequest.getPriority();
                }
            case 20:
                // Yields null when either the product or its ranking is missing, so rows without
                // ranking data show an empty cell.
                return (purchaserequest.getProduct() == null || purchaserequest.getProduct().getProductRanking() == null ? null : purchaserequest.getProduct().getProductRanking().getRanking());
            case 21:
                return (purchaserequest.getProduct() == null || purchaserequest.getProduct().getMrpCode() == null ? null : purchaserequest.getProduct().getMrpCode().getCode());
            case 22:
                return (purchaserequest.getCustomer() == null || purchaserequest.getCustomer().getCustomerRanking() == null ? null : purchaserequest.getCustomer().getCustomerRanking().getRanking());
            case 23:
                return (purchaserequest.getProduct() == null ? null : purchaserequest.getProduct().getShortDescription());
            case 24:
                // True only for a supplier of type 1, the same test column 40 uses for internal
                // suppliers; a request without a supplier shows false.
                return (purchaserequest.getSupplier() == null ? false : purchaserequest.getSupplier().getSupplierType() == 1);
            case 25:
                return purchaserequest.getQuantityStockNew();
            case 26:
                return purchaserequest.getQuantityStockUsed();
            case 27:
                return purchaserequest.isWorkOrderConnected();
            case 28:
                // Null when there is no product; otherwise "New" when the requested grade is a new
                // garment and "Used" for any other grade.
                return (purchaserequest.getProduct() == null ? null : purchaserequest.getRequestedGrade().isNewGarment() ? "New" : "Used");
            case 29:
                // Order amount in the supplier's currency, rounded to that currency's invoice
                // decimals: price 2.5 times quantity 40 gives 100.0.
                return new ABSDouble(purchaserequest.getPurchasePrice() * purchaserequest.getQuantityOrder(), noInvoiceDec, false);
            case 30:
                // Empty string when there is no supplier, since currencyCode keeps its default.
                return currencyCode;
            case 31:
                // Same amount converted with the supplier currency's exchange rate: 100.0 at rate
                // 1.2 gives 120.0; with no supplier the rate is 0, so the result is 0.
                return new ABSDouble(purchaserequest.getPurchasePrice() * purchaserequest.getQuantityOrder() * exchangeRate, noInvoiceDec, false);
            case 32:
                // Empty string, not null, when no grade is requested.
                return (purchaserequest.getRequestedGrade() == null ? "" : purchaserequest.getRequestedGrade().getCode());
            case 33:
                return purchaserequest.getQtyMinStockNew();
            case 34:
                return purchaserequest.getQtyMaxStockNew();
            case 35:
                return purchaserequest.getQtyMinStockUsed();
            case 36:
                return purchaserequest.getQtyMaxStockUsed();
            case 37:
                // Empty string when there is no supplier product; otherwise the box quantity from
                // that supplier product.
                return (purchaserequest.getSupplierProduct() == null ? "" : purchaserequest.getSupplierProduct().getBoxQuantity());
            case 38:
                return purchaserequest.isExternalOrderMakeUp();
            case 39:
                return (purchaserequest.getSupplierProduct() == null ? "" : purchaserequest.getSupplierProduct().getSupplierProductCode());
            case 40:
                // internal stock is only known for internal suppliers
                if (purchaserequest.getSupplierProduct() != null && purchaserequest.getSupplier() != null && purchaserequest.getSupplier().getSupplierType() == 1) {
                    return purchaserequest.getSupplierProduct().getQtyAvailableInternalStock();
                }
                return null;
            case 41:
                return purchaserequest.getQtyPendingOrder();
            default:
                return null;

        }
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        PurchaseRequest purchaserequest = (PurchaseRequest) this.getObjectAt(row);
        // Plant-currency order amount before the edit, computed the same way as column 31,
        // including a rate of 0 when there is no supplier.
        double totalqty1 = purchaserequest.getPurchasePrice() * purchaserequest.getQuantityOrder() * (purchaserequest.getSupplier() != null ? purchaserequest.getSupplier().getCurrency().getExchangeRate() : 0);
        switch (col) {
            case 3:
                // The cast relies on the value being an Integer, which is the class getColumnClass
                // reports for column 3.
                purchaserequest.setQuantityOrder(((Integer) value).intValue());
                // 'U' marks the request as changed so that later handling of the row treats it as
                // an update.
                purchaserequest.setDBFlag('U');
                break;
            case 8:
                // The cast relies on the ABSDouble class reported for column 8; only its numeric
                // value is stored, not its decimal setting.
                purchaserequest.setPurchasePrice(((ABSDouble) value).getValue());
                purchaserequest.setDBFlag('U');
                break;
        }
        // Recomputed after the switch so that the difference reflects the edit; for a non-editable
        // column both amounts are equal and diffQty becomes 0.
        double totalqty2 = purchaserequest.getPurchasePrice() * purchaserequest.getQuantityOrder() * (purchaserequest.getSupplier() != null ? purchaserequest.getSupplier().getCurrency().getExchangeRate() : 0);
        // Example: price 2, quantity changed from 10 to 15, rate 1.5 gives 30 before and 45 after,
        // so diffQty is 15.
        this.setDiffQty(totalqty2 - totalqty1);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Only these two columns can be edited, and they are the only columns setValueAt handles.
        return(col == 3 || col == 8);
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // With the setting equal to 1 every column may be shown; with any other value only column
        // 38, the external order make-up flag, is hidden.
        return (settingDEFINEDEFAULTSUPPLIERPLPC == 1 ? true : columnIndex != 38);
    }

    @Override
    public int getColumnCount() {
        // Must be one more than the highest case handled in the column switches; indexes from 0 to
        // 41 are in use.
        return 42;
    }

    @Override
    public String getColumnName(int col) {
        // Each header is looked up in the bundle by a fixed key; an index outside 0 to 41 yields
        // an empty header.
        String string;
        switch (col) {
            case 0:
                string = res.getString("lblRequestedStock");
                break;
            case 1:
                string = res.getString("lblRequestedDirectIssue");
                break;
            case 2:
                string = res.getString("lblCalculatedOrder");
                break;
            case 3:
                string = res.getString("lblQuantityOrder");
                break;
            case 4:
                string = res.getString("lblRequestedDate");
                break;
            case 5:
                string = res.getString("lblExpectedDeliveryDate");
                break;
            case 6:
                string = res.getString("lblBestPrice");
                break;
            case 7:
                string = res.getString("lblBestTerms");
                break;
            case 8:
                string = res.getString("lblPurchasePrice");
                break;
            case 9:
                string = res.getString("lblSystemUser");
                break;
            case 10:
                string = res.getString("lblTimestamp");
                break;
            case 11:
                string = res.getString("lblSupplierNumber");
                break;
            case 12:
                string = res.getString("lblSupplierName");
                break;
            case 13:
                string = res.getString("lblProductCode");
                break;
            case 14:
                string = res.getString("lblDescription");
                break;
            case 15:
                string = res.getString("lblSizeCode");
                break;
            case 16:
                string = res.getString("lblSizeDescription");
                break;
            case 17:
                string = res.getString("lblCustomerNumber");
                break;
            case 18:
                string = res.getString("lblCustomerName");
                break;
            case 19:
                string = res.getString("lblPriority");
                break;
            case 20:
                string = res.getString("lblProductRanking");
                break;
            case 21:
                string = res.getString("lblMRPCode");
                break;
            case 22:
                string = res.getString("lblCustomerRanking");
                break;
            case 23:
                string = res.getString("lblProductShortDescription");
                break;
            case 24:
                string = res.getString("lblInternalSupplier");
                break;
            case 25:
                string = res.getString("lblQTYStockNew");
                break;
            case 26:
                string = res.getString("lblQTYStockUsed");
                break;
            case 27:
                string = res.getString("lblWorkOrderConnected");
                break;
            case 28:
                string = res.getString("lblRequestedGrade");
                break;
            case 29:
                string = res.getString("lblOrderAmount");
                break;
            case 30:
                string = res.getString("lblSupplierCurrency");
                break;
            case 31:
                string = res.getString("lblOrderAmountPlantCurrency");
                break;
            case 32:
                string = res.getString("lblQualityGradeCode");
                break;
            case 33:
                string = res.getString("lblMinStockNew");
                break;
            case 34:
                string = res.getString("lblMaxStockNew");
                break;
            case 35:
                string = res.getString("lblMinStockUsed");
                break;
            case 36:
                string = res.getString("lblMaxStockUsed");
                break;
            case 37:
                string = res.getString("lblBoxQuantity");
                break;
            case 38:
                string = res.getString("lblExternalOrderMakeUp");
                break;
            case 39:
                string = res.getString("lblSupplierProductCode");
                break;
            case 40:
                string = res.getString("lblQtyAvailableInternalStock");
                break;
            case 41:
                string = res.getString("lblQtyPendingOrders");
                break;
            default:
                string = "";
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Long.class;
            case 3:
                return Integer.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Boolean.class;
            case 7:
                return Boolean.class;
            case 8:
                return ABSDouble.class;
            case 9:
                return String.class;
            case 10:
                return Timestamp.class;
            case 11:
                return Integer.class;
            case 12:
                return String.class;
            case 13:
                return String.class;
            case 14:
                return String.class;
            case 15:
                return Long.class;
            case 16:
                return String.class;
            case 17:
                return Long.class;
            case 18:
                return String.class;
            case 19:
                // Must use the same test as case 19 in getValueAt and in getBackGroundColor, or
                // the declared type would not match the returned value.
                if (useReplPurchreqPriority > 0) {
                    return ABSColoredInteger.class;
                } else {
                    return PriorityRBBtnGroup.class;
                }
            case 20:
                return String.class;
            case 21:
                return String.class;
            case 22:
                return String.class;
            case 23:
                return String.class;
            case 24:
                return Boolean.class;
            case 25:
                return Long.class;
            case 26:
                return Long.class;
            case 27:
                return Boolean.class;
            case 28:
                return String.class;
            case 29:
                return ABSDouble.class;
            case 30:
                return String.class;
            case 31:
                return ABSDouble.class;
            case 32:
                return String.class;
            case 33:
                return Long.class;
            case 34:
                return Long.class;
            case 35:
                return Long.class;
            case 36:
                return Long.class;
            case 37:
                return Integer.class;
            case 38:
                return Boolean.class;
            case 39:
                return String.class;
            case 40:
                return Long.class;
            case 41:
                return Long.class;
            default:
                // Unknown indexes fall back to String, which matches the null that getValueAt
                // returns for them.
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        String s;
        switch (col) {
            case 0:
                s = "requestedStock";
                break;
            case 1:
                s = "requestedDirectIssue";
                break;
            case 2:
                s = "calculatedOrder";
                break;
            case 3:
                s = "quantityOrder";
                break;
            case 4:
                s = "requestedDate";
                break;
            case 5:
                s = "expectedDeliveryDate";
                break;
            case 6:
                s = "bestPrice";
                break;
            case 7:
                s = "bestTerms";
                break;
            case 8:
                s = "purchasePrice";
                break;
            case 19:
                s = "priority";
                break;
            case 20:
                s = "product_ranking";
                break;
            case 21:
                s = "product_mrp_code";
                break;
            case 22:
                s = "customer_ranking";
                break;
            case 24:
                s = "supplier";
                break;
            case 28:
                s = "requestedGrade";
                break;
            case 32:
                s = "requestedGradeCode";
                break;
            case 33:
                s = "minstockqtynew";
                break;
            case 34:
                s = "maxstockqtynew";
                break;
            case 35:
                s = "minstockqtyused";
                break;
            case 36:
                s = "maxstockqtyused";
                break;
            case 38:
                s = "ExternalOrderMakeUp";
                break;
            case 39:
                s = "SupplierProduct";
                break;
            case 40:
                s = "qtyAvailableInternalStock";
                break;
            case 41:
                s = "qtyPendingOrders";
                break;
            default:
                s = null;
        }
        return s;
    }

    /**
     * Colour for the priority cell: when the flag is on, priority 1 gives COLOR_ISSUE_1, any
     * priority above 1 gives COLOR_ISSUE_0, and 0 or a negative value gives COLOR_FOREGROUND; when
     * the flag is off the result is always COLOR_FOREGROUND.
     */
    public Color getBackGroundColor(PurchaseRequest purchaserequest) {
        if (useReplPurchreqPriority > 0) {
            if (purchaserequest.getPriority() == 1) {
                return ABSScanSettings.COLOR_ISSUE_1;
            } else if (purchaserequest.getPriority() > 1) {
                return ABSScanSettings.COLOR_ISSUE_0;
            } else {
                return ABSScanSettings.COLOR_FOREGROUND;
            }
        }
        return ABSScanSettings.COLOR_FOREGROUND;
    }

    /**
     * Exposes the constructor's priority flag so that callers can match the rendering choice made
     * in columns 19.
     */
    public int getUseReplPurchreqPriority() {
        return useReplPurchreqPriority;
    }

    /**
     * Written by setValueAt after each edit; callers can also reset it directly.
     */
    public void setDiffQty(double d) {
        diffQty = d;
    }

    /**
     * Holds only the last edit's difference, so a caller that wants a running total must add it up
     * after each setValueAt.
     */
    public double getDiffQty() {
        return diffQty;
    }

    /**
     * Radio-button group model named as the class of column 19 when the priority flag is off; its
     * three labels come from the bundle in the order replacement purchase request, others, direct
     * orders.
     */
    public static class PriorityRBBtnGroup extends ABSRBBtnGroupModel {
        /**
         * A static bundle, shared by every instance of the group and loaded once together with the
         * class.
         */
        static ABSResourceBundle res = ABSResourceBundle.getBundle("Purchasing_Res");

        public PriorityRBBtnGroup() {
            configureABSRBBtnGroup(new String[]{res.getString("Replacement_purchase_request"),
                        res.getString("Others"),
                        res.getString("Direct_Orders")});
        }
    }
}
