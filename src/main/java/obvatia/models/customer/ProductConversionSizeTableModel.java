/*
 * Shows each size conversion as its source size code next to its destination size definition. Only
 * the destination can be edited, and not for a source size coded "*". An edit marks the record as
 * updated unless it is still a pending insert.
 */
package obvatia.models.customer;

import obvatia.bl.customer.ProductConversionSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ProductConversionSizeTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerProductConversion_Res");

    // inherit doc
    public Object getValueAt(int row, int col) {
        ProductConversionSize productConversionSize = (ProductConversionSize) getObjectAt(row);
        switch (col) {
            case 0:
                // A missing source size definition shows as a blank cell.
                return productConversionSize.getSourceSizeDefinition()==null? null: productConversionSize.getSourceSizeDefinition().getCode();
            case 1:
                // Returns the SizeDefinition object itself, which matches SizeDefinition.class in
                // getColumnClass.
                return productConversionSize.getDestinationSizeDefinition();
            }
        return null;
    }

    // inherit doc
    public void setValueAt(Object value, int row, int col) {
        if (col == 1){
            ProductConversionSize productConversionSize = (ProductConversionSize) getObjectAt(row);
            // The value is cast to SizeDefinition, so the cell editor must supply that type.
            productConversionSize.setDestinationSizeDefinition((SizeDefinition)value);
            // mark as updated unless it is a pending insert
            if (productConversionSize.getDbFlag() != 'I') {
                productConversionSize.setDbFlag('U');
            }
        }
    }

    // inherit doc
    public boolean isCellEditable(int row, int col) {
        // Column 0 and any other column is read-only; only the destination in column 1 can be
        // editable.
        if (col==1){
            ProductConversionSize productConversionSize = (ProductConversionSize) getObjectAt(row);
            // the wildcard source size cannot be mapped
            return productConversionSize==null|| !"*".equals( productConversionSize.getSourceSizeDefinition().getCode());
        }
        return false;
    }

    // inherit doc
    public int getColumnCount() {
          return 2;
    }

    // inherit doc
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("SourceSizeCode");
            case 1:
                return res.getString("DestinationSizeCode");
        }
        return "";
    }

    // inherit doc
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return SizeDefinition.class;
        }
        return String.class;
    }
}
