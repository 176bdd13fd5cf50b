/*
 * Turns each row object into table cells for customer container-repair prices, using twelve column
 * indices from 0 to 11 whose headers come from the PriceListPerCustomer_Res bundle. getValueAt
 * checks the row's type and hands it to one of two static readers, one for
 * GeneralContainerRepPrice and one for CustomerContainerRepPrice. The two readers agree on every
 * column except the two general-price-list ones. The table panel shows only the first five columns
 * and uses these constants both to lay them out and to attach renderers, so the constants must
 * stay in step with the switch cases here.
 */
package obvatia.forms.customer.containerrepair;

import obvatia.bl.price.CustomerContainerRepPrice;
import obvatia.bl.price.GeneralContainerRepPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

@SuppressWarnings("serial")
public class CustomerContainerRepairPricesTableModel extends ABSPOTableModel {

    /**
     * Each constant is the model index used by getColumnName, getColumnClass and both value
     * readers, so changing a value moves that column in all of them together.
     */
    public static final int COLUMN_CODE = 0;
    public static final int COLUMN_DESCRIPTION = 1;
    public static final int COLUMN_PRICE = 2;
    public static final int COLUMN_PRICE_PER_MINUTE = 3;
    public static final int COLUMN_START_DATE = 4;
    public static final int COLUMN_SYSTEM_USER = 5;
    public static final int COLUMN_TIMESTAMP = 6;
    public static final int COLUMN_PRIORITY = 7;
    public static final int COLUMN_GENERAL_PRICELIST_CODE = 8;
    public static final int COLUMN_GENERAL_PRICELIST_DESC = 9;
    public static final int COLUMN_CREATION_USER_ID = 10;
    public static final int COLUMN_CREATION_TIMESTAMP = 11;


    /**
     * Must equal the number of column constants; getColumnCount reports it, so a new column needs
     * both a new constant and a higher count here.
     */
    private static final int COLUMNS_COUNT = 12;

    private transient ABSResourceBundle res;

    public CustomerContainerRepairPricesTableModel() {
        super();
        // Loaded once per model and reused by getColumnName on every header request.
        res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
    }

    @Override
    public int getColumnCount() {
        return COLUMNS_COUNT;
    }

    @Override
    public String getColumnName(int column) {
        String string;

        switch (column) {
            case COLUMN_CODE:
                string = res.getString("Code");
                break;
            case COLUMN_DESCRIPTION:
                string = res.getString("Description");
                break;
            case COLUMN_PRICE:
                string = res.getString("Price");
                break;
            case COLUMN_PRICE_PER_MINUTE:
                string = res.getString("Price/Minute");
                break;
            case COLUMN_START_DATE:
                string = res.getString("Start_date");
                break;
            case COLUMN_SYSTEM_USER:
                string = res.getString("System_user");
                break;
            case COLUMN_TIMESTAMP:
                string = res.getString("Timestamp");
                break;
            case COLUMN_PRIORITY:
                string = res.getString("colPriority");
                break;
            case COLUMN_GENERAL_PRICELIST_CODE:
                string = res.getString("colGenericPriceListCode");
                break;
            case COLUMN_GENERAL_PRICELIST_DESC:
                string = res.getString("colGenericPriceListDesc");
                break;
            case COLUMN_CREATION_USER_ID:
                string = res.getString("colCreationUser");
                break;
            case COLUMN_CREATION_TIMESTAMP:
                string = res.getString("colCreationTimestamp");
                break;
            default:
                // Indexes outside 0 to 11 get a null name.
                string = null;
        }

        return string;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class c;

        switch (col) {

            case COLUMN_PRICE:
            case COLUMN_PRICE_PER_MINUTE:
                // Both price columns are reported as Double, so the table can treat them as
                // numbers.
                c = Double.class;
                break;
            case COLUMN_START_DATE:
                c = Date.class;
                break;
            case COLUMN_TIMESTAMP:
            case COLUMN_CREATION_TIMESTAMP:
                c = Timestamp.class;
                break;
            case COLUMN_PRIORITY:
                c = Integer.class;
                break;
            default:
                // Code, description, both user columns and both price-list columns fall back to
                // String.
                c = String.class;

        }

        return c;
    }

