/*
 * Shows CatalogueType objects as a read-only five-column table: code, active flag, description in
 * the current language, system user name and timestamp. Rows come from the base class's
 * getObjectAt. The value, name, class and property switches share one column order, and headers
 * are read from the CatalogueTypes_Res bundle.
 */
package obvatia.models.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.product.CatalogueType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CatalogueTypeTableModel extends ABSPOTableModel {

    private ABSResourceBundle         res;

    public CatalogueTypeTableModel() {
        res = ABSResourceBundle.getBundle("CatalogueTypes_Res");
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Each row must hold a CatalogueType; the cast fails for anything else.
        CatalogueType cataloguetype = (CatalogueType)getObjectAt(row);
        Object        value;

        switch(col) {
            case 0     : value = cataloguetype.getCode();
                        break;
            case 1     : value = cataloguetype.isActive();
                        break;
            // A missing description in the current language shows as an empty string, not null.
            case 2     : DescriptionObject dObj = cataloguetype.getDescription(ABSSettings.getCurrentLanguage());
                    value = (dObj != null) ? dObj.getDescription() : "";
                    break;
            // Resolved to a user name through the application server on each call.
            case 3     : value = ProxyAppServer.getInstance().getSysUserName(cataloguetype.getSystemUserID());
                    break;
            case 4     : value = cataloguetype.getTimestamp();
                    break;
            default     : value = null;
        }
        return value;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        // Must equal the highest case in the switches plus one; column 4 is the last column that
        // has a value.
        return 5;
    }

    public String getColumnName(int col) {
        String name;

        switch(col) {
            case 0     : name = res.getString("lblCode");
                        break;
            case 1     : name = res.getString("lblActive");
                        break;
            case 2      : name = res.getString("lblDescription");
                    break;
            case 3 : name = res.getString("colSystemUser");
                            break;
            case 4      : name = res.getString("colTimestamp");
                            break;
            default     : name = "";
        }
        return name;
    }

    @SuppressWarnings("unchecked")
	public Class getColumnClass(int col) {
        Class columnClass;

        switch(col) {
            case 0     : columnClass = String.class;
                            break;
            // Declaring Boolean lets a JTable render the active flag as a check box, matching the
            // isActive value from getValueAt.
            case 1      : columnClass = Boolean.class;
                            break;
            case 2     : columnClass = String.class;
                            break;
            case 3: columnClass = String.class;
                    break;
            case 4      : columnClass = Timestamp.class;
                            break;

            default     : columnClass = String.class;
        }
        return columnClass;
    }

    public String getColumnProperty(int col) {
        String property;

        switch(col) {
            case 0     : property = "Code";
                        break;
            case 1     : property = "active";
                        break;
            case 2      : property = "description";
                    break;
            case 3 : property = "systemUser";
                            break;
            case 4      : property = "timeStamp";
                            break;
            // Indices outside 0 to 4 get no property key.
            default     : property = null;
        }
        return property;
    }
}
