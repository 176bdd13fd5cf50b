/*
 * Supplies the two cells of a batch colour combo row: column 0 holds the colour number and column
 * 1 the description.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.BatchColor;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public final class BatchColorComboModel extends ABSCodeDescriptionTableModel {

    @Override
    public Object getValueAt(int row, int col) {
        switch (col) {
            case 0:
                // Appending "" turns the number into a String.
                return (((BatchColor) getObjectAt(row)).getBatchColorNumber()+"");
            case 1:
                return ((BatchColor) getObjectAt(row)).getDescription();
        }
        return null;
    }
}
