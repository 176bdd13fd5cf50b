/*
 * Shows SizeBillGroupPerProdGroup child records with code, description, surcharge percentage,
 * system user name and timestamp. Rows are read through getValueAtColumn from the inherited child
 * table model, and headers come from the SizeBillingGroups_Res bundle.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.SizeBillGroupPerProdGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SizeBillGroupPerProductGroupTableModel extends ABSPOChildTableModel
{
  //Resource bundle
  private ABSResourceBundle res = ABSResourceBundle.getBundle("SizeBillingGroups_Res");

  public int getColumnCount()
  {
    return 5;
  }

  public String getColumnName(int col)
  {
    switch(col)
    {
      case 0: return res.getString("colCode");
      case 1: return res.getString("colDescription");
      case 2: return res.getString("colSurcharge");
      case 3: return res.getString("colSystemUserID");
      case 4: return res.getString("colTimestamp");
    }

    return "";
  }

  public Class<?> getColumnClass(int col)
  {
    switch(col)
    {
      case 0: return String.class;
      case 1: return String.class;
      // The surcharge percentage column is declared Long; the cell holds whatever
      // getSurchargePercentage returns.
      case 2: return Long.class;
      case 3: return String.class;
      case 4: return Timestamp.class;
    }
    return String.class;
  }

  /**
   * Expects a SizeBillGroupPerProdGroup with a linked SizeBillingGroup, which supplies the code
   * and description; a null argument or link makes the calls below throw NullPointerException.
   */
  protected Object getValueAtColumn(IPOChild poChild, int col)
  {
    SizeBillGroupPerProdGroup sizeBillGroupPerProductGroup;

    sizeBillGroupPerProductGroup = (SizeBillGroupPerProdGroup)poChild;

    switch(col)
    {
      case 0: return sizeBillGroupPerProductGroup.getSizeBillingGroup().getCode();
      case 1: return sizeBillGroupPerProductGroup.getSizeBillingGroup().getDescription();
      case 2: return sizeBillGroupPerProductGroup.getSurchargePercentage();
      case 3: return ProxyAppServer.getInstance().getSysUserName(sizeBillGroupPerProductGroup.getSystemUserID());
      case 4: return sizeBillGroupPerProductGroup.getTimestamp();
    }
    // Columns outside 0 to 4 give null.
    return null;
  }
}
