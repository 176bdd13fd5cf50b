/*
 * Maps District rows to their code in column 0 and description in column 1; other columns and rows
 * that are not District give null.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.District;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/** Code and description of districts. */
public class DistrictComboModel extends ABSCodeDescriptionTableModel {

    @Override
    public Object getValueAt(int row, int col) {
        if (!(getObjectAt(row) instanceof District district)) {
            return null;
        }
        return col == 0 ? district.getCode() : col == 1 ? district.getDescription() : null;
    }
}
