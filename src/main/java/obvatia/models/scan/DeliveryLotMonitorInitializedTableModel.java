/*
 * Presents DeliveryLoad rows in the Initialized tab of the delivery lot monitor as a ten-column
 * read model. getValueAt casts each row object from getObjectAt to DeliveryLoad, and getValueAt,
 * getColumnName and getColumnClass each switch on the same column index. Those three switches must
 * therefore stay aligned index for index with getColumnCount. Headers come from the
 * DeliveryLotMonitorTable_Res bundle, the same bundle the New and Outscanned models load. The two
 * user columns are turned into names by calling the ProxyAppServer singleton on every cell read.
 */
package obvatia.models.scan;

import obvatia.bl.scan.DeliveryLoad;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

/**
 * model for the table in the tab "Initialized" of the delivery lot monitor
 */
public class DeliveryLotMonitorInitializedTableModel extends ABSPOTableModel {

    /**
     * Bundle holding the localized header texts that getColumnName looks up by key.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryLotMonitorTable_Res");

    @Override
    public int getColumnCount() {
        // Must equal the number of cases in each switch below; index 9 is the last column handled.
        return 10;
    }

    @Override
    public Object getValueAt(int row, int col) {

        Object value;
        // Casts the row object, so a row that is not a DeliveryLoad fails here with
        // ClassCastException before any column is read.
        DeliveryLoad dl = (DeliveryLoad) getObjectAt(row);

        switch (col) {
            
            case 0:                
                value = dl.getCode();
                break;
                
            case 1:
                // The delivery date is held as a long and converted for display; getColumnClass
                // reports java.sql.Date for this index to match.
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
                // Column 6 shows the name of the initializing user and column 8 the name for the
                // load's own system user id, each resolved through the server proxy at read time
                // rather than cached in the model.
                value = ProxyAppServer.getInstance().getSysUserName(dl.getInitializationSystemUserId());
                break;
                
            case 7:
                value = dl.getInitializationTimestamp();
                break;
            
            case 8:
                value = ProxyAppServer.getInstance().getSysUserName(dl.getSystemUserID());
                break;
                
            case 9:
                value = dl.getTimestamp();
                break;                     
                
            default:
                // Indexes outside 0..9 yield null instead of throwing.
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
                name = res.getString("lblInitializationSystemUser");
                break;
                
            case 7:
                name = res.getString("lblInitializationTimestamp");
                break;
            
            case 8:
                name = res.getString("lblSystemUser");
                break;
                
            case 9:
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
                // The class for each index has to fit what getValueAt returns there, for example
                // Long for the sequence number in column 3 and Timestamp for the creation,
                // initialization and last timestamps in columns 5, 7 and 9.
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
