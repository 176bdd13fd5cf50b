/*
 * Supplies the rows and columns of a Swing table listing consignment notes: fifteen columns, each
 * with a header, a value class and a value taken from the ConsignmentNote at the row. The column
 * constants are the one key shared by getColumnCount, getColumnName, getColumnClass and
 * getValueAt, and each of these switches on them. Headers come from the ConsignmentNotesScreen_Res
 * bundle and rows from the base model through getObjectAt. Two cells are derived at read time: the
 * status text in the current language, and the system user name looked up from the stored user ID.
 */
package obvatia.forms.delivery;

import obvatia.bl.delivery.ConsignmentNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ConsignmentNotesTableModel extends ABSPOTableModel
{

    // Table columns indexes
    public static final int COLUMN_NOTE_NUMBER = 0;
    public static final int COLUMN_CUSTOMER_NUMBER = 1;
    public static final int COLUMN_CUSTOMER_NAME = 2;
    public static final int COLUMN_DEPARTMENT_NUMBER = 3;
    public static final int COLUMN_DEL_POINT_CODE = 4;
    public static final int COLUMN_DEL_DATE = 5;
    public static final int COLUMN_STATUS = 6;
    public static final int COLUMN_PO_NUMBER = 7;
    public static final int COLUMN_DEPARTMENT_DESC = 8;
    public static final int COLUMN_DEL_POINT_DESC = 9;
    public static final int COLUMN_ROUTE_NUMBER = 10;
    public static final int COLUMN_ROUTE_DESC = 11;
    public static final int COLUMN_STOP_NUMBER = 12;
    public static final int COLUMN_SYSTEMUSER = 13;
    /**
     * This is the last index, and getColumnCount derives the column count from it, so a column
     * appended after it has to take its place there as well as gain a case in each switch below.
     */
    public static final int COLUMN_TIMESTAMP = 14;

    @Override
    public int getColumnCount() {
        // Indexes run without gaps from 0, so 14 + 1 gives the 15 columns.
        return COLUMN_TIMESTAMP + 1;
    }

    @Override
    public String getColumnName(int column) {

        // The bundle is looked up on each call, and every header key named in the cases below
        // lives in it.
        ABSResourceBundle res = ABSResourceBundle.getBundle("ConsignmentNotesScreen_Res");

        switch (column) {

            case COLUMN_NOTE_NUMBER:
                return res.getString("colNoteNumber");
            case COLUMN_CUSTOMER_NUMBER:
                return res.getString("colCustomerNumber");
            case COLUMN_CUSTOMER_NAME:
                return res.getString("colCustomerName");
            case COLUMN_DEPARTMENT_NUMBER:
                return res.getString("colDepartmentNumber");
            case COLUMN_DEL_POINT_CODE:
                return res.getString("colDelPointCode");
            case COLUMN_DEL_DATE:
                return res.getString("colDelDate");
            case COLUMN_STATUS:
                return res.getString("colStatus");
            case COLUMN_PO_NUMBER:
                return res.getString("colPONumber");
            case COLUMN_DEPARTMENT_DESC:
                return res.getString("colDepartmentDesc");
            case COLUMN_DEL_POINT_DESC:
                return res.getString("colDelPointDesc");
            case COLUMN_ROUTE_NUMBER:
                return res.getString("colRouteNumber");
            case COLUMN_ROUTE_DESC:
                return res.getString("colRouteDesc");
            case COLUMN_STOP_NUMBER:
                return res.getString("colStopNumber");
            case COLUMN_SYSTEMUSER:
                return res.getString("colSystemUser");
            case COLUMN_TIMESTAMP:
                return res.getString("colTimestamp");
            default:
                // An index outside 0 to 14 yields no header.
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {

        // JTable picks a renderer and editor for each column from the class returned here.
        switch (col) {

            case COLUMN_NOTE_NUMBER:
                return Long.class;
            case COLUMN_CUSTOMER_NUMBER:
                return long.class;
            case COLUMN_CUSTOMER_NAME:
                return String.class;
            case COLUMN_DEPARTMENT_NUMBER:
                return Long.class;
            case COLUMN_DEL_POINT_CODE:
                return String.class;
            case COLUMN_DEL_DATE:
                return Date.class;
            case COLUMN_STATUS:
                return String.class;
            case COLUMN_PO_NUMBER:
                return Long.class;
            case COLUMN_DEPARTMENT_DESC:
                return String.class;
            case COLUMN_DEL_POINT_DESC:
                return String.class;
            case COLUMN_ROUTE_NUMBER:
                return Long.class;
            case COLUMN_ROUTE_DESC:
                return String.class;
            case COLUMN_STOP_NUMBER:
                return Long.class;
            case COLUMN_SYSTEMUSER:
                return String.class;
            case COLUMN_TIMESTAMP:
                return Timestamp.class;
            default:
                // Indexes beyond the defined columns are treated as text.
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // The row comes from the base model's object list and is cast directly, so every object
        // held there must be a ConsignmentNote.
        ConsignmentNote cn = (ConsignmentNote) getObjectAt(rowIndex);

        switch (columnIndex) {

            case COLUMN_NOTE_NUMBER:
                return cn.getNoteNumber();
            case COLUMN_CUSTOMER_NUMBER:
                // Customer is read without a null check, unlike department, delivery point and
                // route below, so each listed note is expected to carry a customer.
                return cn.getCustomer().getNumber();
            case COLUMN_CUSTOMER_NAME:
                return cn.getCustomer().getName();
            case COLUMN_DEPARTMENT_NUMBER:
                // A missing department gives an empty cell, and the number is boxed to Long, the
                // class declared for this column.
                return cn.getDepartment() != null ? Long.valueOf(cn.getDepartment().getNumber()) : null;
            case COLUMN_DEL_POINT_CODE:
                return cn.getDeliveryPoint() != null ? cn.getDeliveryPoint().getCode() : null;
            case COLUMN_DEL_DATE:
                return cn.getDeliveryDate();
            case COLUMN_STATUS:
                // The text follows ABSSettings' current language at the moment the cell is read,
                // so a language change shows up the next time the table reads the cell.
                return cn.getStatus().getDescription(ABSSettings.getCurrentLanguage());
            case COLUMN_PO_NUMBER:
                return cn.getExternalOrder();
            case COLUMN_DEPARTMENT_DESC:
                return cn.getDepartment() != null ? cn.getDepartment().getDescription() : null;
            case COLUMN_DEL_POINT_DESC:
                return cn.getDeliveryPoint() != null ? cn.getDeliveryPoint().getDescription() : null;
            case COLUMN_ROUTE_NUMBER:
                // Route is optional, and without one both route columns show empty cells.
                return cn.getRoute() != null ? Integer.valueOf(cn.getRoute().getRouteNumber()) : null;
            case COLUMN_ROUTE_DESC:
                return cn.getRoute() != null ? cn.getRoute().getDescription() : null;
            case COLUMN_STOP_NUMBER:
                return cn.getStopNumber();
            case COLUMN_SYSTEMUSER:
                // The name is not stored on the note; it is resolved from the system user ID
                // through the ProxyAppServer instance each time this cell is read.
                return ProxyAppServer.getInstance().getSysUserName(cn.getSystemUserID());
            case COLUMN_TIMESTAMP:
                return cn.getTimestamp();
            default:
                return null;
        }
    }
}
