/*
 * Shows LossGraceScheme rows in four read-only columns: the code, the description in the current
 * language, the user's name and the timestamp. Each row object is fetched from the base model by
 * index and cast to LossGraceScheme. Headers come from LossGraceScheme_Res, and only the code
 * column reports a property name.
 */
package obvatia.models.scan;

import obvatia.bl.scan.LossGraceScheme;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class LossGraceSchemeTableModel extends ABSPOTableModel{
    
    /**
     * Marked transient, so the bundle is not serialized with the model.
     */
    private transient ABSResourceBundle res = 
        ABSResourceBundle.getBundle("LossGraceScheme_Res");

    
    /*
     * Method for displaying data.
     */
    public Object getValueAt(int row, int col) {
        // Every row object must be a LossGraceScheme, or the cast throws ClassCastException.
        LossGraceScheme lossGraceScheme = (LossGraceScheme)getObjectAt(row);
        Object value;
        switch (col) {
        case 0: value = lossGraceScheme.getCode();
                break;
        // When no description exists for the current language, the cell is null; otherwise the
        // text is read through a second getDescription call.
        case 1: value = (lossGraceScheme.getDescription(ABSSettings.getCurrentLanguage())!=null) ? 
                        lossGraceScheme.getDescription(ABSSettings.getCurrentLanguage()).getDescription() :
                        null;
                break;
        // The user ID is resolved to a name through the proxy singleton each time this cell is
        // read.
        case 2: value = ProxyAppServer.getInstance().getSysUserName(lossGraceScheme.getSystemUserID());
                break;
        case 3: value = lossGraceScheme.getTimestamp();
                break;
        // Out-of-range indexes yield null.
        default: value = null;
        }
        return value;
    }

    /*
     * Method for setting values.
     */
    public void setValueAt(Object value, int row, int col) {
        LossGraceScheme lossGraceScheme = 
                (LossGraceScheme) getObjectAt(row);
    }

    /*
     * Marking cells.
     */
    public boolean isCellEditable(int row, int col) {
        // No cell can be edited, so a JTable never starts an edit here.
        return false;    
    }

    /*
     * Getting column count.
     */
    public int getColumnCount() {
        // Matches the four cases handled in getValueAt, getColumnName and getColumnClass.
        return 4;
    }

    /*
     * Get column names.
     */
    public String getColumnName(int col) {
        String columnName;
        switch (col) {
        case 0: columnName = res.getString("colCode");
                break;
        case 1: columnName = res.getString("colDescription");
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
        // Code, description and user name are Strings, and column 3 is java.sql.Timestamp.
        case 0: columnClass = String.class;
                break;
        case 1: columnClass = String.class;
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
        // Only column 0 maps to a property, "code"; description, user and timestamp return null.
        case 0: columnProperty = "code";
                break;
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
