package obvatia.models.ors;

import obvatia.bl.ors.ExpirationCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * This class look like a regular TableModel and contains the column properties which are getting data from expiration code e.g. constants for table columns
 * 
 */

public class ExpirationCodeTableModel extends ABSPOTableModel {

    ABSResourceBundle res;
    {
        res = ABSResourceBundle.getBundle("ExpirationCodeForm_Res");
    }
    
    /**
     * 
     * Gets the value of the column out of the expiration code e.g. the constants for table column
     *
     * @param rowIndex
     * @param colIndex
     * @return Object
     */
    @Override
    public Object getValueAt(int rowIndex, int colIndex) 
    {
        // No null check is made, so getValueAt needs an ExpirationCode at every row index it is
        // asked for.
        ExpirationCode expirationCode = (ExpirationCode) getObjectAt(rowIndex);

        switch (colIndex) {
            case 0: return expirationCode.getCode();
            case 1: return expirationCode.getDescription();
            case 2: return expirationCode.getDaysSterile();
            case 3: return expirationCode.getDaysStock();
            // Column 4 looks up the user name from the stored user ID through the application
            // server on every cell read, so rendering this column calls the proxy once per visible
            // row.
            case 4: return ProxyAppServer.getInstance().getSysUserName(expirationCode.getSystemUserID());
            case 5: return expirationCode.getTimestamp();
        }
        return null;
    }

     /**
     * Returns the number of columns
     */
     @Override
    public int getColumnCount() 
    {
        return 6;
    }
    
    /**
     * Gets the column caption out of the ressource file
     */
    @Override
    public String getColumnName(int index) 
    {
        switch (index) 
        {
            case 0: return res.getString("colCode");
            case 1: return res.getString("colDescription");
            case 2: return res.getString("colDaysSterile");
            case 3: return res.getString("colDaysStock");
            case 4: return res.getString("colSystemUserID");
            case 5: return res.getString("colTimestamp");
            // Unknown indices get an empty caption instead of null.
            default: return "";
         }
    }

    /**
     * 
     * @return the class of the column
     */
    @Override
    public Class getColumnClass(int columnIndex) 
    {
        switch (columnIndex) 
        {
            case 0: return String.class;
            case 1: return String.class;
            // The two day-count columns are declared Integer, so getDaysSterile and getDaysStock
            // must yield int values for the column to render correctly.
            case 2: return Integer.class;
            case 3: return Integer.class;
            case 4: return String.class;
            case 5: return Timestamp.class;
            default: return String.class;
        }
    }

    /**
     * Gets the column properties of the expiration code
     * 
     * @return property code, description, daysSterile, daysStock
     */
    @Override
    public String getColumnProperty(int column) 
    {
        // Only columns 0 to 3 are mapped to bean property names; the user and timestamp columns
        // return null and so have no property.
        switch (column) 
        {
            case 0: return "code";
            case 1: return "description";
            case 2: return "daysSterile";
            case 3: return "daysStock";  
            default: return null;
        }
    }
}
