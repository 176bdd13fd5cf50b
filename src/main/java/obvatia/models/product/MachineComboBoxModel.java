/*
 * Two-column code and description view over Machine rows, with headers read from a bundle loaded
 * when the model is created. Indexes other than 0 and 1 give null for both the value and the
 * header.
 */
package obvatia.models.product;

import obvatia.bl.product.Machine;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class MachineComboBoxModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("Machine_Res");

    @Override
    public Object getValueAt(int row, int col) {
        String code;
        switch (col) {
            case 0:
                code = ((Machine) getObjectAt(row)).getCode();
                break;
            case 1:
                code = ((Machine) getObjectAt(row)).getDescription();
                break;
            default:
                code = null;
        }
        return code;
    }

    /**
     * Only code and description are exposed, matching the two cases handled in getValueAt and
     * getColumnName.
     */
    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        String string;
        switch (column) {
            case 0:
                string = res.getString("lblCode");
                break;
            case 1:
                string = res.getString("lblDescription");
                break;
            default:
                string = null;
        }
        return string;
    }
    
}
