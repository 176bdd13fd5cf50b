/*
 * Read-only table model listing tax groups, one TaxGroup per row. Its five columns are country
 * code, group code, description, the system user name resolved through the application server, and
 * the timestamp. Any column outside 0 to 4 gives null for both its value and its header.
 */
package obvatia.models.billing;

import obvatia.bl.billing.TaxGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class TaxGroupChildTableModel extends ABSPOTableModel{

    ABSResourceBundle res = ABSResourceBundle.getBundle("TaxGroup_Res");

    public Object getValueAt(int row, int col) {
        TaxGroup taxGroup = (TaxGroup)getObjectAt(row);
        switch (col) {
            case 0:
                return taxGroup.getCountry().getCode();
            case 1:
                return taxGroup.getCode();
            case 2:
                return taxGroup.getDescription();
            case 3:
                // The system user ID is turned into a name through ProxyAppServer each time this
                // cell is read.
                return ProxyAppServer.getInstance().getSysUserName(taxGroup.getSystemUserID());
            case 4:
                return taxGroup.getTimestamp();
            default: return null;
    		}
	}
    
    /**
     * Left empty because every cell is read-only, so edits are dropped.
     */
    public void setValueAt(Object value, int row, int col) {
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    public int getColumnCount() {
        return 5;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0: return res.getString ("Country");
            case 1: return res.getString ("Tax_Group");
            case 2: return res.getString ("Description");
            case 3: return res.getString ("System_user");
            case 4: return res.getString ("Timestamp");
            default: return null;
		}
	}

    public Class getColumnClass(int col) {
		switch (col){
		case 0 : return String.class;
		case 1 : return String.class;
		case 2 : return String.class;
		case 3 : return String.class;
		case 4 : return Timestamp.class;
		default : return String.class;	 
		}
	}

    /**
     * No column has a property name in this model.
     */
    public String getColumnProperty (int col) {
		return null;
	}

}
