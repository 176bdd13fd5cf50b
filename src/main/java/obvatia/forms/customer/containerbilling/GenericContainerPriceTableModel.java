/*
 * Table model over `GenericPrice` rows with four columns: start date, price, system user name and
 * timestamp. Only start date and price can be edited. Edits write straight into the row's
 * `GenericPrice`, mark it for update unless it is pending insert, and set `isAnythingEdited`.
 * Column headers come from the Prices_Res bundle, and only the two editable columns have a
 * property name.
 */
package obvatia.forms.customer.containerbilling;

import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;

public class GenericContainerPriceTableModel
        extends ABSPOTableModel {

    /**
     * These column indices are shared by the switches below and must stay in step with
     * `COLUMNS_COUNT`.
     */
    public static final int COLUMN_START_DATE = 0;
    public static final int COLUMN_PRICE = 1;
    public static final int COLUMN_SYSTEM_USER = 2;
    public static final int COLUMN_TIMESTAMP = 3;

    private static final int COLUMNS_COUNT = 4;
    private static final String COLUMN_PROPERTY_PRICE = "Price";
    private static final String COLUMN_PROPERTY_START_DATE = "Start_Date";

    protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");

    public GenericContainerPriceTableModel() {
        super();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS_COUNT;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Every row object must be a `GenericPrice`; any other type fails this cast.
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
                // Turns the stored user id into a display name through the app server each time
                // the cell is read.
                value = ProxyAppServer.getInstance().getSysUserName(genericPrice.getSystemUserID());
                break;
            case COLUMN_TIMESTAMP:
                value = genericPrice.getTimestamp();
                break;

            default:
                value = null;
        }

        return value;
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
        }

        return name;
    }

    @Override
    public String getColumnProperty(int col) {
        String property;

        // Only the two editable columns report a property name; all others return null.
        switch (col) {
            case COLUMN_START_DATE:
                property = COLUMN_PROPERTY_START_DATE;
                break;
            case COLUMN_PRICE:
                property = COLUMN_PROPERTY_PRICE;
                break;
            default:
                property = null;
        }

        return property;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class<?> c;

        // The system user column falls to `String`, which matches the name that `getValueAt`
        // returns for it.
        switch (col) {
            case COLUMN_START_DATE:
                c = Date.class;
                break;
            case COLUMN_PRICE:
                c = Double.class;
                break;
            case COLUMN_TIMESTAMP:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
        }

        return c;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return (col == COLUMN_START_DATE) || (col == COLUMN_PRICE);
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        GenericPrice genericPrice = (GenericPrice) getObjectAt(row);

        switch (col) {
            case COLUMN_START_DATE:
                setGenericPriceStartDate(value, genericPrice);
                break;
            case COLUMN_PRICE:
                // The value must be a non-null `Double`, because the cast and unboxing throw on
                // anything else.
                genericPrice.setPrice(((Double) value).doubleValue());
                break;
            default:
                break;
        }
        // mark as updated unless the record is still pending insert
        if ( genericPrice.getDbFlag() != 'I' ){
            genericPrice.setDbFlag('U');
        }
        // This flag and the 'U' marking above are applied on every call, including columns the
        // switch ignores.
        isAnythingEdited = true;
    }

    private void setGenericPriceStartDate(Object value, GenericPrice genericPrice) {
        // A null value becomes today's date. Any other value must be a `java.util.Date`, or a
        // subclass such as `Timestamp`, and is converted to `java.sql.Date` through its
        // millisecond time.
        genericPrice.setStartDate(
                (value == null ? Date.valueOf(LocalDate.now()) : new Date(((java.util.Date) value).getTime())));
    }

}
