/*
 * Shows one invoice line's amounts in each of its currencies in eleven columns. Rows are
 * InvoiceLineCurrency objects, while the discount columns read the InvoiceLine given through
 * setInvoiceLine. Exchange rate data comes from the header currency linked to each row. Column
 * classes are set so the numeric, date and timestamp columns render by type.
 */
package obvatia.models.billing;

import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceLineCurrency;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ForeignCurrenciesInvoiceLineTableModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
	
	/**
	 * This must be set through setInvoiceLine before columns 3 or 4 are read; until then it is
	 * null and reading those columns throws.
	 */
	InvoiceLine invoiceLine;
	
	public int getColumnCount() {
		return 11;
	}

	public Object getValueAt(int row, int col) {
		InvoiceLineCurrency ilCurrency = (InvoiceLineCurrency)this.getObjectAt(row);
		switch(col) {
		case 0:
			// Currency type codes 0, 1 and 2 map to customer, customer-invoice and plant-country
			// labels, and any other code shows an empty string.
			return getInvoiceCurrencyTypeName(ilCurrency.getInvoiceCurrencyType());
		case 1:
			return ilCurrency.getCurrency().getCode();
		case 2:
			return ilCurrency.getPrice();
		case 3:
			return invoiceLine.getDiscountPercentage();
		case 4: {
			double discPerc = invoiceLine.getDiscountPercentage();
			double billedQty = invoiceLine.getBilledQty();
			double price = ilCurrency.getPrice();
			// The discount amount is worked out from the line's percentage and quantity and the
			// row's own price; for example, 10 percent times quantity 5 times price 20 gives 10 *
			// 5 * 20 / 100 = 10.0.
			return discPerc * billedQty * price / 100.0;
		}
		case 5:
			return ilCurrency.getAmount();
		case 6:
			// The exchange rate and its date come from the header currency linked to this line
			// currency, not from the line itself.
			return ilCurrency.getInvoiceHeaderCurrency().getExchangeRate();
		case 7:
			return ilCurrency.getInvoiceHeaderCurrency().getExchangeRateDate();
		case 8:
			return ilCurrency.getCurrency().getDescription();
		case 9:
			return ProxyAppServer.getInstance().getSysUserName(ilCurrency.getSystemUserID());
		case 10:
			return ilCurrency.getTimestamp();
		default:
			return null;
		}
	}

	private String getInvoiceCurrencyTypeName(int type) {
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
		// The bundle is reloaded if the field is null before any title is looked up.
		if ( res == null ) res = ABSResourceBundle.getBundle("MaintainInvoices_Res"); 
		switch (col) {
		case 0:
			return res.getString("colInvoiceCurrencyType");
		case 1:
			return res.getString("colCurrency");
		case 2:
			return res.getString("colPrice");
		case 3:
			return res.getString("colDiscountPercentage");
		case 4:
			return res.getString("colDiscount");
		case 5:
			return res.getString("colAmount");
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
	 * Columns 0, 1, 8 and 9 fall through to String; 2 to 6 are Double, 7 is java.sql.Date, and 10
	 * is Timestamp.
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
	
	public void setInvoiceLine(InvoiceLine invoiceLine) {
		this.invoiceLine  = invoiceLine;
	}
}
