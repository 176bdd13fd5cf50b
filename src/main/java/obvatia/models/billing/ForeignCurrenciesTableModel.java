/*
 * Shows an invoice header's totals in each of its currencies as child rows of type
 * InvoiceHeaderCurrency. The eleven columns are the currency type and code, gross, VAT, net and
 * rounding amounts, the exchange rate and its date, the currency description, the system user and
 * the timestamp. The parent child-table model supplies the rows and calls getValueAtColumn for
 * each cell, and getColumnClass sets the types used for rendering.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.InvoiceHeaderCurrency;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ForeignCurrenciesTableModel extends ABSPOChildTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
	
	public int getColumnCount() {
		return 11;
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		// The cast expects InvoiceHeaderCurrency rows, and no exceptions are caught, so a row
		// without a currency throws at columns 1 or 8.
		InvoiceHeaderCurrency ihCurrency = (InvoiceHeaderCurrency)poChild;
		switch(col) {
		case 0:
			return getInvoiceCurrencyTypeName(ihCurrency.getInvoiceCurrencyType());
		case 1:
			return ihCurrency.getCurrency().getCode();
		case 2:
			// Column 2 is titled gross amount and shows the pay-this amount.
			return ihCurrency.getPayThisAmount();
		case 3:
			return ihCurrency.getTotalVATAmount();
		case 4:
			return ihCurrency.getTotalAmountExclVAT();
		case 5:
			return ihCurrency.getRoundingAmount();
		case 6:
			return ihCurrency.getExchangeRate();
		case 7:
			return ihCurrency.getExchangeRateDate();
		case 8:
			return ihCurrency.getCurrency().getDescription();
		case 9:
			// This fetches the user name from the application server on each cell read.
			return ProxyAppServer.getInstance().getSysUserName(ihCurrency.getSystemUserID());
		case 10:
			return ihCurrency.getTimestamp();
		default:
			return null;
		}
	}

	private String getInvoiceCurrencyTypeName(int type) {
		// Codes 0 to 2 each map to a localized currency-role label, and any other value shows an
		// empty string instead of failing.
		switch(type) {
		case 0:
		    return res.getString("lblCustomerCurrency");
		case 1:
			return res.getString("lblCustomerInvoiceCurrency");
		case 2:
			return res.getString("lblPlantCountryCurrency");
		default:
			return "";
		}
	}
	public String getColumnName(int col) {
		// If the bundle field is null, it is loaded again so the title lookups do not fail.
		if ( res == null ) res = ABSResourceBundle.getBundle("MaintainInvoices_Res"); 
		switch (col) {
		case 0:
			return res.getString("colInvoiceCurrencyType");
		case 1:
			return res.getString("colCurrency");
		case 2:
			return res.getString("colGrossAmount");
		case 3:
			return res.getString("colTotalVatAmount");
		case 4:
			return res.getString("colNetAmount");
		case 5:
			return res.getString("colRoundingAmount");
		case 6:
			return res.getString("colExchangeRate");
		case 7:
			return res.getString("colExchangeRateDate");
		case 8:
			return res.getString("colCurrencyDescription");
		case 9:
			return res.getString("colSystemUser");
		case 10:
			return res.getString("colTimestamp");
    	default:
			return null;
		}
	}
	/**
	 * Columns 2 to 6 are Double, 7 is java.sql.Date and 10 is Timestamp; every other column,
	 * including 0, 1, 8 and 9, is String.
	 */
	public Class getColumnClass(int col) {
		switch (col) {
		case 2:
			return Double.class;
		case 3:
			return Double.class;
		case 4:
			return Double.class;
		case 5:
			return Double.class;
		case 6:
			return Double.class;
		case 7:
			return Date.class;
		case 10:
			return Timestamp.class;
		default: 
			return String.class;
		}
	}
}
