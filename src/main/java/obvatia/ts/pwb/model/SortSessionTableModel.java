/*
 * Lists sort sessions per customer in a read-only five-column table: customer number and name,
 * then the reserved, used and unused counts. Each cell reads the LTXSortSession at the row, the
 * first two through its customer, and headers come from the TSSortDeviceScan_Res bundle on first
 * use.
 */
package obvatia.ts.pwb.model;

import obvatia.bl.pwb.LTXSortSession;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SortSessionTableModel extends ABSPOTableModel{

    ABSResourceBundle res;

    @Override
    public Object getValueAt(int row, int col) {
        LTXSortSession sortSession = (LTXSortSession)getObjectAt(row);
        switch (col) {
            case 0:
                // Expects every session to have a customer, since both customer columns
                // dereference it without a check.
                return sortSession.getCustomer().getNumber();
            case 1:
                return sortSession.getCustomer().getName();
            case 2:
                // Reserved, used and unused are each shown as the session reports them; this model
                // does no arithmetic between them.
                return sortSession.getReserved();
            case 3:
                return sortSession.getUsed();
            case 4:
                return sortSession.getUnused();
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null)
            res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
        switch (col) {
            case 0:
                return res.getString("colCustomerNo");
            case 1:
                return res.getString("colCustomerName");
            case 2:
                return res.getString("colReserved");
            case 3:
                return res.getString("colUsed");
            case 4:
                return res.getString("colUnused");
        }
        return "";
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            case 3:
                return Integer.class;
            case 4:
                return Integer.class;
        }
        // Fallback class for indexes outside 0 to 4.
        return String.class;
    }

    @Override
    public String getColumnProperty(int col) {
        // No column is tied to a property name.
        return null;
    }
}
