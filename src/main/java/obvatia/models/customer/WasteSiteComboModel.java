/*
 * Supplies the waste site code for column 0 and the description for column 1 of a code/description
 * table, and returns null for any other column.
 */
package obvatia.models.customer;

import obvatia.bl.customer.WasteSite;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public final class WasteSiteComboModel extends ABSCodeDescriptionTableModel {

    public Object getValueAt(int row, int col) {
        switch (col) {
            case 0:
                return (((WasteSite) getObjectAt(row)).getCode());
            case 1:
                return (((WasteSite) getObjectAt(row)).getDescription());
            default:
                return null;
        }
    }
}
