/*
 * Single-column table model that turns integer price type codes into localized labels from the
 * GeneralPriceList_Res bundle.
 */
package obvatia.forms.band;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PriceTypeComboBoxModel extends ABSPOTableModel {
    
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");

    @Override
    public Object getValueAt(int row, int col) {
        // Only column 0 has a value; every other column yields null.
        if (col != 0) {
            return null;
        }
        String string;
        // price type codes: 1 all, 2 COG only, 4 split price, 5 heavy soil
        switch ((Integer) getObjectAt(row)) {
            case 1:
                string = res.getString("lblAll");
                break;
            case 2:
                string = res.getString("lblCOGonly");
                break;
            case 4:
                string = res.getString("lblSplitPrice");
                break;
            case 5:
                string = res.getString("lblHeavySoil");
                break;
            default:
                string = null;
                break;
        }
        return string;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int column) {
        if (column == 0) {
            return res.getString("Description");           
        }
        return null;
    }
}
