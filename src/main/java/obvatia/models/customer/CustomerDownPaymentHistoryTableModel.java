/*
 * Lists the invoice lines tied to a customer down payment, with one row per
 * CustomerDownPaymentInvLine child, in thirteen columns. Most cells are read through the line's
 * invoice line and its invoice header: the date, number, split-up code and text, amount, status,
 * bill-to customer and credited state. Headers come from the CustomerDownPayment_Res bundle, and
 * getColumnClass gives the matching types so dates, numbers, amounts and the two flags render
 * correctly.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerDownPaymentInvLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CustomerDownPaymentHistoryTableModel  extends ABSPOChildTableModel {

	
	/**
	 * Loaded when the model is created; getColumnName reloads it only if it finds the field null.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerDownPayment_Res");
	
	public int getColumnCount() {
		return 13;
	}
	
	public String getColumnName(int col) {
		if(res==null) {
			res = ABSResourceBundle.getBundle("CustomerDownPayment_Res");
		}
		switch (col) {
		case 0:			return res.getString("colInvoiceDate");

		case 1:			return res.getString("colInvoiceNumber");

		case 2:			return res.getString("colSplitUpCode");
		
		case 3:			return res.getString("colSplitUpDesc");

		case 4:			return res.getString("colAmount");
		
		case 5:			return res.getString("colDownPaymentRefunded");
		
		case 6:			return res.getString("colStatusCode");
		
		case 7:			return res.getString("colStatusDesc");
		
		case 8:			return res.getString("colBillToCustomerNumber");
		
		case 9:			return res.getString("colBillToCustomerName");

		case 10:		return res.getString("colSystemUser");

		case 11:		return res.getString("colTimestamp");
		
		case 12:		return res.getString("colCredited");
		
		}
		return null;
	}
	
	public Class getColumnClass(int col) {
		switch (col) {
		case 0: return Date.class;
		case 1: return Long.class;
		case 2: return String.class;
		case 3: return String.class;
		case 4: return Double.class;
		case 5:	return Boolean.class; 
		case 6: return String.class;
		case 7: return String.class;
		case 8: return Long.class;
		case 9: return String.class;
		case 10: return String.class;
		case 11:return Timestamp.class;
		case 12:return Boolean.class;
		}
		return String.class;
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		CustomerDownPaymentInvLine customerDownPaymentLine = (CustomerDownPaymentInvLine)poChild;
		int noDecimals = 2;
		switch (col) {
		case 0: return customerDownPaymentLine.getInvoiceLine().getInvoiceHeader().getInvoiceDate();
		case 1: return customerDownPaymentLine.getInvoiceLine().getInvoiceHeader().getInvoiceNumber();
		case 2: return customerDownPaymentLine.getInvoiceLine().getInvoiceHeader().getSplitUpCode();
		case 3: return customerDownPaymentLine.getInvoiceLine().getInvoiceHeader().getSplitUpDesc();
		case 4: 
		{
			// The invoice line's amount is returned as a raw value without applying any currency
			// decimals, which matches the Double class of column 4.
			return customerDownPaymentLine.getInvoiceLine().getAmount();
		}
		case 5: 
		{
			// The refunded flag is true only when the line has a credit invoice line and the
			// invoice header has type 8; a credit line on a header of any other type gives false.
			return customerDownPaymentLine.getCreditInvoiceLine() != null && customerDownPaymentLine.getInvoiceLine().getInvoiceHeader().getInvoiceType() == 8;
		}
		case 6: return customerDownPaymentLine.getInvoiceLine().getInvoiceHeader().getStatus().getCode();
		// The status code and its text come from the same header status, with the text in the
		// current display language.
		case 7: return customerDownPaymentLine.getInvoiceLine().getInvoiceHeader().getStatus().getDescription(ABSSettings.getCurrentLanguage());
		case 8: return customerDownPaymentLine.getInvoiceLine().getInvoiceHeader().getBillToCustomer().getNumber();
		case 9: return customerDownPaymentLine.getInvoiceLine().getInvoiceHeader().getBillToCustomer().getName();
		// The system user ID is resolved to a name through the application server proxy each time
		// this cell is read.
		case 10: return ProxyAppServer.getInstance().getSysUserName(customerDownPaymentLine.getSystemUserID());
		case 11: return customerDownPaymentLine.getTimestamp();
		// Any credited value above zero marks the invoice as credited; zero or a negative value
		// shows false.
		case 12: return customerDownPaymentLine.getInvoiceLine().getInvoiceHeader().getCredited() > 0;
		}
		
		// Column indexes outside 0 to 12 yield null.
		return null;
	}

}
