/*
 * Shows sound configurations in a read-only table of five columns: category description, event
 * description, sound file name, system user and timestamp. Column headers come from the
 * SoundConfiguration_Res bundle.
 */
package obvatia.models.garment;

import obvatia.bl.garment.SoundConfiguration;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SoundConfigurationTableModel extends ABSPOTableModel 
{
	ABSResourceBundle res = ABSResourceBundle.getBundle("SoundConfiguration_Res");
	
    public Object getValueAt(int row, int col)
    {
    	SoundConfiguration s = (SoundConfiguration) getObjectAt(row);
        switch (col)
        {
            case 0: return s.getCategoryDescription();
            case 1: return s.getEventDescription();
            // A configuration with no sound shows an empty cell instead of dereferencing null.
            case 2: return s.getSound()==null?null:s.getSound().getFileName();
            case 3: return ProxyAppServer.getInstance().getSysUserName(s.getSystemUserID());
            case 4: return s.getTimestamp();
            default: return null;
        }
    }

    /**
     * Edits are discarded, which matches isCellEditable returning false for every cell.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    	//do nothing
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    public int getColumnCount()
    {
        return 5;
    }

    public String getColumnName(int col)
    {
        String r;
        switch (col)
        {
            case 0: r = res.getString("Category_Description");break;
            case 1: r = res.getString("Event_Description");break;
            case 2: r = res.getString("Sound_File_Name");break;
            case 3: r = res.getString("System_User_ID");break;
            case 4: r = res.getString("Timestamp");break;
            default: r = "";
        }
        return r;
    }

    public Class getColumnClass(int col)
    {
        switch (col)
        {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return Timestamp.class;
            default: return String.class;
        }
    }

    public String getColumnProperty(int col)
    {
        switch (col)
        {
            case 0: return "categoryDescription";
            case 1: return "eventDescription";
            // A dotted path that reaches the file name through the nested sound object. The user
            // and timestamp columns have no property.
            case 2: return "sound.fileName";
            case 3: return null;
            case 4: return null;
        }
        return null;
    }
}
