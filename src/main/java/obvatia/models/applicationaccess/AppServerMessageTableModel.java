/*
 * Supplies a read-only four-column table of application server messages. getValueAt casts each row
 * object from getObjectAt to ApplicationServerMessage and picks a field by column index.
 * getColumnName, getColumnClass and getColumnProperty answer for the same four indices. Headers
 * come from the AppServerCluster_Res bundle held in res.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.ApplicationServerMessage;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class AppServerMessageTableModel extends ABSPOTableModel {

  /**
   * Marked transient, so it is left out of Java serialization of the model; the initializer sets
   * it at construction.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AppServerCluster_Res");


  @Override
  public Object getValueAt(int row, int col) {
    ApplicationServerMessage appServerMessage = (ApplicationServerMessage) getObjectAt(row) ;

    switch (col) {
    
    case 0:
        return appServerMessage.getTypeDescription();

    case 1:
        return appServerMessage.getFactoryDescription();
    
    case 2:
        // Column 2 shows a user name rather than the stored ID. The name is looked up through the
        // ProxyAppServer singleton on every read of this cell.
        return ProxyAppServer.getInstance().getSysUserName(appServerMessage.getSystemUserID());

    case 3:
        return appServerMessage.getTimestamp();
    // Any index outside 0 to 3 yields null rather than an exception.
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
      return res.getString("colMessageType");
    case 1:
      return res.getString("colFactoryDescription");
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
    
    case 0: //MessageType
         return String.class;
    case 1: //Factory Description
         return String.class;
    case 2: //Last System User
         return String.class;
    case 3: //Timestamp
         return Timestamp.class;
    default:
         return String.class;
    }
    
  }
  
  @Override
  public String getColumnProperty(int col) {
    // Only columns 0 and 1 name a property; the user and timestamp columns, and any other index,
    // return null.
    switch (col) {
    
    case 0:
        return "MessageType";
    case 1:
        return "FactoryDescription";
    case 2:
        return null;
    case 3:
        return null;
    default:
        return null;
    }
    
  }

}
