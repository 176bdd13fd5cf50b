/*
 * Adapts a list of code/description business objects to a two-column Swing table. Column 0 shows
 * the code wrapped in a StringAsNumber and column 1 shows the description. Header texts come from
 * the constructor arguments, or from the resource bundle when the no-argument or list-only
 * constructor is used. getColumnProperty and getColumnName(String) map column indices to the
 * property names "code" and "description" and back.
 */
package obvatia.swing.table;

import obvatia.bl.IPOCodeDescription;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.util.List;

public class	ABSCodeDescriptionTableModel	extends ABSPOTableModel	
{
	private String	codeColumnName;
	private	String	descriptionColumnName;
	
	ABSResourceBundle	res	=	ABSResourceBundle.getBundle("ABSPOChildCodeDescriptionTM_Res");
	
	public ABSCodeDescriptionTableModel()	{
		this(null	,""	,"");
		// The delegated constructor has already run the field initializers, so res is ready here
		// and these bundle texts replace the empty headers passed to it.
		codeColumnName			= 	res.getString("lblCode_Text");
		descriptionColumnName	= 	res.getString("lblDescription_Text");
	}
	
	public	ABSCodeDescriptionTableModel(List objects)	{
		this(objects	,""	,"");
		codeColumnName			= 	res.getString("lblCode_Text");
		descriptionColumnName	= 	res.getString("lblDescription_Text");
	}
	
	public ABSCodeDescriptionTableModel(List objects, String codeColumnName, String descriptionColumnName)	{
		super(objects);
		this.codeColumnName			=	codeColumnName;
		this.descriptionColumnName	=	descriptionColumnName;
	}
	
	public int getColumnCount()
	{
		// Only columns 0 and 1 are reported, so the cases for columns 2 and 3 in getColumnName and
		// getValueAt run only when a caller asks for those indices directly.
		return 2;
	}
	
	public String	getColumnName(int col)	{
		String colName;
		
		switch (col)	{
			case 0:
				colName	=	codeColumnName;
				break;
			case 1:
				colName	=	descriptionColumnName;
				break;
			case 2:
				colName	=	res.getString(	"System_user");
				break;
			case 3:
				colName	=	res.getString(	"Timestamp");
				break;
			default:
				colName	=	null;
				break;
		}
		
		return colName;
	}
	
	public Class<?> getColumnClass(int col)
	{
		// StringAsNumber.class matches the wrapper that getValueAt builds for column 0.
		if (col == 0)
			return StringAsNumber.class;
		
		return	String.class;
	}
	
	public Object getValueAt(int row, int col)
	{
		Object value;
		IPOCodeDescription poCodeDescription = (IPOCodeDescription) getObjectAt(row);
		
		// A row with no object yields null in every column.
		if (poCodeDescription == null)
			return	null;
		
		switch (col)	{
			case 0:
				value	=	new StringAsNumber(poCodeDescription.getCode());
				break;
			case 1:
				value	=	poCodeDescription.getDescription();
				break;
				
			case 2:
				// The stored user ID is resolved to a user name through the application server
				// singleton on each call.
				value	=	ProxyAppServer.getInstance().getSysUserName(poCodeDescription.getSystemUserID());
				break;
			case 3:
				value	=	poCodeDescription.getTimestamp();
				break;
			default:
				value	=	null;
		}
		
		return	value;
	}
	
	/**
	 * Get name of table's column by property name
	 * 
	 * @param colProperty
	 *            property name
	 * @return table's column name
	 */
	public String getColumnName(String colProperty)	{
		if ("code".equals(colProperty))
			return	codeColumnName;
		if ("description".equals(colProperty))
			return	descriptionColumnName;
		return	null;
	}
	
	/**
	 * Get property name of table's column by column number
	 * 
	 * @param column
	 *            table's column number
	 * @return table's column property name
	 */
	public String getColumnProperty(int column)	{
		String colProperty;
		
		switch (column)	{
			case 0:
				colProperty	=	"code";
				break;
			case 1:
				colProperty	=	"description";
				break;
			default:
				colProperty	=	null;
		}
		
		return	colProperty;
	}
	
}
