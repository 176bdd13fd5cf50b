/*
 * Drives the open charges grid of the cash application screen. Each ARTransaction row can be
 * ticked in column 0 and then given an apply amount, discount, remark and write-off. For
 * unselected rows the apply, discount and open difference cells are null, and only column 0 can be
 * edited until the row is selected. Amounts are rounded to the currency's invoice amount decimals
 * before display. The open difference subtracts earlier applications, the current apply amount and
 * the discount from the rounded amount. setValueAt ignores every value, so edits made in the grid
 * are not written back by this class.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.dto.DTOCodeDesc;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class OpenChargesTableModel
    extends ABSPOTableModel
{
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CashApplication_Res");


  public OpenChargesTableModel() {
    super();
  }

  public Object getValueAt(int row, int col) {
    ARTransaction at = (ARTransaction) this.getObjectAt(row);
    // Read on each cell read. Columns 14 and 15 give null when the unit, or its code or
    // description, is missing.
    DTOCodeDesc processBusinessUnit = at.getDTOProcessBusinessUnit();

    switch (col) {
      case 0:
        // The selection flag is kept on the ARTransaction itself, not in the table, so it stays
        // with the row object.
        return at.isSelected();

      case 1:
        // Falls back to the transaction type code when there is no description in the current
        // language.
        return (at.getARTransactionType().getDescription(ABSSettings.getCurrentLanguage()) != null ?
                at.getARTransactionType().getDescription(ABSSettings.getCurrentLanguage()).getDescription() :
                at.getARTransactionType().getCode());

      case 2:
        return at.getInvoiceNumber();

      case 3:
        return at.getArtransactionDate();

      case 4:
        if (at.getDelToCustomerLink() != null) {
          return at.getDelToCustomerLink().getCustomerNumber();
        }
        else {
          return null;
        }

      case 5:
        // payment type 1 is a charge, anything else is cash on delivery
        if (at.getPaymenttype() == 1) {
          return res.getString("Charge1");
        }
        else {
          return res.getString("COD1");
        }

      case 6:
        // Rounded to the currency's invoice decimals, so the shown value can differ from the
        // stored amount.
        return ABSNumberUtils.round(at.getAmount(), at.getCurrency().getInvoiceAmountDecimals());

      case 7:
        // Apply amount and discount only show for selected rows; unselected rows give null, which
        // renders as an empty cell.
        return at.isSelected() ? at.getAppliedAmount() : null;

      case 8:
        return at.isSelected() ? at.getDiscount() : null;

      case 9:
        // Open difference is the rounded amount minus amounts applied earlier, minus this apply
        // amount and this discount, then rounded again. For example, an amount of 100.00 with
        // 30.00 already applied, 50.00 to apply and a 5.00 discount gives 15.00.
        return at.isSelected() ?
            (ABSNumberUtils.round(ABSNumberUtils.round(at.getAmount(), at.getCurrency().getInvoiceAmountDecimals()) -
                        at.getTotalAppliedAmount() - at.getAppliedAmount() - at.getDiscount(), at.getCurrency()
                        .getInvoiceAmountDecimals())) :
            null;

      case 10:
        return (at.getDTORoute() != null ? at.getDTORoute().getRouteNumber() : null);

      case 11:
        return (at.getBillToCustomerLinK() != null ? at.getBillToCustomerLinK().getCustomerNumber() : null);

      case 12:
        return (at.getBillToCustomerLinK() != null ? at.getBillToCustomerLinK().getName() : null);

      case 13:
        return (at.getDelToCustomerLink() != null ? at.getDelToCustomerLink().getName() : null);

      case 14:
        return ( (processBusinessUnit != null) && (processBusinessUnit.getCode() != null) ? processBusinessUnit.getCode() : null);

      case 15:
        return ( (processBusinessUnit != null) && (processBusinessUnit.getDescription() != null) ? processBusinessUnit.getDescription() : null);

      case 16:
        return at.getRemark();

      case 17:
        // Shows empty text when there is no write-off or it has no description in the current
        // language.
        return at.getWriteOff() != null && at.getWriteOff().getDescription(ABSSettings.getCurrentLanguage()) != null ?
               at.getWriteOff().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";

      case 18:
         return ABSNumberUtils.round(at.getTotalAppliedAmount(), at.getCurrency().getInvoiceAmountDecimals());

      case 19:
         // Unlike column 9, this ignores the current apply amount and discount. For example,
         // 100.00 with 30.00 already applied shows 70.00.
         return ABSNumberUtils.round(at.getAmount() - at.getTotalAppliedAmount(), at.getCurrency().getInvoiceAmountDecimals());

      default:
        return null;
    }

  }

  /**
   * Values from the editable columns are dropped here, so nothing is written to the ARTransaction
   * by this model.
   */
  public void setValueAt(Object value, int row, int col) {}

  /**
   * Column 0 is always editable so any row can be ticked. Columns 7, 8, 16 and 17 become editable
   * only once the row is selected, and no other column is ever editable.
   */
  public boolean isCellEditable(int row, int col) {
    ARTransaction at = (ARTransaction) this.getObjectAt(row);

    if (col == 0) {
      return true;
    }
    else {
      if (!at.isSelected()) {
        return false;
      }
      else {
        return (col == 7 || col == 8 || col == 16 || col == 17);
      }
    }
  }

  /**
   * Twenty columns, 0 to 19.
   */
  public int getColumnCount() {
    return 20;
  }

  public String getColumnName(int col) {
    String string;
    switch (col) {
      case 0:
        string = res.getString("Select");
        break;

      case 1:
        string = res.getString("Trans_Type");
        break;

      case 2:
        string = res.getString("Inv_Statement_");
        break;

      case 3:
        string = res.getString("Date");
        break;

      case 4:
        string = res.getString("Del_To_Customer_Number");
        break;

      case 5:
        string = res.getString("Terms");
        break;

      case 6:
        string = res.getString("Invoice_Amount");
        break;

      case 7:
        string = res.getString("Apply_Amount");
        break;

      case 8:
        string = res.getString("Discount");
        break;

      case 9:
        string = res.getString("Open_Diff_");
        break;

      case 10:
        string = res.getString("Route_Number");
        break;

      case 11:
        string = res.getString("Bill_To_Customer_Number");
        break;

      case 12:
        string = res.getString("Bill_To_Customer_Name");
        break;

      case 13:
        string = res.getString("Del_To_Customer_Name");
        break;

      case 14:
        string = res.getString("Plant_Code");
        break;

      case 15:
        string = res.getString("Plant_Name");
        break;

      case 16:
        string = res.getString("Remark");
        break;

      case 17:
        string = res.getString("Writeoff");
        break;

      case 18:
        string = res.getString("TotalAppliedAmount");
        break;

      case 19:
        string = res.getString("Amount_Open");
        break;

      default:
        string="";
    }

    return string;
  }

  /*
   * JTable uses this method to determine the default renderer/editor for each
   * cell.
   */

  public Class getColumnClass(int col) {
    // Column 0 is Boolean, so JTable's default renderer and editor show a check box. Invoice and
    // customer numbers are Long, the route number is Integer and the amounts are Double.
    Class c;

    switch (col) {
      case 0:
        c = Boolean.class;
        break;

      case 1:
        c = String.class;
        break;

      case 2:
        c = Long.class;
        break;

      case 3:
        c = Date.class;
        break;

      case 4:
        c = Long.class;
        break;

      case 5:
        c = String.class;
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
        c = Double.class;
        break;

      case 10:
        c = Integer.class;
        break;

      case 11:
        c = Long.class;
        break;

      case 12:
        c = String.class;
        break;

      case 13:
        c = String.class;
        break;

      case 14:
        c = String.class;
        break;

      case 15:
        c = String.class;
        break;

      case 16:
        c = String.class;
        break;

      case 17:
        c = String.class;
        break;

      case 18:
        c = Double.class;
        break;

      case 19:
        c = Double.class;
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
    // The switch has only a default branch, so every column maps to null.
    String s;
    switch (col) {
      default:
        s = null;
    }

    return s;
  }

}
