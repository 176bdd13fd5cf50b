/*
 * Presents customer records as a four-column table of number, search name, name and city. Each
 * row's DTOCustomerInfo is read from the base model, and headers come from the
 * CustomerSelectionTS_Res bundle.
 */
package obvatia.forms.ts;

import obvatia.dto.customer.DTOCustomerInfo;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class CustomerSelectionTableModel extends ABSPOTableModel {

    private static final int COLUMN_NUMBER = 0;
    private static final int COLUMN_SEARCHNAME = 1;
    private static final int COLUMN_NAME = 2;
    private static final int COLUMN_CITY = 3;
    /**
     * The bundle is loaded once when the model is created and reused for every header lookup.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerSelectionTS_Res");

    public int getColumnCount() {
        return 4;
    }

    /**
     * Returns null for any index outside 0 to 3.
     */
    public String getColumnName(int col) {
        String columnName;
        switch (col) {
            case COLUMN_NUMBER:
                columnName = res.getString("colNumber");
                break;
            case COLUMN_SEARCHNAME:
                columnName = res.getString("colSearchName");
                break;
            case COLUMN_NAME:
                columnName = res.getString("colName");
                break;
            case COLUMN_CITY:
                columnName = res.getString("colCity");
                break;
            default:
                columnName = null;
                break;
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Column 0 is Long, so the number gets the Long renderer that CustomerSelectionTable
        // installs. Every other index, including out-of-range ones, reports String.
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
    public Object getValueAt(int row, int col) {
        // Row objects must be DTOCustomerInfo. The switch falls back to null for column indexes
        // beyond 3.
        DTOCustomerInfo customer = (DTOCustomerInfo) getObjectAt(row);
        Object value;
        switch (col) {
            case COLUMN_NUMBER:
                value = customer.getNumber();
                break;
            case COLUMN_SEARCHNAME:
                value = customer.getSearchName();
                break;
            case COLUMN_NAME:
                value = customer.getName();
                break;
            case COLUMN_CITY:
                value = customer.getCity();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }
}
