/*
 * Lists a country's postal code definitions in a non-editable six-column table. getValueAt casts
 * each row object to PostalCodeDefinition and returns one field per column. getColumnName reads
 * labels from the Country_Res bundle, and getColumnClass types the columns for rendering.
 * isCellEditable refuses every cell, and setValueAt ignores writes.
 */
package obvatia.models.customer;

import obvatia.bl.customer.PostalCodeDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Used to display the list of postal code definitions per country
 */
public class PostalCodeDefinitionsPerCountryModel extends ABSPOTableModel
{

	/**
	 * Loaded when the instance is created; getColumnName loads it again if the field is ever null.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("Country_Res");
	
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		PostalCodeDefinition postalCodeDef = (PostalCodeDefinition) getObjectAt(rowIndex);
		
		switch(columnIndex)
		{
		case 0: return postalCodeDef.getDefinitionID(); 
		case 1: return postalCodeDef.getPcLength(); 
		case 2: return postalCodeDef.getPcMask();
		// With getColumnClass returning Boolean for index 3, a JTable shows this flag as a check
		// box.
		case 3: return postalCodeDef.isDefaultMask();
		// The user ID is resolved to a display name through the application server proxy on each
		// read.
		case 4: return ProxyAppServer.getInstance().getSysUserName(postalCodeDef.getSystemUserID());
	    case 5: return postalCodeDef.getTimestamp();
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

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// This table ain't editable.
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount()
	{
		return 6;
	}
	
	public String getColumnName(int columnIndex)
	{
		// Guards against a null bundle before any header lookup.
		if(res==null)
		{
			res = ABSResourceBundle.getBundle("Country_Res");
		}
		switch(columnIndex)
		{
		case 0: return res.getString("lblDefinitionID");
		case 1: return res.getString("lblPostalCodeLength");
		case 2: return res.getString("lblPostalCodeFormat");
		case 3: return res.getString("cbDefaultFormattingMask");
		case 4: return res.getString("lblSystem_user");
		case 5: return res.getString("lblTimestamp");	
		// Out-of-range indexes give an empty header rather than null.
		default: return ""; 
		}
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int columnIndex) 
	{
		
		switch(columnIndex)
		{
		case 0: return Long.class;
		case 1: return Byte.class;
		case 2: return String.class;
		case 3: return Boolean.class;
		case 4: return String.class;
		case 5: return Timestamp.class;
		default: return String.class;
		}
	}

	/**
	 * No column maps to a property name in this model; every index returns null.
	 */
	public String getColumnProperty(int columnIndex)
	{
		return null;
	}
	
}
