/*
 * Presents UhfReaderBrand objects in a two-column combo model, with the brand number in column 0
 * and the name in column 1; any other index gives null.
 */
package obvatia.models.uhf;

import obvatia.bl.uhf.UhfReaderBrand;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/**
 * Combo Box Model for UhfReaderBrand, showing brand number and name.
 */
public class UhfReaderBrandComboModel extends ABSCodeDescriptionTableModel {

    public int getColumnCount() {
        return 2;
    }

    public Object getValueAt(int row, int col) {
        // The row is cast before the switch, so a non-brand entry fails even when an unknown
        // column is requested.
        UhfReaderBrand brand = (UhfReaderBrand) (this.getObjectAt(row));
        Object rslt_Obj = null;
        switch (col) {
            case 0:
                rslt_Obj = brand.getBrandNumber();
                break;
            case 1:
                rslt_Obj = brand.getName();
                break;
            default:
                rslt_Obj = null;
        }
        return rslt_Obj;
    }
}
