/*
 * Lists customers in a read-only three-column table showing number, name and allocation method,
 * each read from the Customer at the row. Headers come from the TSPWB_Res bundle, loaded on the
 * first header request.
 */
package obvatia.ts.pwb.model;

import obvatia.bl.customer.Customer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SpecialScansPerCustomerTableModel extends ABSPOTableModel {

    ABSResourceBundle res;

    @Override
    public Object getValueAt(int row, int col) {
        Customer customer = (Customer)getObjectAt(row);
        switch (col) {
            case 0:
                return customer.getNumber();
            case 1:
                return customer.getName();
            case 2:
                // The third column shows the allocation method under the colQuantity header and is
                // declared Integer.
                return customer.getAllocationMethod();
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int col) {
        // The bundle is looked up once and kept in res for later headers.
        if (res == null)
            res = ABSResourceBundle.getBundle("TSPWB_Res");
        switch (col) {
            case 0:
                return res.getString("colCustomerNumber");
            case 1:
                return res.getString("colCustomerName");
            case 2:
                return res.getString("colQuantity");
        }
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
                return Integer.class;
        }
        // Indexes beyond 2 fall back to String.
        return String.class;
    }

    @Override
    public String getColumnProperty(int col) {
        // Returning null leaves every column without a property name.
        return null;
    }
}
