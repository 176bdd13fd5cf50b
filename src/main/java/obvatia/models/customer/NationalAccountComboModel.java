/*
 * Combo model with two columns per national account: column 0 shows its code and column 1 its name
 * rather than a description; any other column yields null.
 */
package obvatia.models.customer;

import obvatia.bl.customer.NationalAccount;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/**
 * Combo model showing the code and name of national accounts.
 *
 */
public final class NationalAccountComboModel extends ABSCodeDescriptionTableModel {

    public NationalAccountComboModel() {
        super();
    }

    public Object getValueAt(int row, int col) {
        switch (col) {
            case 0:
                return ((NationalAccount) getObjectAt(row)).getCode();
            case 1:
                return ((NationalAccount) getObjectAt(row)).getName();
        }
        return null;
    }


}
