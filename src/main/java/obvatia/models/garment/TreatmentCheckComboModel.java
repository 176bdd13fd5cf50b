/*
 * Backs a two-column combo list of treatment check schemes, showing the code and description of
 * each row. A placeholder row equal to the inherited nullValue displays as empty.
 */
package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.ors.TreatmentCheckScheme;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class TreatmentCheckComboModel extends ABSPOTableModel {

    ABSResourceBundle res;

    @Override
    public int getColumnCount() {
        return 2;
    }

    
    @Override
    public String getColumnName(int col) {
        // The bundle is fetched again on every call instead of being cached in the field.
        res = ABSResourceBundle.getBundle("TreatmentCheck_Res");
        String colName = null;

        switch (col) {
            case 0:
                colName = res.getString("lblCode_Text"); break;
            case 1:
                colName = res.getString("lblDescription_Text"); break;
        }
        return colName;
    }

    @Override
    public Object getValueAt(int row, int col) {
        PersistentObject enm = (PersistentObject) getObjectAt(row);
        // The placeholder row equal to nullValue gives null for every column, so it shows blank;
        // every other row must be a TreatmentCheckScheme.
        if (enm.equals(nullValue)) {
            return null;
        }
        else {
            Object retVal = null;
            switch (col) {
                case 0:
                    retVal = ((TreatmentCheckScheme) getObjectAt(row)).getCode();
                    break;
                case 1:
                    retVal = ((TreatmentCheckScheme) getObjectAt(row)).getDescription();
                    break;
            }
            // Columns other than 0 and 1 return null.
            return retVal;
        }
    }
}
