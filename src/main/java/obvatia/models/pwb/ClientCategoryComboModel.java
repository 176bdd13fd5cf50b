/*
 * Adapts a list of ClientCategory rows to a two-column table model. Column 0 holds the category
 * code and column 1 the description; any other column gives null, and every row object is cast to
 * ClientCategory.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.ClientCategory;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class ClientCategoryComboModel extends ABSCodeDescriptionTableModel {

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int row, int col) {
        ClientCategory cc = (ClientCategory)getObjectAt(row);
        switch(col){
            case 0:
                return cc.getCategoryCode();
            case 1:
                return cc.getDescription();
        }
        return null;
    }

}
