/*
 * Provides a one-column table model of year objects for a combo box, with a localized header. Each
 * cell shows the object's string form, except for the nullValue placeholder, which shows as empty.
 */
package obvatia.models.customer;

import obvatia.bl.PersistentObject;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Table model for combo box that holds the years
 * 
 */
public class YearsComboModel extends ABSPOTableModel{
    /**
     * Loaded once per instance from the TargetUsagePerBudgetUnit_Res bundle and used only for the
     * header.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");
    
    @Override
    public String getColumnName(int col){
        switch (col) {
            case 0 : return res.getString("year");         
            default : return null;

        }
    }
    
    @Override
    public Object getValueAt(int row, int col){
        // A placeholder row compares equal to nullValue and returns null for every column, before
        // any column check.
        if (((PersistentObject)getObjectAt(row)).equals(nullValue))
            return null;
        switch (col) {
            case 0: return getObjectAt(row).toString();
            default : return null;
            
        }
    }
    
    
    @Override
    public int getColumnCount() {
        return 1;
    }
    
    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Long.class;
            default:
                return String.class;
        }
    }
    
}
