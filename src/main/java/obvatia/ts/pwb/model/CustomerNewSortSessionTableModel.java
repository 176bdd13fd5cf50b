/*
 * Lists customers for a new sort session in a read-only six-column table: number, name, sort
 * group, sorting method code and description, and owned container. Every cell comes from the
 * Customer at the row, mostly through its residential settings, and headers are looked up from the
 * TSSortDeviceScan_Res bundle.
 */
package obvatia.ts.pwb.model;

import obvatia.bl.customer.Customer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class CustomerNewSortSessionTableModel extends ABSPOTableModel{

    /**
     * Loaded on the first header request rather than at construction.
     */
    ABSResourceBundle res;

    @Override
    public Object getValueAt(int row, int col) {
        Customer c = (Customer) getObjectAt(row);
        switch (col) {
            case 0:
                return c.getNumber();
            case 1:
                return c.getName();
            case 2:
                // Columns 2 to 4 expect getCustomerResidentialSettings to return an object; only
                // the sorting method itself is checked for null.
                return c.getCustomerResidentialSettings().getSortGroup();
            case 3:
                // A customer without an LTX sorting method shows empty code and description cells
                // instead of failing.
                return c.getCustomerResidentialSettings().getLtxSortingMethod() != null ? c.getCustomerResidentialSettings().getLtxSortingMethod().getCode() : null;
            case 4:
                return c.getCustomerResidentialSettings().getLtxSortingMethod() != null ? c.getCustomerResidentialSettings().getLtxSortingMethod().getDescription() : null;
            case 5:
                return c.getOwnedContainer();
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null)
            res = ABSResourceBundle.getBundle("TSSortDeviceScan_Res");
        switch (col) {
            case 0:
                return res.getString("colCustomerNumber");
            case 1:
                return res.getString("colCustomerName");
            case 2:
                return res.getString("colSortGroup");
            case 3:
                return res.getString("colSortingMethod");
            case 4:
                return res.getString("colSortingMethodDescription");
            case 5:
                // The owned container column is headed by the colNoClients text and declared
                // Integer.
                return res.getString("colNoClients");
        }
        // Unknown column indexes get a blank header.
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Integer.class;
        }
        return String.class;
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }
    
}
