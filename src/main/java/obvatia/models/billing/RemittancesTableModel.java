/*
 * Table of AR remittance transactions with bill-to customer number and name, reference, date,
 * amount, total applied, remark, last apply date, payment type, system user and timestamp. Column
 * names come from a resource bundle loaded when the model is created, and getColumnProperty
 * returns null for every column.
 */
package obvatia.models.billing;

import obvatia.bl.billing.ARTransaction;
import obvatia.bl.customer.CustomerLink;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.NumberFormat;

public class RemittancesTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle
	.getBundle("CashApplication_Res");

	public Object getValueAt(int row, int col) {
		ARTransaction at = (ARTransaction)getObjectAt(row);
		// The currency is read before the switch, so every column needs the transaction to have a
		// currency. The formatter gets exactly that many fraction digits; with 2 it would print 5
		// as 5.00.
		int decimals = at.getCurrency().getInvoiceAmountDecimals();
		
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(decimals);
		numberFormat.setMinimumFractionDigits(decimals);
		switch(col){
		case 0:
			// Customer number and name both come from the bill-to customer link.
			return at.getBillToCustomerLinK().getCustomerNumber();
		case 1:
			return at.getBillToCustomerLinK().getName();
		case 2:
			return at.getRemitIdentification();
		case 3:
			return at.getArtransactionDate();
		case 4:
			return at.getAmount();
		case 5:
			return at.getTotalAppliedAmount();
		case 6:
			return at.getRemark();
		case 7:
			return at.getLastApplyDate();
		case 8:
			// The payment type value is returned as is; getColumnClass reports its class as
			// ARTransactionPaymentTypeOptions.
			return at.getPaymenttype();
		case 9:
			// Only the user ID is stored on the transaction, so the name is fetched from the
			// application server on each call.
			return ProxyAppServer.getInstance().getSysUserName(at.getSystemUserID());
		case 10:
			return at.getTimestamp();
		default:
			return null;
		}
	}

	public int getColumnCount() {
		return 11;
	}
	
	public String getColumnName(int col){
		String string;
		switch (col) {
		case 0:
			string = res.getString("Customer_");
			break;
		case 1:
			string = res.getString("Name");
			break;
		case 2:
			string = res.getString("Reference_1");
			break;
		case 3:
			string = res.getString("Date1");
			break;
		case 4:
			string = res.getString("Amount1");
			break;
		case 5:
			string = res.getString("TotalAppliedAmount");
			break;
		case 6:
			string = res.getString("Remark1");
			break;
		case 7:
			string = res.getString("LastApply_Date");
			break;
		case 8:
			string = res.getString("Payment_type");
			break;
		case 9:
			string = res.getString("System_user");
			break;
		case 10:
			string = res.getString("Timestamp1");
			break;
		default:
			string = "";
		}
		return string;
	}
	
	public Class<?> getColumnClass(int col){
		Class c;
		switch(col){
			case 0:
				c = Long.class;
				break;
			case 1:
				c = String.class;
				break;
			case 2:
				c = String.class;
				break;
			case 3:
				c = Date.class;
				break;
			case 4:
				c = Double.class;
				break;
			case 5:
				c = Double.class;
				break;
			case 6:
				c = String.class;
				break;
			case 7:
				c = Date.class;
				break;
			case 8:
				c = ARTransactionPaymentTypeOptions.class;
				break;
			case 9:
				c = String.class;
				break;
			case 10:
				c = Timestamp.class;
				break;
			default:
				c = String.class;
		}
		return c;
	}
	
	
	public String getColumnProperty(int col) {
		return null;
	}

}
