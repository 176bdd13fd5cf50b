package obvatia.models.uhf;

import obvatia.bl.uhf.UhfAntennaModel;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/**
 * Combo Box Model for UhfAntennaModel, showing the model name.
 */
public class UhfAntennaModelComboModel extends ABSCodeDescriptionTableModel {


    /**
     * Gets the column count.
     *
     * @return the column count
     */
    public int getColumnCount() {
        // A single column showing the antenna model name.
        return 1;
    }

    /**
     * Rows must hold UhfAntennaModel objects; any column other than 0 returns null.
     */
    public Object getValueAt(int row, int col) {
        Object rslt_Obj = null;
        UhfAntennaModel antennaModel = (UhfAntennaModel) (this.getObjectAt(row));
        switch (col) {
            case 0:
                rslt_Obj = antennaModel.getName();
                break;
            default:
                rslt_Obj = null;
        }
        return rslt_Obj;
    }
}
