/*
 * Read-only table model in which each row is an InvoiceLineExcessAmount. Its four columns are all
 * read from that row's invoice customer: number, name, minimum invoice amount and allocation
 * method. Headers come from the ClientExcessAmounts_Res bundle.
 */
package obvatia.forms.billing;

import obvatia.bl.billing.InvoiceLineExcessAmount;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ClientExcessAmountsTableModel extends ABSPOTableModel{

  ABSResourceBundle res = ABSResourceBundle.getBundle(
      "ClientExcessAmounts_Res");

  @Override
  public Object getValueAt(int row, int col) {

    @SuppressWarnings({"LocalVariableHidesMemberVariable", "LocalVariableHidesMemberVariable"}) InvoiceLineExcessAmount invoiceLineExcessAmount = (
        InvoiceLineExcessAmount) getObjectAt(row);

    Object value;

    switch(col){
      // Every column dereferences getInvoiceCustomer() with no null check, so each row needs an
      // invoice customer.
      case 0:
        value = invoiceLineExcessAmount.getInvoiceCustomer().getNumber();
        break;

      case 1:
        value = invoiceLineExcessAmount.getInvoiceCustomer().getName();
        break;

      case 2:
        value = invoiceLineExcessAmount.getInvoiceCustomer().getMinimumInvoiceAmount();
        break;

      case 3:
        value = invoiceLineExcessAmount.getInvoiceCustomer().getAllocationMethod();
        break;

      default:
        value = null;
        break;
    }
    return value;
  }

  @Override
  public int getColumnCount() {
    // This count must match cases 0 to 3 in getValueAt and getColumnName.
    return 4;
  }

  @Override
  public String getColumnName(int col) {
    String columnName;
    switch(col){
      case 0:
        columnName = res.getString("colNumber");
        break;

      case 1:
        columnName = res.getString("colName");
        break;

      case 2:
        columnName = res.getString("colExcessAmount");
        break;

      case 3:
        columnName = res.getString("colInvoices");
        break;

      default:
        columnName = "";
        break;
    }
    return columnName;
  }

  @Override
  public Class getColumnClass(int col) {
    // These classes let JTable choose renderers. Column 3 is declared as Integer, and unknown
    // indexes default to String.
    Class columnClass;
    switch(col){
      case 0:
        columnClass = Long.class;
        break;

      case 1:
        columnClass = String.class;
        break;

      case 2:
        columnClass = Double.class;
        break;

      case 3:
        columnClass = Integer.class;
        break;

      default:
        columnClass = String.class;
    }
    return columnClass;
  }
}
