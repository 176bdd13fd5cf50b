/*
 * Shows each finishing method conversion as its source finishing method code next to its
 * destination finishing method. Only the destination can be edited, and an edit marks the record
 * as updated for saving unless the record is still a pending insert.
 */
package obvatia.models.customer;

import obvatia.bl.customer.ProductConversionFM;
import obvatia.bl.product.FinishingMethod;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ProductConversionFMTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerProductConversion_Res");

    // inherit doc
    public Object getValueAt(int row, int col) {
        ProductConversionFM productConversionFM = (ProductConversionFM) getObjectAt(row);
        switch (col) {
            case 0:
                // A missing source finishing method shows as a blank cell.
                return productConversionFM.getSourceFM() == null? null:
                    productConversionFM.getSourceFM().getCode();
            case 1:
                // Returns the FinishingMethod object itself, not a code, which matches
                // FinishingMethod.class in getColumnClass.
                return productConversionFM.getDestinationFM();
        }
        return null;
    }

    // inherit doc
    public void setValueAt(Object value, int row, int col) {
        if (col == 1){
            ProductConversionFM productConversionFM = (ProductConversionFM) getObjectAt(row);
            // The value is cast to FinishingMethod, so the cell editor must supply that type.
            productConversionFM.setDestinationFM((FinishingMethod)value);
            // mark as updated unless it is a pending insert
            if (productConversionFM.getDbFlag() != 'I') {
                productConversionFM.setDbFlag('U');
            }
        }
    }

    // inherit doc
    public boolean isCellEditable(int row, int col) {
        return col == 1;
    }

    // inherit doc
    public int getColumnCount() {
        return 2;
    }

    // inherit doc
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("SourceFMCode");
            case 1:
                return res.getString("DestinationFMCode");
        }
        return "";
    }

    // inherit doc
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return FinishingMethod.class;
        }
        return String.class;
    }
}
