/*
 * Shows each FlagType's display text in a single String column whose header comes from Flag_Res.
 */
package obvatia.models.garment;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * A concrete Table Model which uses a collection of FlagType objects to populate its data.
 */
public class FlagTypeComboModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Flag_Res");

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Object getValueAt(int row, int col) {

        FlagType ft = (FlagType) this.getObjectAt(row);
        // FlagType equality compares only the type number, so any row whose number matches
        // nullValue is shown as an empty cell. If nullValue is not a FlagType, this test is false.
        if (ft.equals(nullValue)) {
            return null;
        }

        Object ret;
        switch (col) {
            case 0:
                ret = ((FlagType) this.getObjectAt(row)).getTypeOfFlag();
                break;
            default:
                ret = null;
        }
        return ret;
    }

    @Override
    public String getColumnName(int col) {
        String ret;
        switch (col) {
            case 0:
                ret = res.getString("Type_of_Flags");
                break;
            default:
                ret = "";
        }
        return ret;
    }

    /**
     * Every index reports String, including indexes past the single column.
     */
    public Class getColumnClass(int col) {
        return String.class;
    }
}
