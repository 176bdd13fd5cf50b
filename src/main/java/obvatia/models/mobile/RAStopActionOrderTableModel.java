/*
 * Shows RAStopActionOrder children in a five-column sequence table: description, remark, sequence
 * number as an int, timestamp and system user name. Cell values come from getValueAtColumn, the
 * per-child hook this class overrides from POSequenceTableModel. Headers come from
 * RAStopActionOrderForm_Res.
 */
package obvatia.models.mobile;

import obvatia.bl.IPOChild;
import obvatia.bl.mobile.RAStopActionOrder;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

public class RAStopActionOrderTableModel extends POSequenceTableModel {

    /**
     * Stays null until the first getColumnName call loads it, and is reused after that.
     */
    ABSResourceBundle res;

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        RAStopActionOrder raStopActionOrder = (RAStopActionOrder) poChild;
        Object value = null;
        switch (col) {
            case 0:
                value = raStopActionOrder.getDescription();
                break;
            case 1:
                value = raStopActionOrder.getRemark();
                break;
            case 2:
                // Casts the sequence number to int so the boxed cell value is an Integer, which
                // matches what getColumnClass reports for column 2.
                value = (int) (raStopActionOrder.getSequenceNumber());
                break;
            case 3:
                value = raStopActionOrder.getTimestamp();
                break;
            case 4:
                value = ProxyAppServer.getInstance().getSysUserName(raStopActionOrder.getSystemUserID());
                break;
        }
        return value;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("RAStopActionOrderForm_Res");
        }
        String s = null;
        switch (col) {
            case 0:
                s = res.getString("colStopAction");
                break;
            case 1:
                s = res.getString("colRemarks");
                break;
            case 2:
                s = res.getString("colOrder");
                break;
            case 3:
                s = res.getString("colTimestamp");
                break;
            case 4:
                s = res.getString("colSystem_user");
                break;
        }

        return s;
    }

    @Override
    public Class getColumnClass(int col) {
        // Only column 2 reports Integer, and every other index, including the timestamp column,
        // reports String.
        if (col == 2) {
            return Integer.class;
        }
        return String.class;
    }
}
