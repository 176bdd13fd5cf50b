/*
 * Presents ARTransaction rows as a read-only table of thirteen columns for the misc transactions
 * grid of the cash application screen. For each cell read, getValueAt first fetches the deliver-to
 * customer's minimal info through a customer manager obtained with the DTODialogInfo given to the
 * constructor, then picks the column value. Several columns depend on whether the transaction is a
 * debit ("D") or not. Headers come from the CashApplication_Res bundle and getColumnClass gives
 * the type JTable renders for each column. The three switches and getColumnCount must be kept in
 * step.
 */
package obvatia.models.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.customer.Customer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Model of the misc transactions table in the cash application screen
 */
public class MiscTransactionsCashFormTableModel
    extends ABSPOTableModel
{
  /**
   * Marked transient, so it is skipped when the model is serialized.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CashApplication_Res");

  /**
   * Handed to getCustomerMgr on every customer lookup made in getValueAt.
   */
  private DTODialogInfo dialogInfo;


  public MiscTransactionsCashFormTableModel(DTODialogInfo dialogInfo) {
    super();
    this.dialogInfo = dialogInfo;
  }

  public Object getValueAt(int row, int col) {
    ARTransaction at = (ARTransaction) this.getObjectAt(row);

    // The customer lookup runs for every cell read, not just columns 11 and 12, so each painted
    // cell of a linked row costs one server call. On a ServerArchipelException the error goes to
    // ExceptionHandler and delToCustomer stays null.
    Customer delToCustomer = null;
    if (at.getDelToCustomerLink() != null) {
      try {
        delToCustomer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getCustomerMinimalInfo(at.getDelToCustomerLink().getID());
      }
      catch (ServerArchipelException e) {
        ExceptionHandler.handle(e);
      }
    }

    switch (col) {
      case 0:
        return at.getArtransactionDate();

      case 1:
        // Any value other than "D", including null, is shown as Credit.
        if ("D".equals(at.getDebitCredit())) {
          return res.getString("Debit");
        }
        else {
          return res.getString("Credit");
        }

      case 2:
        // If the type has no description in the current language, the resulting
        // NullPointerException is caught and the type code is shown instead.
        try {
          return at.getARTransactionType().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
        }
        catch (NullPointerException ex) {
          return at.getARTransactionType().getCode();
        }

      case 3:
        // Debits show the invoice number converted to text, and every other row shows the remit
        // identification.
        if ("D".equals(at.getDebitCredit())) {
          return String.valueOf(at.getInvoiceNumber());
        }
        else {
          return at.getRemitIdentification();
        }

      case 4:
        return at.getAmount();

      case 5:
        return at.getRemark();

      case 6:
        return ProxyAppServer.getInstance().getSysUserName(at.getSystemUserID());

      case 7:
        return at.getTimestamp();

      case 8:
        return at.getBusinessUnitCode();

      case 9:
        return at.getBusinessUnitDescription();

      case 10:
        return at.getTotalAppliedAmount();

      case 11:
        // Both customer columns fall back to an empty string when the row has no deliver-to link
        // or the lookup failed.
        return delToCustomer != null ? delToCustomer.getNumber() : "";

      case 12:
        return delToCustomer != null ? delToCustomer.getName() : "";

      default:
        return null;
    }

  }

  public boolean isCellEditable(int row, int col)
  {
    return false;
  }

  /**
   * Thirteen columns, matching cases 0 to 12 in getValueAt, getColumnName and getColumnClass.
   */
  public int getColumnCount() {
    return 13;
  }

  public String getColumnName(int col)
  {
    switch (col) {
      case 0:
        return res.getString("Date1");

      case 1:
        return res.getString("Debit_Credit");

      case 2:
        return res.getString("Transaction_Type1");

      case 3:
        return res.getString("Reference_");

      case 4:
        return res.getString("Amount");

      case 5:
        return res.getString("Remark1");

      case 6:
        return res.getString("System_User");

      case 7:
        return res.getString("Timestamp");

      case 8:
        return res.getString("BU_Code");

      case 9:
        return res.getString("BU_Description");

      case 10:
        return res.getString("Applied_Amount");

      case 11:
        return res.getString("colDelToCustomerNumber");

      case 12:
        return res.getString("colDelToCustomerName");

      default:
        return "";
    }
  }

  /*
   * JTable uses this method to determine the default renderer/editor for each cell.
   */


  public Class getColumnClass(int col)
  {
    // Column 0 is a Date, 4 and 10 are Double amounts, 7 is a Timestamp and 11 is a Long customer
    // number; the rest are String.
    switch (col) {
      case 0:
        return Date.class;

      case 1:
        return String.class;

      case 2:
        return String.class;

      case 3:
        return String.class;

      case 4:
        return Double.class;

      case 5:
        return String.class;

      case 6:
        return String.class;

      case 7:
        return Timestamp.class;

      case 8:
        return String.class;

      case 9:
        return String.class;

      case 10:
        return Double.class;

      case 11:
        return Long.class;

      case 12:
        return String.class;

      default:
        return String.class;

    }
  }

  /**
   * @see obvatia.swing.table.ABSPOTableModel#getColumnProperty(int)
   */
  @Override
  public String getColumnProperty(int col) {
    // No column is mapped to a property name.
    return null;
  }
}
