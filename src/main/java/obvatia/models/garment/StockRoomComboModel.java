/*
 * Backs a two-column combo list of stock rooms showing code and name, with getColumnProperty
 * naming the matching properties.
 */
package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.StockRoom;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class StockRoomComboModel extends ABSPOTableModel {

    ABSResourceBundle res;

    @Override
    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int col) {
        // The bundle is loaded on the first header request and then reused; columns other than 0
        // and 1 have no header.
        if (res == null) {
            res = ABSResourceBundle.getBundle("StockRoom_Res");
        }
        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Name");
            default:
                return null;
        }


    }

    @Override
    public Object getValueAt(int row, int col) {
        PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        // The inherited nullValue entry renders as empty in every column, and this check runs
        // before any cast to StockRoom.
        if (objectAt.equals(nullValue)) {
            return null;
        }

        switch (col) {
            case 0:
                return (((StockRoom) getObjectAt(row)).getCode());
            case 1:
                return (((StockRoom) getObjectAt(row)).getName());
            default:
                return null;
        }

    }

    public String getColumnProperty(int column) {
        // Gives the property name behind each shown column, and null for any index beyond 1.
        switch (column) {
            case 0:
                return "code";
            case 1:
                return "name";
        }
        return null;
    }
}
