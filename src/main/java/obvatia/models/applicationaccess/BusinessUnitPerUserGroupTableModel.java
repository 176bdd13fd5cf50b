package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.BusinessUnitPerUserGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Presents business-unit-per-user-group children as a four-column table of code, description,
 * system user name and timestamp, with headers from the UserGroup_Res bundle. getValueAtColumn
 * casts each IPOChild to BusinessUnitPerUserGroup and selects its value by column index.
 * getColumnName and getColumnClass describe the same indices.
 */
public class BusinessUnitPerUserGroupTableModel extends ABSPOChildTableModel{
    
    private ABSResourceBundle res = ABSResourceBundle.getBundle("UserGroup_Res"); 

    public int getColumnCount()
    {
        return 4;
    }

    public String getColumnName(int col)
    {
      String str;
      switch(col)
      {
        case 0: str = res.getString("Code"); break;
        case 1: str = res.getString("Description"); break;
        case 2: str = res.getString("System_user"); break;
        case 3: str = res.getString("Timestamp"); break;
        // Indices outside 0 to 3 give a null name.
        default: str = null; break;
      }
      return str;
    }

    public Class getColumnClass(int col)
    {
      Class classs;
      switch(col)
      {
        case 0: classs = String.class; break;
        case 1: classs = String.class; break;
        case 2: classs = String.class; break;
        // Only column 3 is typed Timestamp, and unknown indices give null.
        case 3: classs = Timestamp.class; break;
        default: classs = null; break;
      }
      return classs;
    }

    public Object getValueAtColumn(IPOChild poChild, int col)
    {
      BusinessUnitPerUserGroup bupug = (BusinessUnitPerUserGroup)poChild;
      // A null child returns null before any getter is called.
      if(bupug == null)
      return null;
      Object obj;
      switch(col)
      {
        case 0: obj = bupug.getCode(); break;
        case 1: obj = bupug.getDescription() ; break;
        // Resolves the stored user ID to a display name via the ProxyAppServer singleton each time
        // the cell is read.
        case 2: obj = ProxyAppServer.getInstance().getSysUserName(bupug.getSystemUserID()); break;
        case 3: obj = bupug.getTimestamp(); break;
        default: obj = null; break;
      }
      return obj;
    }
    
}
