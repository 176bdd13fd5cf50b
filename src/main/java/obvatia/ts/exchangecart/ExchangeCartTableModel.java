/*
 * Supplies a six-column Swing table model, built on ABSPOTableModel, for exchange cart lines.
 * getValueAt ignores the row and returns one fixed value per column, typed to agree with
 * getColumnClass. Headers use the same keys and column order as
 * DetailsExchangeCartsCleanCountPerCustomerTableModel, read lazily from the TSAppExchangeCart_Res
 * bundle.
 */
package obvatia.ts.exchangecart;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ExchangeCartTableModel extends ABSPOTableModel {

    /**
     * Columns 0 to 5 are handled in each switch; raising this count without adding cases would
     * send the new index to the defaults: null value, empty header, String class.
     */
    private static final int NUMBER_OF_COLUMNS = 6;
    /**
     * Filled on the first getColumnName call and reused after that.
     */
    private ABSResourceBundle res;

    public ExchangeCartTableModel() {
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
                value = "";  // Container type
                break;
            case 1:
                value = "";  // Department
                break;
            case 2:
                value = "";  // Consumption point
                break;
            case 3:
                value = 0;   // Barcode
                break;
            case 4:
                value = true;  // Expected
                break;
            case 5:
                value = false; // Scanned in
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
                columnName = res.getString("colContainerType");
                break;
            case 1:
                columnName = res.getString("colDepartment");
                break;
            case 2:
                columnName = res.getString("colConsumptionPoint");
                break;
            case 3:
                columnName = res.getString("colBarcode");
                break;
            case 4:
                columnName = res.getString("colExpected");
                break;
            case 5:
                columnName = res.getString("colScannedIn");
                break;
            // Out-of-range indexes get an empty header rather than an exception.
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
            case 5:
                columnClass = Boolean.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }
}
