/*
 * Presents batch colours as a read-only seven-column table. getValueAt reads each cell from the
 * BatchColor at the row, getColumnName takes headers from the BatchColor_Res bundle, and
 * getColumnClass and getColumnProperty give the type and property name for the same column
 * indexes. Column 2 turns the stored hexadecimal screen colour into a Color. Column 4 turns the
 * stored system user ID into a name through the application server proxy.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.BatchColor;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Timestamp;

public class BatchColorTableModel extends ABSPOTableModel {

    /**
     * Transient, so it is skipped when the model is serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("BatchColor_Res");

    public Object getValueAt(int row, int col) {
        BatchColor batchColor = (BatchColor) getObjectAt(row);

        switch (col) {
            case 0:
                return batchColor.getBatchColorNumber();
            case 1:
                return batchColor.getDescription();
            case 2:
                return ABSStringUtils.getColorFromHexaValue(batchColor.getScreenColor());
            case 3:
                return batchColor.isActive();
            case 4:
                // The name is looked up through the proxy each time this cell is read.
                return ProxyAppServer.getInstance().getSysUserName(batchColor.getSystemUserID());
            case 5:
                return batchColor.getTimestamp();
            case 6:
                return batchColor.isUniquePerWeek();
        }
        return null;
    }

    /**
     * Empty, so edits are dropped; this matches isCellEditable returning false for every cell.
     */
    public void setValueAt(Object arg0, int arg1, int arg2) {
    }


    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public int getColumnCount() {
        return 7;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblNumber_Txt");
            case 1:
                return res.getString("lblDescription_Txt");
            case 2:
                return res.getString("lblColor_Txt");
            case 3:
                return res.getString("cbActive_Txt");
            case 4:
                return res.getString("System_User_ID");
            case 5:
                return res.getString("Timestamp");
            case 6:
                return res.getString("cbUniquePerWeek_Txt");
        }
        return "";
    }

    @SuppressWarnings({"unchecked"})
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 0:
                return Integer.class;
            case 1: return String.class;
            case 2:
                return Color.class;
            case 3:
            case 6:
                return Boolean.class;
            case 4: return String.class;
            case 5:
                return Timestamp.class;
            default://moet nie voorkom nie
                return String.class;
        }
    }

    /**
     * Columns 4 (user name) and 5 (timestamp) have no property name, and neither does any index
     * outside 0 to 6; all of these get null.
     */
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return "batchColorNumber";
            case 1:
                return "description";
            case 2: return "screenColor";
            case 3: return "active";
            case 6: return "uniquePerWeek";
        }
        return null;
    }
}
