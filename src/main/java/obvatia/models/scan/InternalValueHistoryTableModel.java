/*
 * Presents InternalValueHistory rows as a six-column, read-only table: year, week, percentage,
 * number of washes, the user's name and the timestamp. Each row object is taken from the base
 * model by row index. Headers come from the MaintainUnique_Res bundle, and each column declares
 * its own value class. Only the first four columns report a property name to the base class; the
 * user and timestamp columns report null.
 */
package obvatia.models.scan;

import obvatia.bl.scan.InternalValueHistory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class InternalValueHistoryTableModel extends ABSPOTableModel {

    /**
     * Loaded once per model instance; every header lookup in getColumnName reads from this bundle.
     */
    ABSResourceBundle res = 
        ABSResourceBundle.getBundle("MaintainUnique_Res");
        
    /*
     * Method for displaying data.
     */
    public Object getValueAt(int row, int col) {
        // The cast assumes every row object held by the base model is an InternalValueHistory; any
        // other type throws ClassCastException here.
        InternalValueHistory internalValueHistory = 
                (InternalValueHistory)getObjectAt(row);
        Object value;
        switch (col) {
        case 0: value = internalValueHistory.getYear();
                break;
        case 1: value = internalValueHistory.getWeek();
                break;
        case 2: value = internalValueHistory.getPercentage();
                break;
        case 3: value = internalValueHistory.getNumberOfWashes();
                break;
        // The row stores only a user ID. It is turned into a display name through the
        // application-server proxy singleton on every call, so each time this cell is read the
        // lookup runs again.
        case 4: value = ProxyAppServer.getInstance().getSysUserName(internalValueHistory.getSystemUserID());
                break;
        case 5: value = internalValueHistory.getTimestamp();
                break;
        // Indexes outside 0 to 5 give a null cell instead of throwing.
        default: value = null;
        }
        return value;
    }

    /*
     * Method for setting values.
     */
    public void setValueAt(Object value, int row, int col) {

    }

    /*
     * Marking cells.
     */
    public boolean isCellEditable(int row, int col) {
        // Because no cell is editable, a JTable never starts an edit, and so never routes a value
        // to setValueAt.
        return false;    
    }

    /*
     * Getting column count.
     */
    public int getColumnCount() {
        // Must stay in step with the six cases in getValueAt, getColumnName, getColumnClass and
        // getColumnProperty; adding a column means extending all four switches.
        return 6;
    }

    /*
     * Get column names.
     */
    public String getColumnName(int col) {
        String columnName;
        switch (col) {
        case 0: columnName = res.getString("lblYear");
                break;
        case 1: columnName = res.getString("lblWeek");
                break;
        case 2: columnName = res.getString("lblPercentage");
                break;
        case 3: columnName = res.getString("lblWashes");
                break;
        case 4: columnName = res.getString("System_User1");
                break;
        case 5: columnName = res.getString("Timestamp");
                break;
        default: columnName = "";
        }
        return columnName;
    }

    /*
     * Getting column class.
     */
    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {
        case 0: columnClass = Integer.class;
                break;
        case 1: columnClass = Integer.class;
                break;
        case 2: columnClass = Double.class;
                break;
        case 3: columnClass = Integer.class;
                break;
        case 4: columnClass = String.class;
                break;
        case 5: columnClass = java.sql.Timestamp.class;
                break;
        default: columnClass = String.class;         
        }
        return columnClass;
    }

    /*
     * Getting column property
     */
    public String getColumnProperty(int col) {
        String columnProperty;
        switch (col) {
        case 0: columnProperty = "year";
                break;
        case 1: columnProperty = "week";
                break;
        case 2: columnProperty = "percentage";
                break;
        case 3: columnProperty = "numberOfWashes";
                break;
        // Column 4 shows a name derived from the user ID and column 5 a timestamp; neither reports
        // a property name.
        case 4: columnProperty = null;
                break;
        case 5: columnProperty = null;
                break;
        default: columnProperty = null;
        }
        return columnProperty;
    }
    
}
