package obvatia.bl.billing;

import obvatia.bl.customer.CurrencyExchangeRate;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;

/**
 * Row of the exchange rate table: ID, base and exchange currency codes, start date, rate, user,
 * timestamp and the two currency descriptions.
 */
public class CurrencyExchangeRateTableRowHelper extends TableRowHelper implements ITableRowHelper {

	@Override
	public ArrayList mapObjectToRow(Object obj) {
		ArrayList<Object> row = new ArrayList<>();
		// Null or any other type gives an empty row rather than an exception.
		if (!(obj instanceof CurrencyExchangeRate)) {
			return row;
		}
		CurrencyExchangeRate rate = (CurrencyExchangeRate) obj;
		// The add order is the column order; inserting a value shifts every later column.
		row.add(rate.getID());
		row.add(rate.getBaseCurrencyCode());
		row.add(rate.getExchangeCurrencyCode());
		row.add(rate.getFromDate());
		row.add(rate.getExchangeRate());
		// Stores the user's name, not the ID, looked up anew for every row.
		row.add(ProxyAppServer.getInstance().getSysUserName(rate.getSystemUserID()));
		row.add(rate.getTimestamp());
		row.add(rate.getBaseCurrencyDescription());
		row.add(rate.getExchangeCurrencyDescription());
		return row;
	}
}
