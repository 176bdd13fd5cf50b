/*
 * Shows StandardLocationPerProduct objects as a read-only table of 14 columns, each chosen by
 * index. getValueAtColumn reads one property per column, getColumnName looks up the header in a
 * resource bundle it loads on first use, and getColumnClass gives the type for each column. The
 * constructor flag decides through isColumnSuposeToShow whether the row code and location code
 * columns (10 and 11) appear. Any NullPointerException raised while a cell is read becomes an
 * empty string.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.StandardLocationPerProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * This is Simple Table Model as all others in app, with only purpose to show StandardLocationPerProduct list
 * with all details.
 */
public class StandardLocationProductsTableModel extends ABSPOChildTableModel {
    /**
     * Stays null until the first getColumnName call loads the bundle, and that one bundle is
     * reused afterwards.
     */
    ABSResourceBundle res;
    /**
     * Set only in the constructor, so the row and location columns are shown or hidden for the
     * whole life of the model.
     */
    boolean addLocationInfo;

    public StandardLocationProductsTableModel (boolean addLocationInfo) {
        this.addLocationInfo = addLocationInfo;
    }

    /**
     * The cast below needs every row object to be a StandardLocationPerProduct; any other type
     * throws ClassCastException, which the catch below does not handle.
     */
    public Object getValueAtColumn(IPOChild obj, int col) {
        StandardLocationPerProduct po = (StandardLocationPerProduct) obj;
        // Chained getters such as getProduct() or getStockRoomLocation() may return null; the
        // NullPointerException that follows is caught and the cell shows "" instead.
        try {
            switch (col) {
                case 0:
                    return po.getProduct().getCode();
                case 1:
                    return po.getProduct().getDescription(ABSSettings.getCurrentLanguage());
                case 2:
                    return po.isCustomerOwned();
                case 3:
                    // The customer is checked here, so a missing customer shows as null rather
                    // than as the "" from the catch.
                    if (po.getCustomer() == null)
                        return null;
                    return po.getCustomer().getNumber();
                case 4:
                    return po.getPriority();
                case 5:
                    return po.getAllowedGrade();
                case 6:
                    return po.isDefinePerSize();
                case 7:
                    return po.isActive();
                case 8:
                    // Turns the stored user ID into a name through the app server singleton, once
                    // for each cell that is read.
                    return ProxyAppServer.getInstance().getSysUserName(po.getSystemUserID());
                case 9:
                    return po.getTimestamp();
                case 10:
                    return po.getStockRoomLocation().getRowCode();
                case 11:
                    return po.getStockRoomLocation().getLocationCode();
                case 12:
                    return po.getCurrentStock();
                case 13:
                    return po.getProduct().getLongDescription(ABSSettings.getCurrentLanguage());
            }
        } catch (NullPointerException npe) {
            return "";
        }
        // Reached only for a column index outside 0 to 13.
        return null;
    }

    /**
     * Has an empty body, so no cell value changes through this model; this matches isCellEditable,
     * which always returns false.
     */
    public void setValueAt(Object value, int row, int col) {

    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        // Must stay equal to the number of cases in getValueAtColumn, getColumnName and
        // getColumnClass, which are indices 0 to 13.
        return 14;
    }
    
    @Override
    public boolean isColumnSuposeToShow(int col) {
        // Columns 10 and 11 hold the stock room row code and location code. Every other column is
        // always shown.
        if (col == 10 || col == 11) {
            return addLocationInfo;
        }
        return true;
    }

    public String getColumnName(int col) {
        String s = "";
        // The bundle is loaded the first time a header is needed and then kept in res.
        if (res == null) {
            res = ABSResourceBundle.getBundle("StockRoomLocation_Res");
        }
        switch (col) {
            case 0:
                s = res.getString("Product1");
                break;
            case 1:
                s = res.getString("Description1");
                break;
            case 2:
                s = res.getString("Customer_owned");
                break;
            case 3:
                s = res.getString("Customer");
                break;
            case 4:
                s = res.getString("Priority");
                break;
            case 5:
                s = res.getString("Allowed_grade");
                break;
            case 6:
                s = res.getString("Define_per_size");
                break;
            case 7:
                s = res.getString("Active");
                break;
            case 8:
                s = res.getString("System_User");
                break;
            case 9:
                s = res.getString("Timestamp1");
                break;
            case 10:
                s = res.getString("Row1");
                break;
            case 11:
                s = res.getString("Location");
                break;
            case 12:
                s = res.getString("currentStock");
                break;
            case 13:
                s = res.getString("colLongDescription");
                break;
        }
        // A column index with no case returns an empty header.
        return s;
    }

    /**
     * Method to return class for column. We do not distinguish column property, but column index.
     * @return <code>Class</code> - class to represent object on particular column
     * @param col column index
     */
    public Class getColumnClass(int col) {
        // Columns 10 and 11 have no case of their own and take the default String. The timestamp
        // column 9 is typed Timestamp to match what getValueAtColumn returns.
        Class cl = null;
        switch (col) {
            case 0:
                cl = String.class;
                break;
            case 1:
                cl = String.class;
                break;
            case 2:
                cl = Boolean.class;
                break;
            case 3:
                cl = Long.class;
                break;
            case 4:
                cl = Integer.class;
                break;
            case 5:
                cl = String.class;
                break;
            case 6:
                cl = Boolean.class;
                break;
            case 7:
                cl = Boolean.class;
                break;
            case 8:
                cl = String.class;
                break;
            case 9:
                cl = Timestamp.class;
                break;
            case 12:
                cl = Integer.class;
                break;
            case 13:
                cl = String.class;
                break;
            default:
                cl = String.class;
        }
        return cl;
    }

    /**
     * Returns null for every column, so no column has a property name.
     */
    public String getColumnProperty(int col) {
        return null;
    }
}
