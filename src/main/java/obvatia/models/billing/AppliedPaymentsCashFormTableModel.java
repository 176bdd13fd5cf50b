/*
 * Shows payments, held as AR transactions, in a read-only table with nine columns and a totals
 * footer. getValueAt reads each field from the row's ARTransaction, and getColumnName and
 * getColumnClass describe the same nine indexes. getColumnFooterValue calls getValueAt again to
 * add up the two amount columns.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class AppliedPaymentsCashFormTableModel extends ABSPOTableModel
{
    /**
     * Marked transient, so serialization skips this field.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CashApplication_Res");

    public Object getValueAt(int row, int col) 
    {
        ARTransaction at = (ARTransaction)getObjectAt(row);
        switch (col) 
        {
            case 0:
                return at.getArtransactionDate();
            case 1:
                try
                {
                    // If the transaction type has no description in the current language, the
                    // chain throws and the catch shows the type's code.
                    return at.getARTransactionType().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }
                catch(NullPointerException ne)
                {
                    return at.getARTransactionType().getCode();
                }
            case 2:
                return at.getRemitIdentification();
            case 3:
                return at.getPaymenttype();
            case 4:
                return at.getAmount();
            case 5:
                return at.getTotalAppliedAmount();
            case 6:
                return at.getRemark();
            case 7:
                // Turns the stored system user ID into a display name through the app server proxy
                // each time the cell is read.
                return ProxyAppServer.getInstance().getSysUserName(at.getSystemUserID());
            case 8:
                return at.getTimestamp();
             default: return null;
        }
    }
    
    
    /**
     * Fetches the row's transaction but changes nothing; every cell is read-only anyway.
     */
    public void setValueAt(Object value, int row, int col)
    {
        ARTransaction artransaction = (ARTransaction)getObjectAt(row);
    }

    
    public boolean isCellEditable(int row, int col) 
    {
        return false;
    }

    
    public int getColumnCount()
    {
        return 9;
    }
    
    public java.lang.String getColumnName(int col)
    {
        String name;
        
        switch (col) 
        {
            case 0:
                name = res.getString("Date1");
                break;
            case 1:
                name = res.getString("Transaction_Type1");
                break;           
            case 2:
                name = res.getString("Reference_");
                break;
            case 3:
                name = res.getString("Payment_Type1");
                break;
            case 4:
                name = res.getString("Amount");
                break;
            case 5: 
                name = res.getString("Applied1");
                break;
            case 6: 
                name = res.getString("Remark1");
                break;
            case 7: 
                name = res.getString("System_User");
                break;
            case 8: 
                name = res.getString("Timestamp");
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
                columnClass = Date.class;
                break;
            case 1:
                columnClass = java.lang.String.class;
                break;           
            case 2:
                columnClass = java.lang.String.class;
                break;
            case 3:
                // The payment type column reports ARTransactionPaymentTypeOptions as its class, so
                // Swing can use a renderer registered for that class.
                columnClass =  ARTransactionPaymentTypeOptions.class;
                break;
            case 4:
                columnClass = java.lang.Double.class;
                break;
            case 5:
                columnClass = java.lang.Double.class;
                break;
            case 6: 
                columnClass = java.lang.String.class;
                break;
            case 7:
                columnClass = java.lang.String.class;
                break;
            case 8:
                columnClass = java.sql.Timestamp.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }
    
    public String getColumnProperty(int col)
    {
        return null;
    }
    
    /**
     * Column 0 shows the "Totals" label, columns 4 and 5 (amount and applied amount) show sums,
     * and every other column shows an empty string.
     */
    public Object getColumnFooterValue(int columnIndex)
    {
        if(columnIndex == 0)
        {
            return res.getString("Totals");
        }
        else if(columnIndex > 3 && columnIndex < 6)
        {
            double sum= 0.0;
            double crtVal = 0.0;
            // Adds up, row by row, the same values the cells show; for two rows with amounts 100.0
            // and 25.5 the amount footer is 125.5, and with no rows it is 0.0.
            for(int i= 0 ; i<getRowCount();i++)
            {
                // Relies on getValueAt returning a Double for columns 4 and 5, as getColumnClass
                // declares.
                crtVal = ((Double)getValueAt(i,columnIndex)).doubleValue();
                sum += crtVal;
            }
            return sum;
        }

        return "";
    }
}
