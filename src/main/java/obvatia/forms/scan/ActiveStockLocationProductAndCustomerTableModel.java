/*
 * Maps ActiveStockLocationContent rows to eight table columns: customer number and name, product
 * description and code, size code and description, system user name and timestamp. The column
 * headers come from a resource bundle, and each column has a fixed value class.
 */
package obvatia.forms.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.ActiveStockLocationContent;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ActiveStockLocationProductAndCustomerTableModel
	extends ABSPOChildTableModel
{
	ABSResourceBundle res = ABSResourceBundle.getBundle("ActiveStockLocation_Res");
	
	public int getColumnCount()
	{
		return 8;
	}

	protected Object getValueAtColumn(IPOChild poChild, int col)
	{
		Object o;
		ActiveStockLocationContent activeStockLocationContent =
			(ActiveStockLocationContent)poChild;
		switch (col)
		{
			case 0:
				// A record without a customer shows an empty string in both customer columns;
				// product and size are read without a null check.
				o = (activeStockLocationContent.getCustomer() != null) ? Long.valueOf(activeStockLocationContent.getCustomer().getNumber()) : "";
				break;
			case 1:
				o = (activeStockLocationContent.getCustomer() != null) ? activeStockLocationContent.getCustomer().getName() : "";
				break;
			case 2:
				o = activeStockLocationContent.getProduct().getDescription();
				break;
			case 3:
				o = activeStockLocationContent.getProduct().getCode();
				break;
			case 4:
				o = activeStockLocationContent.getSizeDefinition().getCode();
				break;
			case 5:
				o = activeStockLocationContent.getSizeDefinition().getDescription();
				break;
			case 6:
				// The stored user ID is turned into a name through the app server on every read of
				// this cell.
				o = ProxyAppServer.getInstance().getSysUserName(activeStockLocationContent.getSystemUserID());
				break;			
			case 7:
				o = activeStockLocationContent.getTimestamp();
				break;	
			// Column indexes outside 0 to 7 give null.
			default:
				o = null;
		}
		return o;
	}

	public String getColumnName(int col)
	{
		String string;
		
		switch (col)
		{
			case 0:
				string = res.getString("lblCustomerNumber");
				break;
			case 1:
				string = res.getString("lblCustomerName");
				break;
			case 2:
				string = res.getString("Product");
				break;
			case 3:
				string = res.getString("ProductCode");
				break;
			case 4:
				string = res.getString("SizeCode");
				break;
			case 5:
				string = res.getString("SizeDesc");
				break;
			case 6:
				string = res.getString("lblSystemUserID");
				break;
			case 7:
				string = res.getString("lblTimestamp");
				break;		
			default:
				// Unknown columns have no header text.
				string = null;
		}
		return string;
	}

	/**
	 * JTable uses these classes to pick the renderer and comparator for each column.
	 */
	public Class<?> getColumnClass(int col)
	{
		Class c;

		switch (col)
		{
		case 0:
			c = Integer.class;
			break;
		case 1:
			c = String.class;
			break;
		case 2:
			c = String.class;
			break;
		case 3:
			c = String.class;
			break;
		case 4:
			c = String.class;
			break;
		case 5:
			c = String.class;
			break;
		case 6:
			c = String.class;
			break;
		case 7:
			c = Timestamp.class;
			break;				
		default:
			// Columns outside 0 to 7 have no class.
			c = null;
		}
		return c;
	}
}
