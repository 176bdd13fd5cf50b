/*
 * Code/description combo model over a list of FormLayout objects. Column 1 asks each layout for
 * its description in the current language from ABSSettings, and other columns give null.
 */
package obvatia.models.plant;

import obvatia.bl.plant.FormLayout;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.ArrayList;

public final class FormLayoutComboModel extends ABSCodeDescriptionTableModel {

    public FormLayoutComboModel(ArrayList forms) {
        super(forms);
    }

     // implementation of the AbstractTableModel

    @Override
    public Object getValueAt(int row, int col) {

        switch (col) {
            case 0: return ((FormLayout) (getObjectAt(row))).getCode();
            case 1: return ((FormLayout) (getObjectAt(row))).getDescription(ABSSettings.getCurrentLanguage());
        }
        return null;
    }
}
