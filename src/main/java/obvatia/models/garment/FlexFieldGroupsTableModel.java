/*
 * Shows characteristics templates as a read-only table of six columns: code, description in the
 * current language, type, active flag, system user name and timestamp. getValueAt, getColumnName,
 * getColumnClass and getColumnProperty all switch on the same column index. A new column therefore
 * needs a case in each of them and a higher getColumnCount.
 */
package obvatia.models.garment;

import obvatia.bl.garment.CharacteristicsTemplate;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class FlexFieldGroupsTableModel extends ABSPOTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("FlexField_Res");
    
    @Override
    public Object getValueAt(int row, int col) {
        // Each row is cast to CharacteristicsTemplate; any other object in the data throws
        // ClassCastException.
        CharacteristicsTemplate ctLine = (CharacteristicsTemplate) getObjectAt(row);
        Object ret;
        switch(col) {
            case 0:
                ret = ctLine.getCode();
                break;
            case 1:
                ret = ctLine.getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 2:
                // Converts the type by way of its text: a type of 3 becomes "3" and then Integer
                // 3, which matches the Integer class declared for column 2. Text that is not a
                // decimal integer would throw NumberFormatException.
                ret = Integer.valueOf("" + ctLine.getType()); 
                break;
            case 3:
                ret = ctLine.isActive();
                break;
            case 4:
                // Looks up the user name through the server proxy each time this cell is read.
                ret = ProxyAppServer.getInstance().getSysUserName(ctLine.getSystemUserID());
                break;
            case 5:
                ret = ctLine.getTimestamp();
                break;
            default:
                ret = null;
        }
        return ret;
    }
    
    /**
     * Ignores edits; with isCellEditable returning false, the table itself cannot change a
     * template.
     */
    @Override
    public void setValueAt(Object val, int row, int col) {
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    @Override
    public int getColumnCount() {
        return 6;
    }
    
    @Override
    public String getColumnName(int col) {
        String ret;
        switch(col) {
            case 0:
                ret = res.getString("Code");
                break;
            case 1:
                ret = res.getString("Description");
                break;
            case 2:
                ret = res.getString("Type");
                break;
            case 3:
                ret = res.getString("cbActive"); 
                break;
            case 4:
                ret = res.getString("System_User");
                break;
            case 5:
                ret = res.getString("Timestamp");
                break;
            default:
                ret = "";
        }
        return ret;
    }
    
    @Override
    public Class getColumnClass(int col) {
        Class ret;
        switch (col) {
            case 0:
                ret = String.class;
                break;
            case 1:
                ret = String.class;
                break;
            case 2:
                ret = Integer.class;
                break;
            case 3:
                ret = Boolean.class;
                break;
            case 4:
                ret = String.class;
                break;
            case 5:
                ret = Timestamp.class;
                break;
            default:
                // Indexes outside 0 to 5 fall back to String, which matches the empty header and
                // null value they get.
                ret = String.class;
        }
        return ret;
    }
    
    /**
     * Returns an upper-case key for each column, or null for any index outside 0 to 5.
     */
    @Override
    public String getColumnProperty(int col) {
        String ret;
        switch(col) {
            case 0:
                ret = "CODE";
                break;
            case 1:
                ret = "DESCRIPTION";
                break;
            case 2:
                ret = "TYPE";
                break;
            case 3:
                ret = "ACTIVE";
                break;
            case 4:
                ret = "SYSTEM_USER";
                break;
            case 5:
                ret = "TIMESTAMP";
                break;
            default:
                ret = null;
        }
        return ret;
    }
}
