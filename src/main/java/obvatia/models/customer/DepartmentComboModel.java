package obvatia.models.customer;

import obvatia.bl.customer.Department;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/**
 * Supplies Department rows to a combo box as a two-column model: the department number in column 0
 * and its description in column 1.
 */
public class DepartmentComboModel extends ABSCodeDescriptionTableModel {

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int row, int col) {
        Department dep = (Department)(getObjectAt(row));
        switch(col) {
            case 0: return dep.getNumber();
            case 1: return dep.getDescription();
            default: return null;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        // Only column 1 is tied to a property name, "description". Column 0 and any other index
        // return null.
        switch (col) {
            case 1:
                return "description";
            default:
                return null;
        }
        
    }
    
}
