/*
 * Backs a table of cities and counties with fifteen columns. These are the name, the tax authority
 * code, three tax rates (sales, rent and misc) each with its new rate, start date and old rate,
 * then the last user, timestamp, turnover group and active flag. Each switch keys on the COL_
 * constants, so a column's position is set in one place. Whether the turnover group column is
 * shown depends on a server setting read once at construction.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.CityCounty;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CityCountyTableModel extends ABSPOActiveChildTableModel 
{
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("States_Res");
	/**
	 * Read once in the constructor from the USETURNOVERGROUP setting; a later change to the
	 * setting does not affect an existing model.
	 */
	boolean useTurnoverGroup;
	
	public CityCountyTableModel( ) {
		useTurnoverGroup = ProxyAppServer.getInstance().getBooleanSettingValue("USETURNOVERGROUP");
	}
	public int getColumnCount() {
		return 15;
	}
	
	/**
	 * Hides only the turnover group column, and only when the setting is off; every other column
	 * is shown.
	 */
	@Override
	public boolean isColumnSuposeToShow(int col) {
		if ( col == COL_TURNOVER_GROUP ) {
			return useTurnoverGroup;
		}
		return true;
	}
	
	public String getColumnName (int col)
	{
		String res_columnName = null;
		// The bundle field is transient, so after deserialization it is null and is reloaded here.
		if ( res == null ) {
    		res = ABSResourceBundle.getBundle("States_Res");
    	}
				switch (col) 
				{
					case COL_NAME : res_columnName = (res.getString("lblName")); break;
					case COL_AUTHORITY_CODE : res_columnName = (res.getString("lblAuthority_Code")); break;
					case COL_SALES_TAX_RATE : res_columnName = (res.getString("lblSales_Taxe_Rate")); break;
					case COL_SALES_TAX_RATE_START_DATE : res_columnName = (res.getString("lblStartDateSalesTaxRate")); break;
					case COL_OLD_SALES_TAX_RATE : res_columnName = (res.getString("lblOld_Sales_Taxe_Rate")); break;
					case COL_RENT_TAX_RATE : res_columnName = (res.getString("lblRent_Taxe_Rate")); break;
					case COL_RENT_TAX_RATE_START_DATE : res_columnName = (res.getString("lblStartDateRentTaxRate")); break;
					case COL_OLD_RENT_TAX_RATE : res_columnName = (res.getString("lblOld_Rent_Taxe_Rate")); break;
					case COL_MISC_TAX_RATE : res_columnName = (res.getString("lblMisc_Taxe_Rate")); break;
					case COL_MISC_TAX_RATE_START_DATE : res_columnName = (res.getString("lblStartDateMiscTaxRate")); break;
					case COL_OLD_MISC_TAX_RATE : res_columnName = (res.getString("lblOld_Misc_Taxe_Rate")); break;
					case COL_SYSTEM_USER_ID: res_columnName = (res.getString("lblSystem_user")); break;
					case COL_TIME_STAMP: res_columnName = (res.getString("lblTimestamp")); break;
					case COL_TURNOVER_GROUP: res_columnName = (res.getString("lblTurnoverGroup")); break;
					case COL_ACTIVE: res_columnName = (res.getString("lblActive")); break;
					
				}
		return res_columnName;
	}

	
	
	
	/**
	 * Each tax rate column asks the row for one tax rate by number, 1 for the sales columns, 2 for
	 * rent and 3 for misc, then reads its new rate, start date or old rate.
	 */
	protected Object getValueAtColumn(IPOChild poChild, int col) 
	{
		Object result;
		CityCounty c = (CityCounty) poChild;
		try {
			switch (col) {
			case COL_NAME :
				result = c.getName();
				break;
			case COL_AUTHORITY_CODE:
				result = c.getTaxAuthorityCode();
				break;
			case COL_SALES_TAX_RATE:
				result = c.getTaxRate(1).getNewTaxRate();
				break;
			case COL_SALES_TAX_RATE_START_DATE:
				result = c.getTaxRate(1).getStartDateTaxRate();
				break;
			case COL_OLD_SALES_TAX_RATE:
				result = c.getTaxRate(1).getOldTaxRate();
				break;
			case COL_RENT_TAX_RATE:
				result = c.getTaxRate(2).getNewTaxRate();
				break;
			case COL_RENT_TAX_RATE_START_DATE:
				result = c.getTaxRate(2).getStartDateTaxRate();
				break;
			case COL_OLD_RENT_TAX_RATE:
				result = c.getTaxRate(2).getOldTaxRate();
				break;
			case COL_MISC_TAX_RATE:
				result = c.getTaxRate(3).getNewTaxRate();
				break;
			case COL_MISC_TAX_RATE_START_DATE:
				result = c.getTaxRate(3).getStartDateTaxRate();
				break;
			case COL_OLD_MISC_TAX_RATE:
				result = c.getTaxRate(3).getOldTaxRate();
				break;
			case COL_SYSTEM_USER_ID:
				// The stored user id is turned into a user name by a server lookup each time the
				// cell is read.
				result = ProxyAppServer.getInstance().getSysUserName(c.getSystemUserID());
				break;
			case COL_TIME_STAMP:
				result = c.getTimestamp();
				break;
			case COL_TURNOVER_GROUP:
				// Shows the turnover group description in the current UI language; if the row has
				// no group or no description in that language, the exception is caught below and
				// the cell shows null.
				result = c.getTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				break;
			case COL_ACTIVE:
				result = c.isActive();
				break;
				
			default:
				result = null;
			} //switch
		}//try
		catch (Exception e) {
			// Any failure while reading a cell, such as a missing tax rate, gives an empty cell
			// instead of an error.
			result = null;
			} //catch
		return result;
	} //getValueAtColumn
	
	/**
	 * Matches the value types of getValueAtColumn, with rates as Double and the rate start dates
	 * as java.sql.Date; an unknown column gets null.
	 */
	public Class getColumnClass(int col)  {
		Class result;
		switch (col) 
		{
			case COL_NAME : result = String.class; break;
			case COL_AUTHORITY_CODE : result = String.class; break;
			case COL_SALES_TAX_RATE : result = Double.class; break;
			case COL_SALES_TAX_RATE_START_DATE : result = Date.class; break;
			case COL_OLD_SALES_TAX_RATE : result = Double.class; break;
			case COL_RENT_TAX_RATE : result = Double.class; break;
			case COL_RENT_TAX_RATE_START_DATE : result = Date.class; break;
			case COL_OLD_RENT_TAX_RATE : result = Double.class; break;
			case COL_MISC_TAX_RATE : result = Double.class; break;
			case COL_MISC_TAX_RATE_START_DATE : result = Date.class; break;
			case COL_OLD_MISC_TAX_RATE : result = Double.class; break;
			case COL_SYSTEM_USER_ID: result = String.class; break;
			case COL_TIME_STAMP: result = Timestamp.class; break;
			case COL_TURNOVER_GROUP: result = String.class; break;
			case COL_ACTIVE: result = Boolean.class; break;
			
		default:
			result=null;
		}
		return result;
	} 
	
	
	
	/**
	 * Column indexes 0 to 14, matching the count of 15 returned by getColumnCount.
	 */
	protected static final int COL_NAME = 0;
	protected static final int COL_AUTHORITY_CODE = 1;
	protected static final int COL_SALES_TAX_RATE = 2;
	protected static final int COL_SALES_TAX_RATE_START_DATE = 3;
	protected static final int COL_OLD_SALES_TAX_RATE = 4;
	protected static final int COL_RENT_TAX_RATE = 5;
	protected static final int COL_RENT_TAX_RATE_START_DATE = 6;
	protected static final int COL_OLD_RENT_TAX_RATE = 7;
	protected static final int COL_MISC_TAX_RATE = 8;
	protected static final int COL_MISC_TAX_RATE_START_DATE = 9;
	protected static final int COL_OLD_MISC_TAX_RATE = 10;
	protected static final int COL_SYSTEM_USER_ID = 11;
	protected static final int COL_TIME_STAMP = 12;
	protected static final int COL_TURNOVER_GROUP = 13;
	protected static final int COL_ACTIVE = 14;
	
}
