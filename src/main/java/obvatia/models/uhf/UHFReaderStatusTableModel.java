/*
 * Shows UHFReaderStatus objects from the ABSPOTableModel base as a four-column table: status,
 * last-seen time, system user name and record timestamp. getValueAt, getColumnName, getColumnClass
 * and getColumnProperty all switch on the same indexes 0 to 3. The headers come from the
 * UHFReaderStatus_Res bundle that the constructor loads.
 */
package obvatia.models.uhf;

import obvatia.bl.uhf.UHFReaderStatus;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

@SuppressWarnings("rawtypes")
public class UHFReaderStatusTableModel extends ABSPOTableModel {

    private ABSResourceBundle res;

    /**
     * ************************************************
     * @method UHFReaderStatusTableModel
     * @description Basic Constructor, loads the resource bundle for the
     * column headers
     * *************************************************
     */
    public UHFReaderStatusTableModel() {
        super();
        res = ABSResourceBundle.getBundle("UHFReaderStatus_Res");
    }


    public Object getValueAt(int row, int col) {
        Object rslt_Obj = null;
        // Rows are cast to UHFReaderStatus; an index outside 0 to 3 matches no case and leaves the
        // result null.
        UHFReaderStatus readerStatus = (UHFReaderStatus) (this.getObjectAt(row));
        switch (col) {
            case 0:
                rslt_Obj = readerStatus.getStatus();
                break;
            case 1:
                rslt_Obj = readerStatus.getTimeStampLastSeen();
                break;
            case 2:
                // The user name is resolved through the ProxyAppServer singleton from the stored
                // system user ID each time the cell is read.
                rslt_Obj = ProxyAppServer.getInstance().getSysUserName(readerStatus.getSystemUserID());
                break;
            case 3:
                rslt_Obj = readerStatus.getTimestamp();
                break;

        }
        return rslt_Obj;
    }

    public int getColumnCount() {
        return 4;
    }

    public String getColumnName(int col) {
        String columnName = "";
        switch (col) {
            case 0:
                columnName = res.getString("lblStatus_Text");
                break;
            case 1:
                columnName = res.getString("lblTimestampLastSeen_Text");
                break;
            case 2:
                columnName = res.getString("lblSystem_User");
                break;
            case 3:
                columnName = res.getString("lblTimestamp");
                break;
        }
        return columnName;
    }

    public Class getColumnClass(int col) {
        Class columnClass = null;
        // Columns 0, 1 and 3 are typed Integer, Timestamp and Timestamp; only the user name column
        // and unknown indexes are String.
        switch (col) {
            case 0:
                columnClass = Integer.class;
                break;
            case 1:
                columnClass = Timestamp.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = Timestamp.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

    @Override
    public String getColumnProperty(int col) {
        String rslt_Obj = null;
        // Only the first two columns have a property name; columns 2 and 3 and unknown indexes
        // return null.
        switch (col) {
            case 0:
                rslt_Obj = "UHFReaderStatus.hostName";
                break;
            case 1:
                rslt_Obj = "UHFReaderStatus.timeStampLastSeen";
                break;
        }
        return rslt_Obj;
    }

}
