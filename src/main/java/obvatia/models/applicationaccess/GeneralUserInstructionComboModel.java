/*
 * Supplies a two-column model of general user instructions, showing each code and its description
 * in the current language.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.GeneralUserInstruction;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class GeneralUserInstructionComboModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralUserInstructions_Res");

    public GeneralUserInstructionComboModel() {
        super();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(final int col) {
        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Name");
        }
        return null;
    }

    @Override
    public Object getValueAt(final int row, final int col) {
        // The code is wrapped in StringAsNumber. A missing description for the current language
        // gives a null name cell instead of an exception.
        final GeneralUserInstruction userInstr = (GeneralUserInstruction)getObjectAt(row);
        Object o = null;
        switch (col) {
            case 0:
                o = new StringAsNumber(userInstr.getCode());
                break;
            case 1:
                o = userInstr.getDescription(ABSSettings.getCurrentLanguage()) == null ? null : userInstr.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
        }
        return o;
    }
}
