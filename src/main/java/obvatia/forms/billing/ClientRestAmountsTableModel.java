/*
 * Read-only table model in which each row is an InvoiceHeader, shown across 13 columns. The
 * columns hold client details from the invoice-header client, invoice number, date and summed line
 * amount, room number, details of the excess line, customer and default business unit, the system
 * user's name and the timestamp. Customer and excess-line columns return null when those parts are
 * absent, so rows without them still display. Headers come from the same bundle as the
 * excess-amounts model.
 */
package obvatia.forms.billing;

import obvatia.bl.billing.InvoiceHeader;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ClientRestAmountsTableModel extends ABSPOTableModel{

  ABSResourceBundle res = ABSResourceBundle.getBundle(
      "ClientExcessAmounts_Res");

  @Override
  public Object getValueAt(int row, int col) {
    final InvoiceHeader invoiceHeader = (InvoiceHeader) getObjectAt(row);
    switch(col){
      case 0:
        // Columns 0, 1 and 5 go through getInvoiceHeaderClient().getClient() without checks, so
        // every row needs both.
        return invoiceHeader.getInvoiceHeaderClient().getClient().getClientNumber();

      case 1:
        return invoiceHeader.getInvoiceHeaderClient().getClient().getName();

      case 2:
        return invoiceHeader.getInvoiceNumber();

      case 3:
        return invoiceHeader.getInvoiceDate();

      case 4:
        return invoiceHeader.getSumInvoiceLineAmounts();

      case 5:
        return invoiceHeader.getInvoiceHeaderClient().getRoomNumber();

      case 6:
        return invoiceHeader.getInvoicelineExcess() != null ? invoiceHeader.getInvoicelineExcess().getInsurancePolicyNumber() : null;

      case 7:
        return invoiceHeader.getCustomer() != null ? invoiceHeader.getCustomer().getNumber() : null;

      case 8:
        return invoiceHeader.getCustomer() != null ? invoiceHeader.getCustomer().getName() : null;

      case 9:
        // Columns 9 and 10 check only the customer, so a customer that is present must also have a
        // default business unit.
        return invoiceHeader.getCustomer() != null ? invoiceHeader.getCustomer().getDefaultBU().getCode() : null;

      case 10:
        return invoiceHeader.getCustomer() != null ? invoiceHeader.getCustomer().getDefaultBU().getDescription() : null;

      case 11:
        // Columns 11 and 12 return null when the excess line is absent. Column 11 also calls the
        // application server every time the cell is read, including on each repaint.
        return invoiceHeader.getInvoicelineExcess() != null ? ProxyAppServer.getInstance().getSysUserName(invoiceHeader.getInvoicelineExcess().getSystemUserID()) : null;

      case 12:
        return invoiceHeader.getInvoicelineExcess() != null ? invoiceHeader.getInvoicelineExcess().getTimestamp() : null;

      default:
        return null;

    }
  }

  @Override
  public int getColumnCount() {
    // This must equal the 13 cases, 0 to 12, handled in getValueAt and getColumnName.
    return 13;
  }

  @Override
  public String getColumnName(int col) {
    String columnName;
    switch(col){
      case 0:
        columnName = res.getString("colClientNumber");
        break;

      case 1:
        columnName = res.getString("colClientName");
        break;

      case 2:
        columnName = res.getString("colInvoiceNumber");
        break;

      case 3:
        columnName = res.getString("colInvoiceDate");
        break;

      case 4:
        columnName = res.getString("colClientExcessAmount");
        break;

      case 5:
        columnName = res.getString("colRoomNumber");
        break;

      case 6:
        columnName = res.getString("colInsurancePolicyNumber");
        break;

      case 7:
        columnName = res.getString("colCustomer_Number");
        break;

      case 8:
        columnName = res.getString("colCustomer_Name");
        break;

      case 9:
        columnName = res.getString("colBusinessUnit_Code");
        break;

      case 10:
        columnName = res.getString("colBusinessUnit_Desc");
        break;

      case 11:
        columnName = res.getString("colSysUserName");
        break;

      case 12:
        columnName = res.getString("colTimestamp");
        break;

      default:
        columnName = "";
        break;
    }
    return columnName;
  }

  @Override
  public Class<?> getColumnClass(int col) {
    // Only the listed columns get specific classes. Columns 1, 5, 6, 8, 9, 10 and 11 fall to
    // String.
    Class<?> columnClass;
    switch(col) {
      case 0:
        columnClass = Long.class;
        break;

      case 2:
        columnClass = Long.class;
        break;

      case 3:
        columnClass = Date.class;
        break;

      case 4:
        columnClass = Double.class;
        break;

      case 7:
        columnClass = Long.class;
        break;

      case 12:
        // Column 12 is declared as java.sql.Timestamp, and column 3 uses java.sql.Date rather than
        // java.util.Date.
        columnClass = Timestamp.class;
        break;

      default:
        columnClass = String.class;
    }
    return columnClass;
  }
}
