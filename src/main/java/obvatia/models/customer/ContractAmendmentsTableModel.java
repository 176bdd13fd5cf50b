/*
 * Read-only child table of a contract's amendments in nine columns. The columns are amendment type
 * description and code, active and inactive dates, description, document, document URL, system
 * user name and timestamp. The superclass hands each child object to getValueAtColumn, and
 * isCellEditable always returns false.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractAmendment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ContractAmendmentsTableModel extends ABSPOChildTableModel {

	/** locale specific strings */	
	ABSResourceBundle res = ABSResourceBundle
		.getBundle("Contract_Res");
	
	/** 
	 * Basic constructor
	 */
	public ContractAmendmentsTableModel() {
		super();
	}
	
	// -----------------------------------------------------------------------
	// METHOD OVERWRITES
	// -----------------------------------------------------------------------	
	public int getColumnCount() {
		return 9;
	}
	
	public String getColumnName(int col) {
		switch (col) {
			case 0: return res.getString("colAmendmentType");
			case 1: return res.getString("colAmendmentTypeCode");
			case 2: return res.getString("colDate");
			case 3: return res.getString("colDescription"); 
			case 4: return res.getString("colDateInactive");
			case 5: return res.getString("colDocument"); 
			case 6: return res.getString("lblDocumentURL");
			case 7: return res.getString("colSystemUser");
			case 8: return res.getString("colTimestamp");
		}
		return "";		
	}
	
	public Class getColumnClass(int col) {
		switch (col) {
			case 0: return String.class;
			case 1: return String.class;
			case 2: return Date.class;
			case 3: return String.class;
			case 4: return Date.class;
			case 5: return String.class;
			case 6: return String.class;
			case 7: return String.class;
			case 8: return Timestamp.class;
		}
		return String.class;		
	}
	
	protected Object getValueAtColumn(IPOChild poChild, int col) {
	    // The child is assumed to be a ContractAmendment.
	    ContractAmendment ca = (ContractAmendment)poChild;
		Object value = null;
		switch (col) {
		case 0: {
			// Columns 0 and 1 both read from the amendment type, first its description, then its
			// code.
			value = ca.getAmendmentType().getDescription();
			break;
		}
		case 1: {
			value = ca.getAmendmentType().getCode();
			break;
		}
		case 2: {
			// Columns 2 and 4 are the active and inactive dates, declared as java.sql.Date in
			// getColumnClass.
			value = ca.getDateActive();
			break;
		}
		case 3: {
			value = ca.getDescription();
			break;
		}
		case 4: {
			value = ca.getDateInactive();
			break;
		}
		case 5:	{
			value = ca.getDocument();
			break;
		}
		case 6: {
			value = ca.getDocumentURL();
			break;
		}
		case 7: {
			// The stored user ID is resolved to a name through the application server.
			value = ProxyAppServer.getInstance().getSysUserName(ca.getSystemUserID());
			break;
		}
		case 8: {
			value = ca.getTimestamp();
			break;
		}
		}
		// Indexes outside 0 to 8 leave value null.
		return value;		
	}	
	
	/**
	 * No cell can be edited through this model.
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	
}
