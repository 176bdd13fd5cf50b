/*
 * Shows recently in-scanned customers in three columns: customer number, name, and the time since
 * the scan. The time value is built by getScanInfoTime from the record's day, hour and minute
 * parts. Headers come from the GeneratePNInscan_Res bundle.
 */
package obvatia.forms.ts;

import obvatia.dto.customer.DTOCustomerInfo;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SearchInscannedCustomersTableModel extends ABSPOTableModel {

    /**
     * getColumnName reloads the bundle on every call, so this field is null until the first header
     * request.
     */
    private ABSResourceBundle res;
    private static final int COLUMN_NUMBER = 0;
    private static final int COLUMN_NAME = 1;
    private static final int COLUMN_MINUTES_AGO = 2;

    @Override
    public String getColumnName(int col) {
        res = ABSResourceBundle.getBundle("GeneratePNInscan_Res");
        String columnName;
        switch (col) {
            case COLUMN_NUMBER:
                columnName = res.getString("colCustomerNumber");
                break;
            case COLUMN_NAME:
                columnName = res.getString("colCustomerName");
                break;
            case COLUMN_MINUTES_AGO:
                columnName = res.getString("colMinutesAgo");
                break;
            default:
                columnName = null;
                break;
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Only the customer number is Long; name and the time column are String.
        Class columnClass;
        switch (col) {
            case COLUMN_NUMBER:
                columnClass = Long.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Rows must be DTOCustomerInfo objects.
        DTOCustomerInfo customer = (DTOCustomerInfo) getObjectAt(row);
        Object value;
        switch (column) {
            case COLUMN_NUMBER:
                value = customer.getNumber();
                break;
            case COLUMN_NAME:
                value = customer.getName();
                break;
            case COLUMN_MINUTES_AGO:
                // The three parts go to getScanInfoTime in days, hours, minutes order, and the
                // result appears under the colMinutesAgo header.
                value = customer.getScanInfoTime(customer.getDays(),customer.getHours(),customer.getMin());
                break;
            default:
                value = null;
                break;
        }
        return value;
    }
}
