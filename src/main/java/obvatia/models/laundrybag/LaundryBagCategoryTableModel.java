package obvatia.models.laundrybag;

import obvatia.bl.bag.LaundryBagCategory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * TableModel used to visualize the list of LaundryBagCategory.
 *
 */
public class LaundryBagCategoryTableModel extends ABSPOTableModel {

    /**
     * The zero-based index of the Code column
     */
    public static final int COLUMN_CODE = 0;
    /**
     * The zero-based index of the Factory description column
     */
    public static final int COLUMN_FACTORY_DESCRIPTION = 1;
    /**
     * The zero-based index of the Description column
     */
    public static final int COLUMN_DESCRIPTION = 2;
    /**
     * The zero-based index of the legacy code column
     */
    public static final int COLUMN_LEGACY_CODE = 3;
    /**
     * The zero-based index of the System User column
     */
    public static final int COLUMN_SYSTEM_USER = 4;
    /**
     * The zero-based index of the Timestamp column
     */
    public static final int COLUMN_TIMESTAMP = 5;
    /**
     * The number of columns
     */
    private static final int COLUMNS_COUNT = 6;
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LaundryBag_Res");

    @Override
    public int getColumnCount() {
        return COLUMNS_COUNT;
    }

    /**
     * Returns the name of the column at columnIndex.
     *
     * @param column the column
     * @return the name of the column at columnIndex.
     */
    @Override
    public String getColumnName(int column) {
        String s = null;
        switch (column) {
            case COLUMN_CODE:
                s = res.getString("lblCode");
                break;
            case COLUMN_FACTORY_DESCRIPTION:
                s = res.getString("lblFactoryDescription");
                break;
            case COLUMN_DESCRIPTION:
                s = res.getString("lblDescription");
                break;
            case COLUMN_LEGACY_CODE:
                s = res.getString("lblLegacyCode");
                break;
            case COLUMN_SYSTEM_USER:
                s = res.getString("lblSystemUser");
                break;
            case COLUMN_TIMESTAMP:
                s = res.getString("lblTimestamp");
                break;
        }

        return s;
    }

    /**
     * Returns the name of the column given the column property.
     *
     * @param columnProperty the property of the column
     * @return the name of the column
     */
    @Override
    public String getColumnName(String columnProperty) {
        // Only "code" and "Description" are mapped, matching getColumnProperty; any other property
        // returns null, and a null argument throws.
        if (columnProperty.equals("code")) {
            return getColumnName(COLUMN_CODE);
        }
        if (columnProperty.equals("Description")) {
            // The "Description" property is labelled with the factory description header, not the
            // localized description column.
            return getColumnName(COLUMN_FACTORY_DESCRIPTION);
        }
        return null;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class<?> c = null;
        switch (col) {
            case COLUMN_TIMESTAMP:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }

    @Override
    public Object getValueAt(int row, int col) {
        Object value = null;
        LaundryBagCategory laundryBagCategory = (LaundryBagCategory) getObjectAt(row);
        switch (col) {
            case COLUMN_CODE:
                // The Code column shows getCode(), the same value the combo model shows.
                value = laundryBagCategory.getCode();
                break;
            case COLUMN_FACTORY_DESCRIPTION:
                value = laundryBagCategory.getFactoryDescription();
                break;
            case COLUMN_DESCRIPTION:
                // Description is resolved in the current UI language on every call, so a language
                // change shows up on the next repaint.
                value = laundryBagCategory.getDescription(ABSSettings.getCurrentLanguage());
                break;
            case COLUMN_LEGACY_CODE:
                value = laundryBagCategory.getLegacyCode();
                break;
            case COLUMN_SYSTEM_USER:
                // The user name is looked up through the app server proxy on each cell render, so
                // a large table makes one lookup per visible row.
                value = ProxyAppServer.getInstance().getSysUserName(laundryBagCategory.getSystemUserID());
                break;
            case COLUMN_TIMESTAMP:
                value = laundryBagCategory.getTimestamp();
                break;
        }
        return value;
    }

    /**
     * Returns the property of the column given the column index.
     *
     * @param col a column index
     * @return the property of the column
     */
    @Override
    public String getColumnProperty(int col) {
        // Only columns 0 and 1 have a property name; columns 2 to 5 return null and cannot be
        // mapped back by getColumnName(String).
        String s = null;
        switch (col) {
            case COLUMN_CODE:
                s = "code";
                break;
            case COLUMN_FACTORY_DESCRIPTION:
                s = "Description";
                break;
        }
        return s;
    }
}