    /**
     * COLUMN_GENERAL_PRICELIST_CODE e COLUMN_GENERAL_PRICELIST_DESC valgono null se il prezzo e'
     * "customer specific" (non "General")
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Anything that is not a GeneralContainerRepPrice is cast to CustomerContainerRepPrice, so
        // every row must be one of these two types.
        GenericPrice genericPrice = (GenericPrice) getObjectAt(rowIndex);
        if (genericPrice instanceof GeneralContainerRepPrice) {
            return getValueAtForGeneralPrice((GeneralContainerRepPrice) genericPrice, columnIndex);
        }
        return getValueAtForCustomerSpecificPrice((CustomerContainerRepPrice) genericPrice, columnIndex);
    }

    private static Object getValueAtForGeneralPrice(GeneralContainerRepPrice generalPrice, int columnIndex) {
        Object code;
        switch (columnIndex) {
            case COLUMN_CODE:
                code = generalPrice.getContainerRepairType().getCode();
                break;
            case COLUMN_DESCRIPTION:
                code = generalPrice.getContainerRepairType().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case COLUMN_PRICE:
                code = generalPrice.getPrice();
                break;
            case COLUMN_PRICE_PER_MINUTE:
                code = generalPrice.getPricePerMinute();
                break;
            case COLUMN_START_DATE:
                code = generalPrice.getStartDate();
                break;
            case COLUMN_SYSTEM_USER:
                // The user name is looked up through ProxyAppServer each time this cell is read;
                // the model keeps no cache of it.
                code = ProxyAppServer.getInstance().getSysUserName(generalPrice.getSystemUserID());
                break;
            case COLUMN_TIMESTAMP:
                code = generalPrice.getTimestamp();
                break;
            case COLUMN_PRIORITY:
                code = generalPrice.getPriority();
                break;
            case COLUMN_GENERAL_PRICELIST_CODE:
                // getGeneralPriceList is used without a null check, so a general price must carry
                // its price list.
                code = generalPrice.getGeneralPriceList().getCode();
                break;
            case COLUMN_GENERAL_PRICELIST_DESC:
                code = generalPrice.getGeneralPriceList().getDescription();
                break;
            case COLUMN_CREATION_USER_ID:
                // The creation user is returned as the stored ID, unlike the system user column,
                // which is turned into a name.
                code = generalPrice.getCreationUserID();
                break;
            case COLUMN_CREATION_TIMESTAMP:
                code = generalPrice.getCreationTimestamp();
                break;
            default:
                code = null;
        }

        return code;
    }

    private static Object getValueAtForCustomerSpecificPrice(CustomerContainerRepPrice customerPrice, int columnIndex) {
        Object code;
        switch (columnIndex) {
            case COLUMN_CODE:
                code = customerPrice.getContainerRepairType().getCode();
                break;
            case COLUMN_DESCRIPTION:
                code = customerPrice.getContainerRepairType().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case COLUMN_PRICE:
                code = customerPrice.getPrice();
                break;
            case COLUMN_PRICE_PER_MINUTE:
                code = customerPrice.getPricePerMinute();
                break;
            case COLUMN_START_DATE:
                code = customerPrice.getStartDate();
                break;
            case COLUMN_SYSTEM_USER:
                // The same lookup on every read as for general prices.
                code = ProxyAppServer.getInstance().getSysUserName(customerPrice.getSystemUserID());
                break;
            case COLUMN_TIMESTAMP:
                code = customerPrice.getTimestamp();
                break;
            case COLUMN_PRIORITY:
                code = customerPrice.getPriority();
                break;
            // There are no cases for the two general-price-list columns, so they reach default and
            // return null.
            case COLUMN_CREATION_USER_ID:
                code = customerPrice.getCreationUserID();
                break;
            case COLUMN_CREATION_TIMESTAMP:
                code = customerPrice.getCreationTimestamp();
                break;
            default:
                code = null;
        }

        return code;
    }
}
