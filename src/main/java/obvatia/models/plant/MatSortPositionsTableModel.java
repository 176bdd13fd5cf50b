/*
 * Maps MatSortPosition records to a five-column table of code, ID code, active flag, system user
 * name and timestamp, with headers from the Plant_Res bundle. getValueAtColumn reads one cell from
 * a child object that the base child table model passes in.
 */
package obvatia.models.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.delivery.MatSortPosition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Timestamp;

/**
 * Table model for entity <code>MatSortPosition</code>
 */
public class MatSortPositionsTableModel extends ABSPOChildTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("colCode");
            case 1:
                return res.getString("colIDCode");
            case 2:
                return res.getString("colActive");
            case 3:
                return res.getString("colSystemUser");
            case 4:
                return res.getString("colTimestamp");
            default:
                // An unknown column gets an empty header rather than null.
                return "";
        }
    }
    
    /**
     * Only columns 2 and 4 are special-cased. Every other index, including out-of-range ones,
     * reports String.
     */
    @Override
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 2:
                return Boolean.class;
            case 4:
                return Timestamp.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) {
        MatSortPosition matSortPosition = (MatSortPosition) poChild;
        switch (col) {
            case 0:
                return matSortPosition.getCode();
            case 1:
                return matSortPosition.getIdCode();
            case 2:
                return matSortPosition.isActive();
            case 3:
                // The stored user ID is resolved to a display name through the application server
                // proxy each time this cell is read.
                return ProxyAppServer.getInstance().getSysUserName(matSortPosition.getSystemUserID());
            case 4:
                return matSortPosition.getTimestamp();
            default:
                return null;
        }
    }
}
