/*
 * Two-column combo model for ORDeliverBusinessUnit links. It shows the code and description of
 * each link's deliver-to business unit, with headers from BusinessUnit_Res.
 */
package obvatia.models.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.ors.ORDeliverBusinessUnit;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class ORDeliverBusinessUnitComboModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");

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
                return res.getString("Name");
            default:
                return null;
        }
    }

    public Object getValueAt(int row, int col) {
        final PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        // A row equal to the inherited nullValue yields null for every column, so it shows as
        // blank.
        if (objectAt.equals(nullValue)) {
            return null;
        }
        switch (col) {
            case 0:
                // The code is wrapped in StringAsNumber instead of being returned as a plain
                // string. Both values come from the linked deliver-to unit, not from the link
                // record.
                return new StringAsNumber(((ORDeliverBusinessUnit) getObjectAt(row)).getDeliverToBU().getCode());
            case 1:
                return ((ORDeliverBusinessUnit) getObjectAt(row)).getDeliverToBU().getDescription();
            default:
                return null;
        }
    }
}
