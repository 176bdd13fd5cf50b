/*
 * Table model behind DelToCustomerComboBox with two columns, customer number and name, whose
 * headers come from the CashApplication_Res bundle.
 */
package obvatia.forms.billing;

import obvatia.bl.customer.Customer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class DelToCustomerComboModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CashApplication_Res");

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Customer obj = (Customer) getObjectAt(rowIndex);
        // A row with no customer shows null in both columns.
        if (obj == null) {
            return null;
        }

        Object o;
        switch(columnIndex) {
            case 0 : o = obj.getNumber(); break;
            case 1 : o = obj.getName(); break;
            // Columns other than 0 and 1 give null values and null headers, yet still report
            // String as their class.
            default : o = null;
        }
        return o;
    }

    @Override
    public String getColumnName(int col) {
        String string;
        switch(col) {
            case 0 : string = res.getString("lblDeliverToCustomerNumber"); break;
            case 1 : string = res.getString("lblDeliverToCustomerName"); break;
            default : string = null;
        }
        return string;
    }
    @Override
    public Class<?> getColumnClass(int col) {
        Class c;
        switch(col) {
            // The number column reports Long, so it is typed as a number rather than text.
            case 0 : c = Long.class; break;
            case 1 : c = String.class; break;
            default : c = String.class;
        }
        return c;
    }

}
