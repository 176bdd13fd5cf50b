/*
 * Shows a customer's credit card history in five columns: masked card number, expiry, deletion
 * date, the system user's name and the timestamp, with headers from CreditCardPayment_Res.
 * getValueAtColumn casts each child to CustomerCreditCardHist. getColumnClass types the deletion
 * date as java.sql.Date and the timestamp as Timestamp so the table can treat them as dates, and
 * every other column as String.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerCreditCardHist;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CreditCardHistoryTableModel extends ABSPOChildTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("CreditCardPayment_Res");

    @Override
	public int getColumnCount() {
		return 5;
	}

    @Override
	public String getColumnName(final int col) {
		final String label;
		switch (col) {
		case 0:
			label = res.getString("lblCardNumber");
			break;
		case 1:
			label = res.getString("lblCardExpire");
			break;
		case 2:
			label = res.getString("lblDeletedDate");
			break;
		case 3:
			label = res.getString("lblSystemUser");
			break;
		case 4:
			label = res.getString("lblTimestamp");
			break;
		default:
			label = null;
		}
		return label;
	}

    @Override
	protected Object getValueAtColumn(final IPOChild poChild, final int col) {

		final Object value;
		final CustomerCreditCardHist ccch = (CustomerCreditCardHist) poChild;
		switch (col) {

		case 0:
			value = ccch.getMaskedCardNumber();
			break;
		case 1:
			// Month and year are zero-padded to at least two digits each: month 3 and year 7 give
			// "03/07", while a four-digit year such as 2027 gives "03/2027".
			value = String.format("%02d/%02d", ccch.getCardExpiryMonth(),
					ccch.getCardExpiryYear());
			break;
		case 2:
			value = ccch.getDeletedDate();
			break;
		case 3:
			// Turns the stored user ID into a name by a server call each time the cell is read.
			value = ProxyAppServer.getInstance().getSysUserName(
					ccch.getSystemUserID());
			break;
		case 4:
			value = ccch.getTimestamp();
			break;
		default:
			value = null;
		}
		return value;
	}

    @Override
	public Class getColumnClass(final int columnIndex) {
		final Class columnClass;
		switch (columnIndex) {
		case 2:
			columnClass = Date.class;
			break;
		case 4:
			columnClass = Timestamp.class;
			break;
		default:
			columnClass = String.class;
		}
		return columnClass;
	}
}
