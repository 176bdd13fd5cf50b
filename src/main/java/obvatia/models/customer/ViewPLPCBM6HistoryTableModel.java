/*
 * A read-only table model showing PLPCBM6History records, one row per recorded change, in fifteen
 * columns. The columns are the new usage, inventory, delivery and billing values, then the change
 * cause, date, remark, user name and timestamp. getValueAt, getColumnName and getColumnClass must
 * stay aligned by column number, and all labels come from the ViewPLPCBM6HistoryForm_Res bundle.
 */
package obvatia.models.customer;

import obvatia.bl.billing.PLPCBM6History;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ViewPLPCBM6HistoryTableModel
    extends ABSPOTableModel {

    /**
     * The bundle is transient, so it is not serialized with the model; getColumnName reloads it
     * when it is null.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle(
        "ViewPLPCBM6HistoryForm_Res");

    public ViewPLPCBM6HistoryTableModel() {
        super();
    }

    public Object getValueAt(int row, int col) {
        PLPCBM6History obj = (PLPCBM6History) getObjectAt(row);
        switch (col) {
            case 0:
                // A weekly usage of 0 is shown as an empty cell rather than 0.
                return obj.getNewWeeklyUsage() == 0 ? null : Integer.valueOf(obj.getNewWeeklyUsage());
            case 1:
                return obj.getNewCircInventoryMultiplier();
            case 2:
                return obj.getNewCircInventory();
            case 3:
                return obj.getNewDeliveriesPerWeek();
            case 4:
                return obj.getNewLoadPercentPerDay();
            case 5:
                return obj.getNewDeliveryQty();
            case 6:
                return obj.getNewBillingMultiplier();
            case 7:
                return obj.getNewBillingQty();
            case 8:
                return obj.getNewOneOffPriceMultiplier();
            case 9:
                return obj.getNewInventoryMaintPerc();
            case 10:
                // The numeric change cause is shown as localized text.
                return getChangeCauseValue(obj);
            case 11:
                return obj.getDateOfChange();
            case 12:
                return obj.getRemark();
            case 13:
                // The stored system user id is turned into a user name by asking the app server
                // each time the cell value is read.
                return ProxyAppServer.getInstance().
                getSysUserName(obj.getSystemUserID());
            case 14:
                return obj.getTimestamp();
            default:
                return null;
        }
    }

    /**
     * getChangeCauseValue
     *
     * @param plpcBM6History PLPCBM6History
     * @return String
     */
    protected Object getChangeCauseValue(PLPCBM6History plpcBM6History) {
        // Codes 1, 2 and 3 map to weekly usage change, level factor change and delivery days per
        // week; any other code, including 0, shows the scheduled recalculation text.
        if (plpcBM6History.getChangeCause() == 1) {
            return res.getString("WeeklyUsageChange");
        }
        else if (plpcBM6History.getChangeCause() == 2) {
            return res.getString("PLPCLevelFactorChanged");
        }
        else if (plpcBM6History.getChangeCause() == 3) {
            return res.getString("DelDaysPerWeek");
        }
        else {
            return res.getString("ScheduledRecalcProc");
        }
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 15;
    }

    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("ViewPLPCBM6HistoryForm_Res");
        }
        switch (col) {
            case 0:
                return res.getString("NewWeeklyUsage");
            case 1:
                return res.getString("NewCircInvMultiplier");
            case 2:
                return res.getString("NewCircInventory");
            case 3:
                return res.getString("NewDeliveriesPerWeek");
            case 4:
                return res.getString("NewLoadPercentPerDay");
            case 5:
                return res.getString("NewDeliveryQty");
            case 6:
                return res.getString("NewBillingPercentage");
            case 7:
                return res.getString("NewBillingQty");
            case 8:
                return res.getString("NewOneOffPriceMultiplier");
            case 9:
                return res.getString("NewInventoryMaintPerc");
            case 10:
                return res.getString("ChangeCause");
            case 11:
                return res.getString("DateOfChange");
            case 12:
                return res.getString("Remark");
            case 13:
                return res.getString("SystemUserID");
            case 14:
                return res.getString("Timestamp");
            default:
                return "";
        }
    }

    /**
     * Columns 2, 3, 5 and 7 are integers, and 1, 4, 6, 8 and 9 are doubles; columns 12 and 13, the
     * remark and user name, fall to the default String.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Integer.class;
            case 1:
                return Double.class;
            case 2:
            case 3:
                return Integer.class;
            case 4:
                return Double.class;
            case 5:
                return Integer.class;
            case 6:
                return Double.class;
            case 7:
                return Integer.class;
            case 8:
            case 9:
                return Double.class;
            case 10:
                return String.class;
            case 11:
                return Date.class;
            case 14:
                return Timestamp.class;
            default:
                return String.class;
        }
    }

    /**
     * No column is tied to a property name; null is returned for every column.
     */
    public String getColumnProperty(int col) {
        return null;
    }

}
