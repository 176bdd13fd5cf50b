/*
 * Shows size grouping codes in a fixed four-column, read-only table of code, description, system
 * user name and timestamp. Each row is a SizeGroupingCode from the inherited row list, and headers
 * come from the SizeGroupingCodes_Res bundle. Column indices must agree across getValueAt,
 * getColumnName, getColumnClass and getColumnCount.
 */
package obvatia.models.product;

import obvatia.bl.product.SizeGroupingCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SizeGroupingCodeTableModel extends ABSPOTableModel {
    
    private ABSResourceBundle res = ABSResourceBundle.getBundle("SizeGroupingCodes_Res");

    @Override
    public Object getValueAt(int row, int col) {
        // The cast assumes every row is a SizeGroupingCode; any other object throws
        // ClassCastException.
        SizeGroupingCode sizegroupingcode = (SizeGroupingCode) getObjectAt(row);        
        Object code;
        switch (col) {
            case 0:
                code = sizegroupingcode.getCode();
                break;
            case 1:
                code = sizegroupingcode.getDescription();
                break;
            case 2:
                // The stored system user ID is turned into a user name through the app server on
                // every read.
                code = ProxyAppServer.getInstance().getSysUserName(sizegroupingcode.getSystemUserID());
                break;
            case 3:
                code = sizegroupingcode.getTimestamp();
                break;
            default:
                code = null;
        }
        return code;
    }

    @Override
    public boolean isCellEditable(int row, int col) {        
        // Every cell refuses edits regardless of row or column.
        return false;
    }
    
    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0:
                string = res.getString("colCode");
                break;
            case 1:
                string = res.getString("colDescription");
                break;
            case 2:
                string = res.getString("colSystemUserID");
                break;
            case 3:
                string = res.getString("colTimestamp");
                break;
            default:
                // Unknown columns get an empty header, not null.
                string = "";
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                // Only the timestamp column has its own class; the other three, and any unknown
                // index, report String.
                c = Timestamp.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }
}
