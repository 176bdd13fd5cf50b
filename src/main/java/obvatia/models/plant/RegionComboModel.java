/*
 * Two-column combo model for regions, showing the code and the description in the current UI
 * language, with headers from Region_Res.
 */
package obvatia.models.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Region;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class RegionComboModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Region_Res");

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                //code
                return res.getString("Code");
            case 1:
                //description
                return res.getString("Description");
            default:
                return null;
        }
    }

    public Object getValueAt(int row, int col) {
        final PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        // A row equal to the inherited nullValue shows as blank, with null in both columns.
        if (objectAt.equals(nullValue)) {
            return null;
        }
        switch (col) {
            case 0:
                // The code is wrapped in StringAsNumber, as in the plant combo model.
                return new StringAsNumber(((Region) getObjectAt(row)).getCode());
            case 1:
                // The description is taken in the language set in ABSSettings at the moment the
                // cell is read.
                return ((Region) getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage());
            default:
                return null;
        }
    }

}
