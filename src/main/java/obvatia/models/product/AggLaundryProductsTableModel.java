/*
 * Shows ProdSizeAggSupplProdSize rows, each tying a product and size to an aggregated supplier
 * product size, in eight columns: product code and description, size code and description, system
 * user name, timestamp, and the supplier size's code and description. Headers come from the
 * ModelsPerSupplier_Res bundle, and descriptions use the current language setting. getColumnName,
 * getColumnClass and getValueAt are matched by column index.
 */
package obvatia.models.product;

import obvatia.bl.product.ProdSizeAggSupplProdSize;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class AggLaundryProductsTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");

    public AggLaundryProductsTableModel() {}

    @Override
    public int getColumnCount() { return 8; }

    @Override
    public String getColumnName(int col) {

        switch (col) {
        case 0: return res.getString("LaundryProductCode");
        case 1: return res.getString("LaundryProductDescription");
        case 2: return res.getString("LaundrySizeCode");
        case 3: return res.getString("LaundrySizeDescription");
        case 4: return res.getString("lblSystemUser");
        case 5: return res.getString("lblTimestamp");
        case 6: return res.getString("supplierProductSizeCode");
        case 7: return res.getString("supplierProductSizeDescription");
        // Out-of-range headers return an empty string rather than null.
        default: return "";
        }
    }

    @Override
    public Class getColumnClass(int col) {

        switch (col) {
        case 0: return String.class;
        case 1: return String.class;
        case 2: return String.class;
        case 3: return String.class;
        case 4: return String.class;
        case 5: return Timestamp.class;
        case 6: return String.class;
        case 7: return String.class;
        default: return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        ProdSizeAggSupplProdSize prodSize = (ProdSizeAggSupplProdSize) getObjectAt(rowIndex);
        switch (columnIndex) {
        case 0: return prodSize.getProduct().getCode();
        // Each description column looks up the current-language description twice, and it shows an
        // empty string when none exists for that language.
        case 1: return (prodSize.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null) ?
            prodSize.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
        case 2: return prodSize.getSize().getCode();
        case 3: return (prodSize.getSize().getDescription(ABSSettings.getCurrentLanguage()) != null) ?
            prodSize.getSize().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
        case 4: return ProxyAppServer.getInstance().getSysUserName(prodSize.getSystemUserID());
        case 5: return prodSize.getTimestamp();
        // Columns 6 and 7 reach through getAggSupplierProductSize to its own size, so they
        // describe the supplier side of the row, while columns 2 and 3 describe the product side.
        case 6: return prodSize.getAggSupplierProductSize().getSize().getCode();
        case 7: return (prodSize.getAggSupplierProductSize().getSize().getDescription(ABSSettings.getCurrentLanguage()) != null) ?
            prodSize.getAggSupplierProductSize().getSize().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
        default: return null;
        }
    }
}
