/*
 * Maps one StockQuantity and a column index to a table cell value. It walks from the stock
 * quantity to its location, to its reservation per grade, and to that reservation's item
 * definition. From these it reads codes, descriptions, counts and user names, with the
 * descriptions taken in the language given at construction.
 */
package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.TableRowHelper;

/** Cell values of the stock count table (26 columns, see StockQuantityTableModel). */
public class StockQuantityRowHelper extends TableRowHelper {

    /**
     * Fixed for the life of the helper, so showing another language needs a new helper.
     */
    private final Language crtLanguage;

    public StockQuantityRowHelper(Language crtLanguage) {
        this.crtLanguage = crtLanguage;
    }

    public Object getValueAtColumn(StockQuantity stk, int col) {
        // A null row gives null for every column.
        if (stk == null) {
            return null;
        }
        StockRoomLocation loc = stk.getStockRoomLocation();
        StockReservationPerGrade srg = stk.getStockReservationPerGrade();
        // Reached only through srg, so a missing reservation also leaves the product, size and
        // customer columns null.
        StockDefinitionPerItem sdi = srg == null ? null : srg.getStockDefinitionPerItem();
        switch (col) {
            case 0: return loc == null ? null : loc.getRowCode();
            case 1: return loc == null ? null : loc.getLocationCode();
            case 2: return loc == null ? null : loc.getCycleCountGroup();
            case 3: return loc == null ? null : loc.getAreaCode();
            case 4: return sdi == null || sdi.getProduct() == null ? null : sdi.getProduct().getCode();
            // text() turns a missing description object into null instead of throwing.
            case 5: return sdi == null || sdi.getProduct() == null ? null : text(sdi.getProduct().getDescription(crtLanguage));
            case 6: return sdi == null || sdi.getSizeDefinition() == null ? null : sdi.getSizeDefinition().getCode();
            case 7: return sdi == null || sdi.getSizeDefinition() == null ? null : text(sdi.getSizeDefinition().getDescription(crtLanguage));
            case 8: return srg == null || srg.getQualityGrade() == null ? null : srg.getQualityGrade().getCode();
            case 9: return srg == null || srg.getQualityGrade() == null ? null : text(srg.getQualityGrade().getDescription(crtLanguage));
            case 10: return sdi == null || sdi.getCustomer() == null ? null : Long.valueOf(sdi.getCustomer().getNumber());
            case 11: return sdi == null || sdi.getCustomer() == null ? null : sdi.getCustomer().getName();
            // Never null: a missing item definition gives false.
            case 12: return sdi != null && sdi.isCustomerOwned();
            case 13: return stk.getQtyUnique();
            case 14: return stk.getQtyNonUnique();
            case 15: return stk.getQtyCounted();
            case 16: return stk.getDateCounted();
            // Looks up the user name through the ProxyAppServer singleton each time this column is
            // read.
            case 17: return ProxyAppServer.getInstance().getSysUserName(stk.getSystemUserID());
            case 18: return stk.getTimestamp();
            case 19: return loc == null ? null : loc.getPickingSequence();
            case 20: return loc == null ? null : loc.getPriority();
            // The sum of the unique and non-unique reserved quantities, for example 3 and 2 give
            // 5; null when there is no reservation.
            case 21: return srg == null ? null : srg.getQtyUniqueReserved() + srg.getQtyNonUniqueReserved();
            case 22: return sdi == null || sdi.getProduct() == null ? null : text(sdi.getProduct().getLongDescription(crtLanguage));
            case 23: return stk.getStockDifference();
            // The total of the row's own unique and non-unique quantities, for example 4 and 6
            // give 10, so it is never null for a non-null row.
            case 24: return stk.getQtyUnique() + stk.getQtyNonUnique();
            // The last count user id can be null, and in that case no lookup is made.
            case 25: return stk.getLastCountUserID() == null ? null : ProxyAppServer.getInstance().getSysUserName(stk.getLastCountUserID());
            // Any index outside 0 to 25, including negative ones, gives null.
            default: return null;
        }
    }

    /**
     * Reads the text from a DescriptionObject and returns null for a null object.
     */
    private static String text(DescriptionObject d) {
        return d == null ? null : d.getDescription();
    }
}
