/*
 * Table model for a code/description combo over a list of EmployeeFunction objects, which is
 * passed to the base class. Column 0 shows the function code and column 1 its description.
 */
package obvatia.models.plant;

import obvatia.bl.plant.EmployeeFunction;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.ArrayList;

public class EmployeeFunctionComboModel extends ABSCodeDescriptionTableModel {

    public EmployeeFunctionComboModel(ArrayList forms) {
        super(forms);
    }


     // implementation of the AbstractTableModel

    @Override
    public Object getValueAt(int row, int col) {

        // Any other column index yields null.
        switch (col) {
            case 0:
                return ((EmployeeFunction) (getObjectAt(row))).getCode();
            case 1:
                return ((EmployeeFunction) (getObjectAt(row))).getDescription();
        }
        return null;
    }
}
