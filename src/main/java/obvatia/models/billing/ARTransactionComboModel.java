/*
 * Supplies a two-column view of AR transactions for a combo box. The first column is the invoice
 * number, used as the reference, and the second combines the transaction type with the applied
 * amount.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ARTransactionComboModel extends ABSPOTableModel
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("ARTransactionType_Res");

    public int getColumnCount() 
    {
        return 2;
    }

    public String getColumnName(int col) 
    {
        String name;
        
        switch (col) 
        {
            case 0:
                name = res.getString("colReference");
                break;
            case 1:
                // Joins two bundle entries so that the header matches the combined text built in
                // getValueAt for column 1.
                name = res.getString("colTransaction_Type") + " - " +res.getString("colAmount");
                break;           
            default:
                name = "";
        }
        return name;
    }

    public Class getColumnClass(int col)
    {
        Class columnClass;
        
        switch (col) 
        {
            case 0:
                columnClass = Long.class;
                break;
            case 1:
                columnClass = String.class;
                break;           
            default:
                columnClass = String.class;
        }
        return columnClass;
    }
    
    public Object getValueAt(int row, int col)
    {
        ARTransaction obj = (ARTransaction)getObjectAt(row);
        switch (col) 
        {
            case 0:
                return obj.getInvoiceNumber();
            case 1:
                try
                {
                    // Gives the type's description in the current language, then a " | "
                    // separator, then the applied amount.
                    return obj.getARTransactionType().getDescription(ABSSettings.getCurrentLanguage()).getDescription()
                                + " | "+obj.getAppliedAmount();
                }
                catch(NullPointerException ne)
                {
                    return String.valueOf(obj.getARTransactionType().getTypeNumber())+" | "+obj.getAppliedAmount();
                }
            default:
                return null;
        }
    }
}
