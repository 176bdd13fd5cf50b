/*
 * Turns an EmblemHistory into the cell values of one table row, one column at a time. The
 * constructor fixes the language and loads the ServerMessages_Res bundle for that language's
 * locale once. getValueAtColumn then uses both on every call. Code and description cells come from
 * the linked objects, with a null guard on each object. Descriptions and charge status text come
 * from the static helpers of RepairHistoryTableRowHelper.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.IPOTableRowHelper;

import static obvatia.bl.scan.RepairHistoryTableRowHelper.chargeStatus;
import static obvatia.bl.scan.RepairHistoryTableRowHelper.description;

/** Maps one EmblemHistory to the 23 cells of the emblem history table (EmblemHistoryTableModel's column order). */
public class EmblemHistoryTableRowHelper implements IPOTableRowHelper {

    /**
     * Localised message bundle, used only to render the charge status text in column 9.
     */
    private final ABSResourceBundle res;
    private final Language language;

    public EmblemHistoryTableRowHelper(Language language) {
        this.language = language;
        // The bundle is resolved here, once per helper, so cell lookups never reload it; a helper
        // built for one language always renders in that language.
        res = ABSResourceBundle.getBundle("ServerMessages_Res", ABSStringUtils.getLocale(language.getCode()));
    }

    @Override
    public Object getValueAtColumn(Object obj, int col) {
        // The row object must be an EmblemHistory; any other type fails with a ClassCastException
        // before any column is read.
        EmblemHistory eh = (EmblemHistory) obj;
        return switch (col) {
            case 0 -> eh.getCustomer() == null ? null : eh.getCustomer().getNumber();
            case 1 -> eh.getCustomer() == null ? null : eh.getCustomer().getName();
            // The null guard covers only the wearer employment; its wearer is read directly.
            case 2 -> eh.getWearerEmployment() == null ? null : eh.getWearerEmployment().getWearer().getWearerNumber();
            case 3 -> eh.getWearerEmployment() == null ? null : eh.getWearerEmployment().getWearer().getFullName();
            case 4 -> eh.getUniqueItem() == null ? null : eh.getUniqueItem().getPrimaryID();
            case 5 -> eh.getEmblemType();
            case 6 -> eh.getProduct() == null ? null : eh.getProduct().getCode();
            // The product description goes through the shared description helper with this
            // helper's language, not through a direct getter.
            case 7 -> description(eh.getProduct(), language);
            case 8 -> eh.getQuantity();
            case 9 -> chargeStatus(eh.getStatus(), res);
            // Each time this cell is asked for, the user name for the record's system user ID is
            // fetched through ProxyAppServer.
            case 10 -> ProxyAppServer.getInstance().getSysUserName(eh.getSystemUserID());
            // The timestamp and system user ID are inherited from PersistentObject.
            case 11 -> eh.getTimestamp();
            case 12 -> eh.getInvoicedBusinessUnit() == null ? null : eh.getInvoicedBusinessUnit().getCode();
            case 13 -> eh.getInvoicedBusinessUnit() == null ? null : eh.getInvoicedBusinessUnit().getDescription();
            case 14 -> eh.getIssueDate();
            case 15 -> eh.getDescription();
            case 16 -> eh.getEmblemProduct() == null ? null : eh.getEmblemProduct().getCode();
            case 17 -> description(eh.getEmblemProduct(), language);
            case 18 -> eh.getCostCenter() == null ? null : eh.getCostCenter().getCode();
            case 19 -> eh.getCostCenter() == null ? null : eh.getCostCenter().getDescription();
            case 20 -> eh.getReasonCode() == null ? null : eh.getReasonCode().getCode();
            case 21 -> description(eh.getReasonCode(), language);
            case 22 -> eh.getAmount();
            // Any index outside 0 to 22, negative ones included, gives an empty cell rather than
            // an error.
            default -> null;
        };
    }
}
