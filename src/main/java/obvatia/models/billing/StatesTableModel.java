/*
 * Presents States rows as a 17-column table covering code, name, tax authority, three tax rate
 * groups, the split-tax and active flags, turnover group and audit fields. Headers come from the
 * States_Res bundle. Cell values are produced from each IPOChild in getValueAtColumn rather than
 * in a getValueAt override. Column indexes in getColumnName, getColumnClass and getValueAtColumn
 * must line up with getColumnCount.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.States;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.Date;

public class StatesTableModel extends ABSPOActiveChildTableModel {

	/**
	 * The bundle is transient, so it is skipped on serialization, and getColumnName reloads it
	 * when it is null.
	 */
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("States_Res");

	public StatesTableModel() {
		super();
	}

	public int getColumnCount() {
		return 17;
	}

	/** This <code>getColumnName</code> method returns the title of each column at the specified index.*/

	public String getColumnName(int col) {
		// A deserialized model has res null, because transient fields are not re-initialized then;
		// this reload keeps the headers working in that case.
		if (res == null) {
			res = ABSResourceBundle.getBundle("States_Res");
		}
		switch (col) {
			case 0 : //StatesPeer.CODE
				return res.getString("lblCode");
			case 1 : //StatesPeer.NAME
				return res.getString("lblName");
			case 2 : //StatesPeer.AUTHORITY_CODE
				return res.getString("lblAuthority_Code");
			case 3 : //StatePeer.SALES_TAXE_RATE
				return res.getString("lblSales_Taxe_Rate");
			case 4 : //StatePeer.STARTDATE_SALES_TAX_RATE
				return res.getString("lblStartDateSalesTaxRate");
			case 5 : //StatesPeer.OLD_SALES_TAXE_RATE
				return res.getString("lblOld_Sales_Taxe_Rate");
			case 6 : //StatesPeer.RENT_TAXE_RATE
				return res.getString("lblRent_Taxe_Rate");
			case 7 : //StatePeer.STARTDATE_RENT_TAX_RATE
				return res.getString("lblStartDateRentTaxRate");
			case 8 : //StatesPeer.OLD_RENT_TAXE_RATE
				return res.getString("lblOld_Rent_Taxe_Rate");
			case 9 : //StatesPeer.MISC_TAXE_RATE
				return res.getString("lblMisc_Taxe_Rate");
			case 10 : //StatePeer.STARTDATE_MISC_TAX_RATE
				return res.getString("lblStartDateMiscTaxRate");
			case 11 : //StatesPeer.OLD_MISC_TAXE_RATE
				return res.getString("lblOld_Misc_Taxe_Rate");
			case 12 : //StatesPeer.SPLIT_TAX_ON_INVOICE
				return res.getString("lblSplitTaxOnInvoice");
			case 13 : //StatesPeer.TURNOVER_GROUP
				return res.getString("lblTurnoverGroup");
			case 14 : //StatesPeer.ACTIVE
				return res.getString("lblActive");
			case 15 : //StatesPeer.SYSTEM_USER
				return res.getString("lblSystem_user");
			case 16 : //StatesPeer.TIMESTAMP
				return res.getString("lblTimestamp");
		}
		// An index outside 0 to 16 gives a null header, not an empty string.
		return null;
	}

	public Class getColumnClass(int col) {

		switch (col) {
			case 0 ://StatesPeer.CODE
				return String.class;
			case 1 ://StatesPeer.NAME
				return String.class;
			case 2 ://StatesPeer.AUTHORITY_CODE
				return String.class;
			case 3 ://StatePeer.SALES_TAXE_RATE
				return Double.class;
			case 4 ://StatePeer.STARTDATE_SALES_TAX_RATE
				// Columns 4, 7 and 10 report java.util.Date, from this file's imports, and not
				// java.sql.Date.
				return Date.class;
			case 5 ://StatesPeer.OLD_SALES_TAXE_RATE
				return Double.class;
			case 6 ://StatesPeer.RENT_TAXE_RATE
				return Double.class;
			case 7 ://StatePeer.STARTDATE_RENT_TAX_RATE
				return Date.class;
			case 8 ://StatesPeer.OLD_RENT_TAXE_RATE
				return Double.class;
			case 9 ://StatesPeer.MISC_TAXE_RATE
				return Double.class;
			case 10 ://StatePeer.STARTDATE_MISC_TAX_RATE
				return Date.class;
			case 11 ://StatesPeer.OLD_MISC_TAXE_RATE
				return Double.class;
			case 12 ://StatesPeer.SPLIT_TAX_ON_INVOICE
				return Boolean.class;
			case 13 ://StatesPeer.TURNOVER_GROUP
				return String.class;
			case 14 ://StatesPeer.ACTIVE
				return Boolean.class;
			case 15 ://StatesPeer.SYSTEM_USER
				return String.class;
			case 16 ://StatesPeer.TIMESTAMP
				return Timestamp.class;
		}

		// Unknown indexes get null rather than a default class.
		return null;
	}

	/**
	 * Casts each child to States, so a child of another type throws a ClassCastException; indexes
	 * outside 0 to 16 give null.
	 */
	protected Object getValueAtColumn(IPOChild poChild, int col) {

		switch (col) {
			case 0 :
				return ((States) poChild).getCode();
			case 1 :
				return ((States) poChild).getName();
			case 2 :
				return ((States) poChild).getTaxAuthorityCode();
			case 3 :
				// Tax rate index 1 feeds columns 3 to 5, index 2 columns 6 to 8 and index 3
				// columns 9 to 11, each as new rate, start date and old rate. If getTaxRate
				// returns null for an index, all three of its cells are empty; for example, a
				// state with only index 1 set shows columns 6 to 11 blank.
				return ((States) poChild).getTaxRate(1) != null ? Double.valueOf(((States) poChild).getTaxRate(1).getNewTaxRate()) : null;
			case 4 :
				return ((States) poChild).getTaxRate(1) != null ? ((States) poChild).getTaxRate(1).getStartDateTaxRate() : null;
			case 5 :
				return ((States) poChild).getTaxRate(1) != null ? Double.valueOf(((States) poChild).getTaxRate(1).getOldTaxRate()) : null;
			case 6 :
				return ((States) poChild).getTaxRate(2) != null ? Double.valueOf(((States) poChild).getTaxRate(2).getNewTaxRate()) : null;
			case 7 :
				return ((States) poChild).getTaxRate(2) != null ? ((States) poChild).getTaxRate(2).getStartDateTaxRate() : null;
			case 8 :
				return ((States) poChild).getTaxRate(2) != null ? Double.valueOf(((States) poChild).getTaxRate(2).getOldTaxRate()) : null;
			case 9 :
				return ((States) poChild).getTaxRate(3) != null ? Double.valueOf(((States) poChild).getTaxRate(3).getNewTaxRate()) : null;
			case 10 :
				return ((States) poChild).getTaxRate(3) != null ? ((States) poChild).getTaxRate(3).getStartDateTaxRate() : null;
			case 11 :
				return ((States) poChild).getTaxRate(3) != null ? Double.valueOf(((States) poChild).getTaxRate(3).getOldTaxRate()) : null;
			case 12 :
				return ((States) poChild).isSplitTaxOnInvoice() ? Boolean.TRUE : Boolean.FALSE;
			case 13 : //StatesPeer.TURNOVER_GROUP_CODE
				// A state without a turnover group shows an empty string, not null.
				return ((States) poChild).getTurnoverGroup() == null ? "" : ((States) poChild).getTurnoverGroup().getCode();
			case 14 :
				return ((States) poChild).isActive() ? Boolean.TRUE : Boolean.FALSE;

			case 15 :
				// The user name is resolved through the application server each time the cell is
				// read.
				return ProxyAppServer.getInstance().getSysUserName(((States) poChild).getSystemUserID());
			case 16 :
				return ((States) poChild).getTimestamp();
		}

		return null;
	}
}
