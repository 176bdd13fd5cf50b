/*
 * Adapts a list of CleanroomCustomerType objects to six table columns, one row per object fetched
 * by index from the inherited getObjectAt. Headers come from the CleanroomCustomerType_Res bundle
 * loaded once in the constructor.
 */
package obvatia.models.cleanroom;

import obvatia.bl.enhancedcleanroom.CleanroomCustomerType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * POTableModel for CleanroomCustomerType objects.
 */
@SuppressWarnings("serial")
public class CleanroomCustomerTypeTableModel extends ABSPOTableModel implements IABSTableModel {
    /**
     * Number of columns.
     */
    public static final int COLUMNS = 6;
    /**
     * Transient, so the bundle is left out of the serialized form; it is assigned only in the
     * constructor.
     */
    private transient ABSResourceBundle res;

    /**
     * Initializes the CleanroomCustomerTypeTableModel.
     */
    public CleanroomCustomerTypeTableModel() {
        res = ABSResourceBundle.getBundle("CleanroomCustomerType_Res");
    }

    public int getColumnCount() {
        return COLUMNS;
    }

    public String getColumnName(int index) {
        switch (index) {
        case 0:
            return res.getString("lblCode");
        case 1:
            return res.getString("lblDescription");
        case 2:
            return res.getString("lblActive");
        case 3:
            return res.getString("lblSterile");
        case 4:
            return res.getString("lblSystem_user");
        case 5:
            return res.getString("lblTimestamp");
        }

        // Indexes outside 0 to 5 get an empty header instead of a bundle lookup.
        return "";
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        CleanroomCustomerType cct = (CleanroomCustomerType) this.getObjectAt(rowIndex);

        switch (columnIndex) {
        case 0:
            return cct.getCode();
        case 1:
            return cct.getDescription();
        case 2:
            return cct.isActive();
        case 3:
            return cct.isSterile();
        case 4:
            // Turns the stored system user ID into a display name through the application server
            // proxy singleton on every read of this cell.
            return ProxyAppServer.getInstance().getSysUserName(cct.getSystemUserID());
        case 5:
            return cct.getTimestamp();
        }

        return null;
    }

    /**
     * Columns 2 and 3 carry the isActive and isSterile flags, so they are declared Boolean; any
     * column not listed falls back to String.
     */
    @Override
    public Class<?> getColumnClass(int col) {
        switch (col) {
        case 2:
            return Boolean.class;
        case 3:
            return Boolean.class;
        case 5:
            return Timestamp.class;
        }

        return String.class;
    }
}
