package obvatia.models.scan;

import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColoredRowTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;

/**
 * ScannedUniqueItemsTableModel.java
 *
 * Table model for scanned unique items.
 */
public class ScannedUniqueItemsTableModel extends ABSPOTableModel implements IABSBackColoredRowTableModel {
    /**
     * Localized resources from <code>UniqueBundle_Res.properties</code> file.
     */
    static ABSResourceBundle res = ABSResourceBundle.getBundle( "UniqueBundle_Res");
    /**
     * <p>Returns the value of the cell specified by a row and a column.</p>
     *
     * @param row Row index.
     * @param col Column index.
     *
     * @return Value of the specified cell.
     */
    public Object getValueAt(int row, int col) {
        // Read-only table of UniqueItemScanInfo rows: ID, product, two sorting fields, and error
        // data.
        final UniqueItemScanInfo uisi = (UniqueItemScanInfo) getObjectAt(row);
        String columnValue;
        switch (col) {
            case 0: columnValue = uisi.getPrimaryID(); break;
            case 1: columnValue = uisi.getProductCode(); break;
            case 2: columnValue = uisi.getProductDescription(); break;
            // The first 7 characters of each sorting info string are dropped before display, so
            // "ABCDEFG42" shows as "42". A non-null value shorter than 7 characters throws
            // StringIndexOutOfBoundsException.
            case 3: columnValue = uisi.getSortingInfo1()!=null ? uisi.getSortingInfo1().substring(7) : ""; break;
            case 4: columnValue = uisi.getSortingInfo2()!=null ? uisi.getSortingInfo2().substring(7) : ""; break;
            case 5: columnValue = uisi.getErrorCode(); break;
            case 6: columnValue = uisi.getErrorMessage(); break;
            // A column index outside 0 to 6 gives a null cell.
            default: columnValue = null;
        }
        return columnValue;
    }

    /**
     * <p>Returns the number of columns of the table model.</p>
     *
     * @return Table model column count.
     */
    public int getColumnCount() {
        return 7;
    }

    /**
     * <p>Returns the name (the i18n header title) of the column specified by its index.</p>
     *
     * @param col Column index.
     *
     * @return Column name.
     */
    public String getColumnName(int col) {
        // An index outside 0 to 6 gives an empty header.
        String string;
        switch (col) {
            case 0: string = res.getString("colIDCode"); break;
            case 1: string = res.getString("colProduct"); break;
            case 2: string = res.getString("colDescription"); break;
            case 3: string = res.getString("colSize"); break;
            case 4: string = res.getString("colFinishingMethod"); break;
            case 5: string = res.getString("colError"); break;
            case 6: string = res.getString("colErrorMessage"); break;
            default: string = "";
        }
        return string;
    }
    /**
     * <p>Returns the class of the column specified by its index.</p>
     *
     * @param col Column index.
     *
     * @return Column class.
     */
    public Class getColumnClass(int col) {
        // Every column is plain text, including the code and error columns.
        Class clazz;
        switch (col) {
            case 0: clazz = String.class; break;
            case 1: clazz = String.class; break;
            case 2: clazz = String.class; break;
            case 3: clazz = String.class; break;
            case 4: clazz = String.class; break;
            case 5: clazz = String.class; break;
            case 6: clazz = String.class; break;
            default: clazz = String.class;
        }
        return clazz;
    }

    /**
     * <p>Returns the property of the column specified by its index.</p>
     *
     * @param col Column index.
     *
     * @return Column property.
     */
    public String getColumnProperty(int col) {
        // No column binds to a property. All values come from getValueAt.
        return null;
    }
    
    /**
     * Determines the color of the row.
     * @param modelRow The index of the row that is analyzed for color field.
     * @return The row background color.
     */
    public Color getBackgroundColorForRow(int modelRow){
        // The background is green only when the error message is exactly "OK", which is
        // case-sensitive. Any other message, including null, makes it red.
        final Object obj = getObjectAt(modelRow);
        Color result = null;
        if(obj == null){
            // An empty row slot gets no colour, so the table keeps its default background.
            result = null;
        }else{
            final UniqueItemScanInfo item = (UniqueItemScanInfo)obj;
            if ("OK".equals(item.getErrorMessage())){
                result = ABSStyleProperties.NEW_GREEN_COLOR;
            }else{
                result = ABSStyleProperties.NEW_RED_COLOR;
            }
        }
        return result;
    }
}
