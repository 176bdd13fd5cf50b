/*
 * Shows a customer's down payment agreements in eleven columns, with one row per
 * CustomerDownPayment child. Each row gives the validity dates, the amount formatted with the
 * customer's currency decimals, whether and how often the payment repeats, the cost center and
 * payment terms with code and localized text, and the last editing user and timestamp. Headers
 * come from the CustomerDownPayment_Res bundle. The amount is the only column turned into text
 * here.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerDownPayment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.NumberFormat;

public class CustomerDownPaymentTableModel extends ABSPOChildTableModel {
	
	private ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerDownPayment_Res");
	
	public int getColumnCount() {
		return 11;
	}
	
	public String getColumnName(int col) {
		if(res==null) {
			res = ABSResourceBundle.getBundle("CustomerDownPayment_Res");
		}
		switch (col) {
		case 0:		return res.getString("colStartDate");

		case 1:		return res.getString("colEndDate");

		case 2:		return res.getString("colAmount");
		
		case 3:		return res.getString("colRepeat");

		case 4:		return res.getString("colInvoiceFrequency");
										
		case 5:		return res.getString("colCostCenterCode");

		case 6:		return res.getString("colCostCenterDesc");

		case 7:		return res.getString("colPaymentTermsCode");

		case 8:		return res.getString("colPaymentTermsDesc");

		case 9:		return res.getString("colSystemUser");

		case 10:	return res.getString("colTimestamp");
		
		}
		return null;
	}
	
	public Class getColumnClass(int col) {
		switch (col) {
		case 0: return Date.class;
		case 1: return Date.class;
		case 2: return String.class;
		case 3:	return Boolean.class; 
		case 4: return String.class;
		case 5: return String.class;
		case 6: return String.class;
		case 7: return String.class;
		case 8: return String.class;
		case 9: return String.class;
		case 10: return Timestamp.class;
		}
		return String.class;
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		CustomerDownPayment customerdownpayment = (CustomerDownPayment) poChild;
		NumberFormat numberFormat;
		// Two decimals is the default; a customer currency with a positive invoice amount decimals
		// count overrides it, while zero, a negative count, no customer or no currency keeps 2.
		int noDecimals = 2;
		switch (col) {
		case 0: return customerdownpayment.getStartDate();
		case 1: return customerdownpayment.getEndDate();
		case 2: 
		{
			if (customerdownpayment.getCustomer() != null && customerdownpayment.getCustomer().getCurrency()!= null) {
				if (customerdownpayment.getCustomer().getCurrency().getInvoiceAmountDecimals() > 0) {
					noDecimals = customerdownpayment.getCustomer().getCurrency().getInvoiceAmountDecimals();
				}
			}
			// The amount is returned as formatted text, e.g. 1234.5 with 3 decimals becomes
			// "1,234.500" in an English locale, so this column holds a String, as declared.
			numberFormat = NumberFormat.getInstance();
			// Setting both the minimum and maximum to noDecimals fixes the digit count, so with 2
			// decimals 2.5 becomes 2.50 and 2.456 rounds to 2.46.
			numberFormat.setMaximumFractionDigits(noDecimals);
			numberFormat.setMinimumFractionDigits(noDecimals);
			
			return numberFormat.format(customerdownpayment.getAmount());
		}
		// A down payment repeats only if it has an invoice frequency whose number is not zero; a
		// frequency numbered 0 counts as not repeating.
		case 3:	return customerdownpayment.getInvoiceFrequency()!= null && customerdownpayment.getInvoiceFrequency().getInvoiceFrequencyNumber() != 0;
		// For a repeating down payment the frequency text is the current-language description when
		// its text is not null, otherwise the frequency's factory description; a down payment that
		// does not repeat shows an empty string.
		case 4: return customerdownpayment.getInvoiceFrequency()!= null && customerdownpayment.getInvoiceFrequency().getInvoiceFrequencyNumber() != 0 ? customerdownpayment.getInvoiceFrequency().getDescription(ABSSettings.getCurrentLanguage()).getDescription()!=null ? customerdownpayment.getInvoiceFrequency().getDescription(ABSSettings.getCurrentLanguage()).getDescription(): customerdownpayment.getInvoiceFrequency().getFactoryDescription(): "";
		// A missing cost center or missing payment terms leaves both their code and text cells
		// null, not empty strings as in column 4.
		case 5: return customerdownpayment.getCostCenter()!=null? customerdownpayment.getCostCenter().getCode() :null;
		case 6: return customerdownpayment.getCostCenter()!=null? customerdownpayment.getCostCenter().getDescription() :null;
		case 7: return customerdownpayment.getPaymentTerms()!=null? customerdownpayment.getPaymentTerms().getCode() :null;
		// When payment terms are present, the description object for the current language is read
		// and its text returned.
		case 8: return customerdownpayment.getPaymentTerms()!=null? customerdownpayment.getPaymentTerms().getDescription(ABSSettings.getCurrentLanguage()).getDescription() :null;
		case 9: return ProxyAppServer.getInstance().getSysUserName(customerdownpayment.getSystemUserID());
		case 10: return customerdownpayment.getTimestamp();
		}
		
		return null;
	}

}
