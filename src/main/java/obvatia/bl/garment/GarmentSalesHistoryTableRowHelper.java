/*
 * Maps one GarmentSalesHistory and a column index to the value of a table cell. Descriptions of
 * status, product and reason code are resolved in the language given at construction. Linked
 * objects that are null become null cells, so a sale without a customer shows empty customer
 * columns instead of failing. Column 11 turns the stored system user id into a user name through
 * the ProxyAppServer singleton.
 */
package obvatia.bl.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.TableRowHelper;

/** Cell values of the garment sales history table (27 columns, see GarmentSalesHistoryTableModel). */
public class GarmentSalesHistoryTableRowHelper extends TableRowHelper {

    /**
     * Fixed at construction, so showing another language needs a new helper.
     */
    private final Language crtLanguage;

    public GarmentSalesHistoryTableRowHelper(Language crtLanguage) {
        this.crtLanguage = crtLanguage;
    }

    public Object getValueAtColumn(GarmentSalesHistory gsh, int col) {
        // A null row yields null for every column.
        if (gsh == null) {
            return null;
        }
        switch (col) {
            // Columns 2 to 10 and 23 return primitives, which are boxed into Boolean, Double or
            // Integer values.
            case 0: return gsh.getPrimaryID();
            case 1: return gsh.getSalesDate();
            case 2: return gsh.isCustomerRelated();
            case 3: return gsh.getResidualValuePercentage();
            case 4: return gsh.getSalesPrice();
            case 5: return gsh.getStatus() == null ? null : text(gsh.getStatus().getDescription(crtLanguage));
            case 6: return gsh.getYear();
            case 7: return gsh.getWeek();
            case 8: return gsh.getDay();
            case 9: return gsh.getQuantity();
            case 10: return gsh.getAmount();
            // Looks up the user name on every call, once for each cell rendered in this column.
            case 11: return ProxyAppServer.getInstance().getSysUserName(gsh.getSystemUserID());
            case 12: return gsh.getTimestamp();
            // The customer number is boxed as a Long, while the wearer number in column 18 is
            // turned into a String, so the two columns carry different types.
            case 13: return gsh.getCustomer() == null ? null : Long.valueOf(gsh.getCustomer().getNumber());
            case 14: return gsh.getCustomer() == null ? null : gsh.getCustomer().getName();
            case 15: return gsh.getProduct() == null ? null : gsh.getProduct().getCode();
            case 16: return gsh.getProduct() == null ? null : text(gsh.getProduct().getDescription(crtLanguage));
            // A 0 invoice or work order number becomes null. For example, a sale with
            // workOrderNumber 0 shows an empty cell in column 20 rather than 0.
            case 17: return gsh.getInvoiceHeaderNumber() == 0 ? null : Long.valueOf(gsh.getInvoiceHeaderNumber());
            case 18: return gsh.getWearer() == null ? null : String.valueOf(gsh.getWearer().getWearerNumber());
            case 19: return gsh.getWearer() == null ? null : gsh.getWearer().getFullName();
            case 20: return gsh.getWorkOrderNumber() == 0 ? null : Long.valueOf(gsh.getWorkOrderNumber());
            case 21: return gsh.getReasonCode() == null ? null : gsh.getReasonCode().getCode();
            case 22: return gsh.getReasonCode() == null ? null : text(gsh.getReasonCode().getDescription(crtLanguage));
            case 23: return gsh.getDiscountPercentage();
            case 24: return gsh.getCostCenter() == null ? null : gsh.getCostCenter().getCode();
            case 25: return gsh.getCostCenter() == null ? null : gsh.getCostCenter().getDescription();
            case 26: return gsh.getSalesWearer() == null ? null : gsh.getSalesWearer().getName();
            // Any index outside 0 to 26, including a negative one, returns null.
            default: return null;
        }
    }

    /**
     * Null-safe unwrapping of a language description to its text.
     */
    private static String text(DescriptionObject d) {
        return d == null ? null : d.getDescription();
    }
}
