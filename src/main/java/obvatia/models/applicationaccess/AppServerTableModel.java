/*
 * Presents application servers as a read-only four-column table. Each row object is cast to
 * ApplicationServer and mapped by column index to name, port, system user name and timestamp.
 * getColumnName reads headers from the AppServerCluster_Res bundle. getColumnClass gives matching
 * types, with Integer for the port and Timestamp for the last column.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.ApplicationServer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class AppServerTableModel extends ABSPOTableModel {

  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AppServerCluster_Res");


  @Override
  public Object getValueAt(int row, int col) {
    ApplicationServer applicationServer = (ApplicationServer) getObjectAt(row) ;

    switch (col) {
    
    case 0:
        return applicationServer.getServerName();

    case 1:
        return applicationServer.getServerPort();
    
    case 2:
        // The stored system user ID is turned into a name through the ProxyAppServer singleton
        // each time the cell is read.
        return ProxyAppServer.getInstance().getSysUserName(applicationServer.getSystemUserID());

    case 3:
        return applicationServer.getTimestamp();
    default:
        return null;
    }
  }

  @Override
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  @Override
  public int getColumnCount() {
    return 4;
  }

  @Override
  public String getColumnName(int col) {
    switch (col) {
    case 0:
      return res.getString("colServerName");
    case 1:
      return res.getString("colServerPort");
    case 2:
      return res.getString("colSystemUser");
    case 3:
      return res.getString("colTimestamp");
    default:
       return "";
    }
  }
  
  @Override
  public Class getColumnClass(int col) {
    switch (col) {
    
    case 0: //ServerName
         return String.class;
    case 1: //ServerPort
         // Integer here matches the port value that getValueAt returns for column 1.
         return Integer.class;
    case 2: //SystemUser
         return String.class;
    case 3: //Timestamp
         return Timestamp.class;
    default:
         return String.class;
    }
    
  }
  
  @Override
  public String getColumnProperty(int col) {
    // Returns null for every column, so no column is tied to a property name.
    return null;
  }

}
