/*
 * Table model behind a combo box of contact resolutions: column 0 gives the code, column 1 the
 * description in the current language from ABSSettings, and any other column null.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.ContactResolution;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public class ContactResolutionComboModel extends ABSCodeDescriptionTableModel {

    public ContactResolutionComboModel(List<ContactResolution> data) {
        super(data);
    }

    @Override
    public Object getValueAt(int row, int col) {
        switch (col) {
            case 0:
                return ((ContactResolution) getObjectAt(row)).getCode();
            case 1:
                // A NullPointerException anywhere in this chain, for example when no description
                // exists for the current language, yields null and leaves the cell empty.
                try {
                    return ((ContactResolution) getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } catch (NullPointerException e) {
                    return null;
                }
            default:
                return null;
        }
    }
}
