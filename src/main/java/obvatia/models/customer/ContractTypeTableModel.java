/*
 * Shows contract types as four columns: code, description, system user name and timestamp, with
 * labels from ContractType_Res. isCellEditable refuses edits and setValueAt discards them.
 * getColumnProperty names a property only for the code and description columns.
 */
package obvatia.models.customer;

import obvatia.bl.contract.ContractType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ContractTypeTableModel extends ABSPOTableModel{

	ABSResourceBundle res = ABSResourceBundle.getBundle("ContractType_Res");

	public Object getValueAt(int row, int col) {
		Object value;

		// The row is cast before the switch, so even an out-of-range column needs a ContractType
		// row.
		ContractType contracttype = (ContractType)getObjectAt(row);

		switch (col) {
			case 0: value = contracttype.getCode();
					break;
			
			case 1: value = contracttype.getDescription();
					break;

			// The user ID is resolved to a name through the application server proxy on every
			// read.
			case 2: value = ProxyAppServer.getInstance().getSysUserName(contracttype.getSystemUserID());
					break;

			case 3: value = contracttype.getTimestamp();
					break;

			default:
				value = null;
		}
			return value;
	}
	
	/**
	 * Left empty, so any value passed in is discarded.
	 */
	public void setValueAt(Object value, int row, int col) { 
	}
	
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	public int getColumnCount() {
		return 4;
	}
	
	public String getColumnName(int col) {
		String name;
		switch (col) {
			case 0: name = res.getString("lblCode_Txt"); break;
			case 1: name = res.getString("lblDescription_Txt"); break;
			case 2: name = res.getString("System_User_ID"); break;
			case 3: name = res.getString("Timestamp"); break;

			default: name = "";
		}
		return name;
	}
	@SuppressWarnings("rawtypes")
	public Class getColumnClass(int col) {
		Class columnClass;
		switch (col) {
			case 0: columnClass = String.class; break;
			case 1: columnClass = String.class; break;
			case 2: columnClass = String.class; break;
			case 3: columnClass = java.sql.Timestamp.class; break;

			default:
				columnClass = String.class;
		}
		return columnClass;
	}
	
	/**
	 * Only code and description have a property name; the user and timestamp columns return null.
	 */
	public String getColumnProperty(int col) {
		String property;
		switch (col) {
			case 0: property = "code"; break;
			case 1: property = "description"; break;
			case 2: property = null; break;
			case 3: property = null; break;

			default: property = null;
		}
		return property;
	}
}
