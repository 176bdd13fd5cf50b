/*
 * Two-column String table model that shows the code and name of NationalAccount rows. Headers come
 * from the NationalAccount_Res bundle, and null values display as empty text.
 */
package obvatia.forms.product;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.NationalAccount;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSResourceBundle;

public class NationalAccountsCodeNameTableModel extends ABSPOActiveChildTableModel 
{
	/**
	 * Marked transient, so it is not written when the model is serialized.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("NationalAccount_Res");

	public NationalAccountsCodeNameTableModel() 
	{
	}
	
	public int getColumnCount() 
	{
		return 2;
	}
	
	public String getColumnName(int col) 
	{
		switch(col)
		{
			case 0	:	return res.getString("lblCode_Text");
			case 1	:	return res.getString("lblName_Text");				
		}
		return "";
	}

	public Class<?> getColumnClass(int col) 
	{
		return String.class;
	}

	/**
	 * Assumes every child is a NationalAccount; a column outside 0 and 1 yields null.
	 */
	protected Object getValueAtColumn(IPOChild poChild, int col) 
	{
		NationalAccount nationalAccount = (NationalAccount)poChild;
		switch(col)
		{
			case 0	:	return (nationalAccount.getCode()!=null) ? nationalAccount.getCode() : "";
			case 1	:	return (nationalAccount.getName()!=null) ? nationalAccount.getName() : ""; 
		}
		return null;
	}

}
