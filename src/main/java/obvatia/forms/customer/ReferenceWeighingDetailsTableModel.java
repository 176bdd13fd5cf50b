/*
 * Read-only style table model showing ReferenceWeighingDetails child rows in ten columns. The
 * columns are product, size definition and finishing method codes and descriptions, quantity, user
 * name, timestamp and a computed theoretical weight. getValueAtColumn, getColumnName and
 * getColumnClass share one column index order, so a column added in one must be added at the same
 * index in the others, and getColumnCount must change with them.
 */
package obvatia.forms.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.delivery.ReferenceWeighingDetails;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ReferenceWeighingDetailsTableModel extends ABSPOChildTableModel {

  private ABSResourceBundle res = ABSResourceBundle.getBundle("ReferenceWeighingPerCustomer_Res");

  /**
   * Read once when the model is created. It is the number of decimals used to round the weight in
   * column 9.
   */
  private int noOfDecimalsWeight = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");

  protected Object getValueAtColumn(IPOChild poChild, int col) {
    ReferenceWeighingDetails rwd = (ReferenceWeighingDetails)poChild;
    Object code;
    switch (col) {
      case 0:
        code = rwd.getProductLink().getCode();
        break;
      case 1:
        code = rwd.getProductLink().getDescription();
        break;
      case 2:
        code = rwd.getSizeDefinitionLink().getCode();
        break;
      case 3:
        // The finishing method description is given in the current UI language. Column 6 shows its
        // language-independent code.
        code = rwd.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage());
        break;
      case 4:
        code = rwd.getQuantity();
        break;
      case 5:
        code = rwd.getSizeDefinitionLink().getDescription();
        break;
      case 6:
        code = rwd.getFinishingMethod().getCode();
        break;
      case 7:
        // The user name is looked up through the app server each time this cell's value is
        // requested.
        code = ProxyAppServer.getInstance().getSysUserName(rwd.getSystemUserID());
        break;
      case 8:
        code = rwd.getTimestamp();
        break;
      case 9:
        // Theoretical weight is piece weight times quantity, rounded to the configured decimals.
        // For example, 0.25 with quantity 6 gives 1.5.
        code = ABSNumberUtils.round(rwd.getPieceWeight() * rwd.getQuantity(), noOfDecimalsWeight);
        break;
      default:
        code = null;
    }
    return code;
  }

  public boolean isCellEditable(int row, int col) {
    // Only the quantity column reports itself as editable.
    return col == 4;
  }
  public void setValueAt(Object value, int row, int col) {
  }

  public int getColumnCount() {
    return 10;
  }

  public String getColumnName(int col) {
    String string;
    switch (col) {
      case 0:
        string = res.getString("colProductCode");
        break;
      case 1:
        string = res.getString("colProductDesc");
        break;
      case 2:
        string = res.getString("colSizeDefCode");
        break;
      case 3:
        string = res.getString("colFmDesc");
        break;
      case 4:
        string = res.getString("colQuantity");
        break;
      case 5:
        string = res.getString("colSizeDefDesc");
        break;
      case 6:
        string = res.getString("colFmCode");
        break;
      case 7:
        string = res.getString("lblSystemUser");
        break;
      case 8:
        string = res.getString("lblTimestamp");
        break;
      case 9:
        string = res.getString("lblTheoreticalWeight_Text");
        break;
      default:
        string = "";
    }
    return string;
  }
  /**
   * Classes match the values returned above: Integer for quantity, Timestamp for column 8 and
   * Double for the weight. Swing uses these to choose renderers and editors.
   */
  public Class getColumnClass(int col) {
    Class c ;
    switch (col) {
      case 0:
        c = String.class;
        break;
      case 1:
        c = String.class;
        break;
      case 2:
        c = String.class;
        break;
      case 3:
        c = String.class;
        break;
      case 4:
        c = Integer.class;
        break;
      case 5:
        c = String.class;
        break;
      case 6:
        c = String.class;
        break;
      case 7:
        c = String.class;
        break;
      case 8:
        c = Timestamp.class;
        break;
      case 9:
        c = Double.class;
        break;
      default:
        c = String.class;
    }
    return c;
  }
}
