/*
 * Shows AR transaction types in a single-column combo list, each labelled by its description in
 * the current language.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransactionType;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ARTransactionTypeComboModel extends ABSPOTableModel
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("ARTransactionType_Res");

    public int getColumnCount() 
    {
        return 1;
    }

    public String getColumnName(int col) 
    {
        String name;
        
        switch (col) 
        {
            case 0:
                name = res.getString("Transaction_Type");
                break;
            default:
                name = "";
        }
        return name;
    }

    public Object getValueAt(int row, int col)
    {
        ARTransactionType obj = (ARTransactionType)getObjectAt(row);
        switch (col) 
        {
            case 0:
                // If the type has no description for the current language, the chain throws
                // NullPointerException and the catch shows the type number instead, so every row
                // still gets a label.
                try
                {
                    return obj.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }
                catch(NullPointerException ne)
                {
                    return String.valueOf(obj.getTypeNumber()); 
                }
            // Only column 0 exists, so any other index returns null.
            default:
                return null;
        }
    }
}
