/*
 * Table model that shows pick-list lines for active stock as an eleven-column, read-only table.
 * Each cell comes from the PickListLineAS at that row. Its product, size definition and quantities
 * fill the columns, and the last column is a user name looked up through the application server
 * proxy. Headers come from the PickList_Res bundle, and column classes and sort property names
 * follow the same column order, so a new column must be added to all five switch methods together.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.PickListLineAS;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * TableModel for active stock when stock is pick-listed
 */
public class PickListOrderedItemsActiveStockTableModel extends ABSPOActiveChildTableModel 
{

    /**
     * Loaded lazily on the first getColumnName call and then reused for every later header.
     */
    ABSResourceBundle res;
    
	/**
	 * Returns null for every column; this model supplies cell values through getValueAt instead.
	 */
	public Object getValueAtColumn(IPOChild obj, int column) 
	{
		return null;
	}

	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		// Each row is cast to PickListLineAS, so rows of any other type fail here with a
		// ClassCastException.
		PickListLineAS pl =(PickListLineAS) getObjectAt(rowIndex);
        switch (columnIndex) 
        {
        	case 0: return pl.getLineNumber();
    		case 1: return pl.getProduct().getCode();
    		// Product and size descriptions are read in the language from ABSSettings at the
    		// moment the cell is asked for, so a language change shows on the next repaint.
    		case 2: return pl.getProduct().getDescription(ABSSettings.getCurrentLanguage());
    		case 3: return pl.getSizeDefinition().getCode();
    		case 4: return pl.getStockType();
    		case 5: return pl.getQtyToPick();
    		case 6: return pl.getQtyPicked();
    		case 7: return pl.getQtyRequired(); 
    		case 8: return pl.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
    		case 9: return pl.getTimestamp();
    		// Calls the application server proxy on every request for this cell, translating the
    		// stored system user ID into a display name.
    		case 10: return ProxyAppServer.getInstance().getSysUserName(pl.getSystemUserID());
    		default: return null;
        }
	}
   
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public int getColumnCount() {
        return 11;
	}
	
	@Override
	public String getColumnName(int columnIndex) 
	{
        // The bundle is only fetched when the first header is needed, so building the model does
        // not load it.
        if(res ==null)
        {
            res =  ABSResourceBundle.getBundle("PickList_Res");
        }
        
        // Starts empty so that an index outside 0 to 10 gives a blank header rather than null.
        String str = "";
        switch(columnIndex)
        {
            case 0: str = res.getString("line_Text"); break;
            case 1: str = res.getString("product"); break;
            case 2: str = res.getString("description"); break;
            case 3: str = res.getString("size"); break;
            case 4: str = res.getString("stockType_Text"); break;
            case 5: str = res.getString("toPick_Text"); break;
            case 6: str = res.getString("picked_Text"); break;
            case 7: str = res.getString("required_Text"); break;
            case 8: str = res.getString("sizeDesc_Text"); break;
            case 9: str = res.getString("lblTimestamp"); break;
            case 10: str = res.getString("lblSysUserName"); break;
        }
        return str;
	}

	/**
	 * The class returned here must match the value type from getValueAt for the same index. For
	 * example, column 5 declares Integer for getQtyToPick.
	 */
	public Class getColumnClass(int c)
	{
		switch(c)
		{
			case 0: return Long.class;
	        case 1: return String.class;
            case 2: return String.class;
			case 3: return String.class;
			case 4: return String.class;
			case 5: return Integer.class;
			case 6: return Integer.class;
			case 7: return Integer.class;
            case 8: return String.class;
            case 9: return Timestamp.class;
            case 10: return String.class;
		
		}
		// Any index not listed, such as 11, falls back to String.
		return String.class;
	}
	
	/**
	 * Gives the property name used for each column; column 3 returns null while column 8 returns
	 * an empty string, so callers see two different "no property" values.
	 */
	@Override
	public String getColumnProperty(int columnIndex) 
	{
        switch(columnIndex)
        {
            case 0: return "LINENUMBER";
            case 1: return "code";
            case 2: return "description";
            case 3: return null;
            case 4: return "stocktype";
            case 5: return "qtytopick";
            case 6: return "qtypicked";
            case 7: return "QTYREQUIRED";
            case 8: return ""; //property name not needed
            case 9: return "TIMESTAMP";
            case 10: return "SYSTEMUSER";
            default: return "";
        }
	}



}
