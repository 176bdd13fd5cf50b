/*
 * Supplies a five-column Swing table model, built on ABSPOTableModel, for a customer list of
 * exchange carts. Cell values do not depend on the row: each column returns one fixed value whose
 * type agrees with getColumnClass. Header texts are read lazily from the TSAppExchangeCart_Res
 * bundle and cached in the res field.
 */
package obvatia.ts.exchangecart;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ExchangeCartCustomerTableModel extends ABSPOTableModel {

    /**
     * Columns 0 to 4 are handled in every switch below, so this count must stay one above the
     * highest case; any other index falls to a default branch.
     */
    private static final int NUMBER_OF_COLUMNS = 5;
    /**
     * Stays null until the first getColumnName call loads it, and is then reused, so the bundle is
     * looked up once per model instance.
     */
    private ABSResourceBundle res;

    public ExchangeCartCustomerTableModel() {
        super();
    }

    @Override
    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value;
        switch (columnIndex) {
            case 0:
                value = "";  // Customer number
                break;
            case 1:
                value = ""; // Name
                break;
            case 2:
                value = ""; // City
                break;
            case 3:
                value = 0; // Number of carts
                break;
            case 4:
                value = true; // Counted
                break;
            default:
                value = null;
                break;
        }
        return value;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
        }
        String columnName;
        switch (col) {
            case 0:
                columnName = res.getString("colNumber");
                break;
            case 1:
                columnName = res.getString("colName");
                break;
            case 2:
                columnName = res.getString("colCity");
                break;
            case 3:
                columnName = res.getString("colCarts");
                break;
            case 4:
                columnName = res.getString("colCounted");
                break;
            // An index outside 0 to 4 yields an empty header instead of an exception.
            default:
                columnName = "";
                break;
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = Integer.class;
                break;
            case 4:
                columnClass = Boolean.class;
                break;
            // Indexes outside 0 to 4 report String, the same class as the first three columns.
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

}
