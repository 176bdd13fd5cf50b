/*
 * Three-column table of AbsLog entries: number of occurrences, message, and timestamp of the last
 * occurrence. getColumnProperty maps the message and timestamp columns to "MESSAGE" and
 * "TIMESTAMP" and gives the count column no name. The AbsLogForm_Res bundle is loaded in the
 * constructor, and getColumnName loads it again if the field is null.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.AbsLog;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class StatisticsAbsLogTableModel extends ABSPOTableModel {
        
    // Resources
    private ABSResourceBundle res;    

    public StatisticsAbsLogTableModel() {
        super();
        res = ABSResourceBundle.getBundle("AbsLogForm_Res");
    }
        
    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int col) {
        // Reloads the bundle if the field is null, so the header lookup below does not throw.
        if ( res == null ) 
            res = ABSResourceBundle.getBundle("AbsLogForm_Res");// NOI18N
            
        String columnName;
        switch (col) {
            case 0: columnName = res.getString("colNoOfOccurences"); break;//Number of Occurences
            case 1: columnName = res.getString("colMessage"); break;//Message
            case 2: columnName = res.getString("colTimestampLastOccurence"); break;//Timestamp Last Occurence
            default: columnName = null;
        }
        return columnName;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The cast requires every row to hold an AbsLog.
        AbsLog absLog = (AbsLog) getObjectAt(row);
        Object value;
        switch (col) {
            case 0: value = absLog.getNoOfOccurencies(); break;
            case 1: value = absLog.getMessage(); break;
            case 2: value = absLog.getTimestamp(); break;
            default: value = null;
        }
        return value;
    }

    @Override
    public String getColumnProperty(int col)
    {
        String propertyName;
        switch (col)
        {
            // The count column has no property name, so it returns null just like an unknown
            // index.
            case 0: propertyName = null; break; 
            case 1: propertyName = "MESSAGE"; break; 
            case 2: propertyName = "TIMESTAMP"; break; 
            default: propertyName = null;
        }
        
        return propertyName;
    }

    
    @Override
    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            // The occurrence count is declared as Long, so the table treats it as a number rather
            // than text.
            case 0: columnClass = Long.class; break;
            case 1: columnClass = String.class; break;
            case 2: columnClass = Timestamp.class; break;
            
            default: columnClass = String.class;
        }
        return columnClass;
    }
    
}
