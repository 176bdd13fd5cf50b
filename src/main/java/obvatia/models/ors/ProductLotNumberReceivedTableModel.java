/*
 * Presents lot-number detail records as an 11-column table. getColumnCount fixes the width, and
 * for each index from 0 to 10, getColumnClass, getColumnName and getValueAt must agree on the same
 * field, so a column added or moved has to be changed in all three switches together. Headers come
 * from the ORPack_Res bundle. Cell values are read from the DTOProductLotNumberDetails that the
 * inherited getObjectAt returns for the row.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOProductLotNumberDetails;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class ProductLotNumberReceivedTableModel extends ABSPOTableModel{
    /**
     * Loaded once per model instance; every header lookup in getColumnName goes through it.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("ORPack_Res");

    @Override
    public int getColumnCount() {
        // Must equal the highest case index plus one in the three switches below; a larger count
        // would make getColumnName return null for the extra column.
        return 11;
    }

    @Override
    public Class getColumnClass(int col) {
        // Dates sit at 0 and 10, integers at 1, 2 and 6, and text in the other columns; an index
        // outside 0 to 10 falls to the default and also reports Date.
        Class c;
        switch (col){
            case 0:
                c = Date.class;
                break;
            case 1:
                c = Integer.class;
                break;
            case 2:
                c = Integer.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = String.class;
                break;
            case 5:
                c = String.class;
                break;
            case 6:
                c = Integer.class;
                break;
            case 7:
                c = String.class;
                break;
            case 8:
                c = String.class;
                break;
            case 9:
                c = String.class;
                break;
            case 10:
                c = Date.class;
                break;
            default:
                c = Date.class;
                break;
        }
        return c;
    }

    @Override
    public String getColumnName(int col) {
        // Starts as null and stays null for any index without a case, since this switch has no
        // default.
        String string = null;
        switch (col) {
            case 0:
                string = res.getString("lblDate");
                break;
            case 1:
                string = res.getString("lblReceived");
                break;
            case 2:
                string = res.getString("lblSupplier");
                break;
            case 3:
                string = res.getString("lblName");
                break;
            case 4:
                string = res.getString("lblStockRoomCode");
                break;
            case 5:
                string = res.getString("lblStockRoomName");
                break;
            case 6:
                string = res.getString("lblPurchaseOrderNumber");
                break;
            case 7:
                string = res.getString("lblRowCode");
                break;
            case 8:
                string = res.getString("lblLocationCode");
                break;
            case 9:
                string = res.getString("lblUsername");
                break;
            case 10:
                string = res.getString("lblTimestamp");
                break;
        }

        return string;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The cast assumes each row object is a DTOProductLotNumberDetails; a null row gives an
        // empty cell in every column.
        DTOProductLotNumberDetails dto = (DTOProductLotNumberDetails) getObjectAt(row);
        if(dto == null) {
            return null;
        }
        Object value;
        switch (col){
            case 0:
                value = dto.getDate();
                break;
            case 1:
                value = dto.getQuantity();
                break;
            case 2:
                // A supplier number of zero or more is shown, while a negative one becomes null so
                // the cell is blank; for example -1 shows nothing and 0 shows 0.
                value = dto.getSupplierNumber()>=0?dto.getSupplierNumber():null;
                break;
            case 3:
                value = dto.getSupplierName();
                break;
            case 4:
                value = dto.getStockRoomCode();
                break;
            case 5:
                value = dto.getStockRoomName();
                break;
            case 6:
                // Unlike the supplier column, zero is blanked here too: only a purchase order
                // number above 0 is shown, so 0 and -1 both give null.
                value = dto.getPurchaseOrderNumber()>0?dto.getPurchaseOrderNumber():null;
                break;
            case 7:
                value = dto.getRowCode();
                break;
            case 8:
                value = dto.getLocationCode();
                break;
            case 9:
                value = dto.getUsername();
                break;
            case 10:
                value = dto.getTimestamp();
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public String getColumnProperty(int nrCol) {
        // Returns null for every column, so this model names no property for any column.
        return null;
    }
}
