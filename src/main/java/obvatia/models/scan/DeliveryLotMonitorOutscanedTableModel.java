/*
 * Presents DeliveryLoad rows in the Outscanned tab of the delivery lot monitor as thirteen
 * columns, the widest of the three monitor tabs. Besides the shared load columns it adds a status
 * text, the outscan start timestamp and user, and the initialization user and timestamp.
 * getValueAt, getColumnName and getColumnClass switch on the same index, so a column added or
 * moved must be changed in all three and in getColumnCount. getStatusDescription turns the numeric
 * load status into a localized label from the same DeliveryLotMonitorTable_Res bundle that
 * supplies the headers. User ids are resolved to names through ProxyAppServer on every read.
 */
package obvatia.models.scan;

import obvatia.bl.scan.DeliveryLoad;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

/**
 * model for the table in the tab "Outscanned" of the delivery lot monitor
 */
public class DeliveryLotMonitorOutscanedTableModel extends ABSPOTableModel {

    /**
     * One bundle serves both the header texts and the status labels.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryLotMonitorTable_Res");

    @Override
    public int getColumnCount() {
        // Must match the thirteen cases, indexes 0 to 12, in each switch below.
        return 13;
    }

    @Override
    public Object getValueAt(int row, int col) {

        Object value;
        // Each row must hold a DeliveryLoad, or this cast throws ClassCastException.
        DeliveryLoad dl = (DeliveryLoad) getObjectAt(row);

        switch (col) {
            
            case 0:                
                value = dl.getCode();
                break;
                
            case 1:
                value = ABSDateUtils.fromLongToDate(dl.getDeliveryDate());
                break;

            case 2:
                value = dl.getDeliveryPoint().getDescription();
                break;

            case 3:
                value = dl.getSequenceNumber();
                break;

            case 4:
                // The raw status int is shown as text, for example status 3 becomes the
                // statusOutscanStarted label, so getColumnClass declares String here.
                value = getStatusDescription(dl.getStatus());
                break;
                
            case 5:  
                // Column order here differs from the other monitor tabs: status and outscan start
                // sit at 4 and 5, pushing the delivery point code to 6.
                value = dl.getOutscanStartTimestamp(); 
                break;
                
            case 6:
                value = dl.getDeliveryPoint().getCode();
                break;                
                
            case 7:
                value = dl.getCreationTimestamp();
                break;
               
            case 8:
                // Three user columns, each resolved through the server proxy per read: 8 the
                // initializing user, 10 the user who started the outscan, 11 the load's own system
                // user id.
                value = ProxyAppServer.getInstance().getSysUserName(dl.getInitializationSystemUserId());
                break;
                
            case 9:
                value = dl.getInitializationTimestamp();
                break;
                
            case 10:
                value = ProxyAppServer.getInstance().getSysUserName(dl.getOutscanstartSystemUserId());
                break;
        
            case 11:
                value = ProxyAppServer.getInstance().getSysUserName(dl.getSystemUserID());
                break;
                
            case 12:
                value = dl.getTimestamp();
                break;                           
                
            default:
                // Out-of-range indexes give null.
                value = null;

        }

        return value;
    }

    @Override
    public String getColumnName(int col) {

        String name;

        switch (col) {
            
            case 0:
                name = res.getString("lblDeliveryLoadCode");
                break;
                
            case 1:
                name = res.getString("lblDeliveryDate");
                break;

            case 2:
                name = res.getString("lblDeliveryPointDesc");
                break;

            case 3:
                name = res.getString("lblSequenceNumber");
                break;
                
            case 4:
                name = res.getString("lblStatus");
                break;
                
            case 5:
                name = res.getString("lblOutscanTimestamp");
                break;

            case 6:
                name = res.getString("lblDeliveryPointCode");
                break;                
                
            case 7:
                name = res.getString("lblCreationTimestamp");
                break;
                
            case 8:
                name = res.getString("lblInitializationSystemUser");
                break;
                
            case 9:
                name = res.getString("lblInitializationTimestamp");
                break;
                
            case 10:
                name = res.getString("lblOutscanSystemUser");
                break;
            
            case 11:
                name = res.getString("lblSystemUser");
                break;
                
            case 12:
                name = res.getString("lblTimestamp");
                break;                   
                
            default:
                // Unknown indexes get an empty header.
                name = "";

        }

        return name;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;

        switch (col) {

            case 0:
                columnClass = String.class;
                break;

            case 1:
                // Classes must fit getValueAt index for index: Timestamp for columns 5, 7, 9 and
                // 12, Long for the sequence number at 3, String for status and user names.
                columnClass = java.sql.Date.class;
                break;

            case 2:
                columnClass = String.class;
                break;

            case 3:
                columnClass = Long.class;
                break;
                
            case 4:
                columnClass = String.class;
                break;

            case 5:
                columnClass = java.sql.Timestamp.class;
                break;                
                
            case 6:
                columnClass = String.class;
                break;
                
            case 7:
                columnClass = java.sql.Timestamp.class;
                break;
                
            case 8:
                columnClass = String.class;
                break;
                
            case 9:
                columnClass = java.sql.Timestamp.class;
                break;    
                
            case 10:
                columnClass = String.class;
                break;
                
            case 11:
                columnClass = String.class;
                break;
                
            case 12:
                columnClass = java.sql.Timestamp.class;
                break;                 
                
            default:
                columnClass = String.class;

        }

        return columnClass;
    }

    @Override
    public String getColumnProperty(int col) {

        // No column is mapped to a property name; every index returns null.
        return null;
    }
    
    /**
     * Maps status codes 1 to 4 to the new, initialized, outscan started and closed labels; any
     * other code, including 0 or negative values, yields an empty string instead of an error.
     */
    public String getStatusDescription(int status) {
     
        String name;
        
        switch (status) {

            case 1:
                name = res.getString("statusNew");
                break;

            case 2:
                name = res.getString("statusInitialized");
                break;

            case 3:
                name = res.getString("statusOutscanStarted");
                break;

            case 4:
                name = res.getString("statusClosed");
                break;                

            default:
                name = "";
        }
        return name;
    }
}
