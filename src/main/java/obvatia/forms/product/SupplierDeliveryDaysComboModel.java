/*
 * One-column table model for a combo of supplier delivery days. It shows the days of each
 * SupplierDelDays row in an Integer-typed column whose header comes from the Supplier_Res bundle.
 */
package obvatia.forms.product;

import obvatia.bl.customer.SupplierDelDays;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SupplierDeliveryDaysComboModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = null;

    public SupplierDeliveryDaysComboModel() {
        res = ABSResourceBundle.getBundle("Supplier_Res");
    }

    public String getColumnName(int col){
        switch (col){
            case 0: return res.getString("lblDeliveryDays");
            default: return null;
        }
    }

    public Class<?> getColumnClass(int col){
        switch (col) {
            case 0:
                return Integer.class;
            default:
                return String.class;
        }
    }

    public int getColumnCount(){
        return 1;
    }

    public Object getValueAt(int row, int col){
        // Each row is cast to SupplierDelDays, so the model's rows must be of that type; column 0
        // gives the days and any other column null.
        SupplierDelDays s = (SupplierDelDays)getObjectAt(row);

        switch (col){
            case 0: return s.getDays();
            default: return null;
        }
    }
}
