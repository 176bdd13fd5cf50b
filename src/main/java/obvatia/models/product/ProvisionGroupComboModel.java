/*
 * Shows provision groups as code and description pairs for a combo: column 0 is the code, column 1
 * the description, and any other column gives null.
 */
package obvatia.models.product;

import obvatia.bl.product.ProvisionGroup;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public final class ProvisionGroupComboModel extends ABSCodeDescriptionTableModel {
	
	public Object getValueAt(int row, int col) {
        switch (col) {
            case 0:
                return ((ProvisionGroup) getObjectAt(row)).getCode();
            case 1:
                return ((ProvisionGroup) getObjectAt(row)).getDescription();
            default:
                    return null;
        }
    }
}
