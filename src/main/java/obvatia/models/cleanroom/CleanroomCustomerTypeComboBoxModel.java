package obvatia.models.cleanroom;

import obvatia.bl.enhancedcleanroom.CleanroomCustomerType;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

/**
 * 
 * Table model for CleanroomCustomerType instances using code and description.
 * 
 */
@SuppressWarnings("serial")
public final class CleanroomCustomerTypeComboBoxModel extends ABSCodeDescriptionTableModel {

    /**
     * Initializes a newly created CleanroomCustomerTypeComboBoxModel with the specified list as source of data.
     * 
     * @param cleanroomCustomerTypes List of CleanroomCustomerType to be used as data of the table model.
     */
    public CleanroomCustomerTypeComboBoxModel(List cleanroomCustomerTypes) {
        super(cleanroomCustomerTypes);
    }

    /**
     * Column 0 is the code and column 1 the description; any other index yields null. The row
     * object must be a CleanroomCustomerType or the cast throws ClassCastException.
     */
    @Override
    public Object getValueAt(int row, int col) {
        switch (col) {
        case 0:
            return ((CleanroomCustomerType) this.getObjectAt(row)).getCode();
        case 1:
            return ((CleanroomCustomerType) this.getObjectAt(row)).getDescription();
        }

        return null;
    }
}
