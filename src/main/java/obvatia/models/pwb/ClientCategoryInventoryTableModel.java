/*
 * Table model for a client's inventory category entries, built on the parent-object child table
 * model. Each row is a ClientCategoryInventory. Header text comes from the ClientCategories_Res
 * bundle. The invoice-to column is typed as a radio-button group model whose three labels come
 * from the same bundle, and the capped amount column is filled only for one invoice-to choice.
 */
package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.pwb.ClientCategoryInventory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ClientCategoryInventoryTableModel extends ABSPOChildTableModel {
    /**
     * Loaded in the constructor; getColumnName reloads it if it is still null.
     */
    ABSResourceBundle res;

    public ClientCategoryInventoryTableModel() {
        res = ABSResourceBundle.getBundle("ClientCategories_Res");
    }
    
    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(int col) {
        // Guards against a null bundle so that column headers can always be resolved.
        if(res == null){
            res = ABSResourceBundle.getBundle("ClientCategories_Res");
        }
        switch(col){
            case 0:
                return res.getString("lblCategoryCode");
            case 1:
                return res.getString("lblDescription");
            case 2:
                return res.getString("lblMinQuantity");
            case 3:
                return res.getString("lblSystem_User");
            case 4:
                return res.getString("lblTimestamp");
            case 5:
                return res.getString("lblClientCategoryInventoryInvoiceTo");
            case 6:
                return res.getString("lblCappedAmount");
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch(col){
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            case 3:
                return String.class;
            case 4:
                return Timestamp.class;
            case 5:
                // Declares the nested radio-button group model class as the column type, not a
                // plain value type, for the invoice-to choice.
                return InvoiceToRBBtnGroupModel.class;
            case 6:
                return Double.class;
        }
        return String.class;
    }

    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) {
        ClientCategoryInventory cci = (ClientCategoryInventory)poChild;
        switch(col){
            case 0:
                return cci.getInventoryCategory().getCategoryCode();
            case 1:
                return cci.getInventoryCategory().getDescription();
            case 2:
                return cci.getMinQuantity();
            case 3:
                // The stored value is a system user ID, so the display name is looked up through
                // the application server proxy on every cell read.
                return ProxyAppServer.getInstance().getSysUserName(cci.getSystemUserID());
            case 4:
                return cci.getTimestamp();
            case 5:
                return ((ClientCategoryInventory)poChild).getInvoiceTo();
            case 6:
                // The capped amount is shown only when invoice-to equals 2. For example, an entry
                // with invoice-to 0 or 1 shows an empty cell even if it has a capped amount
                // stored.
                return ((ClientCategoryInventory)poChild).getInvoiceTo() == 2 ? ((ClientCategoryInventory)poChild).getCappedAmount() : null;
        }
        return null;
    }
    
    /**
     * Supplies the three invoice-to labels in key order 0, 1, 2. Index 2 is the choice for which
     * column 6 shows the capped amount.
     */
    public static class InvoiceToRBBtnGroupModel extends ABSRBBtnGroupModel{
        ABSResourceBundle res;
        public InvoiceToRBBtnGroupModel() {
            res = ABSResourceBundle.getBundle("ClientCategories_Res");
            configureABSRBBtnGroup(false, new String[]{  res.getString("rbClientCategoryInvoice_0"),
                                                         res.getString("rbClientCategoryInvoice_1"),
                                                         res.getString("rbClientCategoryInvoice_2")
                                                     });

        }
    }

}
