/*
 * Renders IssueHistoryDTO rows in the same 19-column order as the issue history table. The
 * constructor is inherited, so the ServerMessages_Res bundle for the chosen language is loaded in
 * the parent and reached through its protected res field. getValueAtColumn is replaced whole, so
 * none of the parent's object lookups run for these rows.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;

import static obvatia.bl.scan.RepairHistoryTableRowHelper.chargeStatus;

/** The issue history columns of IssueHistoryTableRowHelper, for the flat IssueHistoryDTO rows. */
public class IssueHistoryDTOTableRowHelper extends IssueHistoryTableRowHelper {

    public IssueHistoryDTOTableRowHelper(Language language) {
        // The parent loads the resource bundle that column 11 needs; skipping this would leave res
        // unset.
        super(language);
    }

    @Override
    public Object getValueAtColumn(Object obj, int col) {
        // Rows must be IssueHistoryDTO; passing an IssueHistory here throws a ClassCastException,
        // even though the parent accepts it.
        IssueHistoryDTO ih = (IssueHistoryDTO) obj;
        return switch (col) {
            case 0 -> ih.getCircDate();
            case 1 -> ih.getCustNo();
            case 2 -> ih.getCustName();
            case 3 -> ih.getWearerNo();
            case 4 -> ih.getWearerName();
            case 5 -> ih.getPrimaryID();
            case 6 -> ih.getProdCode();
            case 7 -> ih.getProdDesc();
            case 8 -> ih.getReasonCode();
            case 9 -> ih.getReasonDesc();
            case 10 -> ih.getQty();
            case 11 -> chargeStatus(ih.getStatus(), res);
            // Looked up on every request of this cell from the inherited system user ID.
            case 12 -> ProxyAppServer.getInstance().getSysUserName(ih.getSystemUserID());
            case 13 -> ih.getTimestamp();
            case 14 -> ih.getBuCode();
            case 15 -> ih.getBuDesc();
            case 16 -> ih.getAmount();
            case 17 -> ih.getCostCenterCode();
            case 18 -> ih.getCostCenterDesc();
            // Indexes outside 0 to 18 give an empty cell.
            default -> null;
        };
    }
}
