/*
 * Shows a list of plain Integer sensitivity values as a one-column combo model; each row object is
 * unboxed to int, so a null entry throws NullPointerException and a non-Integer entry throws
 * ClassCastException.
 */
package obvatia.models.uhf;

import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class UhfAntennaSensitivityComboModel extends ABSCodeDescriptionTableModel {

    public int getColumnCount() {
        return 1;
    }

    public Object getValueAt(int row, int col) {
        Object rslt_Obj = null;
        int sensitivity = (Integer) this.getObjectAt(row);
        switch (col) {
            case 0:
                rslt_Obj = sensitivity;
                break;
            default:
                rslt_Obj = null;
        }
        return rslt_Obj;
    }
}
