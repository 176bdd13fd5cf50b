/*
 * Read-only table of ledger accounts with seven columns, from account number and description
 * through tax group, active flag and system user to timestamp. getValueAt reads each cell from the
 * LedgerAccount at that row, getColumnName loads its bundle on first use, and getColumnProperty
 * pairs the data columns with property names.
 */
package obvatia.models.billing;

import obvatia.bl.billing.LedgerAccount;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class LedgerAccountTableModel extends ABSPOTableModel {
	
	ABSResourceBundle res;


	public LedgerAccountTableModel() {
	}

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int col) {
        
        LedgerAccount account= (LedgerAccount)getObjectAt(row); 
        switch (col) {
        case 0:
            return account.getAccountNumber();
        case 1:
            return account.getDescription();
        case 2:
            // Tax group columns show null when the account has no tax group.
            return account.getTaxGroup() == null? 
                null : account.getTaxGroup().getCode();
        case 3:
            return account.getTaxGroup() == null? 
                null : account.getTaxGroup().getDescription();
        case 4:
            return account.isActive();
        case 5:
            // User ID is resolved to a name through the application server on each read.
            return ProxyAppServer.getInstance().getSysUserName(account.getSystemUserID());
        case 6:
            return account.getTimestamp();            
        default:
                return null;
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
    public void setValueAt(Object value, int row, int col) {
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only; setValueAt ignores edits.
        return false;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        return 7;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int col) {
        // Bundle is created here on first use, since the constructor does not set it.
        if (res == null)
            res = ABSResourceBundle.getBundle("LedgerAccount_Res");        
        switch (col) {
        case 0:
            return res.getString("lblNumber");
        case 1:
            return res.getString("lblDescription");
        case 2:
            return res.getString("lblTax_Group_Code");
        case 3:
            return res.getString("lblTax_Group_Description");
        case 4:
            return res.getString("lblActive");                        
        case 5:
            return res.getString("lblSystem_User");
        case 6:
            return res.getString("lblTimestamp");
        default:
            return "";
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class getColumnClass(int col) {
        switch (col) {
        case 0:
            return Long.class;
        case 1:
            return String.class;
        case 2:
            return String.class;  
        case 3:
            return String.class;  
        case 4:
            return Boolean.class;            
        case 5:
            return String.class;
        case 6:
            return java.sql.Timestamp.class;        
        default:
            return String.class;
        }
    }

    /**
     * Maps columns to property names; the tax group columns use a dotted path through taxgroup_id,
     * and the user and timestamp columns have none.
     */
    public String getColumnProperty(int col) {
        switch (col) {
        case 0:
            return "accountnumber";
        case 1:
            return "description";
        case 2:
            return "taxgroup_id.code";  
        case 3:
            return "taxgroup_id.description";            
        case 4:
            return "active";
        case 5:
            return null;
        case 6:
            return null;
        default:
            return null;
        }
    }
}
