/*
 * Two-column code and description model over ProductionProcessBuffer rows.
 */
package obvatia.models.scan;

import obvatia.bl.scan.ProductionProcessBuffer;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class ProductionProcessBufferComboModel extends ABSCodeDescriptionTableModel {

    public ProductionProcessBufferComboModel() {
        super();
    }

    public int getColumnCount() {
        return 2;
    }

    public Object getValueAt(int row, int col) {
        // Assumes every row is a ProductionProcessBuffer. Column 0 yields its code, column 1 its
        // description, and any other index yields null.
        ProductionProcessBuffer cc = (ProductionProcessBuffer) getObjectAt(row);

        Object obj;
        switch (col) {
            case 0:
                obj = cc.getCode();
                break;
            case 1:
                obj = cc.getDescription();
                break;

            default:
                obj = null;
                break;
        }

        return obj;
    }
}
