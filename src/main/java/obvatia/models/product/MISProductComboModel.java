/*
 * Two-column code and description view over a list of MISProduct entries: column 0 gives the code,
 * column 1 the description in the current language, and any other column null.
 */
package obvatia.models.product;

import obvatia.bl.product.MISProduct;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public final class MISProductComboModel extends ABSCodeDescriptionTableModel {

    public MISProductComboModel(List<MISProduct> data) {
        super(data);
    }

    @Override
    public Object getValueAt(int row, int col) {
        Object code;
        switch (col) {
            case 0:
                code = ((MISProduct) getObjectAt(row)).getCode();
                break;
            case 1:
                code = ((MISProduct) getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage());
                break;
            default:
                code = null;
        }
        return code;
    }
}
