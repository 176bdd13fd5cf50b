/*
 * Presents service charge events as a five-column table: code, factory description, description in
 * the current language, system user name and timestamp. getValueAt reads each row's event from the
 * inherited object list. getColumnName takes the headers from the BusinessUnit_Res bundle, and
 * getColumnClass gives each column's type, so all three must keep the same column order.
 */
package obvatia.models.plant;

import obvatia.bl.plant.ServiceChargeEvent;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ServiceChargeEventTableModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = null;
        // A missing row object yields null for every column instead of an exception.
        ServiceChargeEvent sce = (ServiceChargeEvent) getObjectAt(rowIndex);
        if (null == sce) {
            return value;
        }
        switch (columnIndex) {
        case 0:
            value = sce.getID();
            break;
        case 1:
            value = sce.getFactoryDescription();
            break;
        case 2:
            // The description lookup for the current language may return null, and then the cell
            // shows an empty string.
            value = sce.getDescription(ABSSettings.getCurrentLanguage()) != null ?
                sce.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
            break;
        case 3:
            // The user name is resolved from the stored user ID through the application server
            // proxy each time this cell is read.
            value = ProxyAppServer.getInstance().getSysUserName(sce.getSystemUserID());
            break;
        case 4:
            value = sce.getTimestamp();
            break;
        default:
        }
        return value;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
        case 0:
            return res.getString("lblCode_Text");
        case 1:
            return res.getString("colServiceEvent");
        case 2:
            return res.getString("colDescription");
        case 3:
            return res.getString("System_user");
        case 4:
            return res.getString("Timestamp");
        default:
            return null;
        }
    }

    /**
     * Column 0 is Long to match the ID returned by getValueAt, and any index outside 0 to 4 falls
     * back to String.
     */
    @Override
    public Class getColumnClass(int col) {
        switch (col) {
        case 0:
            return Long.class;
        case 1:
            return String.class;
        case 2:
            return String.class;
        case 3:
            return String.class;
        case 4:
            return Timestamp.class;
        default:
            return String.class;
        }
    }
}
