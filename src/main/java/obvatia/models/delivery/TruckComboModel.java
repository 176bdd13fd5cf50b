/*
 * Shows Truck objects as two columns, code and description, with headers from the Truck_Res
 * bundle. A row equal to the inherited nullValue shows empty cells.
 */
package obvatia.models.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Truck;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class TruckComboModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Truck_Res");

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("lblCode");
                break;
            case 1:
                name = res.getString("lblDescription");
                break;
            default:
                name = null;
                break;
        }
        return name;
    }

    public Object getValueAt(int row, int col) {
        PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        // Compared before any cast, so the nullValue entry never reaches the Truck casts below.
        if (objectAt.equals(nullValue)) {
            return null;
        }
        String code;
        switch (col) {
            case 0:
                code = ((Truck) getObjectAt(row)).getCode();
                break;
            case 1:
                code = ((Truck) getObjectAt(row)).getDescription();
                break;
            // Column indexes other than 0 and 1 give a null value, matching the null header.
            default:
                code = null;
                break;
        }
        return code;
    }
}
