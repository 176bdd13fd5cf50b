/*
 * Presents the customers referenced by a work order as a five-column table: customer number,
 * customer name, the name of the system user tied to the reference, its timestamp and the expected
 * complete date. Each row is a WorkOrderReferenceCustomer child whose fields getValueAtColumn
 * reads directly. getColumnName and getColumnClass describe the same five positions so that
 * headers, types and values line up.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.WorkOrderReferenceCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class WorkOrderReferenceCustomerTableModel extends ABSPOChildTableModel {
    
    /**
     * Every header text is looked up in this bundle.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrderReferenceNumber_Res");
    
    @Override
    public int getColumnCount() {
        // Must match the indices 0 to 4 handled in getColumnName, getColumnClass and
        // getValueAtColumn.
        return 5;
    }
    
    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0: 
                string = res.getString("lblCustomerNumber");
                break;
            case 1: 
                string = res.getString("lblCustomerName");
                break;
            case 2: 
                string = res.getString("lblSystemUser");
                break;
            case 3: 
                string = res.getString("lblTimestamp");
                break;
            case 4: 
                string = res.getString("colExpectedCompleteDate");
                break;
            default: 
                string = "";
                break;
        }
        return string;
    }
    
    @Override
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            // Number, name and user name are all plain text, so the three indices share one
            // branch.
            case 0: 
            case 1: 
            case 2: 
                c = String.class;
                break;
            case 3: 
                c = Timestamp.class;
                break;
            case 4:
                c = Date.class;
                break;
            default: 
                c = String.class;
                break;
        }
        return c;
    }
    
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        WorkOrderReferenceCustomer w = (WorkOrderReferenceCustomer) poChild;
        Object o;
        switch (col) {
            case 0: 
                o = w.getCustomer().getNumber();
                break;
            case 1: 
                o = w.getCustomer().getName();
                break;
            case 2: 
                // The row stores only the user's ID, so the display name is resolved through the
                // application server each time this cell is read.
                o = ProxyAppServer.getInstance().getSysUserName(w.getSystemUserID());
                break;
            case 3: 
                o = w.getTimestamp();
                break;
            case 4:
                o = w.getExpectedCompleteDate();
                break;
            default: 
                // Any index outside 0 to 4 yields an empty string, matching the empty header and
                // String class returned for such indices.
                o = "";
                break;
        }
        return o;
    }
}
