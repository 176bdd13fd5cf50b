/*
 * Provides an editable child table of temporary rent stops, where each row is a
 * TemporaryGarmentRentStop with a start and end year and week. Only the first four columns can be
 * edited. After each edit the row object recalculates its number of weeks and the result is
 * stored, so column 4 follows the edited bounds. The parent ABSPOChildTableModel hands each row to
 * getValueAtColumn, which reads the seven columns and resolves the system user ID to a name
 * through ProxyAppServer.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.TemporaryGarmentRentStop;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class TemporaryGarmentRentStopTableModel extends ABSPOChildTableModel {
    
    ABSResourceBundle res;
    
    public TemporaryGarmentRentStopTableModel(){
        super();
        // Labels come from Customer_Res, loaded once here; getColumnName relies on this and has no
        // lazy load of its own.
        res = ABSResourceBundle.getBundle("Customer_Res");        
    }

    @Override
    protected Object getValueAtColumn(IPOChild poc, int col) {
        // The parent passes the row as an IPOChild, and every row is expected to be a
        // TemporaryGarmentRentStop.
        TemporaryGarmentRentStop tgrs = (TemporaryGarmentRentStop) poc;
        Object retVal;
        switch(col){
            case 0 : {
                retVal = tgrs.getStartYear();
                break;
            }
            case 1 :
                retVal =  tgrs.getStartWeek();
                break;
            case 2 :
                 retVal = tgrs.getEndYear();
                 break;
            case 3 :
                 retVal = tgrs.getEndWeek();
                 break;
            case 4 :
                 retVal = tgrs.getNumberWeeks();
                 break;
            case 5 :
                 retVal = ProxyAppServer.getInstance().getSysUserName(tgrs.getSystemUserID());
                 break;
            case 6 :
                 retVal = tgrs.getTimestamp();
                 break;
            default :
                 retVal = null;
                 break;  
        }
        return retVal;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // Same bound as isCellEditable: columns 4 to 6 are derived or audit data. A null value
        // leaves the row untouched, flags included.
        if(col > 3 || value == null) return;
        
        TemporaryGarmentRentStop tgrs = (TemporaryGarmentRentStop) getObjectAt(row);
            // The row is marked dirty before any field changes; a new row flagged 'I' stays an
            // insert.
            if(tgrs.getDbFlag() != 'I'){
                tgrs.setDbFlag('U');
            }   
        
        switch(col){
            case 0 : {
                // Values must be Integer, matching getColumnClass; any other type throws
                // ClassCastException.
                tgrs.setStartYear((Integer) value);
                break;
            }
            case 1 :
                 tgrs.setStartWeek((Integer) value);
                 break;
            case 2 :
                 tgrs.setEndYear((Integer) value);
                 break;
            case 3 :
                 tgrs.setEndWeek((Integer) value);
                 break;
        }
        
        // Recalculated after every edit; for example, changing the end week in column 3 updates
        // the week count shown in column 4. The calculation itself lives in the row class.
        int newNoOfWeeks = tgrs.calculateNoOfWeeks();
        tgrs.setNumberWeeks(newNoOfWeeks);
        // Notifies listeners for this row only, then flags the model as edited.
        fireTableRowsUpdated(row,row);
        isAnythingEdited=true;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return col <= 3;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("Start_Year");
            case 1:
                return res.getString("Start_Week");
            case 2:
                return res.getString("End_Year");
            case 3:
                return res.getString("End_Week");
            case 4:
                return res.getString("Weeks");
            case 5:
                return res.getString("System_User");
            case 6:
                return res.getString("Timestamp");
            default:
                return "";
        }
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Integer.class;
            case 1:
                return Integer.class;
            case 2:
                return Integer.class;
            case 3:
                return Integer.class;
            case 4:
                return Integer.class;
            case 5:
                return String.class;
            case 6:
                return Timestamp.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }
    
}
