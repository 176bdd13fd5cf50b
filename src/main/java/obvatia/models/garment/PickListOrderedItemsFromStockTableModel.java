/*
 * Table model that shows pick-list lines taken from static stock as a fourteen-column, read-only
 * table. Each row is a PickListLine. Product and size data are reached through its stock
 * reservation per grade and then its stock definition per item. Compared with the active-stock
 * model, it adds the pick-with-difference and confirmed-completely flags and a location column.
 * The location header depends on a system setting that is read from the application server each
 * time a header is built.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.garment.PickListLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * TableModel for static stock items when stock is pick-listed
 */
public class PickListOrderedItemsFromStockTableModel extends ABSPOActiveChildTableModel 
{

    /**
     * Fetched on the first getColumnName call and reused afterwards.
     */
    ABSResourceBundle res;
    /**
     * Holds the last USESTOCKROOMLOCATIONAREA value read in getColumnName; it is rewritten on
     * every header request and only used to pick the label for column 9.
     */
    private int useStockRoomLocationArea;
    
	public Object getValueAtColumn(IPOChild obj, int column) 
	{
		return null;
	}

	public Object getValueAt(int rowIndex, int columnIndex) 
	{
        // Rows must be PickListLine instances; the cast fails for anything else.
        PickListLine pl =(PickListLine) getObjectAt(rowIndex);
        switch (columnIndex) 
        {
	    	case 0: return pl.getLineNumber();
            // Walks reservation, then stock definition, then product; a null anywhere along that
            // chain makes this cell throw a NullPointerException.
            case 1: return pl.getStockReservationPerGrade().getStockDefinitionPerItem().getProduct().getCode();
            case 2: return pl.getStockReservationPerGrade().getStockDefinitionPerItem().getProduct().getDescription(ABSSettings.getCurrentLanguage());
            case 3: return pl.getStockReservationPerGrade().getStockDefinitionPerItem().getSizeDefinition().getCode();
            case 4: return pl.getStockType();
            case 5: return pl.getQtyToPick();
            case 6: return pl.getQtyPicked();
            // Columns 7 and 8 return booleans and are declared Boolean.class, which makes a
            // standard JTable render them as check boxes.
            case 7: return pl.isPickWithDiff();
            case 8: return pl.isConfirmedCompletely();
            case 9: return pl.getRowLocation();
            case 10: return pl.getQtyRequired();
            case 11: return pl.getStockReservationPerGrade().getStockDefinitionPerItem().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
    		case 12: return pl.getTimestamp();    		    		
    		// Resolves the system user ID to a name through the server proxy on each request for
    		// this cell.
    		case 13: return ProxyAppServer.getInstance().getSysUserName(pl.getSystemUserID());
            default: return null;
        }
	}
   
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public int getColumnCount() {
        return 14;
	}
	
	@Override
	public String getColumnName(int columnIndex) 
	{
	    if(res ==null)
	    {
	        res =  ABSResourceBundle.getBundle("PickList_Res");
	    }

        // Queried from the server on each header request, not once, so a changed setting shows the
        // next time headers are rebuilt.
        useStockRoomLocationArea = ProxyAppServer.getInstance().getIntegerSettingValue("USESTOCKROOMLOCATIONAREA");
                
        switch(columnIndex)
        {
        	case 0: return res.getString("line_Text"); 
        	case 1: return res.getString("product"); 
        	case 2: return res.getString("description"); 
        	case 3: return res.getString("size"); 
        	case 4: return res.getString("stockType_Text"); 
        	case 5: return res.getString("toPick_Text");
        	case 6: return res.getString("picked_Text");
        	case 7: return res.getString("pickedWithDiff_Text");
        	case 8: return res.getString("confirmedCompletely_Text");
        	case 9: //location
        		// When the setting equals SS_USESTOCKROOMLOCATIONAREA_NO the header is
        		// rowLocation_Text; any other value, including one not defined in
        		// SystemSettingValues, gives areaRowLocation_Text.
        		if (useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_NO)
        			return res.getString("rowLocation_Text");
        		else
        			return res.getString("areaRowLocation_Text");
        	case 10: return res.getString("required_Text");
        	case 11: return res.getString("sizeDesc_Text");
        	case 12: return res.getString("lblTimestamp");
        	case 13: return res.getString("lblSysUserName");
        	// Indexes beyond 13 give a blank header.
        	default: return "";
		}
	}

	/**
	 * Declared classes must line up with getValueAt. For example, column 10 holds getQtyRequired
	 * and is declared Integer, while column 9 (the row location) is declared String.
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
			case 7: return Boolean.class;
            case 8: return Boolean.class;
            case 9: return String.class;
            case 10: return Integer.class;
            case 11: return String.class; //size description
    		case 12: return Timestamp.class;
    		case 13: return String.class;
		
		}
		// Any index not listed falls back to String.
		return String.class;
	}
	
	@Override
	public String getColumnProperty(int columnIndex) 
	{
        switch(columnIndex)
        {
            case 0: return "LINENUMBER";
            case 1: return "code";
            case 2: return "description";
            // Columns 3 and 11 return null and column 9 returns an empty string as their property
            // names.
            case 3: return null; 
            case 4: return "stocktype";
            case 5: return "qtytopick";
            case 6: return "qtypicked";
            case 7: return "PICKWITHDIFF";
            case 8: return "confirmedcompletely";
            case 9:	return ""; //property name not needed
            case 10: return "QTYREQUIRED";
            case 11: return null;
            case 12: return "TIMESTAMP";
            case 13: return "SYSTEMUSER";
            default: return "";
        }
	}

}
