/*
 * Shows size billing groups in a five-column, read-only table. Its order differs from
 * SizeBillGroupPerProductGroupTableModel: code, description, system user name, timestamp and then
 * the standard flag. Headers come from the SizeBillingGroups_Res bundle.
 */
package obvatia.models.product;

import obvatia.bl.product.SizeBillingGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SizeBillingGroupTableModel extends ABSPOTableModel
{
  //Resource bundle
  private ABSResourceBundle res = ABSResourceBundle.getBundle("SizeBillingGroups_Res");

  @Override public Object getValueAt(int row, int col)
  {
    SizeBillingGroup sizeBillingGroup = (SizeBillingGroup)getObjectAt(row);
    switch(col)
    {
      case 0:return sizeBillingGroup.getCode();
      case 1:return sizeBillingGroup.getDescription();
      case 2: return ProxyAppServer.getInstance().getSysUserName(sizeBillingGroup.getSystemUserID());
      case 3: return sizeBillingGroup.getTimestamp();
      // The standard flag is last; getColumnName and getColumnClass also place it at index 4, as
      // Boolean.
      case 4: return sizeBillingGroup.isStandard();
    }
    return null;
  }


  /**
   * No cell in any row can be edited through the table.
   */
  @Override public boolean isCellEditable(int row, int col)
  {
    return false;
  }

  @Override public int getColumnCount()
  {
    return 5;
  }

  @Override public String getColumnName(int col)
  {
    switch(col)
    {
      case 0: return res.getString("colCode");
      case 1: return res.getString("colDescription");
      case 2: return res.getString("colSystemUserID");
      case 3: return res.getString("colTimestamp");
      case 4: return res.getString("colStandard");
    }

    return "";
  }

  @Override public Class getColumnClass(int col)
  {
    switch(col)
    {
      case 0: return String.class;
      case 1: return String.class;
      case 2: return String.class;
      case 3: return Timestamp.class;
      case 4: return Boolean.class;
    }
    // Columns outside 0 to 4 default to String.
    return String.class;
  }
}
