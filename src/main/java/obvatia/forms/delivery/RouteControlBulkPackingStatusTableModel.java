/*
 * Presents packing-department status records as table rows with seven columns: department
 * description, start and end of bulk packing, packer, status, system user and timestamp. Column
 * headers come from the RouteStatusControl bundle, and user IDs are turned into names through the
 * application server each time a cell is read. The nested radio-button model provides the four
 * status captions and is declared as the status column's class.
 */
package obvatia.forms.delivery;

import obvatia.bl.billing.RouteControlBPPackDept;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.sql.Timestamp;
import java.time.LocalDateTime;

/**
 * Table model for a list of {@link RouteControlBPPackDept}'s
 */
public class RouteControlBulkPackingStatusTableModel extends ABSPOTableModel {

    /**
     * Marked transient, so the bundle is left out when the model is serialized; it is loaded when
     * the object is constructed.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

    /** Column indexes */
    private static final int COLUMN_ROW_NR               = 0;
    private static final int COLUMN_START                = 1;
    private static final int COLUMN_END                  = 2;
    private static final int COLUMN_PACKER               = 3;
    private static final int COLUMN_STATUS               = 4;
    private static final int COLUMN_SYSTEM_USER          = 5;
    private static final int COLUMN_TIMESTAMP            = 6;

    @Override
    public int getColumnCount() {
        // Must equal the number of column constants, 0 through 6, or the switches below would be
        // asked for columns they do not handle.
        return 7;
    }

    @Override
    public String getColumnName(final int col) {
        String columnName;
        switch (col) {
            case COLUMN_ROW_NR: {
                // The first column holds the department description even though its constant is
                // named for a row number; its header is the pack-department caption.
                columnName = res.getString("colPackDep") ;
                break;
            }
            case COLUMN_START: {
                columnName = res.getString("colStartPack");
                break;
            }
            case COLUMN_END: {
                columnName = res.getString("colEndPack");
                break;
            }
            case COLUMN_PACKER: {
                columnName = res.getString("colPacker");
                break;
            }
            case COLUMN_STATUS: {
                columnName = res.getString("colStatus");
                break;
            }
            case COLUMN_SYSTEM_USER: {
                columnName = res.getString("colSystemUser");
                break;
            }
            case COLUMN_TIMESTAMP: {
                columnName = res.getString("colTimestamp");
                break;
            }
            // Any column outside 0 to 6 gets an empty header.
            default: { columnName = ""; }
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(final int col) {
        Class columnClass;
        switch (col) {
            case COLUMN_ROW_NR: {
                columnClass = String.class;
                break;
            }
            case COLUMN_START: {
                columnClass = LocalDateTime.class;
                break;
            }
            case COLUMN_END: {
                columnClass = LocalDateTime.class;
                break;
            }
            case COLUMN_PACKER: {
                columnClass = String.class;
                break;
            }
            case COLUMN_STATUS: {
                // The status column is typed with the nested radio-button model rather than a
                // plain value type, so the table can link status values to the four status
                // captions.
                columnClass = RouteControlBulkPackingStatusRBBtnGroup.class;
                break;
            }
            case COLUMN_SYSTEM_USER: {
                columnClass = String.class;
                break;
            }
            case COLUMN_TIMESTAMP: {
                columnClass = Timestamp.class;
                break;
            }
            default: { columnClass = String.class; }
        }
        return columnClass;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        Object value;
        // Every row object must be a RouteControlBPPackDept; the cast fails for any other type.
        RouteControlBPPackDept routeControlBPPackDept = (RouteControlBPPackDept)getObjectAt(rowIndex);
        switch (columnIndex) {
            case COLUMN_ROW_NR: {
                value = routeControlBPPackDept.getPlantDepartment().getDescription();
                break;
            }
            case COLUMN_START: {
                // Start and end times are returned as formatted grid text built from the record's
                // LocalDateTime values.
                value = ABSStringUtils.formatLocalDateTimeForGrid(routeControlBPPackDept.getBulkPackingStart());
                break;
            }
            case COLUMN_END: {
                value = ABSStringUtils.formatLocalDateTimeForGrid(routeControlBPPackDept.getBulkPackingEnd());
                break;
            }
            case COLUMN_PACKER: {
                // Resolves the packer's user ID to a name through the application server on every
                // read of this cell.
                value = ProxyAppServer.getInstance().getSysUserName(routeControlBPPackDept.getBulkPackedSystemUserID());
                break;
            }
            case COLUMN_STATUS: {
                // Returns the raw status value; the captions come from the status column class.
                value = routeControlBPPackDept.getBulkPackingStatus();
                break;
            }
            case COLUMN_SYSTEM_USER: {
                value = ProxyAppServer.getInstance().getSysUserName(
                        routeControlBPPackDept.getSystemUserID());
                break;
            }
            case COLUMN_TIMESTAMP: {
                value = routeControlBPPackDept.getTimestamp();
                break;
            }
            // An unknown column yields null.
            default: { value = null; }
        }
        return value;
    }

    /**
     * The four captions in order are not started, in progress, completed, and completed but short.
     */
    public static class RouteControlBulkPackingStatusRBBtnGroup extends ABSRBBtnGroupModel {

        ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

        public RouteControlBulkPackingStatusRBBtnGroup() {
            configureABSRBBtnGroup(new String[]{
                res.getString("statusNotStarted"),
                res.getString("statusInProgress"),
                res.getString("statusCompleted"),
                res.getString("statusCompleteButShort")});
        }
    }

}
