/*
 * Table model that shows each ProductTransportArticle row as five columns: transport article code,
 * description in the current language, maximum load quantity, the system user's name and the
 * timestamp. Only the quantity column is editable; an edit writes the value back to the row, flags
 * it 'U' and passes it to updateObject.
 */
package obvatia.forms.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.ProductTransportArticle;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;

public class MaxLoadQuantityPerTransportArticleTableModel extends ABSPOChildTableModel {
	
	ABSResourceBundle res = ABSResourceBundle.getBundle("MaxCartQuantity_Res");
	
    public int getColumnCount() {
        return (5);
    }
    
    public String getColumnName(int col) {
        String str;
        switch (col) {
		case 0:
			str = res.getString("Code");
			break;
		case 1:
			str = res.getString("Description");
			break;
		case 2:
			str = res.getString("lblMaxLoadQuantity");
			break;
		case 3:
			str = res.getString("System_User");
			break;
		case 4:
			str = res.getString("Timestamp");
			break;
		default:
			str = null;
		}
        return (str);
    }

	public Class getColumnClass(int col)
	{
		Class c;
		
		switch(col)
		{
		case 0:
			c=String.class;
			break;
		case 1:
			c=String.class;
			break;
		case 2:
			c=Integer.class;
			break;
		case 3:
			c=String.class;
			break;
		case 4:
			c=Timestamp.class;
			break;
			default:
			c=null;
		}
		
		return(c);
	}
	
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		
		ProductTransportArticle  pta = (ProductTransportArticle)poChild;
		switch (col) {
		case 0: 
			return pta.getTransportArticle().getCode();
		case 1:
			try{
			   // A NullPointerException anywhere in this chain, such as a missing description in
			   // the current language, shows an empty cell.
			   return pta.getTransportArticle().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			}catch (NullPointerException npe) {
				return null;	
			}
		case 2: 
			// -999 marks an unset quantity
			if (pta.getMaxCartQty() == -999) return null;
			return pta.getMaxCartQty();
                case 3:
                    // Looks the user name up through the application server proxy each time the
                    // cell is read.
                    return ProxyAppServer.getInstance().getSysUserName(pta.getSystemUserID());
		case 4: return pta.getTimestamp();
		default:
			return null;
		}
	}
	
	public boolean isCellEditable(int row, int col)
	{
		return col == 2;
	}
	
	public void setValueAt(Object value, int row, int col)
	{
		ProductTransportArticle pta = (ProductTransportArticle)this.getObjectAt(row);
		if(col == 2)
		{
			// Clearing the cell stores -999, which getValueAtColumn turns back into an empty cell;
			// entering 12 stores and shows 12.
			if (value != null) {
				int maxCartQty = ((Integer) value).intValue();
				pta.setMaxCartQty(maxCartQty);
			} else {
				pta.setMaxCartQty(-999);
			}
			pta.setDbFlag('U');	
		}
		
		if(pta != null)
		{
			try
			{
				this.updateObject(row, pta);
			}
			catch(Exception e)
			{
				ExceptionHandler.handleWithDialog(e, res.getString("msgCannot_retrieve"));
			}
		}
		// Set after every setValueAt call, whatever the column.
		isAnythingEdited = true;
	}

}
