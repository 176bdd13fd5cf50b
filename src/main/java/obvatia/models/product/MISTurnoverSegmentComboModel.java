/*
 * Two-column code and description view over MISTurnoverSegment entries: column 0 gives the code,
 * column 1 the description in the language current at each call, and any other index null.
 */
package obvatia.models.product;

import obvatia.bl.product.MISTurnoverSegment;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public final class MISTurnoverSegmentComboModel extends ABSCodeDescriptionTableModel {

    public MISTurnoverSegmentComboModel(List<MISTurnoverSegment> data) {
        super(data);
    }

    @Override
    public Object getValueAt(int row, int col) {
        Object code;
        switch (col) {
            case 0:
                code = ((MISTurnoverSegment) getObjectAt(row)).getCode();
                break;
            case 1:
                code = ((MISTurnoverSegment) getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage());
                break;
            default:
                code = null;
        }
        return code;
    }
}
