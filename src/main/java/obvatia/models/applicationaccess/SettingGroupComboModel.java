/*
 * Single-column combo model listing SettingGroup entries by group name, with the header read from
 * the "Name" key of the SystemSetting_Res bundle loaded at construction. A row equal to the
 * inherited nullValue placeholder yields null.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SettingGroup;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class SettingGroupComboModel extends ABSPOTableModel {
    
    // Resources
    private ABSResourceBundle res = ABSResourceBundle.getBundle("SystemSetting_Res");
    
    public SettingGroupComboModel(){
        super();
    }
    
    /**
     * Creates a new instance with the given data.
     * @param dataList
     */
    public SettingGroupComboModel(ArrayList dataList){
        super(dataList);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int col) {
                
        String columnName;
            
        switch(col){
            case 0: columnName = res.getString("Name");break;
            default: columnName = null; 
        }
        
        return columnName;
    }

    @Override
    public Object getValueAt(int row, int col) {
        PersistentObject aux = (PersistentObject) getObjectAt(row);
        
        // Checked before the cast to SettingGroup, so the placeholder row need not be a
        // SettingGroup.
        if ( aux.equals(nullValue))
            return null;
        
        String value;
        switch(col){
            // Fetches the same row again, now cast to SettingGroup; it is the object already held
            // in aux.
            case 0: value = ((SettingGroup) getObjectAt(row)).getGroupName() ;break;
            default: value = null;
        }
        
        return value;
    }
}
