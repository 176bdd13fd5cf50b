/*
 * Table model for the invoice appendices linked to a customer. It shows six columns: code,
 * description, the name of the system user, timestamp, print frequency and last printed date. The
 * superclass supplies the row object, and getValueAtColumn maps it to a cell. Only the frequency
 * and last-printed columns can be edited. Each edit is written to the appendix and then passed to
 * updateObject for that row.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.CustomerInvoiceAppendix;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomerInvoiceAppendixTableModel extends ABSPOChildTableModel {

	private static final Logger logger = LogManager.getLogger();
	/**
	 * Resource bundle for column headers. The constructor leaves it unset, so getColumnName loads
	 * it on first use.
	 */
	ABSResourceBundle res;

	public CustomerInvoiceAppendixTableModel() {
	}

	@Override
	public int getColumnCount() {
		return 6;
	}

	@Override
	public String getColumnName(int col) {
		if (res == null) {
			res = ABSResourceBundle.getBundle("Customer_Res");
		}
		switch (col) {
		case 0:
			return res.getString("Code");
		case 1:
			return res.getString("Description");
		case 2:
			return res.getString("lblSystem_user");
		case 3:
			return res.getString("lblTimestamp");
		case 4:
			return res.getString("lblPrintEveryXInvoice");
		case 5:
			return res.getString("lblLastPrinted");
		default:
			return null;
		}
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		CustomerInvoiceAppendix cia = (CustomerInvoiceAppendix) poChild;
		try {

			// A NullPointerException raised by any getter, for example a missing system user ID,
			// is caught below and shown as an empty cell instead of breaking table painting.
			switch (col) {
			case 0:
				return cia.getCode();
			case 1:
				return cia.getDescription();
			case 2:
				return ProxyAppServer.getInstance().getSysUserName(cia.getSystemUserID());
			case 3:
				return cia.getTimestamp();
			case 4:
				return cia.getFrequency();
			case 5:
				return cia.getLastPrintedDate();
			default:
				return null;
			}
		} catch (NullPointerException e) {
			return null;
		}
	}

	@Override
	public Class getColumnClass(int col) {
		// Column 4 must report Integer and column 5 must report java.sql.Date, because setValueAt
		// casts edited values to exactly these types.
		switch (col) {
		case 3:
			return Timestamp.class;
		case 4:
			return Integer.class;
		case 5:
			return Date.class;
		default:
			return String.class;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return col == 4 || col == 5;
	}

	@Override
	public void setValueAt(Object aValue, int row, int col) {
		// The row's appendix is changed in place before updateObject is called, so the new value
		// stays on the object even if the update fails.
		CustomerInvoiceAppendix cia = (CustomerInvoiceAppendix) this.getObjectAt(row);
		if (col == 4) {
			cia.setFrequency((Integer) aValue);
		}
		if (col == 5) {
			cia.setLastPrintedDate((java.sql.Date) aValue);
		}
		try {
			this.updateObject(row, cia);
		} catch (Exception e) {
			logger.error("", e);
		}

	}
}
