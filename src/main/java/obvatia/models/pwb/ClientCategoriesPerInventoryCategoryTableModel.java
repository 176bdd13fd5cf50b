/*
 * Shows, for one inventory category, the client categories linked to it with their minimum
 * quantity and invoicing rule, in a read-only five-column table backed by ClientCategoryInventory
 * rows. The invoice-to value is typed with the nested radio button group model, whose three labels
 * come from the ClientCategories_Res bundle. The capped amount cell is filled only for one
 * invoice-to option.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.ClientCategoryInventory;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ClientCategoriesPerInventoryCategoryTableModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");

    public Object getValueAt(int row, int col) {
        ClientCategoryInventory cci = (ClientCategoryInventory) getObjectAt(row);
        switch (col) {
            case 0:
                return cci.getClientCategory().getCategoryCode();
            case 1:
                return cci.getClientCategory().getDescription();
            case 2:
                // The minimum quantity is widened to long here.
                return (long) cci.getMinQuantity();
            case 3:
                return cci.getInvoiceTo();
            case 4:
                // the capped amount only applies to invoice-to option 2
                return cci.getInvoiceTo() == 2 ? Double.valueOf(cci.getCappedAmount()) : null;
        }
        return null;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public int getColumnCount() {
        return 5;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblCategoryCode_Text");
            case 1:
                return res.getString("lblDescription");
            case 2:
                return res.getString("lblMinQuantity_Text");
            case 3:
                return res.getString("lblClientCategoryInventoryInvoiceTo");
            case 4:
                return res.getString("lblCappedAmount");
        }
        return "";
    }

    @SuppressWarnings({"unchecked"})
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            case 3:
                return ClientCategoriesPerInventoryCategoryTableModel.InvoiceToRBBtnGroupModel.class;
            case 4:
                return Double.class;
            default://moet nie voorkom nie
                return String.class;
        }
    }

    /**
     * No column has a property name; every index gives null.
     */
    public String getColumnProperty(int col) {
        return null;
    }

    /**
     * Calls to updateObject leave this model's rows untouched.
     */
    @Override
    public void updateObject(int row, Object obj) {
        //do nothing
    }

    /**
     * Supplies the labels for invoice-to options 0, 1 and 2, in that order, to the radio button
     * group that getColumnClass returns for column 3.
     */
    public static class InvoiceToRBBtnGroupModel extends ABSRBBtnGroupModel {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");

        public InvoiceToRBBtnGroupModel() {
            configureABSRBBtnGroup(false, new String[]{res.getString("rbClientCategoryInvoice_0"), res.getString("rbClientCategoryInvoice_1"), res.getString("rbClientCategoryInvoice_2")});
        }
    }

}
