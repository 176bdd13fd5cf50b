/*
 * Combo model with two columns per municipality: column 0 shows its code and column 1 its
 * description; every other column yields null.
 */
package obvatia.models.customer;

import obvatia.bl.customer.Municipality;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/**
 * Combo model showing the code and description of municipalities.
 *
 */
public final class MunicipalityComboModel extends ABSCodeDescriptionTableModel {

    public MunicipalityComboModel() {
        super();
    }

    public Object getValueAt(int row, int col) {
        switch (col) {
            case 0:
                return ((Municipality) getObjectAt(row)).getCode();
            case 1:
                return ((Municipality) getObjectAt(row)).getDescription();
        }
        return null;
    }
}
