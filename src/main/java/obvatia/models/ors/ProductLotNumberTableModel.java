/*
 * Lists product lot numbers in a 7-column table with a totals footer. getValueAt reads each field
 * from the DTOProductLotNumber of the row, and getColumnFooterValue calls back into getValueAt for
 * every row to add up the received and used quantity columns. The column indexes in
 * getColumnClass, getColumnName, getValueAt and the footer must stay aligned, because the footer
 * sums columns 5 and 6 by number.
 */
package obvatia.models.ors;

import obvatia.dto.ors.DTOProductLotNumber;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ProductLotNumberTableModel extends ABSPOTableModel {
    /**
     * Supplies the column headers and the footer label "Totals".
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("ORPack_Res");

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int col) {
        // Columns 0 to 4 are text and columns 5 and 6 are integers; the integer class matters
        // because the footer only adds values that are Integer instances.
        Class c;
        switch (col){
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
                c = String.class;
                break;
            case 4:
                c = String.class;
                break;
            case 5:
                c = Integer.class;
                break;
            case 6:
                c = Integer.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }

    @Override
    public String getColumnName(int col) {
        String string = null;
        switch (col) {
            case 0:
                string = res.getString("lblLotNumber");
                break;
            case 1:
                string = res.getString("lblBusinessUnitCode");
                break;
            case 2:
                string = res.getString("lblBusinessUnitDescription");
                break;
            case 3:
                string = res.getString("lblSizeCode");
                break;
            case 4:
                string = res.getString("lblSizeDescription");
                break;
            case 5:
                string = res.getString("lblReceived");
                break;
            case 6:
                string = res.getString("lblUsed");
                break;
        }

        return string;
    }

    @Override
    public Object getValueAt(int row, int col) {
        Object lotNumber;
        // The cast assumes DTOProductLotNumber rows; a null row object makes every column of that
        // row empty.
        DTOProductLotNumber dto = (DTOProductLotNumber) getObjectAt(row);
        if(dto == null)
            return null;
        switch (col) {
            case 0:
                // The variable holds whichever field the column selects, not only the lot number.
                lotNumber = dto.getLotNumber();
                break;
            case 1:
                lotNumber = dto.getBusinessUnitCode();
                break;
            case 2:
                lotNumber = dto.getBusinessUnitDescription();
                break;
            case 3:
                lotNumber = dto.getSizeDefinitionCode();
                break;
            case 4:
                lotNumber = dto.getSizeDefinitionDescription();
                break;
            case 5:
                // Columns 5 and 6 feed the footer sums, so whatever these two getters return is
                // what gets totalled.
                lotNumber = dto.getQuantityVLR();
                break;
            case 6:
                lotNumber = dto.getQuantityVLU();
                break;
            default:
                lotNumber = null;
        }
        return lotNumber;
    }
    @Override
    public Object getColumnFooterValue(int columnIndex) {
        // Column 0 carries the footer label, columns 5 and 6 carry a sum, and every other column
        // gets an empty string.
        if (columnIndex == 0) {
            return res.getString("Totals");
        } else if (columnIndex == 5 || columnIndex == 6) {

            // The sum is kept as a long, so adding many int quantities cannot exceed the int
            // range.
            long s = 0, crtVal = 0;

            for (int i = 0; i < getRowCount(); i++) {
                crtVal = 0;
                Object value = getValueAt(i, columnIndex);
                // A null cell adds zero.
                if (value instanceof Integer) {
                    // getValueAt is called a second time for the cast; the first result has
                    // already passed the Integer check.
                    crtVal = (Integer)getValueAt(i, columnIndex);
                }
                s += crtVal;
            }
            // The footer is returned as text, for example rows 3, null, 5 give "8".
            return "" + s;
        }
        return "";
    }
    @Override
    public String getColumnProperty(int nrCol) {
        return null;
    }
}
