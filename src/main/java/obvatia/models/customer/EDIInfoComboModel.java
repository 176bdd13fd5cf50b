/*
 * Code-and-description view of the EDIInfo list passed to the base class: column 0 gives the code,
 * column 1 the description, and any other column null.
 */
package obvatia.models.customer;

import obvatia.bl.customer.EDIInfo;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public final class EDIInfoComboModel extends ABSCodeDescriptionTableModel {

    public EDIInfoComboModel(List<EDIInfo> infoAreas) {
        super(infoAreas);
    }

    public Object getValueAt(int row, int col) {
        switch (col) {
            case 0:
                return ((EDIInfo) getObjectAt(row)).getCode();
            case 1:
                return ((EDIInfo) getObjectAt(row)).getDescription();
            default:
                return null;
        }
    }
}
