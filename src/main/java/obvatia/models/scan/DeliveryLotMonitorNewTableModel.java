/*
 * Presents DeliveryLoad rows in the New tab of the delivery lot monitor as eight columns, a subset
 * of the Initialized tab without the initialization user and timestamp. getValueAt, getColumnName
 * and getColumnClass switch on the same index and must stay in step with getColumnCount. Headers
 * use the shared DeliveryLotMonitorTable_Res bundle, and the single user column is resolved to a
 * name through ProxyAppServer on every read.
 */
package obvatia.models.scan;

import obvatia.bl.scan.DeliveryLoad;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

/**
 * model for the table in the tab "New" of the delivery lot monitor
 */
public class DeliveryLotMonitorNewTableModel extends ABSPOTableModel {

    /**
     * Bundle holding the localized header texts used by getColumnName.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryLotMonitorTable_Res");

    @Override
    public int getColumnCount() {
        // Must match the cases below; indexes 0 to 7 are handled.
        return 8;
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
                // Converts the stored long delivery date; getColumnClass declares java.sql.Date
                // for column 1.
                value = ABSDateUtils.fromLongToDate(dl.getDeliveryDate());
                break;

            case 2:
                value = dl.getDeliveryPoint().getDescription();
                break;

            case 3:
                value = dl.getSequenceNumber();
                break;

            case 4:
                value = dl.getDeliveryPoint().getCode();
                break;                
                
            case 5:
                value = dl.getCreationTimestamp();
                break;
                
            case 6:
                // Column 6 resolves the load's system user id to a display name through the server
                // proxy on each read.
                value = ProxyAppServer.getInstance().getSysUserName(dl.getSystemUserID());
                break;
                
            case 7:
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
                name = res.getString("lblDeliveryPointCode");
                break;                
                
            case 5:
                name = res.getString("lblCreationTimestamp");
                break;
                
            case 6:
                name = res.getString("lblSystemUser");
                break;
                
            case 7:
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
                // Classes must fit getValueAt: Long for the sequence number in column 3, Timestamp
                // for columns 5 and 7, String for the codes, description and user name.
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
}
