/*
 * Shows data-warehouse string descriptions (Dwh_StringDesc rows) in a six-column child table where
 * only the description column, index 3, can be edited. getValueAt and getValueAtColumn use the
 * same column switch, one by row index and the other on a given child object, so the two must be
 * kept in step. An edit through setValueAt writes the new text and sets the row's DB flag to 'U'.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.Dwh_StringDesc;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class DataTranslationsTableModel extends ABSPOChildTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("DataWarehouseSettings_Res");

    @Override
    public Object getValueAt(int row, int col) {
        Object value = null;
        Dwh_StringDesc dwh_StringDesc = (Dwh_StringDesc) getObjectAt(row);

        // Any column outside 0 to 5 leaves value null.
        switch (col) {
            case 0:
                value = dwh_StringDesc.getDimension_table();
                break;
            case 1:
                value = dwh_StringDesc.getDimension_column();
                break;
            case 2:
                value = dwh_StringDesc.getFactorydescription();
                break;
            case 3:
                value = dwh_StringDesc.getStringDesc();
                break;
            case 4:
                // Resolves the system user ID to a name through the server proxy each time the
                // cell is read.
                value = ProxyAppServer.getInstance().getSysUserName(dwh_StringDesc.getSystemUserID());
                break;
            case 5:
                value = dwh_StringDesc.getTimestamp();
                break;
        } //end switch
        return value;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        Dwh_StringDesc dwh_StringDesc = (Dwh_StringDesc) getObjectAt(row);

        // Only column 3 is written, in step with isCellEditable; other columns are ignored. The
        // value is cast to String, so a non-String value throws ClassCastException.
        switch (col) {
            case 3:
                dwh_StringDesc.setStringDesc((String) value);
                // The flag is set on every edit of column 3, even when the new text equals the old
                // one.
                dwh_StringDesc.setDbFlag('U');
                break;
        }
    }

    @Override
    public Object getValueAtColumn(IPOChild obj, int col) {
        Object value = null;
        Dwh_StringDesc dwh_StringDesc = (Dwh_StringDesc) obj;

        switch (col) {
            case 0:
                value = dwh_StringDesc.getDimension_table();
                break;
            case 1:
                value = dwh_StringDesc.getDimension_column();
                break;
            case 2:
                value = dwh_StringDesc.getFactorydescription();
                break;
            case 3:
                value = dwh_StringDesc.getStringDesc();
                break;
            case 4:
                value = ProxyAppServer.getInstance().getSysUserName(dwh_StringDesc.getSystemUserID());
                break;
            case 5:
                value = dwh_StringDesc.getTimestamp();
                break;
        } //end switch
        return value;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return col == 3;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("colTable");
            case 1:
                return res.getString("colColumn");
            case 2:
                return res.getString("colFactoryDescription");
            case 3:
                return res.getString("colDescription");
            case 4:
                return res.getString("colSystemUser");
            case 5:
                return res.getString("colTimestamp");
            default:
                return "";
        }
    }

    @Override
    public Class getColumnClass(int col) {
        // Only column 5 is a Timestamp. Every other index, including out-of-range ones, is String.
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Timestamp.class;
            default:
                return String.class;
        }
    }
}
