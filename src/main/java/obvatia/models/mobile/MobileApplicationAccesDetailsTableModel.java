/*
 * Shows a two-column table of MAATemplateAttribute rows, a description string and a Boolean flag
 * for the invoice line type. Header text comes from the MobileApplicationAccess_Res bundle. Names
 * and classes are null for column indexes outside 0 and 1.
 */
package obvatia.models.mobile;

import obvatia.bl.mobile.MAATemplateAttribute;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Contains only Description and InvoiceLineType columns.
 */
public class MobileApplicationAccesDetailsTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MobileApplicationAccess_Res");

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MAATemplateAttribute maaTemplateAttribute = (MAATemplateAttribute) getObjectAt(rowIndex);
        Object value = null;
        switch (columnIndex) {
            case 0:
                // Description
                value = maaTemplateAttribute.getDescription();
                break;
            // Gives true when getInvoiceLineType() is non-null and false otherwise, which matches
            // the Boolean class reported by getColumnClass.
            case 1:
                // InvoiceLineType column
                value = (maaTemplateAttribute.getInvoiceLineType() != null) ? true : false;
                break;
            // Any column index other than 0 or 1 returns an empty string as the value instead of
            // null.
            default:
                value = "";
                break;
        }
        return value;
    }

    @Override
    public String getColumnName(int col) {
        if (0 == col) {
            return res.getString("Description");
        } // invoice line type boolean
        else if (1 == col) {
            return res.getString("InvoiceLineType");
        }
        return null;
    }

    @Override
    public Class getColumnClass(int col) {
        if (0 == col) {
            return String.class;
        } else if (1 == col) {
            // invoice line type boolean
            return Boolean.class;
        }
        return null;
    }
}
