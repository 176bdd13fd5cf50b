/*
 * Lists aggregated supplier products in ten columns: code, description, active and inactive dates,
 * timestamp, system user name, supplier model code and description, and supplier number and name.
 * Cells are never editable. getColumnClass, getValueAt and getColumnName are matched by index, and
 * here the timestamp at column 4 comes before the user name at column 5.
 */
package obvatia.models.product;

import obvatia.bl.product.AggSupplierProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class AggSupplierProductsTableModel extends ABSPOTableModel {

    /**
     * transient excludes the bundle from the model's serialized form.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) { return false; }
    @Override
    public int getColumnCount() { return 10; }

    @Override
    public Class <?> getColumnClass(int col) {

        switch (col) {
        case 0:  return String.class;
        case 1:  return String.class;
        // Columns 2 and 3 are declared as java.sql.Date for the active and inactive dates.
        case 2:  return Date.class;
        case 3:  return Date.class;
        case 4:  return Timestamp.class;
        case 5:  return String.class;
        case 6:  return String.class;
        case 7:  return String.class;
        case 8:  return String.class;
        case 9:  return String.class;
        default: return String.class;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {

        AggSupplierProduct aggSupplierProduct = (AggSupplierProduct)getObjectAt(row);
        switch(col) {
        case 0: return aggSupplierProduct.getCode();
        case 1: return aggSupplierProduct.getDescription();
        case 2: return aggSupplierProduct.getDateActive();
        case 3: return aggSupplierProduct.getDateInactive();
        case 4: return aggSupplierProduct.getTimestamp();
        case 5: return ProxyAppServer.getInstance().getSysUserName(aggSupplierProduct.getSystemUserID());
        // Supplier model and supplier may be null, and then their code, description, number or
        // name columns show an empty string instead of failing.
        case 6: return (aggSupplierProduct.getSupplierModel() != null) ? aggSupplierProduct.getSupplierModel().getCode() : "";
        case 7: return (aggSupplierProduct.getSupplierModel() != null) ? aggSupplierProduct.getSupplierModel().getDescription() : "";
        case 8: return (aggSupplierProduct.getSupplier() != null) ? aggSupplierProduct.getSupplier().getSupplierNumber() : "";
        case 9: return (aggSupplierProduct.getSupplier() != null) ? aggSupplierProduct.getSupplier().getName() : "";
        default: return null;
        }
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
        case 0: return res.getString("aggSuppProdCode");
        case 1: return res.getString("aggSuppProdDescription");
        case 2: return res.getString("aggSuppProdDateActive");
        case 3: return res.getString("aggSuppProdDateInactive");
        case 4: return res.getString("timestamp");
        case 5: return res.getString("systemUser");
        case 6: return res.getString("smCode");
        case 7: return res.getString("smDescription");
        case 8: return res.getString("supplierNumber");
        case 9: return res.getString("supplierName");
        default: return "";
        }
    }
}
