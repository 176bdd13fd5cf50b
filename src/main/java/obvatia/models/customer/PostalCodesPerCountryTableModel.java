/*
 * Lists a country's postal codes in nine fixed columns plus four sales-employee columns, which
 * carry data only when the ZIPSALESEMPLOYEE module is present. getValueAt, getColumnName and
 * getColumnClass each check the index first. Fixed indexes 0 to 8 go straight to the matching Aux
 * method. Indexes in the range idxStartZip to idxEndZip are shifted by offsetZip before the call,
 * and any other index gets a default. getColumnCount reports all thirteen columns, and
 * isColumnSuposeToShow tells callers which ones to hide.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.PostalCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PostalCodesPerCountryTableModel extends ABSPOTableModel {
	private transient ABSResourceBundle res;
	/**
	 * Fixed columns occupy indexes 0 to 8 whether or not the module is present.
	 */
	private static final int NO_OF_COLUMNS_FIXED = 9; 
	private static final int NO_OF_COLUMNS_ZIPSALES = 4;
	
	/**
	 * Evaluated once per instance during field initialization, so a later module change does not
	 * affect an existing model.
	 */
	private boolean hasZipSalesEmployee = ProxyAppServer.getInstance().hasModule(ABSModules.ZIPSALESEMPLOYEE);
	private int idxStartZip = NO_OF_COLUMNS_FIXED;
	/**
	 * Field initializers run in textual order, so idxStartZip is already 9 here. With the module
	 * idxEndZip is 13; without it, it is 9, which leaves the zip range empty.
	 */
	private int idxEndZip = idxStartZip + (hasZipSalesEmployee?NO_OF_COLUMNS_ZIPSALES:0);
	/**
	 * Added to a visible sales column index before the Aux call. At 0, table column 10 maps
	 * straight to case 10, the first employee's name.
	 */
	private int offsetZip = 0;
	
	public PostalCodesPerCountryTableModel() {
		super();
		res = ABSResourceBundle.getBundle("Country_Res");

	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;
		if(columnIndex >= 0 && columnIndex < NO_OF_COLUMNS_FIXED) {
			value = getValueAtAux(rowIndex, columnIndex);
		} else if(hasZipSalesEmployee && columnIndex >= idxStartZip && columnIndex < idxEndZip) {
			value = getValueAtAux(rowIndex, columnIndex + offsetZip);
		} 
		return value;
	}

	public Object getValueAtAux(int rowIndex, int columnIndex) {
		
		// The cast assumes every row object is a PostalCode.
		PostalCode postalCode = (PostalCode) getObjectAt(rowIndex);
		
		switch(columnIndex)
		{
		case 0: return postalCode.getPostalCode(); 
		case 1: return postalCode.getState();
		case 2: return postalCode.getCounty();
		case 3: return postalCode.getCity();
		case 4: return postalCode.getStreet(); 
		// A stored range of 0 is shown as an empty cell. For example, minRange 0 returns null,
		// while 12 returns 12.
		case 5: return postalCode.getMinRange()==0?null:postalCode.getMinRange(); 
		case 6: return postalCode.getMaxRange()==0?null:postalCode.getMaxRange(); 
		case 7: return ProxyAppServer.getInstance().getSysUserName(postalCode.getSystemUserID()); 
		case 8: return postalCode.getTimestamp();
		// A missing sales employee gives null for the number but an empty string for the name.
		case 9: return (postalCode.getSalesEmployee1()!=null)?Long.valueOf(postalCode.getSalesEmployee1().getEmployeeNumber()):null; 
		case 10: return (postalCode.getSalesEmployee1()!=null)?postalCode.getSalesEmployee1().getName():""; 
		case 11: return (postalCode.getSalesEmployee2()!=null)?Long.valueOf(postalCode.getSalesEmployee2().getEmployeeNumber()):null; 
		case 12: return (postalCode.getSalesEmployee2()!=null)?postalCode.getSalesEmployee2().getName():""; 
		default: return null; 
		}
		
	}

	/**
	 * In this model cells are not editable.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// This table ain't editable.
		return false;
	}

	/**
     * Does nothing, because the table is not editable.
     *   
     * @param value the new value
     * @param rowIndex the row index.
     * @param columnIndex the column index
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        //not used because the table is not editable.
    }
    
    public int getColumnCount() {
    	// the sales employee columns are always counted; isColumnSuposeToShow hides them
    	return NO_OF_COLUMNS_FIXED + NO_OF_COLUMNS_ZIPSALES;
	}
    
    /**
     * For column 9 and above the answer is the module flag. For example, column 10 shows only with
     * ZIPSALESEMPLOYEE, while column 8 always shows.
     */
    public boolean isColumnSuposeToShow(int columnIndex) {
    	if(columnIndex > NO_OF_COLUMNS_FIXED-1) {
	    	return hasZipSalesEmployee;
    	}
    	return true; 
    }
    
    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
	public String getColumnName(int columnIndex) {
		// Columns that are neither fixed nor active zip columns get an empty header.
		String colName = "";
		if(columnIndex >= 0 && columnIndex < NO_OF_COLUMNS_FIXED) {
			colName = getColumnNameAux(columnIndex);
		} else if(hasZipSalesEmployee && columnIndex >= idxStartZip && columnIndex < idxEndZip) {
			colName = getColumnNameAux(columnIndex + offsetZip);
		} 
		return colName; 
	}
		

	public String getColumnNameAux(int columnIndex)
	{
		switch(columnIndex)
		{
		case 0: return res.getString("lblPostalCode_Text");
		case 1: return res.getString("lblState_Text");
		case 2: return res.getString("lblCounty_Text");
		case 3: return res.getString("lblCity_Text");
		case 4: return res.getString("lblStreet_Text");
		case 5: return res.getString("lblMinNumber_Text");
		case 6: return res.getString("lblMaxNumber_Text");
		case 7: return res.getString("lblSystem_user");
		case 8: return res.getString("lblTimestamp");
		case 9: return res.getString("lblEmplNumber1"); 
		case 10: return res.getString("lblEmplName1"); 
		case 11: return res.getString("lblEmplNumber2"); 
		case 12: return res.getString("lblEmplName2"); 
		default: return ""; 
		}
	}

	public Class getColumnClass(int columnIndex) {
		if(columnIndex >= 0 && columnIndex < NO_OF_COLUMNS_FIXED) {
			return getColumnClassAux(columnIndex);
		} else if(hasZipSalesEmployee && columnIndex >= idxStartZip && columnIndex < idxEndZip) {
			return getColumnClassAux(columnIndex + offsetZip);
		}
		// Hidden zip columns and out-of-range indexes report String.
		return String.class; 
	}
	
	public Class getColumnClassAux(int columnIndex)
	{
		
		switch(columnIndex)
		{
		case 0: return String.class;
		case 1: return String.class;
		case 2: return String.class;
		case 3: return String.class;
		case 4: return String.class;
		case 5: return Integer.class;
		case 6: return Integer.class;
		case 7: return String.class;
		case 8: return Timestamp.class;
		case 9: return Long.class; 
		case 10: return String.class; 
		case 11: return Long.class; 
		case 12: return String.class; 
		default: return String.class;
		}
	}

	public String getColumnProperty(int columnIndex)
	{
		return null;
	}
	
}
