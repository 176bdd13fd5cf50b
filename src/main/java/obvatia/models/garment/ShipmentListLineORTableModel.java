package obvatia.models.garment;

import obvatia.util.ABSResourceBundle;

/**
 * Variant of the receive table that labels column 6 as Quantity and hides the To Do column.
 */
public class ShipmentListLineORTableModel extends ShipmentListLineORReceiveTableModel {

    /**
     * Specifies one of the column names of <B>ShipmentListLineOR</B> dataObject
     * @param col int
     * @return String representing one of the columns name or empty String if col is wrong
     * @see obvatia.swing.table.ABSTableModel#getColumnName(int) 
     */
    @Override
    public String getColumnName(int col) {
        // Loads the bundle itself because the parent's field may still be null when this runs.
        if (col == 6) {
            if (res == null) {
                res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
            }
            return res.getString("lblQuantity");
        }
        return super.getColumnName(col);
    }
    
    @Override
    public boolean isColumnSuposeToShow(int columnIndex){
        // Column 12 is the computed To Do value, which this view does not show.
        return (columnIndex != 12);
    }
}
