/*
 * Turns an IssueHistory into the cell values of one issue history table row, one column per call.
 * The constructor stores the language for descriptions and loads the ServerMessages_Res bundle for
 * charge status text. Both are fixed for the helper's life. IssueHistoryDTOTableRowHelper extends
 * this class, reuses its bundle and swaps in its own column mapping.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.IPOTableRowHelper;

import static obvatia.bl.scan.RepairHistoryTableRowHelper.chargeStatus;
import static obvatia.bl.scan.RepairHistoryTableRowHelper.description;

/** Maps one IssueHistory to the 19 cells of the issue history table (IssueHistoryTableModel's column order). */
public class IssueHistoryTableRowHelper implements IPOTableRowHelper {

    /**
     * Protected so the DTO subclass can render charge status with the same bundle.
     */
    protected final ABSResourceBundle res;
    private final Language language;

    public IssueHistoryTableRowHelper(Language language) {
        this.language = language;
        res = ABSResourceBundle.getBundle("ServerMessages_Res", ABSStringUtils.getLocale(language.getCode()));
    }

    @Override
    public Object getValueAtColumn(Object obj, int col) {
        IssueHistory ih = (IssueHistory) obj;
        return switch (col) {
            // Column 0 is the in-circulation date; the assign date is not shown.
            case 0 -> ih.getInCircDate();
            case 1 -> ih.getCustomer() == null ? null : ih.getCustomer().getNumber();
            case 2 -> ih.getCustomer() == null ? null : ih.getCustomer().getName();
            // Guards only the wearer employment; its wearer is read without a check.
            case 3 -> ih.getWearerEmployment() == null ? null : ih.getWearerEmployment().getWearer().getWearerNumber();
            case 4 -> ih.getWearerEmployment() == null ? null : ih.getWearerEmployment().getWearer().getFullName();
            // Prefers the linked item's ID; when no item is linked, the record's own primaryID is
            // shown instead, so the cell is null only if both are missing.
            case 5 -> ih.getUniqueItem() == null ? ih.getPrimaryID() : ih.getUniqueItem().getPrimaryID();
            case 6 -> ih.getProduct() == null ? null : ih.getProduct().getCode();
            case 7 -> description(ih.getProduct(), language);
            case 8 -> ih.getReasonCode() == null ? null : ih.getReasonCode().getCode();
            case 9 -> description(ih.getReasonCode(), language);
            case 10 -> ih.getQuantity();
            case 11 -> chargeStatus(ih.getStatus(), res);
            // Resolves the user name through ProxyAppServer on each call for this column.
            case 12 -> ProxyAppServer.getInstance().getSysUserName(ih.getSystemUserID());
            case 13 -> ih.getTimestamp();
            case 14 -> ih.getInvoicedBusinessUnit() == null ? null : ih.getInvoicedBusinessUnit().getCode();
            case 15 -> ih.getInvoicedBusinessUnit() == null ? null : ih.getInvoicedBusinessUnit().getDescription();
            case 16 -> ih.getAmount();
            case 17 -> ih.getCostCenter() == null ? null : ih.getCostCenter().getCode();
            case 18 -> ih.getCostCenter() == null ? null : ih.getCostCenter().getDescription();
            // Any column beyond 18, or a negative one, yields null.
            default -> null;
        };
    }
}
