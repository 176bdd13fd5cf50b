/*
 * A table model listing the loss periods of an invoice frequency: end date, cut-off date, year,
 * period, the name of the system user who saved the row, and its timestamp. Every row object is
 * cast to InvoiceFrequencyLossPeriod. Headers come from the same bundle as the invoice frequency
 * combo model.
 */
package obvatia.models.billing;

import obvatia.bl.billing.InvoiceFrequencyLossPeriod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class InvoiceFrequencyLossPeriodTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceFrequency_Res");
  
    public Object getValueAt(int row, int col) {
        InvoiceFrequencyLossPeriod invoiceFrequencyLossPeriod = (InvoiceFrequencyLossPeriod) getObjectAt(row);
        switch (col) {
            case 0: return invoiceFrequencyLossPeriod.getEndDate();
            case 1: return invoiceFrequencyLossPeriod.getCutOffDate();
            case 2: return invoiceFrequencyLossPeriod.getYear();
            case 3: return invoiceFrequencyLossPeriod.getPeriod();
            // Looks up the user name through the application server proxy on every read of this
            // cell.
            case 4: return ProxyAppServer.getInstance().getSysUserName(invoiceFrequencyLossPeriod.getSystemUserID());
            case 5: return invoiceFrequencyLossPeriod.getTimestamp();
            default: return null;
        }
    }
  
    public void setValueAt(Object value, int row, int col) {
        InvoiceFrequencyLossPeriod invoiceFrequencyLossPeriod = (InvoiceFrequencyLossPeriod) getObjectAt(row);
    }
    
    /**
     * Every cell is read-only, whatever its row or column.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }
  
    public int getColumnCount() {
        return 6;
    }
  
    /**
     * Returns null for every column, so no column is tied to a property name of the row object.
     */
    public String getColumnProperty(int col) {
        return null;
    }
  
    /**
     * Columns 4 and 5 read the keys System_user and Timestamp, without the col prefix that the
     * first four keys use.
     */
    public String getColumnName(int col) {
    switch (col) {
        case 0: return res.getString("colEndDate");
        case 1: return res.getString("colCutOffDate");
        case 2: return res.getString("colYear");
        case 3: return res.getString("colPeriod");
        case 4: return res.getString("System_user");
        case 5: return res.getString("Timestamp");
        default: return "";
    }
  }
  
  /**
   * java.sql.Date and Timestamp both extend java.util.Date, so a JTable gives the three date
   * columns its date renderer; year and period are Integer.
   */
  public Class getColumnClass(int col) {
    switch (col) {
        case 0: return Date.class;
        case 1: return Date.class;
        case 2: return Integer.class;
        case 3: return Integer.class;
        case 4: return String.class;
        case 5: return Timestamp.class;
        default: return String.class;
    }
  }
}
