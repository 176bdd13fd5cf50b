/*
 * Shows the washing processes attached to a product as a fixed five-column table of
 * ProductWashingProcess children. Headers come from the Product_Res bundle, and each cell is read
 * from the child object. The system user's name is looked up through the application server, and
 * the process type is turned into a localized label.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.ProductWashingProcess;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ProductWashingProcessTableModel extends ABSPOChildTableModel {
  
  transient ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");

  public int getColumnCount() {
    return 5;
  }

  public String getColumnName(int col) {
    switch (col) {
      case 0:
        return res.getString("Code");
      case 1:
        return res.getString("Description");
      case 2:
        return res.getString("System_User");
      case 3:
        return res.getString("Timestamp");
      case 4:
        return res.getString("lblWashingProcessType");
    }
    return null;
  }

  public Class getColumnClass(int col) {
    switch (col) {
      case 0:
        return String.class;
      case 1:
        return String.class;
      case 2:
        return String.class;
      case 3:
        return Timestamp.class;
      case 4:
        return String.class;
    }
    return null;
  }

  /**
   * Every child is cast to ProductWashingProcess. A column index outside 0 to 4 gives null.
   */
  protected Object getValueAtColumn(IPOChild poChild, int col) {
    ProductWashingProcess pwp = (ProductWashingProcess)poChild;
    switch (col) {
      case 0:
        return pwp.getCode();
      case 1:
        return pwp.getDescription(ABSSettings.getCurrentLanguage());
      case 2:
        // The name is fetched from the application server each time this cell's value is
        // requested.
        return ProxyAppServer.getInstance().getSysUserName(pwp.getSystemUserID());
      case 3:
        return pwp.getTimestamp();
      case 4:
        // type 0 is the standard washing process, anything else a rewash
        return pwp.getType() == 0 ? res.getString("typeStandard") : res.getString("typeRewash");
    }
    return null;
  }
}
