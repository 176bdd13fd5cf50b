/*
 * Shows application servers as a four-column table of name, key, port and active flag, with
 * headers looked up in the LicenseInfo_Res bundle. getValueAt casts each row object to
 * ApplicationServer and picks a getter by column index.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.ApplicationServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ApplicationServerTableModel extends ABSPOTableModel {
   private ABSResourceBundle res = ABSResourceBundle.getBundle("LicenseInfo_Res"); 
  
  public Object getValueAt(int row, int col) {
    ApplicationServer applicationserver = (ApplicationServer) getObjectAt(row);
    switch (col) {               
      case 0:                   
      return applicationserver.getServerName();

     
         
      case 1:
      return applicationserver.getServerKey();
      
      case 2:
      return applicationserver.getServerPort();
      
      case 3:
      // Column 3 holds the active flag, which getColumnClass reports as Boolean.
      return applicationserver.isActive();      
        
      default:
      return null;
    }
  }
  
  public int getColumnCount() {
    return 4;
  }
  
  public String getColumnName(int col) {
      
    switch (col) {
      
      case 0:
        return res.getString("Name");
      
      case 1:
        return res.getString("Key");
      
      case 2:
        return res.getString("lblServerPort");

      case 3:
        return res.getString("lblActive");
            
      default:
        return "";
    }   
  }
  
  public Class<?> getColumnClass(int col) {
    // Only column 3 is declared Boolean; every other index, including out-of-range ones, reports
    // String.
    switch (col) {
      case 3:
        return Boolean.class;
      
      default:
        return String.class;
    }
  }
   public String getColumnProperty(int col) {
  // No column maps to a property name.
  return null;
  }
}
