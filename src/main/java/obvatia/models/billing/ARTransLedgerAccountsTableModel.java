/*
 * Shows the ledger-account lines of an AR transaction as a read-only table with seven columns.
 * Each row is an ARTransLedgerAccounts object that the base model returns for the row index.
 * getValueAt, getColumnName and getColumnClass share one column order: account number, account
 * description, amount, business unit code, business unit description, system user and timestamp. A
 * new column must therefore go at the same index in all three and in getColumnCount.
 * getColumnProperty supplies a property path only for the first three columns.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransLedgerAccounts;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ARTransLedgerAccountsTableModel extends ABSPOTableModel
{
    /**
     * Bundle that supplies the localized headers read by getColumnName.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainARInvoice_Res");

    /**
     * Reads through the row's ledger account or business unit, so both must be set on every row
     * shown; an index outside 0..6 yields null.
     */
    public Object getValueAt(int row, int col) 
    {
        ARTransLedgerAccounts artransledgeraccounts = (ARTransLedgerAccounts)getObjectAt(row);
        Object value;
    
        switch (col) 
        {
            case 0:
                value = artransledgeraccounts.getLedgerAccount().getAccountNumber();
                break;
            case 1: 
                value = artransledgeraccounts.getLedgerAccount().getDescription();
                break;           
            case 2:
                value = artransledgeraccounts.getAmount();
                break;
            case 3: 
                value = artransledgeraccounts.getBusinessUnit().getCode();
                break;
            case 4: 
                value = artransledgeraccounts.getBusinessUnit().getDescription();
                break;
            case 5: 
                // The row stores a system user ID, and the app server proxy turns it into a
                // display name each time the cell is read.
                value = ProxyAppServer.getInstance().getSysUserName(artransledgeraccounts.getSystemUserID());
                break;
            case 6: 
                value = artransledgeraccounts.getTimestamp();
                break;
             default: value = null;
        }
        return value;
    }
    
    
    /**
     * Discards every value; because isCellEditable returns false for all cells, no cell is opened
     * for editing.
     */
    public void setValueAt(Object value, int row, int col)
    {
            
    }

    
    public boolean isCellEditable(int row, int col) 
    {
        return false;
    }

    
    /**
     * Must match the seven cases handled in getValueAt, getColumnName and getColumnClass.
     */
    public int getColumnCount()
    {
        return 7;
    }
    
    /**
     * An index outside 0..6 gets an empty header instead of a bundle lookup.
     */
    public java.lang.String getColumnName(int col)
    {
        String name;
        
        switch (col) 
        {
            case 0:
                name = res.getString("Code");
                break;
            case 1:
                name = res.getString("Description");
                break;           
            case 2:
                name = res.getString("Amount");
                break;
            case 3:
                name = res.getString("BUCode");
                break;
            case 4:
                name = res.getString("BUDesc");
                break;
            case 5:
                name = res.getString("System_User1");
                break;
            case 6:
                name = res.getString("Timestamp");
                break;    
            default:
                name = "";
        }
        return name;
    }
    
    
    public Class getColumnClass(int col)
    {
        // Starts as String, so an index outside 0..6 falls through the switch and still reports
        // String.
        Class columnClass = String.class;;
        
        switch (col) 
        {
            case 0:
                columnClass = java.lang.Long.class;
                break;
            case 1:
                columnClass = java.lang.String.class;
                break;           
            case 2:
                columnClass = java.lang.Double.class;
                break;
            case 3:
                columnClass = java.lang.String.class;
                break;
            case 4:
                columnClass = java.lang.String.class;
                break;
            case 5:
                columnClass = java.lang.String.class;
                break;
            case 6:
                columnClass = java.sql.Timestamp.class;
                break;    
        }
        return columnClass;
    }
    
    /**
     * Gives a dotted path into the row object for account number, account description and amount;
     * the business unit, user and timestamp columns return null, as does any other index.
     */
    public String getColumnProperty(int col)
    {
        String property;
        switch (col) 
        {
            case 0:
                property = "ledgerAccount.accountnumber";
                break;
            case 1:
                property = "ledgerAccount.description";
                break;           
            case 2:
                property = "amount";
                break;
            case 3:
                property = null;
                break;
            case 4:
                property = null;
                break;
            case 5:
                property = null;
                break;
            case 6:
                property = null;
                break;
             default:
                property = null;
        }
        return property;
    }
}
