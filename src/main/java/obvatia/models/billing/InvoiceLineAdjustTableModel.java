/*
 * Edits the adjustment lines of an invoice line, where each row is an InvoiceLineAdjust with a
 * reason code, quantity, date range, user and timestamp. Only quantity and the two dates are
 * editable. setValueAt writes into the row object, marks it for update unless it is a pending
 * insert, and sets isAnythingEdited. A constraint registered in the constructor compares rows with
 * equals.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.InvoiceLineAdjust;
import obvatia.bl.garment.ReasonCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.Date;

public class InvoiceLineAdjustTableModel extends ABSPOChildTableModel {

	public InvoiceLineAdjustTableModel() {
		addTableModelConstraint(new MyTableModelConstraint());
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		InvoiceLineAdjust invoicelineadjust = (InvoiceLineAdjust) poChild;
		// May be null: column 0 tests for it, while column 1 relies on the caught exception.
		ReasonCode rc = invoicelineadjust.getReasonCode();
		switch (col) {
		case 0:   //typicamente Code
			return rc == null ? null : rc.getCode();
		case 1:
			// A null reason code, or no description in the current language, gives an empty string
			// rather than null.
			try{
				return rc.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			}catch (NullPointerException npe){
				return "";
			}
		case 2:
			return invoicelineadjust.getQuantity();
		case 3:
			// Copies the millisecond value into a new java.util.Date, so the cell value is a
			// separate object from the stored date.
			if (invoicelineadjust.getStartDate() != null)
				return new Date(invoicelineadjust.getStartDate().getTime());
			else
				return null;
		case 4: 
			if (invoicelineadjust.getEndDate() != null)
				return new Date(invoicelineadjust.getEndDate().getTime());
			else
				return null;
		case 5:
			// Looks up the user name through the application server each time this cell is read.
			return ProxyAppServer.getInstance().getSysUserName(invoicelineadjust.getSystemUserID());
		case 6:
			return invoicelineadjust.getTimestamp();
		}
		return null;
	}

	public void setValueAt(Object value, int row, int col) {
		// Matches isCellEditable: columns outside 2–4 are ignored and isAnythingEdited stays
		// unchanged.
		if (col < 2 || col > 4)
			return;

		InvoiceLineAdjust invoicelineadjust = (InvoiceLineAdjust) getObjectAt(row);

		switch (col) {
		case 2:
			// Expects text from the editor. Null or blank input such as "  " stores 0 and "15"
			// stores 15, while a non-numeric string throws NumberFormatException from the Long
			// constructor.
			if (value == null || ((String) value).trim().length() == 0) {
				invoicelineadjust.setQuantity(new Long(0));
			} else {
				Long lValue = new Long((String) value);
				invoicelineadjust.setQuantity(lValue);
			}
			// Rows flagged 'I' keep that flag so they are still inserted; any other row becomes
			// 'U'.
			if (invoicelineadjust.getDbFlag() != 'I')
				invoicelineadjust.setDbFlag('U');
			break;
		case 3:
			// A null start date leaves the previous value in place, unlike the end date below,
			// which a null clears.
			if (value != null)
				invoicelineadjust.setStartDate((java.sql.Date) value);
			if (invoicelineadjust.getDbFlag() != 'I')
				invoicelineadjust.setDbFlag('U');

			if (invoicelineadjust.getDbFlag() != 'I')
				invoicelineadjust.setDbFlag('U');
			break;
		case 4:
			if (value == null) 
				invoicelineadjust.setEndDate(null);
			else
				invoicelineadjust.setEndDate((java.sql.Date) value);
			if (invoicelineadjust.getDbFlag() != 'I')
				invoicelineadjust.setDbFlag('U');
			break;
		}
		isAnythingEdited = true;
	}

	public boolean isCellEditable(int row, int col) {
		return (col == 2 || col == 3 || col == 4);
	}

	ABSResourceBundle res = ABSResourceBundle.getBundle("Settlement_Res");

	private class MyTableModelConstraint implements IABSTableModelConstraint {

		ABSResourceBundle res = ABSResourceBundle.getBundle("Settlement_Res");
		/**
		 * Compares the two row objects with equals, returning false when they are equal.
		 */
		public boolean check(Object po1, Object po2) {
			return !po1.equals(po2);
		}

		public String getErrorMessage() {
			return res.getString("msgReason_code_already");
		}
	}

	public int getColumnCount() {
		return 7;
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0: return res.getString("Code");
		case 1: return res.getString("Reason_Description");
		case 2:	return res.getString("Quantity");
		case 3: return res.getString("Start_Date");
		case 4: return res.getString("End_Date");
		case 5: return res.getString("System_User");
		case 6: return res.getString("Timestamp");
		}
		return "";
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case 0: return String.class;
		case 1: return String.class;
		case 2: return Long.class;
		// Declared as java.sql.Date, the type that setValueAt casts incoming values to.
		case 3: return java.sql.Date.class;
		case 4: return java.sql.Date.class;
		case 5: return String.class;
		case 6: return Timestamp.class;
		}

		return String.class;
	}

	public String getColumnProperty(int col) {
		return null;
	}
}
