/*
 * Read-only table of remittance batches: batch number, date, total, status, user, timestamp,
 * route, payment type and computed amount. All texts come from one resource bundle loaded when the
 * model is created. The footer labels column 0 and sums the two amount columns, rounding the sum
 * to the invoice amount decimals of the current business unit's default currency.
 */
package obvatia.models.billing;

import obvatia.bl.billing.RemitBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.NumberFormat;

public class RemitBatchesTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("CashApplication_Res");

	public Object getValueAt(int row, int col) {
		RemitBatch rb = (RemitBatch) getObjectAt(row);
		switch (col) {
		case 0:
			return rb.getBatchNumber();
		case 1:
			return rb.getBatchDate();
		case 2:
			return rb.getTotalAmount();
		case 3:
			// If the status has no description for the current language, the NullPointerException
			// is caught and the status code is shown instead.
			try {
				return rb.getStatus().getDescription(
						ABSSettings.getCurrentLanguage()).getDescription();
			} catch (NullPointerException npe) {
				return rb.getStatus().getCode();
			}

		case 4:
			return 	ProxyAppServer.getInstance().getSysUserName(rb.getSystemUserID());
		case 5:
			return rb.getTimestamp();
		case 6:
			// Batches without a route show a single space in both route columns.
			return (rb.getRoute() == null ? " " : rb.getRoute()
					.getRouteNumber());
		case 7:
			return (rb.getRoute() == null ? " " : rb.getRoute()
					.getDescription());
		case 8:
			// Payment type codes 0 to 15 map to localized names; 999 shows a single space and any
			// other code an empty string.
			switch (rb.getPaymentType()) {
				case 0:
					return res.getString("Cash");
				case 1:
					return res.getString("Check");
				case 2:
					return res.getString("Credit_Card");
				case 3:
					return res.getString("EFT");
				case 4:
					return res.getString("EDI"); 
				case 5:
					return res.getString("AcceptGiro");
				case 6:
					return res.getString("Automatic_Collection");
				case 7:
					return res.getString("PayByCustomer");
				case 8:
					return res.getString("CreditCardPortal");
				case 9:
					return res.getString("NotApplicable");
				case 10:
					return res.getString("CreditCardWebPortal");
				case 11:
					return res.getString("CreditCardScheduled");
				case 12:
					return res.getString("ACH_Scheduled");
				case 13:
					return res.getString("ACH");
				case 14:
					return res.getString("invoiceWriteOff");
				case 15:
					return res.getString("paymentWriteOff");
				case 999:
					return " ";
				default:
					return "";
			}
		case 9:
			return rb.getComputedAmount();
		default:
			return null;
		}
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {
		return 10;
	}

	public String getColumnName(int col) {
		String string;
		switch (col) {
		case 0:
			string = res.getString("Batch_");
			break;
		case 1:
			string = res.getString("Batch_Date");
			break;
		case 2:
			string = res.getString("Total_Batch_Amount");
			break;
		case 3:
			string = res.getString("Status");
			break;
		case 4:
			string = res.getString("System_User1");
			break;
		case 5:
			string = res.getString("Timestamp1");
			break;
		case 6:
			string = res.getString("Route_Number");
			break;
		case 7:
			string = res.getString("Route_Description");
			break;
		case 8:
			string = res.getString("lblPaymentType");
			break;
		case 9:
			string = res.getString("Computed_Amount");
			break;

		default:
			string = "";
		}
		return string;
	}

	public Class<?> getColumnClass(int col) {
		Class c;
		switch (col) {
		case 0:
			c = Long.class;
			break;
		case 1:
			c = Date.class;
			break;
		case 2:
			c = Double.class;
			break;
		case 9:
			c = Double.class;
			break;
		case 3:
			c = String.class;
			break;
		case 4:
			c = String.class;
			break;
		case 5:
			c = Timestamp.class;
			break;
		case 6:
			c = Integer.class;
			break;
		case 7:
			c = String.class;
			break;
		case 8:
			c = String.class;
			break;
		default:
			c = String.class;
		}
		return c;
	}

	public String getColumnProperty(int col) {
		return null;
	}

	/**
	 * Column 0 shows the totals label, columns 1 and 3 to 8 are blank, and only columns 2 and 9
	 * reach the sum below.
	 */
	public Object getColumnFooterValue(int columnIndex) {
		if (columnIndex == 0)
			return res.getString("Totals");
		else if (columnIndex == 1
				|| columnIndex >= 3
				&& columnIndex != 9)
			return "";
		else {
			double s = 0;
			double crtVal = 0;
			for (int i = 0; i < getRowCount(); i++) {
				// Each cell is cast to Double, so the summed columns must hold non-null Doubles;
				// with no rows the sum stays 0.
				crtVal = (Double) getValueAt(i, columnIndex);
				s += crtVal;
			}

			// Example: cells 10.25 and 2.5 with 2 decimals sum to 12.75, which the default-locale
			// formatter prints as 12.75 in an English locale.
			int decimals = ABSSettings.getCurrentBusinessUnit().getPlant()
					.getCountry().getDefaultCurrency()
					.getInvoiceAmountDecimals();

			Double roundedS = ABSNumberUtils.round(s, decimals);

			NumberFormat numberFormat = NumberFormat.getInstance();
			return "" + numberFormat.format(roundedS);
		}
	}
}
