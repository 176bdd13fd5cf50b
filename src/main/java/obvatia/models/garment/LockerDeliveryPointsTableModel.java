/*
 * Shows DeliveryPoint objects in a read-only eight-column table, adding the customer and the code
 * of each point's main customer delivery point when one is linked. The four column methods share
 * indices 0 to 7 and must stay aligned with getColumnCount. Headers come from the Locker_Res
 * bundle, which is loaded in the constructor. An unknown column gives a null value, an empty
 * header, a String class and a null property.
 */
package obvatia.models.garment;

import obvatia.bl.customer.DeliveryPoint;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Table model for locker delivery points
 *
 */
public class LockerDeliveryPointsTableModel extends ABSPOTableModel {

    /**
     * Transient, so it is not serialized with the model; it is set once in the constructor.
     */
    private transient ABSResourceBundle res;

    public LockerDeliveryPointsTableModel() {
        super();

        res = ABSResourceBundle.getBundle("Locker_Res");

    }

    @Override
    public Object getValueAt(int row, int col) {

        // Row objects must be DeliveryPoint instances, or this cast throws.
        DeliveryPoint dp = (DeliveryPoint) getObjectAt(row);
        switch (col) {
            case 0:
                return dp.getCode();
            case 1:
                return dp.getDescription();
            case 2:
                // Columns 2, 3, 6 and 7 all read through the main customer delivery point and
                // return null when it is absent. The customer number is boxed to Long here to
                // match the Long column class.
                return dp.getMainCustomerDeliveryPoint() == null ? null : Long.valueOf(dp.getMainCustomerDeliveryPoint().getCustomer().getNumber());
            case 3:
                return dp.getMainCustomerDeliveryPoint() == null ? null : dp.getMainCustomerDeliveryPoint().getCustomer().getName();
            case 4:
                // Looks up the user name on the app server each time this cell is read.
                return ProxyAppServer.getInstance().getSysUserName(dp.getSystemUserID());
            case 5:
                return dp.getTimestamp();
            case 6:
                return dp.getMainCustomerDeliveryPoint() == null ? null : dp.getMainCustomerDeliveryPoint().getCode();
            case 7:
                return dp.getMainCustomerDeliveryPoint() == null ? null : dp.getMainCustomerDeliveryPoint().getDescription();
        }
        return null;
    }

    @Override
    public void setValueAt(Object obj, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("colDelPointNo");
            case 1:
                return res.getString("colDelPointDesc");
            case 2:
                return res.getString("colMainCustomerNo");
            case 3:
                return res.getString("colMainCustomerName");
            case 4:
                return res.getString("colSystemUser");
            case 5:
                return res.getString("colTimestamp");
            case 6:
                return res.getString("colMainDelPointNo");
            case 7:
                return res.getString("colMainDelPointDesc");
        }
        // An unknown column gets an empty header rather than null.
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Timestamp.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
        }
        return String.class;
    }

    @Override
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return "code";
            case 1:
                return "description";
            case 2:
                // The main customer columns use upper-case property names, while the point's own
                // fields use lower-case ones.
                return "MAIN_CUSTOMER_NUMBER";
            case 3:
                return "MAIN_CUSTOMER_NAME";
            case 4:
                // The system user and timestamp columns have no property.
                return null;
            case 5:
                return null;
            case 6:
                return "MAIN_CUST_DP_CODE";
            case 7:
                return "MAIN_CUST_DP_DESCRIPTION";
        }
        return null;
    }

}
