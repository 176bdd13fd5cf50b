/*
 * Presents DeliveryPoint rows as a two-column code/description model for a combo box, with the
 * code wrapped in StringAsNumber in column 0 and the description unchanged in column 1.
 */
package obvatia.models.customer;

import obvatia.bl.customer.DeliveryPoint;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.StringAsNumber;

public class DeliveryPointComboModel extends  ABSCodeDescriptionTableModel {

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int row, int col) {
        DeliveryPoint dp = (DeliveryPoint)(getObjectAt(row));
        switch(col) {
            case 0: return new StringAsNumber(dp.getCode());
            case 1: return dp.getDescription();
            default: return null;
        }
    }
}
