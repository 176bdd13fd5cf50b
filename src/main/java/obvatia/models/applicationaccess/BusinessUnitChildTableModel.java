package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.BusinessUnitChild;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Renders business unit child records as a four-column table of code, description, system user and
 * timestamp, with headers from the BusinessUnit_Res bundle. getValueAtColumn overrides the
 * ABSPOChildTableModel hook. It takes one child and a column index, casts the child to
 * BusinessUnitChild and picks the value by index. getColumnName and getColumnClass describe the
 * same four indices.
 */
public class BusinessUnitChildTableModel extends ABSPOChildTableModel{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res"); 

    @Override
    public int getColumnCount()
    {
        return 4;
    }
    
    @Override
    public String getColumnName(int col)
    {
      String str;
      switch(col)
      {
        case 0: str = res.getString("Code"); break;
        case 1: str = res.getString("Description"); break;
        case 2: str = res.getString("System_user"); break;
        case 3: str = res.getString("Timestamp"); break;
        // Unknown indices give a null header rather than an empty string.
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
        case 3: classs = Timestamp.class; break;
        // Out-of-range indices give a null class.
        default: classs = null; break;
      }
      return classs;
    }
    
    @Override
    public Object getValueAtColumn(IPOChild poChild, int col)
    {        
      BusinessUnitChild businessUnitChild = (BusinessUnitChild)poChild;
      // A null child yields a null cell before any getter is called.
      if(businessUnitChild == null)
      return null;
      Object obj;
      switch(col)
      {
        case 0: obj = businessUnitChild.getCode(); break;
        case 1: obj = businessUnitChild.getDescription() ; break;
        // The system user ID is shown as a name looked up through the ProxyAppServer singleton on
        // each read.
        case 2: obj = ProxyAppServer.getInstance().getSysUserName(businessUnitChild.getSystemUserID()); break;
        case 3: obj = businessUnitChild.getTimestamp(); break;
        default: obj = null; break;
      }
      return obj;
    }
}
