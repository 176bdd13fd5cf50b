/*
 * Renders ExchangeCart rows in a six-column Swing table, one cart per row, on top of
 * ABSPOTableModel. getValueAt fetches the row object and walks its container type, distribution
 * point, department and stay to fill each cell. Columns 4 and 5 are booleans derived from the stay
 * number alone. Header texts come lazily from the TSAppExchangeCart_Res bundle, and getColumnClass
 * tells the table which columns to treat as Integer or Boolean.
 */
package obvatia.ts.exchangecart.cleancount;

import obvatia.bl.delivery.ExchangeCart;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class DetailsExchangeCartsCleanCountPerCustomerTableModel extends ABSPOTableModel {

    /**
     * Must cover columns 0 to 5, the cases handled in getValueAt and getColumnName.
     */
    private static final int NUMBER_OF_COLUMNS = 6;
    /**
     * Loaded once, on the first getColumnName call.
     */
    private ABSResourceBundle res;

    public DetailsExchangeCartsCleanCountPerCustomerTableModel() {
        super();
    }

    @Override
    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object is cast to ExchangeCart, so a row of another type throws
        // ClassCastException; every case below then dereferences it without a null check.
        ExchangeCart pickedUpExchangeCarts = (ExchangeCart) getObjectAt(rowIndex);
        switch (columnIndex) {
            case 0:
                // Container type
                return pickedUpExchangeCarts.getContainerType().getDescription(ABSSettings.getCurrentLanguage());
            case 1:
                // Department
                return pickedUpExchangeCarts.getDistributionPoint().getDepartment().getDescription();
            case 2:
                // Consumption point
                return pickedUpExchangeCarts.getDistributionPoint().getDescription();
            case 3:
                // Barcode
                return pickedUpExchangeCarts.getPrimaryID();
            case 4:
                // Expected
                return (pickedUpExchangeCarts.getStay().getStayNr() == 20);
            case 5:
                // Scanned in
                return (pickedUpExchangeCarts.getStay().getStayNr() == 10);
            default:
                return null;
        }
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
            default:
                columnName = "";
                break;
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Only columns 3 to 5 are listed; 0 to 2 and any out-of-range index reach the String
        // default.
        Class columnClass;
        switch (col) {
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
                break;
        }
        return columnClass;
    }

}
