/*
 * Supplies two combo columns for each LaundryBagCategory row: column 0 returns its code and column
 * 1 its description, and any other column index gives null.
 */
package obvatia.models.laundrybag;

import obvatia.bl.bag.LaundryBagCategory;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public final class LaundryBagCategoryComboModel extends ABSCodeDescriptionTableModel {

    @Override
    public Object getValueAt(int row, int col) {
        Object ob = null;
        // The cast throws ClassCastException if the row holds some other type.
        LaundryBagCategory laundryBagCategory = (LaundryBagCategory) getObjectAt(row);
        switch (col) {
            case 0:
                ob = laundryBagCategory.getCode();

                break;
            case 1:
                ob = laundryBagCategory.getDescription();
                break;
        }
        return ob;
    }
}
