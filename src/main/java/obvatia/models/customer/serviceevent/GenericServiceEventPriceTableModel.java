/*
 * Shows GenericPrice rows in a four-column table: start date, price, the creator's user name
 * fetched from the application server, and timestamp. Start date and price are editable on every
 * row. setValueAt writes the field, flags the row 'U' unless it is already 'I', and sets
 * isAnythingEdited. The bundle is loaded when the model is built and is protected, so subclasses
 * read labels from the same bundle.
 */
package obvatia.models.customer.serviceevent;

import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;

public class GenericServiceEventPriceTableModel extends ABSPOTableModel {

    public static final int COLUMN_START_DATE = 0;

    public static final int COLUMN_PRICE = 1;

    public static final int COLUMN_SYSTEM_USER = 2;

    public static final int COLUMN_TIMESTAMP = 3;

    /**
     * Covers indices 0 to 3 and is returned as the column count.
     */
    private static final int COLUMNS_COUNT = 4;

    protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");


    @Override
    public int getColumnCount() {
        return COLUMNS_COUNT;
    }

    @Override
    public Object getValueAt(int row, int col) {
        GenericPrice genericPrice = (GenericPrice) getObjectAt(row);
        Object value;
        switch (col) {
            case COLUMN_START_DATE:
                value = genericPrice.getStartDate();
                break;
            case COLUMN_PRICE:
                value = genericPrice.getPrice();
                break;
            case COLUMN_SYSTEM_USER:
                // Each read of this cell asks the application server to turn the stored user ID
                // into a name.
                value = ProxyAppServer.getInstance().getSysUserName(genericPrice.getSystemUserID());
                break;
            case COLUMN_TIMESTAMP:
                value = genericPrice.getTimestamp();
                break;
            default:
                // An unknown column gives a null value, and getColumnName gives it an empty
                // header.
                value = null;
                break;
        }
        return value;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class<?> columnClass;
        switch (col) {
            case COLUMN_START_DATE:
                columnClass = Date.class;
                break;
            case COLUMN_PRICE:
                columnClass = Double.class;
                break;
            case COLUMN_TIMESTAMP:
                columnClass = Timestamp.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case COLUMN_START_DATE:
                name = res.getString("Start_Date1");
                break;
            case COLUMN_PRICE:
                name = res.getString("Price");
                break;
            case COLUMN_SYSTEM_USER:
                name = res.getString("System_User1");
                break;
            case COLUMN_TIMESTAMP:
                name = res.getString("Timestamp1");
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Editability depends only on the column, not on the row's state or flag.
        return col == COLUMN_START_DATE || col == COLUMN_PRICE;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        GenericPrice genericPrice = (GenericPrice) getObjectAt(row);
        switch (col) {
            case COLUMN_START_DATE:
                setGenericPriceStartDate(value, genericPrice);
                break;
            case COLUMN_PRICE:
                // The price is stored exactly as given, sign included.
                genericPrice.setPrice((Double) value);
                break;
            default:
                break;
        }
        // A row flagged 'I' keeps that flag. Any other row becomes 'U' after every call, even when
        // the column is not one of the two handled above.
        if (genericPrice.getDbFlag() != 'I') {
            genericPrice.setDbFlag('U');
        }
        isAnythingEdited = true;
    }

    private void setGenericPriceStartDate(Object value, GenericPrice genericPrice) {
        // A null value becomes today's date. Any java.util.Date, including subclasses, is
        // converted through its milliseconds. A value of another type throws ClassCastException.
        genericPrice.setStartDate(value == null ? Date.valueOf(LocalDate.now()) : new Date(((java.util.Date) value).getTime()));
    }
}
