/*
 * Shows bulk/packing active stock types as a single column of localized labels. Each row is stored
 * as an Integer type number, which getBulkPackingActiveStockType turns into text.
 */
package obvatia.models.product;

import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Model for table which displays the bulk/packing active stock type.
 * 
 */
public class BulkPackingActiveStockTypeModel extends ABSCodeDescriptionTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
        case 0: return res.getString("lblCode_Text");
        default: return null;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {
        Integer bpaStockType = (Integer)getObjectAt(row);
        switch (col) {
        // A null row counts as 0, which has no label and so shows as null.
        case 0: return getBulkPackingActiveStockType((bpaStockType != null) ? bpaStockType : 0);
        default: return null;
        }
    }

    /**
     * Maps 1, 2 and 3 to their Product_Res option labels, and any other number, including 0,
     * returns null.
     */
    public String getBulkPackingActiveStockType(int bpaStockType) {
        switch (bpaStockType) {
        case 1:  return res.getString("optCustomerLogoMat");
        case 2:  return res.getString("optCustomerPoolLogoMat");
        case 3:  return res.getString("optPoolBulkProduct");
        default: return null;
        }
    }
}
