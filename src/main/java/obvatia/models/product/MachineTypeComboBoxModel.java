/*
 * Two-column row model for a machine type picker, showing each MachineType's code and description.
 * It defines no header names or column classes of its own, and any other column index gives null.
 */
package obvatia.models.product;

import obvatia.bl.product.MachineType;
import obvatia.swing.table.ABSPOTableModel;

public class MachineTypeComboBoxModel extends ABSPOTableModel {

    public MachineTypeComboBoxModel() {
    }

    @Override
    public Object getValueAt(int row, int col) {

        switch (col) {

            case 0:
                return ((MachineType)getObjectAt(row)).getCode();
                
            case 1:
                return ((MachineType)getObjectAt(row)).getDescription();

        }

        return null;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }
}
