/*
 * Shows the reason codes of a route transaction type as a read-only four-column table: code,
 * localized description, the name of the system user who saved the link, and its timestamp. Cell
 * values come from getValueAtColumn for each child object. getColumnProperty ties only the first
 * two columns to property names.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.RouteTransTypeReasonCode;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class RouteTransTypeReasonCodeTableModel extends POSequenceTableModel {
    
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RouteTransactionCategory_Res"); 
    
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        RouteTransTypeReasonCode routeTransTypeReasonCode = (RouteTransTypeReasonCode) poChild;

        switch (col) {
        case 0:
            // A link with no reason code shows empty code and description cells instead of
            // failing.
            return routeTransTypeReasonCode.getReasonCode() == null?null:routeTransTypeReasonCode.getReasonCode().getCode();
        case 1:
            return routeTransTypeReasonCode.getReasonCode() == null?null:routeTransTypeReasonCode.getReasonCode().getDescription(ABSSettings.getCurrentLanguage());
        case 2:
            // The user name is looked up through the application server from the stored user ID
            // each time this cell is read.
            return ProxyAppServer.getInstance().getSysUserName(routeTransTypeReasonCode.getSystemUserID());
        case 3:
            return routeTransTypeReasonCode.getTimestamp();
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        RouteTransTypeReasonCode routeTransTypeReasonCode = (RouteTransTypeReasonCode) getObjectAt(row);
    }
    
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 4;
    }

    public String getColumnName(int col) {
        switch (col) {
        case 0:
            return res.getString("colReasonCode_Code");
        case 1:
            return res.getString("colReasonCode_Description");
        case 2:
            return res.getString("colSystemUser");
        case 3:
            return res.getString("colTimestamp");
        }
        return "";
    }
    
    /**
     * Indexes outside 0 to 3 fall back to String, just as getColumnName falls back to an empty
     * name.
     */
    public Class getColumnClass(int col) {
        switch (col) {
        case 0:
            return String.class;
        case 1:
            return String.class;
        case 2:
            return String.class;
        case 3:
            return Timestamp.class;
        }
        
        return String.class;
    }

    /**
     * Only the code and description columns map to a property name; the user and timestamp
     * columns, and any index beyond 3, give null.
     */
    public String getColumnProperty(int col) {
        switch (col) {
        case 0:
            return "reasoncode";
        case 1:
            return "description";
        case 2:
            return null;
        case 3:
            return null;
        }
        
        return null;
    }

}
