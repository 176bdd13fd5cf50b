/*
 * Eleven-column model over ContactPerson rows for a search field. It shows number, name, function,
 * phone numbers, fax, e-mail, invoice and active flags, timestamp and the resolved system user
 * name. Headers come from the column* keys of ContactPerson_Res, and column classes follow the
 * same column order as getValueAt.
 */
package obvatia.models.customer;

import obvatia.bl.customer.ContactPerson;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ContactPersonsSearchFieldTableModel extends ABSPOTableModel {
	
	// ------------------------------------------------------------------------
	// FIELDS
	// ------------------------------------------------------------------------
	
	ABSResourceBundle res = ABSResourceBundle.getBundle("ContactPerson_Res");
	
	// ------------------------------------------------------------------------
	// CONSTRUCTORS
	// ------------------------------------------------------------------------
	
	public ContactPersonsSearchFieldTableModel() {
		super();
	}
	
	// ------------------------------------------------------------------------
	// PUBLIC METHODS
	// ------------------------------------------------------------------------

	public int getColumnCount() {		
		return 11;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		ContactPerson obj = (ContactPerson)this.getObjectAt(rowIndex);
		// A missing row object gives null for every column.
		if (obj == null) return null;
		
		switch (columnIndex) {
		case 0 : return obj.getContactPersonNumber();
		case 1 : return obj.getName();
		// The function description is taken in the current language from ABSSettings.
		case 2 : return obj.getContactPersonFunction().getDescription(
                ABSSettings.getCurrentLanguage());
		case 3 : return obj.getPhone();
		case 4 : return obj.getMobilePhone();
		case 5 : return obj.getFax();
		case 6 : return obj.getEMail();
		case 7 : return obj.isInvoiceContactPerson();
		case 8 : return obj.isActive();
		case 9 : return obj.getTimestamp();
		// The system user ID is shown as a user name resolved by the application server.
		case 10 : return ProxyAppServer.getInstance().getSysUserName(obj.getSystemUserID());

		}
		// Columns beyond 10 give null.
		return null;
	}

	/**
	 * Indexes 7 and 8 are the invoice and active flags and 9 is the timestamp, matching
	 * getValueAt.
	 */
	public Class getColumnClass(int col) {
		switch (col) {
		case 0: return Integer.class;
		case 7: return Boolean.class;
		case 8: return Boolean.class;
		case 9: return Timestamp.class;	
		}
		return String.class;
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0 : return res.getString("columnNumber");
		case 1 : return res.getString("columnName");
		case 2 : return res.getString("columnFunction");
		case 3 : return res.getString("columnPhone");
		case 4 : return res.getString("columnMobile");
		case 5 : return res.getString("columnFax");
		case 6 : return res.getString("columnEmail");
		case 7 : return res.getString("columnInvoiceCP");
		case 8 : return res.getString("columnActive");
		case 9 : return res.getString("columnTimestamp");	
		case 10: return res.getString("columnUsername");
		}
		// Unknown columns get an empty header rather than null.
		return "";
	}
}
