/*
 * Lists Dialogs objects by their description in a single-column table model, with the header taken
 * from the Dialog_Res bundle.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.Dialogs;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public final class DialogComboModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("Dialog_Res");
    
    @Override
    public Object getValueAt(int row, int col) {
        Object value = null;
        switch (col) {
            case 0:
                value = ((Dialogs) getObjectAt(row)).getDescription();
                break;
        }
        return value;
    }
    
    @Override
    public String getColumnName(int col) {
        // Any column other than 0 gets a null name.
        switch (col) {
            case 0:
                return res.getString("lblDescription");
            default:
                return null;
        }
    }
    
    @Override
    public int getColumnCount() {
        return 1;
    }   

}
