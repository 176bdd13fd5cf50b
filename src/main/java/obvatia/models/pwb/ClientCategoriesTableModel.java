/*
 * Lists client categories in a read-only four-column table, one ClientCategory per row: code,
 * description, the system user's name looked up by ID through the application server proxy, and
 * timestamp. Headers come from the ClientCategories_Res bundle.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.ClientCategory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ClientCategoriesTableModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");
    boolean isVisibleProcessListItems = true;
    /**
     * Indexes outside 0 to 3 give null.
     */
    public Object getValueAt(int row, int col) {
        ClientCategory cc = (ClientCategory) getObjectAt(row);
        switch (col) {
            case 0:
                return cc.getCategoryCode();
            case 1:
                return cc.getDescription();
            case 2:
                return ProxyAppServer.getInstance().getSysUserName(cc.getSystemUserID());
            case 3:
                return cc.getTimestamp();
        }
        return null;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public int getColumnCount() {
        return 4;
    }

    /**
     * Indexes outside 0 to 3 get an empty header.
     */
    public String getColumnName(int col) {
        // Reloads the bundle when the field is null before reading a header.
        if (res == null)    res = ABSResourceBundle.getBundle("ClientCategories_Res");
        switch (col) {
            case 0:
                return res.getString("lblCategoryCode");
            case 1:
                return res.getString("lblDescription");
            case 2:
                return res.getString("lblSystem_User");
            case 3:
                return res.getString("lblTimestamp");
        }
        return "";
    }

    @SuppressWarnings({"unchecked"})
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
            default://moet nie voorkom nie
                return String.class;
        }
    }

}
