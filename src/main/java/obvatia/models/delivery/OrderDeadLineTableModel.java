/*
 * Shows a read-only table of order deadlines, one OrderDeadLine per row. Each row has the delivery
 * day, the order day, the deadline time, the name of the user who saved it and the timestamp. Day
 * descriptions are given in the current UI language, and the user name is fetched from the
 * application server.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.OrderDeadLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Time;
import java.sql.Timestamp;

/**
 * TableModel for a list of OrderDeadLine objects.
 */
public class OrderDeadLineTableModel extends ABSPOTableModel {

    /**
     * Package-private, so other classes in this package can reach the same bundle.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("OrderDeadLine_Res");


    public Object getValueAt(int row, int col){

        OrderDeadLine orderDeadLine = (OrderDeadLine) getObjectAt(row);

        switch (col) {
            // Both day columns use ABSSettings.getCurrentLanguage(), so the text follows the
            // language active when the cell is read.
            case 0:return orderDeadLine.getDeliveryDay().getDescription(ABSSettings.getCurrentLanguage());
            case 1: return orderDeadLine.getOrderDay().getDescription(ABSSettings.getCurrentLanguage());
            case 2: return orderDeadLine.getDeadLine();
            // Converts the stored user ID into a display name through the server proxy on every
            // read of this cell.
            case 3: return ProxyAppServer.getInstance().getSysUserName(orderDeadLine.getSystemUserID());
            case 4: return orderDeadLine.getTimestamp();

            default: return null;
        }
    }

    /**
     * Edits are discarded, and isCellEditable also returns false for all cells.
     */
    public void setValueAt(Object value, int row, int col){
        //none
    }

    public boolean isCellEditable(int row, int col){
        return false;
    }

    public int getColumnCount() {
        return 5;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0: return res.getString("lblDeliveryDay");
            case 1: return res.getString("lblOrderDay");
            case 2: return res.getString("lblDeadLine");
            case 3: return res.getString("lblSystemUser");
            case 4: return res.getString("lblTimestamp");

            default: return "";
        }
    }

    public Class getColumnClass(int col) {
        switch (col) {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return Time.class;
            case 3: return String.class;
            case 4: return Timestamp.class;
            default: return String.class;
        }
    }

    /**
     * Maps each of the five columns to a property name; column indexes here must match getValueAt.
     */
    public String getColumnProperty(int col){
        switch (col) {
            case 0: return "deliveryDay";
            case 1: return "orderDay";
            case 2: return "deadline";
            case 3: return "systemUser";
            case 4: return "timeStamp";
            default: return null;
        }
    }
}
