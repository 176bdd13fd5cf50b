/*
 * Shows the finishing methods linked to a batch in a read-only seven-column table, reading each
 * cell from the BatchFinishingMethod at the row. Method code and description come from the linked
 * finishing method. The outscan status number is turned into a label from the
 * BatchFinishingMethod_Res bundle. The workstation fields come from an optional workstation, and
 * the user name is looked up through the application server proxy.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.BatchFinishingMethod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class BatchFinishingMethodsTableModel extends ABSPOTableModel {
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("BatchFinishingMethod_Res");

    @Override
    public int getColumnCount() {
        return 7;
    }

    public Object getValueAt(int row, int column) {
        BatchFinishingMethod data = (BatchFinishingMethod) getObjectAt(row);
        switch (column) {
            case 0:
                return data.getFinishingmethod().getCode();
            case 1:
                return data.getFinishingmethod().getDescription();
            case 2:
                return getOutscanStatus(data.getOutscanStatus());
            case 3:
                // Without a workstation, both workstation columns show an empty string, not null.
                return data.getWorkstation() != null ? data.getWorkstation().getDescription() : "";
            case 4:
                return data.getWorkstation() != null ? data.getWorkstation().getCode() : "";
            case 5:
                return ProxyAppServer.getInstance().getSysUserName(data.getSystemUserID());
            case 6:
                return data.getTimestamp();
            default:
                return null;
        }
    }

    /**
     * Maps 0, 1 and 2 to the new, in progress and completed labels; any other value, such as 3,
     * gives an empty string.
     */
    private String getOutscanStatus(int outscanStatus) {
        switch (outscanStatus) {
            case 0:
                return res.getString("statusNew");
            case 1:
                return res.getString("statusInProgress");
            case 2:
                return res.getString("statusCompleted");
        }
        return "";
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return res.getString("lblFinishingMethodCode");
            case 1:
                return res.getString("lblFinishingMethodDesc");
            case 2:
                return res.getString("lblOutscanStatus");
            case 3:
                return res.getString("lblWorkstationDesc");
            case 4:
                return res.getString("lblWorkstationCode");
            case 5:
                return res.getString("lblSystemUser");
            case 6:
                return res.getString("lblTimestamp");
        }
        return null;
    }

    /**
     * Only the timestamp column is typed as Timestamp; all others, including the status label, are
     * treated as String.
     */
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 6)   return Timestamp.class;
        return String.class;
    }
}
