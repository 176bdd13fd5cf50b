/*
 * Turns a RepairHistory into the values of one table row, choosing each cell by column index.
 * Texts for charge status and repair category come from the ServerMessages_Res bundle, loaded once
 * in the constructor for the language's locale, and descriptions come from each object's text in
 * that language. PoolGarmentsPerWearerTableRowHelper reuses description through a static import.
 */
package obvatia.bl.scan;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.IPOTableRowHelper;

/**
 * Maps one RepairHistory to the 26 cells of the repair history table (RepairHistoryTableModel's
 * column order). Missing references give empty cells.
 */
public class RepairHistoryTableRowHelper implements IPOTableRowHelper {

    /**
     * Fixed at construction, so a helper built for one language always produces that language's
     * texts.
     */
    private final ABSResourceBundle res;
    private final Language language;

    public RepairHistoryTableRowHelper(Language language) {
        this.language = language;
        // Calls language.getCode() at once, so a null language fails here with
        // NullPointerException.
        res = ABSResourceBundle.getBundle("ServerMessages_Res", ABSStringUtils.getLocale(language.getCode()));
    }

    @Override
    public Object getValueAtColumn(Object obj, int col) {
        // The cast throws ClassCastException for any other row object.
        RepairHistory rh = (RepairHistory) obj;
        return switch (col) {
            case 0 -> rh.getRepairDate();
            case 1 -> rh.getCustomer() == null ? null : rh.getCustomer().getNumber();
            case 2 -> rh.getCustomer() == null ? null : rh.getCustomer().getName();
            case 3 -> rh.getWearerEmployment() == null ? null : rh.getWearerEmployment().getWearer().getWearerNumber();
            case 4 -> rh.getWearerEmployment() == null ? null : rh.getWearerEmployment().getWearer().getFullName();
            // Prefers the linked item's primary ID and falls back to the ID stored on the history
            // record when no item is linked.
            case 5 -> rh.getUniqueItem() == null ? rh.getPrimaryID() : rh.getUniqueItem().getPrimaryID();
            case 6 -> rh.getProduct() == null ? null : rh.getProduct().getCode();
            case 7 -> description(rh.getProduct(), language);
            case 8 -> rh.getRepairType() == null ? null : rh.getRepairType().getCode();
            case 9 -> description(rh.getRepairType(), language);
            case 10 -> chargeStatus(rh.getStatus(), res);
            // Looked up through the ProxyAppServer singleton each time this column is read, not
            // cached.
            case 11 -> ProxyAppServer.getInstance().getSysUserName(rh.getSystemUserID());
            case 12 -> rh.getTimestamp();
            case 13 -> rh.getInvoicedBusinessUnit() == null ? null : rh.getInvoicedBusinessUnit().getCode();
            case 14 -> rh.getInvoicedBusinessUnit() == null ? null : rh.getInvoicedBusinessUnit().getDescription();
            case 15 -> rh.getAmount();
            // Boxed to Integer after rounding: 12.5 minutes shows as 13 and 12.4 as 12.
            case 16 -> (int) Math.round(rh.getMinutes());
            case 17 -> rh.getPricePerMinute();
            case 18 -> rh.getUnitPrice();
            case 19 -> rh.getCostCenter() == null ? null : rh.getCostCenter().getCode();
            case 20 -> rh.getCostCenter() == null ? null : rh.getCostCenter().getDescription();
            // Null both when the repair type is missing and when its category is none of the three
            // known ones.
            case 21 -> rh.getRepairType() == null ? null : category(rh.getRepairType().getCategory());
            case 22 -> rh.getDistributionPoint() == null ? null : rh.getDistributionPoint().getDistributionPointNumber();
            case 23 -> rh.getDistributionPoint() == null ? null : rh.getDistributionPoint().getDescription();
            case 24 -> rh.getQuantity();
            case 25 -> rh.isCustomerOwned();
            // Indices outside 0 to 25 give null instead of throwing.
            default -> null;
        };
    }

    /**
     * Maps the three RepairType categories to bundle texts; any other value gives null.
     */
    private String category(int category) {
        return switch (category) {
            case RepairType.CATEG_REGULAR_REPAIR -> res.getString("msgRegularRepair");
            case RepairType.CATEG_SERVICE_CHARGE -> res.getString("msgServiceCharge");
            case RepairType.CATEG_MODIFICATION_CHARGE -> res.getString("msgModificationCharge");
            default -> null;
        };
    }

    /** The object's description in the language, or null when the object or that description is missing. */
    static String description(PersistentObjectDesc po, Language language) {
        DescriptionObject d = po == null ? null : po.getDescription(language);
        return d == null ? null : d.getDescription();
    }

    /** The text of a charge status of the history tables: 0 to be charged, 1 free, 2 cancelled, 3 nothing to charge. */
    static String chargeStatus(int status, ABSResourceBundle res) {
        // An unknown status yields null, e.g. 4 gives an empty cell, where
        // OutOfCirculationHistory.getOriginAsString returns an empty string instead.
        return switch (status) {
            case 0 -> res.getString("msgToBeCharged");
            case 1 -> res.getString("msgFreeOfCharge");
            case 2 -> res.getString("msgCancelledCharge");
            case 3 -> res.getString("msgNothingToBeCharged");
            default -> null;
        };
    }
}
