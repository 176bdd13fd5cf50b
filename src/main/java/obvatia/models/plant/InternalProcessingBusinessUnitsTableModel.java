/*
 * Shows internal processing business-unit activity records as a six-column Swing table: unit code,
 * unit description, default flag, fixed flag, system user name and timestamp. Headers come from
 * the BusinessUnit_Res bundle. The row-based getValueAt and the child-based getValueAtColumn read
 * the same fields, so both paths give identical cell values.
 */
package obvatia.models.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.plant.InternalBUActivities;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class InternalProcessingBusinessUnitsTableModel extends ABSPOChildTableModel {

    protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");
    /**
     * Must match the cases handled in the switches below (0 to 5). Raising it without adding cases
     * gives the extra columns null headers, null classes and null values.
     */
    private int NO_OF_COLUMNS = 6;

    @Override
    public int getColumnCount() {
        return NO_OF_COLUMNS;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The cast assumes every row object is an InternalBUActivities. Code and description come
        // from its linked internal processing unit, not from the activity record itself.
        InternalBUActivities internalBUActivities =
                (InternalBUActivities) getObjectAt(row);
        switch (col) {
            case 0:
                return internalBUActivities.getInternalProcessingBU().getCode();
            case 1:
                return internalBUActivities.getInternalProcessingBU().getDescription();
            case 2:
                return internalBUActivities.isDefaultValue();
            case 3:
                return internalBUActivities.isFixed();
            case 4:
                // The stored user ID is turned into a name through the application server proxy on
                // every call; this model caches no names.
                return ProxyAppServer.getInstance().getSysUserName(internalBUActivities.getSystemUserID());
            case 5:
                return internalBUActivities.getTimestamp();

            default:
                return null;
        }
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("colBUCode");
            case 1:
                return res.getString("colBUName");
            case 2:
                return res.getString("colDefaultValue");
            case 3:
                return res.getString("colFixed");
            case 4:
                return res.getString("systemUser");
            case 5:
                return res.getString("timestamp");
            default:
                return null;
        }
    }

    /**
     * Columns 2 and 3 report Boolean, so the table renders them as check boxes. Column 5 reports
     * java.sql.Timestamp to match the value getValueAt returns.
     */
    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return Boolean.class;
            case 4:
                return String.class;
            case 5:
                return Timestamp.class;
            default:
                return null;
        }
    }

    /**
     * Uses the same mapping as getValueAt, but for a child object passed in directly. Keep the two
     * switches in step whenever columns change.
     */
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        InternalBUActivities internalBUActivities = (InternalBUActivities) poChild;
        switch (col) {
            case 0:
                return internalBUActivities.getInternalProcessingBU().getCode();
            case 1:
                return internalBUActivities.getInternalProcessingBU().getDescription();
            case 2:
                return internalBUActivities.isDefaultValue();
            case 3:
                return internalBUActivities.isFixed();
            case 4:
                return ProxyAppServer.getInstance().getSysUserName(internalBUActivities.getSystemUserID());
            case 5:
                return internalBUActivities.getTimestamp();
            default:
                return null;
        }
    }
}
