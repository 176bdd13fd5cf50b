/*
 * Presents supplier products in a read-only table of 25 columns. The model supplies headers from
 * the ProductsPerSupplier_Res bundle, a class for each column and a property name for each column.
 * Each cell value is worked out by a ProductsPerSupplierTableRowHelper that is built once, in the
 * constructor, with the current language and is then given the row's SupplierProduct and the
 * column index.
 */
package obvatia.models.product;

import obvatia.bl.product.ProductsPerSupplierTableRowHelper;
import obvatia.bl.product.SupplierProduct;
import obvatia.forms.product.SupplierComboBox;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ProductsPerSupplierTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("ProductsPerSupplier_Res");
    /**
     * Set to the current date when the model is created and not updated afterwards.
     */
    Date today = new Date(System.currentTimeMillis());
    private ProductsPerSupplierTableRowHelper tableRowHelper;

    long requestedQuantity = 0;
    protected SupplierComboBox supplier;

    public ProductsPerSupplierTableModel() {
        super();
        // The helper is created once here, so the language passed to it is the one current at
        // construction.
        tableRowHelper = new ProductsPerSupplierTableRowHelper(ABSSettings.getCurrentLanguage());
    }

    public void setSupplier(SupplierComboBox supplier) {
        this.supplier = supplier;
    }

    /**
     * Each row object is cast to SupplierProduct, and the helper decides what each column shows.
     */
    public Object getValueAt(int row, int col) {
        SupplierProduct sp = (SupplierProduct)getObjectAt(row);
        return tableRowHelper.getValueAtColumn(sp, col);
    }

    /**
     * Every cell is read-only, whatever the row or column.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 25;
    }

    /**
     * Any index outside 0 to 24 gets an empty header.
     */
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblSupplierProduct");
            case 1:
                return res.getString("lblSupplierDescription");
            case 2:
                return res.getString("lblSupplierSize");
            case 3:
                return res.getString("lblDeliveryDays");
            case 4:
                return res.getString("lblMinOrderQty");
            case 5:
                return res.getString("lblBoxQuantity");
            case 6:
                return res.getString("lblUnique");
            case 7:
                return res.getString("lblActive");
            case 8:
                return res.getString("lblRemark");
            case 9:
                return res.getString("lblSystemUserID");
            case 10:
                return res.getString("lblTimestamp");
            case 11:
                return res.getString("lblProduct");
            case 12:
                return res.getString("lblProductDesc");
            case 13:
                return res.getString("lblSize");
            case 14:
                return res.getString("lblSizeDesc");
            case 15:
                return res.getString("lblPurchasePrice");
            case 16:
                return res.getString("lblSupplierNumber");
            case 17:
                return res.getString("lblSupplierName");
            case 18:
                return res.getString("lblCurrency");
            case 19:
                return res.getString("lblPrefered");
            case 20:
                return res.getString("lblDeliveryDate");
            case 21:
                return res.getString("lblCalculatedQty");
            case 22:
                return res.getString("lblSupplierType");
            case 23:
                return res.getString("lblStartDate");
            case 24:
              return res.getString("lblQtyAvailableInternalStock");
        }
        return "";
    }

    /**
     * Quantity and number columns (3, 4, 5, 16, 21, 24) are Long, and the purchase price (15) is
     * Double. The delivery and start dates (20, 23) are java.sql.Date, and the change time (10) is
     * Timestamp. Any unknown index falls back to String.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return Long.class;
            case 5:
                return Long.class;
            case 6:
                return Boolean.class;
            case 7:
                return Boolean.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return Timestamp.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            case 13:
                return String.class;
            case 14:
                return String.class;
            case 15:
                return Double.class;
            case 16:
                return Long.class;
            case 17:
                return String.class;
            case 18:
                return String.class;
            case 19:
                return Boolean.class;
            case 20:
                return Date.class;
            case 21:
                return Long.class;
            case 22:
                return String.class;
            case 23:
                return Date.class;
            case 24:
                return Long.class;
        }
        return String.class;
    }

/**
 * Links a column to a named property, for example column 23 to "startDate". Columns 4, 9, 10 and
 * 16 to 22, and any index out of range, return null, so no property name is given for them.
 */
@Override
public String getColumnProperty(int col) {
    switch (col) {
      case 0:
        return "supplierProductCode";
      case 1:
        return "supplierProductDescription";
      case 2:
        return "supplierSizeCode";
      case 3:
        return "deliveryDays";
      case 4:
          return null;
      case 5:
        return "boxQuantity";
      case 6:
        return "unique";
      case 7:
        return "active";
      case 8:
        return "remark";
      case 9:
        return null;
      case 10:
          return null;
      case 11:
        return "productCode";
      case 12:
        return "productDescription";
      case 13:
        return "sizeCode";
      case 14:
        return "sizeDescription";
      case 15:
        return "purchasePrice";
      case 16:
          return null;
      case 17:
          return null;
      case 18:
          return null;
      case 19:
        return null;
      case 20:
          return null;
      case 21:
        return null;
      case 22:
          return null;
      case 23:
        return "startDate";
      case 24:
        return "qtyAvailableInternalStock";
    }
    return null;
}

}
