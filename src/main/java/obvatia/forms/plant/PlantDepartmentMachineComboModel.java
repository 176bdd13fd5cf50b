/*
 * Combo model whose rows are PlantDepartmentMachine objects, showing the linked machine's code in
 * column 0 and its description in column 1; any other column gives null.
 */
package obvatia.forms.plant;

import obvatia.bl.plant.PlantDepartmentMachine;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class PlantDepartmentMachineComboModel extends ABSCodeDescriptionTableModel {

    @Override
    public Object getValueAt(int row, int col) {
        // The cast expects every row to be a PlantDepartmentMachine with a machine set.
        PlantDepartmentMachine plantDepartmentMachine = (PlantDepartmentMachine) getObjectAt(row);
        String code;
        switch (col) {
            case 0:
                code = plantDepartmentMachine.getMachine().getCode();
                break;
            case 1:
                code = plantDepartmentMachine.getMachine().getDescription();
                break;

            default:
                code = null;
                break;
        }
        return code;
    }
}
