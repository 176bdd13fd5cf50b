/*
 * Table model of child objects, each with a code and a description, shown in four columns: code,
 * description, system user name and timestamp. Header texts come from the resource bundle. The
 * constructor registers a constraint that reports a conflict when two objects share the same code.
 * The conflict message includes recordName.
 */
package obvatia.swing.table;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeDescription;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class ABSPOChildCodeDescriptionTableModel	extends ABSPOChildTableModel
{
	ABSResourceBundle	res			=	ABSResourceBundle.getBundle("ABSPOChildCodeDescriptionTM_Res");
	String				recordName	=	"";
	
	public ABSPOChildCodeDescriptionTableModel()	{
		this("");
	}
	
	public	ABSPOChildCodeDescriptionTableModel(String recordName)	{
		super();
		setRecordName(recordName);
		// The duplicate-code constraint is attached to every instance when it is built.
		addTableModelConstraint(new MyTableModelConstraint());
	}
	
	public void setRecordName(String recordName)	{
		this.recordName	=	recordName;
	}
	
	public int getColumnCount()	{
		return	4;
	}
	
	protected Object getValueAtColumn(IPOChild poChild, int col)	{
		Object	o;
		IPOCodeDescription pd = (IPOCodeDescription) poChild;
		
		switch (col)	{
			case 0:
				// The code is wrapped in a StringAsNumber, matching the class that getColumnClass
				// reports for column 0.
				o	=	new StringAsNumber(pd.getCode());
				break;
			case 1:
				o	=	pd.getDescription();
				break;
			case 2:
				o	=	ProxyAppServer.getInstance().getSysUserName(pd.getSystemUserID());
				break;
			case	3:
				o	=	pd.getTimestamp();
				break;
			default:
				o	=	null;
				break;
		}
		return	o;
	}
	
	/**
	 * No column is looked up by property name here; every property gives null.
	 */
	public	String	getColumnName(String	colProperty)	{
		return	null;
	}
	
	public	String	getColumnName(int	col)	{
		String	columnName;
		
		switch (col)	{
			case 0:
				columnName	=	res.getString("lblCode_Text");
				break;
			case 1:
				columnName	=	res.getString("lblDescription_Text");
				break;
			case 2:
				columnName	=	res.getString("System_user");
				break;
			case 3:
				columnName	=	res.getString("Timestamp");
				break;
			default:
				columnName	=	null;
		}
		return	columnName;
	}
	
	public Class<?>	getColumnClass(int	col)	{
		if (col == 0)
			return	StringAsNumber.class;
		return	String.class;
	}
	
	private class MyTableModelConstraint	implements IABSTableModelConstraint	{
		
		/**
		 * Returns true when the two codes differ and false when they are equal according to
		 * equals.
		 */
		public boolean check(Object o1, Object o2)	{
			IPOCodeDescription pocd1	=	(IPOCodeDescription) o1;
			IPOCodeDescription pocd2	=	(IPOCodeDescription) o2;
			
			return !pocd1.getCode().equals(pocd2.getCode());
		}
		
		/**
		 * The message is built on each call, so a recordName set later through setRecordName is
		 * included. With an empty recordName, the two bundle texts end up separated by two spaces.
		 */
		public String getErrorMessage()	{
			return	res.getString("msgThere_is_another")	+	" "	+
					recordName								+	" "	+	res.getString("msgWith_the_same");
		}
	}
}
