/*
 * Backs a two-column combo list of stock room locations, showing row code and location code, with
 * getColumnProperty naming the matching properties.
 */
package obvatia.models.garment;

import obvatia.bl.garment.StockRoomLocation;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class StockRoomLocationComboModel extends ABSPOTableModel
{

    ABSResourceBundle res;

    @Override
    public int getColumnCount()
    {

        return 2;
    }

    @Override
    public String getColumnName(int col)
    {
        // The bundle is loaded on the first header request and then reused; column 0 reads the
        // Row1 key, while the location table model reads Row.
        if (res == null)
        {
            res = ABSResourceBundle.getBundle("StockRoomLocation_Res");
        }
        switch (col)
        {
            case 0:
                return res.getString("Row1");
            case 1:
                return res.getString("Location");
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int row, int col)
    {
        StockRoomLocation srl = (StockRoomLocation) getObjectAt(row);
        // A null entry in the list renders as empty cells in both columns instead of reaching the
        // casts below.
        if (srl == null)
        {
            return null;
        }
        switch (col)
        {
            case 0:
                return (((StockRoomLocation) getObjectAt(row)).getRowCode());
            case 1:
                return (((StockRoomLocation) getObjectAt(row)).getLocationCode());
            default:
                return null;
        }
    }

    @Override
    public String getColumnProperty(int column)
    {
        // Gives row and location as property names for columns 0 and 1, and null for any other
        // index.
        switch (column)
        {
            case 0:
                return "row";
            case 1:
                return "location";
        }
        return null;
    }
}
