package obvatia.models.billing;

import obvatia.bl.ABSModules;
import obvatia.dto.billing.DTOStatement;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Column 9 has no name, class or value; isColumnSuposeToShow hides it, so indexes 10 to 13 keep
 * their positions.
 */
public class StatementsCustomerFinDetailsTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res;

	/** This <code>getColumnName</code> method returns the title of each column at the specified index.*/

	public String getColumnName(int col) {
		// The bundle is loaded here, so getEmailStatus and getColumnFooterValue rely on
		// getColumnName having run once before them.
		res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");
		switch (col) {
			case 0 : //date
				return res.getString("Date");
			case 1 : ////aidStatement
				return res.getString("Statement_");
			case 2 : //descstatus
				return res.getString("Status");
			case 3 : //aidCustomer
				return res.getString("Customer_");
			case 4 : //customer
				return res.getString("Customer_Name");
			case 5 : //prebilledAmount
				return res.getString("Amount");
			case 6 : //system user
				return res.getString("System_user");
			case 7 : //timestamp
				return res.getString("Timestamp");
			case 8 : ////email status
				return res.getString("EmailStatus");
			case 10 : //plant code
				return res.getString("colPlantCode");
			case 11 : //plant name
				return res.getString("colPlantName");
			case 12 ://total amount excl VAT
				return res.getString("colTotalAmountExclVat");
			case 13 ://tax amount
				return res.getString("colTaxAmount");
		}

		return "";
	}

	/** This <code>getColumnClass</code> method returns the class type for the specified column index.*/

	public Class getColumnClass(int col) {
		switch (col) {
			case 0 : //statementdate
				return Date.class;
			case 1 : //aidStatement
				return Long.class;
			case 2 : //descstatus
				return String.class;
			case 3 : //aidCustomer
				return Long.class;
			case 4 : //customer
				return String.class;
			case 5 : //prebilledAmount
				return Double.class;
			case 6 : //system user
				return String.class;
			case 7 : //timestamp
				return Timestamp.class;
			case 8 : ////email status
				return String.class;
			case 10 : //plant code
				return String.class;
			case 11 : //plant name
				return String.class;
			case 12 : //total amount excl VAT
				return Double.class;
			case 13 : //tax amount
				return Double.class;
		}
		return String.class;
	}
	/* (non-Javadoc)
	 * @see ABSPOTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return 14;
	}

	/* (non-Javadoc)
	 * @see ABSPOTableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col) {
		DTOStatement rsl = (DTOStatement) getObjectAt(row);
		switch (col) {
			case 0 : //date
				return rsl.getInvoiceDate();
			case 1 : //aidStatement
				return rsl.getInvoiceNumber();
			case 2 : //descstatus
				return rsl.getStatusDesc();
			case 3 : //aidCustomer
				return rsl.getDebtorNumber();
			case 4 : //customer
				return rsl.getDebtorLegalName();
			case 5 : //prebilledAmount
				return rsl.getPreBilledAmount();
			case 6 : //system user
				return ProxyAppServer.getInstance().getSysUserName(rsl.getSystemUserID());
			case 7 : //timestamp
				return rsl.getTimestamp();
			case 8 : //email status
				return getEmailStatus(rsl.getEmailStatus());
			case 10 : //plant code
				return rsl.getInvoicingPlantCode();
			case 11 : //plant name
				return rsl.getInvoicingPlantName();
			case 12 : //total amount excl VAT
				return rsl.getTotalAmountExclVat();
			case 13 : //tax amount
				return rsl.getTaxAmount();
		}
		return null;
	}

	/**
	 * Returns the localized text for an e-mail status code.
	 */
	public String getEmailStatus(int statusEmail) {
		// Codes outside 0 to 4 give an empty string.
		switch (statusEmail) {
			case 0 : //0 Not applicable
				return res.getString("Not_applicable");
			case 1 : // 1=Ready
				return res.getString("Ready");
			case 2 : //2=Sent
				return res.getString("Sent");
			case 3 : //3=needs to create PDF
				return res.getString("Needs_to_create_PDF");
			case 4 :
				return res.getString("notSentDueToSizeLimit");
		}
		return "";
	}
	/**
	 * Column 0 shows the totals label and column 5 the sum of the prebilled amounts; every other
	 * footer is empty.
	 */
	public Object getColumnFooterValue(int columnIndex) {
		if (columnIndex == 0) {
			return res.getString("Totals");
		}
		if (columnIndex == 5) { //prebilledamount
			int i = 0;
			double s = 0.0;
			for (int r = getRowCount(); i < r; i++) {
				// Fails if any row has a null prebilled amount, because the value is unboxed
				// without a check.
				s += ((Double) getValueAt(i, columnIndex)).doubleValue();
			}
			return Double.valueOf(s);
		} else {
			return "";
		}

	}

	public boolean isColumnSuposeToShow(int columnIndex) {
		switch (columnIndex) {
			case 9 : //column 9 is not used
				return false;
			case 12 : //total amount-tax amount 
			case 13 :

				// The module is asked for on every call rather than cached.
				return ProxyAppServer.getInstance().hasModule(ABSModules.TAXONSTATEMENT);
			default :
				return super.isColumnSuposeToShow(columnIndex);
		}

	}

}
