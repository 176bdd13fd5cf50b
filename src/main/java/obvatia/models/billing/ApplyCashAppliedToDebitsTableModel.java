/*
 * Lists the debit transactions that received cash and lets the user edit the note only on a
 * transaction that is still open. getValueAt, getColumnName and getColumnClass share six column
 * indexes. setValueAt writes the note back into the ARTransaction and sets the inherited
 * isAnythingEdited flag. Callers can set or clear that flag through setAnythingEdited.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class ApplyCashAppliedToDebitsTableModel extends ABSPOTableModel
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("CashApplication_Res");

    public Object getValueAt(int row, int col) 
    {
        ARTransaction at = (ARTransaction)getObjectAt(row);
        switch (col) 
        {
            case 0:
                try
                {
                    // If the type has no description for the current language, the chain throws
                    // NullPointerException and the catch shows the type's code.
                    return at.getARTransactionType().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }
                catch(NullPointerException ne)
                {
                    return at.getARTransactionType().getCode();
                }
            case 1:
                return at.getInvoiceNumber();
            case 2:
                return at.getArtransactionDate();    
            case 3:
                return at.getAppliedAmount();
            case 4:
                return at.getRemark();
            case 5:
                // Shows the date of the most recent application, as the transaction reports it.
                return at.getLastApplyDate();
             default: return null;
        }
    }
    
    
    /**
     * Writes back only column 4, the note, and ignores values for other columns; the cast expects
     * a String, which matches the class declared for column 4.
     */
    public void setValueAt(Object value, int row, int col)
    {
        ARTransaction artransaction = (ARTransaction)getObjectAt(row);
        if(col == 4) //Remark
        {
            artransaction.setRemark((String)value);
            // Marks the model as edited so that callers can see a remark changed.
            isAnythingEdited = true;
        }
    }
    
    public void setAnythingEdited(boolean newAnythingEdited)
    {
      this.isAnythingEdited = newAnythingEdited;
    }
    
    /**
     * A closed transaction refuses every column, and an open one allows only column 4; for
     * example, an open row at column 3 returns false, and so does a closed row at column 4.
     */
    public boolean isCellEditable(int row, int col) 
    {
        ARTransaction at = (ARTransaction)getObjectAt(row);
        if (!at.isIsOpen_YN()) return false; //If an artransaction is closed it cannot be edited
        
        return (col == 4);
    }

    
    public int getColumnCount()
    {
        return 6;
    }
    
    public java.lang.String getColumnName(int col)
    {
        String name;
        
        switch (col) 
        {
            case 0:
                name = res.getString("Transaction_Type1");
                break;
            case 1:
                name = res.getString("Inv_Statement_1");
                break;           
            case 2:
                name = res.getString("Date1");
                break;
            case 3:
                name = res.getString("Applied_Amount");
                break;
            case 4:
                name = res.getString("Note");
                break;
            case 5:
                name = res.getString("Application_Date");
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
                columnClass = java.lang.String.class;
                break;
            case 1:
                columnClass = java.lang.Long.class;
                break;           
            case 2:
                columnClass = Date.class;
                break;
            case 3:
                columnClass = java.lang.Double.class;
                break;
            case 4:
                columnClass = java.lang.String.class;
                break;
            case 5:
                columnClass = Date.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }
    
    /**
     * No column offers a property path.
     */
    public String getColumnProperty(int col)
    {
        return null;
    }
}
