/*
 * Shows LossGraceSchemeDetail children in four read-only columns: number of days, percentage, user
 * name and timestamp. As a child-table model it supplies cell values through getValueAtColumn,
 * which receives the child object directly instead of a row index. Headers come from
 * LossGraceScheme_Res, and no column reports a property name.
 */
package obvatia.models.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.LossGraceSchemeDetail;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class LossGraceSchemeDetailTableModel extends ABSPOChildTableModel {
    
    /**
     * Transient, so it is excluded when the model is serialized.
     */
    private transient ABSResourceBundle res = 
        ABSResourceBundle.getBundle("LossGraceScheme_Res");

    
    /*
     * Method for displaying data.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // Every child passed in must be a LossGraceSchemeDetail, or the cast throws
        // ClassCastException.
        LossGraceSchemeDetail lossGraceSchemeDetail = 
            (LossGraceSchemeDetail)poChild;
        Object value;
        switch (col) {
        case 0: value = lossGraceSchemeDetail.getNumberOfDays();
                break;
        case 1: value = lossGraceSchemeDetail.getPercentage();
                break;
        // The stored user ID is converted to a display name through the proxy singleton on each
        // call.
        case 2: value = ProxyAppServer.getInstance().getSysUserName(lossGraceSchemeDetail.getSystemUserID());
                break;
        case 3: value = lossGraceSchemeDetail.getTimestamp();
                break;
        // Indexes outside 0 to 3 produce null.
        default: value = null;
        }
        return value;
    }

    /*
     * Method for setting values.
     */
    public void setValueAt(Object value, int row, int col) {
        LossGraceSchemeDetail lossGraceSchemeDetail = 
                (LossGraceSchemeDetail) getObjectAt(row);
    }

    /*
     * Marking cells.
     */
    public boolean isCellEditable(int row, int col) {
        // No cell is editable, so a JTable never starts an edit in this model.
        return false;    
    }

    /*
     * Getting column count.
     */
    public int getColumnCount() {
        // Must match the four cases in getValueAtColumn, getColumnName and getColumnClass.
        return 4;
    }

    /*
     * Get column names.
     */
    public String getColumnName(int col) {
        String columnName;
        switch (col) {
        case 0: columnName = res.getString("colNumberOfDays");
                break;
        case 1: columnName = res.getString("colCreditPercentage");
                break;
        case 2: columnName = res.getString("colSystemUser");
                break;
        case 3: columnName = res.getString("colTimestamp");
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
        // Both the day count and the percentage are declared Integer.
        case 0: columnClass = Integer.class;
                break;
        case 1: columnClass = Integer.class;
                break;
        case 2: columnClass = String.class;
                break;
        case 3: columnClass = java.sql.Timestamp.class;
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
        // Columns 0 to 3 and the default all produce null, so no column has a property name.
        case 0: 
        case 1: 
        case 2: 
        case 3: 
                columnProperty = null;
                break;
        default: columnProperty = null;
        }
        return columnProperty;
    }

}
