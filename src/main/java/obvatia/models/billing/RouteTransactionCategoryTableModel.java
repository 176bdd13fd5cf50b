/*
 * Shows route transaction categories in a five-column table: show-tab flag, factory description,
 * localized description, system user name and timestamp. Each cell is read straight from the
 * RouteTransactionCategory at that row. Headers come from RouteTransactionCategory_Res, and
 * getColumnProperty names the backing property of the first three columns.
 */
package obvatia.models.billing;

import obvatia.bl.billing.RouteTransactionCategory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class RouteTransactionCategoryTableModel extends ABSPOTableModel {

    
    ABSResourceBundle res = ABSResourceBundle.getBundle("RouteTransactionCategory_Res"); 
    
    @Override
    public Object getValueAt(int row, int col) {
        RouteTransactionCategory routeTransactionCategory = (RouteTransactionCategory) getObjectAt(row);
        
        switch (col) {
        case 0:
            // getColumnClass types column 0 as Boolean, matching this flag.
            return routeTransactionCategory.isShowTab_YN();
        case 1:
            return routeTransactionCategory.getFactoryDescription();
        case 2:
            return routeTransactionCategory.getDescription(ABSSettings.getCurrentLanguage());
        case 3:
            // The system user ID is resolved to a name through the application server on every
            // read of this cell.
            return ProxyAppServer.getInstance().getSysUserName(routeTransactionCategory.getSystemUserID());
        case 4:
            return routeTransactionCategory.getTimestamp();
        }
        return null;
    }

    public int getColumnCount() {
        return 5;
    }

    public String getColumnName(int col) {
        switch (col) {
        case 0:
            return res.getString("colShowTab_YN");
        case 1:
            return res.getString("colFactoryDescription");
        case 2:
            return res.getString("colDescription");
        case 3:
            return res.getString("colSystemUser");
        case 4:
            return res.getString("colTimestamp");
        }
        return "";
    }
    
    public Class getColumnClass(int col) {
        switch (col) {
        case 0:
            return Boolean.class;
        case 1:
            return String.class;
        case 2:
            return String.class;
        case 3:
            return String.class;
        case 4:
            return Timestamp.class;
        }
        return String.class;
    }

    /**
     * The user and timestamp columns, and any index outside 0 to 4, have no property name and give
     * null.
     */
    public String getColumnProperty(int col) {
        switch (col) {
        case 0:
            return "showTab_YN";
        case 1:
            return "factoryDescription";
        case 2:
            return "description";
        case 3:
            return null;
        case 4:
            return null;
        }
        return null;
        
    }

}
