/*
 * Supplies a four-column table model over WearerFunctionSubtype rows: code, description, the name
 * of the system user who made the change, and a timestamp. The base child model hands each row
 * object to getValueAtColumn, which casts it and picks the field by column index. getColumnName
 * and getColumnClass report header labels and types in the same column order.
 */
package obvatia.forms.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.WearerFunctionSubtype;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * TableModel for WearerFunctionSubtype.
 */
public class WearerFunctionSubtypeTableModel extends ABSPOChildTableModel {
    /**
     * Transient, so this is null after deserialization; getColumnName reloads the bundle before it
     * reads any label.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WearerFunction_Res");

    public int getColumnCount() {
        return 4;
    }

    public Class getColumnClass(int col) {
        // Only the timestamp column is typed Timestamp; every other column, including the resolved
        // user name, is reported as String.
        if (col == 3) {
            return Timestamp.class;
        } else {
            return String.class;
        }
    }

    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("WearerFunction_Res");
        }
        switch (col) {
            case 0 :
                return res.getString("lblCode");
            case 1 :
                return res.getString("lblDescription");
            case 2 :
                return res.getString("lblSystem_user");
            case 3 :
                return res.getString("lblTimestamp");
            default :
                return null;
        }
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
        WearerFunctionSubtype wfs = (WearerFunctionSubtype) poChild;
        switch (col) {
            case 0 :
                return wfs.getCode();
            case 1 :
                return wfs.getDescription();
            case 2 :
                // The row stores only a user ID, so it is resolved to a display name through the
                // application server proxy each time this cell is read.
                return ProxyAppServer.getInstance().getSysUserName(wfs.getSystemUserID());
            case 3 :
                return wfs.getTimestamp();
            default :
                return null;
        }
    }
}
