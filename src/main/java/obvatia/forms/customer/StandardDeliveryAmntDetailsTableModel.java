/*
 * A read-only five-column table model that shows each StandardDeliveryAmntDetails row as item
 * number, quantity, instructions, user name and timestamp. The column headers come from the same
 * resource bundle that the table panel uses, and only the first three columns map to a property
 * name.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.StandardDeliveryAmntDetails;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class StandardDeliveryAmntDetailsTableModel extends ABSPOTableModel{
	private ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDeliveryAmntDetails_Res");

    public StandardDeliveryAmntDetailsTableModel() {
        super();
    }

    public Object getValueAt(int row, int col) {
        StandardDeliveryAmntDetails standardDeliveryAmntDetails = (StandardDeliveryAmntDetails)this.getObjectAt(row);
        
        Object o;

		switch (col) {
		case 0:
			o = standardDeliveryAmntDetails.getItemNumber();
			break;
		case 1:
			o = standardDeliveryAmntDetails.getQuantity();
			break;
		case 2:
			o = standardDeliveryAmntDetails.getInstructions();
			break;
		case 3:
			// Resolves the stored user ID to a name through an app-server call each time this cell
			// is read.
			o = ProxyAppServer.getInstance().getSysUserName(standardDeliveryAmntDetails.getSystemUserID());
			break;
		case 4:
			o = standardDeliveryAmntDetails.getTimestamp();
			break;
		default:
			o = null;
			break;
		}

       return o;
    }

	/**
	 * No cell is editable in place; changes go through the panel's data-entry dialog.
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {
		return 5;
	}

	public String getColumnName(int col) {
        String string;
		
		switch (col) {
		case 0:
			string = res.getString("ItemNumber");
			break;
		case 1:
			string = res.getString("Quantity");
			break;
		case 2:
			string = res.getString("Instructions");
			break;
		case 3:
			string = res.getString("SystemUserID");
			break;
		case 4:
			string = res.getString("Timestamp");
			break;
		default:
			string = "";
			break;
		}
        
        return string;
    }

	public Class getColumnClass(int col) {
        Class c;

		switch (col) {
		case 0:
			// The first two columns are declared Integer, so renderers and sorting treat them as
			// numbers and not as text.
			c = Integer.class;
			break;
		case 1:
			c = Integer.class;
			break;
		case 2:
			c = String.class;
			break;
		case 3:
			c = String.class;
			break;
		case 4:
			c = Timestamp.class;
			break;
		default:
			c = String.class;
			break;
		}

       return c;
    }
	
    /**
     * Gives a property name for columns 0 to 2 only; user name, timestamp and any other index give
     * null.
     */
    public String getColumnProperty(int col) {
        String s;

		switch (col) {
		case 0:
			s = "itemnumber";
			break;
		case 1:
			s = "quantity";
			break;
		case 2:
			s = "instructions";
			break;
		default:
			s = null;
			break;
		}
       
        return s;
    }
    
}
