/*
 * Supplies the code and description columns for a table of MultiReadExceptionReason rows: column 0
 * is the reason ID and column 1 its factory description. Headers come from the
 * MultiReadExceptionReason_Res bundle, not the MultiReadScan_Res bundle used by the scan tables.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadExceptionReason;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * table model for the table that displays MultiReadExceptionReason
 */
public final class MultiReadExceptionReasonsComboModel extends ABSCodeDescriptionTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadExceptionReason_Res");

    @Override
    public Object getValueAt(int row, int col) {
        Object value;
        switch (col) {
            case 0:
                // Each cell casts the row again, so every row must be a MultiReadExceptionReason.
                value = ((MultiReadExceptionReason) getObjectAt(row)).getID();
                break;
            case 1:
                value = ((MultiReadExceptionReason) getObjectAt(row)).getFactoryDescription();
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("lblMultiReadExceptionReasonID");
                break;
            case 1:
                name = res.getString("lblFactoryDescription");
                break;
            default:
                // Unknown columns get a null header, unlike the empty string returned by the other
                // models here.
                name = null;
        }
        return name;

    }
}
