/*
 * Read-only table of ContractAmendmentType rows with code, description, system user name and
 * timestamp. setValueAt discards input and isCellEditable always returns false. getColumnProperty
 * maps only the code and description columns to property names.
 */
package obvatia.models.customer;

import obvatia.bl.contract.ContractAmendmentType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ContractAmendmentTypeTableModel extends ABSPOTableModel {

    /** locale specific strings */	
	ABSResourceBundle res = ABSResourceBundle
	.getBundle("ContractType_Res");
	
	/** 
	 * Basic constructor
	 */
	
	public ContractAmendmentTypeTableModel() {
		super();
	}	
	
	// -----------------------------------------------------------------------
	// METHOD OVERWRITES
	// -----------------------------------------------------------------------
	
	public Object getValueAt(int row, int col) {
		Object value = null;
        ContractAmendmentType contractAmendmentType = (ContractAmendmentType)this.getObjectAt(row);
		
		switch (col) {
			case 0: {
				value = contractAmendmentType.getCode();
				break;
			}
			case 1: {
				value = contractAmendmentType.getDescription();
				break;
			}
			case 2: {
				// The stored user ID is shown as a name resolved through the application server.
				value = ProxyAppServer.getInstance().getSysUserName(contractAmendmentType.getSystemUserID());
				break;
			}
			case 3: {
				value = contractAmendmentType.getTimestamp();
				break;
			}			
		}		
		return value;
	}
	
	/**
	 * Edits are discarded, so no cell value changes through the table.
	 */
	public void setValueAt(Object value, int row, int col) {		
	}
	
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	/**
	 * The four columns match the cases in getValueAt, getColumnName, getColumnProperty and
	 * getColumnClass.
	 */
	public int getColumnCount() {
		return 4;
	}
	
	public String getColumnName(int col) {
		switch (col) {
			case 0: return res.getString("lblCode_Txt");
			case 1: return res.getString("lblDescription_Txt");
			case 2: return res.getString("System_User_ID"); 
			case 3: return res.getString("Timestamp"); 
		}
		// Unknown columns get an empty header.
		return "";		
	}
	
	/**
	 * Only columns 0 and 1 map to a property name ("code", "description"); the user and timestamp
	 * columns and any other index return null.
	 */
	public String getColumnProperty(int col) {
		switch (col) {
			case 0: return "code";
			case 1: return "description";
			case 2: return null;
			case 3: return null;
		}
		return null;
	}
	
	/**
	 * Only column 3 has a non-String class, Timestamp.
	 */
	public Class getColumnClass(int col) {
		switch (col) {
			case 0: return String.class;
			case 1: return String.class;
			case 2: return String.class;
			case 3: return Timestamp.class;
		}
		return String.class;		
	}
}
