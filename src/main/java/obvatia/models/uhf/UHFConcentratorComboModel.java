package obvatia.models.uhf;

import obvatia.bl.uhf.UHFConcentrator;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/**
 * Combo Box Model for UHFConcentrator, showing code and description.
 */
public class UHFConcentratorComboModel extends ABSCodeDescriptionTableModel {


    /**
     * Gets the column count.
     *
     * @return the column count
     */
    public int getColumnCount() {
        // Two columns: code and description, matching the two cases in getValueAt.
        return 2;
    }

    /**
     * Any other column index returns null; the row must hold a UHFConcentrator or the cast fails.
     */
    public Object getValueAt(int row, int col) {
        Object rslt_Obj = null;
        UHFConcentrator concentrator = (UHFConcentrator) (this.getObjectAt(row));
        switch (col) {
            case 0:
                rslt_Obj = concentrator.getCode();
                break;
            case 1:
                rslt_Obj = concentrator.getDescription();
                break;
            default:
                rslt_Obj = null;
        }
        return rslt_Obj;
    }
}
