/*
 * Reuses the garment row mapping of GarmentsPerWearerTableRowHelper and overrides only the cells
 * where a pool item differs: issue and return times, finishing method, quality grade, secondary
 * ID, user and timestamp.
 */
package obvatia.bl.scan;

import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;

import static obvatia.bl.scan.RepairHistoryTableRowHelper.description;

/** Maps one pool garment lent to a wearer (a UniqueItemPool) to the 36 cells of PoolGarmentsPerWearerTableModel. */
public class PoolGarmentsPerWearerTableRowHelper extends GarmentsPerWearerTableRowHelper {

    public PoolGarmentsPerWearerTableRowHelper(Language language) {
        super(language, null);
    }

    @Override
    public Object getValueAtColumn(Object obj, int col) {
        // Casts first, so a row object that is not a UniqueItemPool throws ClassCastException.
        UniqueItemPool ui = (UniqueItemPool) obj;
        return switch (col) {
            case 4 -> ui.getIssueToWearerTimestamp();
            case 5 -> ui.getIssueDate();
            case 6 -> ui.getReturnFromWearerTimestamp();
            case 29 -> ui.getFinishingMethod() == null ? null : ui.getFinishingMethod().getCode();
            case 30 -> description(ui.getFinishingMethod(), language);
            // Guards both the fixed info and its quality grade; column 32 needs only the first
            // guard because description accepts a null object.
            case 31 -> ui.getUniqueItemFixedInfo() == null || ui.getUniqueItemFixedInfo().getQualityGrade() == null ? null
                    : ui.getUniqueItemFixedInfo().getQualityGrade().getCode();
            case 32 -> ui.getUniqueItemFixedInfo() == null ? null : description(ui.getUniqueItemFixedInfo().getQualityGrade(), language);
            case 33 -> ui.getSecondaryID();
            case 34 -> ProxyAppServer.getInstance().getSysUserName(ui.getSystemUserID());
            case 35 -> ui.getTimestamp();
            // Columns 0 to 3 and 7 to 28 fall through to the inherited getItemValue.
            default -> getItemValue(ui, col);
        };
    }
}
