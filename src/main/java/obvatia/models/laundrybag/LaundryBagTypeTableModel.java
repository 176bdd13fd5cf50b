package obvatia.models.laundrybag;

import obvatia.bl.ABSModules;
import obvatia.bl.bag.LaundryBagType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Table model for laundry bag types; the transport article columns are hidden unless the truck
 * load assistant module is present.
 */
public class LaundryBagTypeTableModel extends ABSPOTableModel {

    /**
     * The zero-based index of the code column
     */
    public static final int COLUMN_CODE = 0;
    /**
     * The zero-based index of the description column
     */
    public static final int COLUMN_DESCRIPTION = 1;
    /**
     * The zero-based index of the tare weight column
     */
    public static final int COLUMN_DEFAULTTAREWEIGHT = 2;
    /**
     * The zero-based index of the content weight column
     */
    public static final int COLUMN_MAXCONTENTWEIGHT = 3;
    /**
     * The zero-based index of the active column
     */
    public static final int COLUMN_ACTIVE = 4;
    /**
     * The zero-based index of the Max Volume column
     */
    public static final int COLUMN_MAXVOLUMEUNITS = 5;
    /**
     * The zero-based index of the Transport Article code column
     */
    public static final int COLUMN_TRANSPORTARTICLE_CODE = 6;
    /**
     * The zero-based index of the Transport Article description column
     */
    public static final int COLUMN_TRANSPORTARTICLE_DESCRIPTION = 7;
    /**
     * The zero-based index of the Product code column
     */
    public static final int COLUMN_PRODUCT_CODE = 8;
    /**
     * The zero-based index of Product description column
     */
    public static final int COLUMN_PRODUCT_DESCRIPTION = 9;
    /**
     * The zero-based index of the creation system user column
     */
    public static final int COLUMN_CREATION_SYSTEM_USER = 10;
    /**
     * The zero-based index of the creation timestamp column
     */
    public static final int COLUMN_CREATION_TIMESTAMP = 11;
    /**
     * The zero-based index of the system user column
     */
    public static final int COLUMN_SYSTEM_USER = 12;
    /**
     * The zero-based index of the timestamp column
     */
    public static final int COLUMN_TIMESTAMP = 13;
    /**
     * The number of columns
     */
    private static final int COLUMNS_COUNT = 14;
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LaundryBag_Res");
    private boolean hasTruckLoadAssistant;

    public LaundryBagTypeTableModel() {
        super();
        // The module check runs once at construction, so a module change is only seen by a newly
        // created model.
        hasTruckLoadAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);
    }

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
            case COLUMN_DESCRIPTION:
                s = res.getString("lblDescription");
                break;
            case COLUMN_DEFAULTTAREWEIGHT:
                s = res.getString("lblDefaultTareWeight");
                break;
            case COLUMN_MAXCONTENTWEIGHT:
                s = res.getString("lblMaxContentWeight");
                break;
            case COLUMN_ACTIVE:
                s = res.getString("lblActive");
                break;
            case COLUMN_MAXVOLUMEUNITS:
                s = res.getString("colMaxVolumeUnits");
                break;
            case COLUMN_TRANSPORTARTICLE_CODE:
                s = res.getString("colTransportArticleCode");
                break;
            case COLUMN_TRANSPORTARTICLE_DESCRIPTION:
                s = res.getString("colTransportArticleDescription");
                break;
            case COLUMN_PRODUCT_CODE:
                s = res.getString("colProductCode");
                break;
            case COLUMN_PRODUCT_DESCRIPTION:
                s = res.getString("colProductDescription");
                break;
            case COLUMN_CREATION_SYSTEM_USER:
                s = res.getString("colCreationUser");
                break;
            case COLUMN_CREATION_TIMESTAMP:
                s = res.getString("colCreationTimestamp");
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

    @Override
    public Class<?> getColumnClass(int col) {
        Class<?> c = null;
        switch (col) {
            // The weight and volume columns are declared Double, so the getters are expected to
            // box to Double for sorting and rendering to agree.
            case COLUMN_DEFAULTTAREWEIGHT:
            case COLUMN_MAXCONTENTWEIGHT:
			case COLUMN_MAXVOLUMEUNITS:
                c = Double.class;
                break;
            // Declared Boolean so the table renders the active flag as a checkbox.
            case COLUMN_ACTIVE:
                c = Boolean.class;
                break;
            case COLUMN_CREATION_TIMESTAMP:
            case COLUMN_TIMESTAMP:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }

    /**
     * Returns the value of the cell at the given row and column.
     *
     * @return the value of the cell.
     */
    @Override
    public Object getValueAt(int row, int col) {
        Object value = null;
        LaundryBagType laundryBagType = (LaundryBagType) getObjectAt(row);
        switch (col) {
            case COLUMN_CODE:
                value = laundryBagType.getCode();
                break;
            case COLUMN_DESCRIPTION:
                value = laundryBagType.getDescription(ABSSettings.getCurrentLanguage());
                break;
            case COLUMN_DEFAULTTAREWEIGHT:
                value = laundryBagType.getDefaultTareWeight();
                break;
            case COLUMN_MAXCONTENTWEIGHT:
                value = laundryBagType.getMaxContentWeight();
                break;
            case COLUMN_ACTIVE:
                value = laundryBagType.isActive();
                break;
            case COLUMN_MAXVOLUMEUNITS:
                value = laundryBagType.getMaxVolumeUnits();
                break;
            case COLUMN_TRANSPORTARTICLE_CODE:
                // Missing transport article or product shows an empty string rather than null,
                // keeping the String column class consistent.
                value = (laundryBagType.getTransportArticle() != null) ? laundryBagType.getTransportArticle().getCode() : "";
                break;
            case COLUMN_TRANSPORTARTICLE_DESCRIPTION:
                value = (laundryBagType.getTransportArticle() != null) ? laundryBagType.getTransportArticle().getDescription(ABSSettings.getCurrentLanguage()) : "";
                break;
            case COLUMN_PRODUCT_CODE:
                value = (laundryBagType.getProduct() != null) ? laundryBagType.getProduct().getCode() : "";
                break;
            case COLUMN_PRODUCT_DESCRIPTION:
                value = (laundryBagType.getProduct() != null) ? laundryBagType.getProduct().getDescription(ABSSettings.getCurrentLanguage()) : "";
                break;
            case COLUMN_CREATION_SYSTEM_USER:
                // Creation user and last-change user are resolved separately, each through the app
                // server on every render.
                value = ProxyAppServer.getInstance().getSysUserName(laundryBagType.getCreationUserID());
                break;
            case COLUMN_CREATION_TIMESTAMP:
                value = laundryBagType.getCreationTimeStamp();
                break;
            case COLUMN_SYSTEM_USER:
                value = ProxyAppServer.getInstance().getSysUserName(laundryBagType.getSystemUserID());
                break;
            case COLUMN_TIMESTAMP:
                value = laundryBagType.getTimestamp();
                break;
        }
        return value;
    }

    /**
     * Only the two transport article columns depend on the module flag; every other column is
     * always shown, including the product columns.
     */
    @Override
    public boolean isColumnSuposeToShow(int col) {
        if (col == COLUMN_TRANSPORTARTICLE_CODE
                || col == COLUMN_TRANSPORTARTICLE_DESCRIPTION) {
            return hasTruckLoadAssistant;
        }
        return true;
    }
}
