/*
 * Supplies the two text columns of a code and description table for stock room locations. Column 0
 * holds the row code, column 1 holds the location code, and any other index yields null.
 */
package obvatia.models.garment;

import obvatia.bl.garment.StockRoomLocation;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/**
 * To support control of location, row, lowest level location
 */
public final class RowLocationComboModel extends ABSCodeDescriptionTableModel {

    public RowLocationComboModel() {
    }

    public Object getValueAt(int row, int col) {
        String value;
        switch (col) {
            case 0:
                // Each row object is cast to StockRoomLocation before its code is read.
                value = ((StockRoomLocation) getObjectAt(row)).getRowCode();
                break;
            case 1:
                value = ((StockRoomLocation) getObjectAt(row)).getLocationCode();
                break;
            default:
                value = null;
        }
        return value;
    }
}
