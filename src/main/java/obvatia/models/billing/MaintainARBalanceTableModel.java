/*
 * Supplies a read-only table of ARBalance rows with eleven columns: start and end date, start
 * balance, the invoice, payment, discount, misc plus and misc minus amounts, end balance, system
 * user name and timestamp. getValueAt, getColumnName and getColumnClass each switch on the same
 * column index. Adding or moving a column means changing all three together with the count in
 * getColumnCount. Rows come from getObjectAt in the base model, and the user name is looked up
 * through the application server proxy each time a cell in column 9 is read.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARBalance;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class MaintainARBalanceTableModel
    extends ABSPOTableModel
{

  /**
   * Column headers are looked up in this bundle by key each time getColumnName is called.
   */
  ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainARInvoice_Res");

  public MaintainARBalanceTableModel()
  {
  }

  /**
   * Maps a column index to one ARBalance getter, and any index outside 0 to 10 gives null. The
   * cast requires every row object held by the base model to be an ARBalance; any other type
   * throws ClassCastException.
   */
  public Object getValueAt(int row, int col) {
    ARBalance at = (ARBalance) this.getObjectAt(row);

    Object value;
    switch (col) {
      case 0:
        value = at.getStartDate();
        break;
      case 1:
        value = at.getEndDate();
        break;
      case 2:
        value = at.getStartBalance();
        break;
      case 3:
        value = at.getInvoiceAmount();
        break;
      case 4:
        value = at.getPaymentsAmount();
        break;
      case 5:
        value = at.getDiscountsAmount();
        break;
      case 6:
        value = at.getMiscPlusAmount();
        break;
      case 7:
        value = at.getMiscMinAmount();
        break;
      case 8:
        value = at.getEndBalance();
        break;
      case 9:
        // The stored user ID is turned into a name through the server proxy on every read, so each
        // repaint repeats the lookup for every visible row.
        value = ProxyAppServer.getInstance().getSysUserName(at.getSystemUserID());
        break;
      case 10:
        value = at.getTimestamp();
        break;
      default:
        value = null;
        break;
    }

    return value;
  }

  /**
   * Every cell is read-only, so JTable never starts an editor on this model.
   */
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  /**
   * Must match the eleven cases, 0 to 10, handled in getValueAt, getColumnName and getColumnClass.
   */
  public int getColumnCount() {
    return 11;
  }

  public String getColumnName(int col) {
    String string;
    switch (col) {
      case 0:
        string = res.getString("StartDate");
        break;
      case 1:
        string = res.getString("EndDate");
        break;
      case 2:
        string = res.getString("StartBalance");
        break;
      case 3:
        string = res.getString("Invoices");
        break;
      case 4:
        string = res.getString("Payments");
        break;
      case 5:
        string = res.getString("Discounts");
        break;
      case 6:
        string = res.getString("Misc.Plus");
        break;
      case 7:
        string = res.getString("Misc.Minus");
        break;
      case 8:
        string = res.getString("EndBalance");
        break;
      case 9:
        string = res.getString("SystemUser");
        break;
      case 10:
        string = res.getString("Timestamp");
        break;
      default:
        string = "";
    }
    return string;
  }

  /*
   * JTable uses this method to determine the default renderer/editor for each cell.
   */

  public Class getColumnClass(int col) {
    // Date for columns 0 and 1, Double for the amounts in 2 to 8, String for the user name and
    // Timestamp for column 10. These must agree with the objects getValueAt returns, so the
    // default renderers format them correctly.
    Class c;

    switch (col) {
      case 0:
        c = Date.class;
        break;
      case 1:
        c = Date.class;
        break;
      case 2:
        c = Double.class;
        break;
      case 3:
        c = Double.class;
        break;
      case 4:
        c = Double.class;
        break;
      case 5:
        c = Double.class;
        break;
      case 6:
        c = Double.class;
        break;
      case 7:
        c = Double.class;
        break;
      case 8:
        c = Double.class;
        break;
      case 9:
        c = String.class;
        break;
      case 10:
        c = Timestamp.class;
        break;

      default:
        c = String.class;
    }

    return c;
  }

  /**
   * @see obvatia.swing.table.ABSPOTableModel#getColumnProperty(int)
   */
  @Override
  public String getColumnProperty(int col) {
    // Returns null for every column, so no column is tied to a property name in the base model.
    return null;
  }

}
