/*
 * Combo model that lists plants by code and name, with headers from Plant_Res. The
 * code-description base model supplies the rest of its behaviour.
 */
package obvatia.models.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class PlantComboModel extends ABSCodeDescriptionTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                //code
                return res.getString("Code");
            case 1:
                //name
                return res.getString("Name");
            default:
                return null;
        }
    }

    public Object getValueAt(int row, int col) {
        final PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        // A row equal to the inherited nullValue returns null for each column.
        if (objectAt.equals(nullValue)) {
            return null;
        }
        switch (col) {
            case 0:
                // The code is wrapped in StringAsNumber. The name is returned as the plain string
                // held by the plant.
                return new StringAsNumber(((Plant) getObjectAt(row)).getCode());
            case 1:
                return ((Plant) getObjectAt(row)).getName();
            default:
                return null;
        }
    }
}
