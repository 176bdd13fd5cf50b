/*
 * Shows SafetyCheck objects as code and description, returning the code for column 0, the
 * description for column 1, and null for any other column.
 */
package obvatia.models.billing;

import obvatia.bl.billing.SafetyCheck;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public final class SafetyCheckComboModel extends ABSCodeDescriptionTableModel {
    
    
    public Object getValueAt(final int row, final int col) {
        switch (col) {
        case 0:
            return ((SafetyCheck) getObjectAt(row)).getCode();
        case 1:
            return ((SafetyCheck) getObjectAt(row)).getDescription();
        default:
            return null;
        }
    }
}
