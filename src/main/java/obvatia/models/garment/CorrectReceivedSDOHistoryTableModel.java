/*
 * Shows the stock transaction history of a received delivery, one DTOStockTransaction per row.
 * Each row holds a date, document, row and location codes, a quantity, an area code, two
 * timestamps and a user name. The constructor reads the USESTOCKROOMLOCATIONAREA setting and
 * whether the advanced purchasing module is present, once. isColumnSuposeToShow then uses those
 * two values to decide whether the area code column appears. Column names come from the
 * CorrectReceivedSDOQty_Res bundle. getValueAt, getColumnName and getColumnClass share one index
 * order over 9 columns.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.dto.garment.DTOStockTransaction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CorrectReceivedSDOHistoryTableModel extends ABSPOTableModel
{
    /**
     * Transient, so it is left out when the model is serialised; getColumnName reloads it when it
     * is null, for example after deserialisation.
     */
    private transient ABSResourceBundle res;
    private int useStockRoomLocationArea;
    private boolean hasAdvancedPurchasing;
    
    public CorrectReceivedSDOHistoryTableModel()
    {
        res = ABSResourceBundle.getBundle("CorrectReceivedSDOQty_Res");
        // Both values are fetched only here, so a changed server setting or module shows up only
        // in a newly built model.
        useStockRoomLocationArea = ProxyAppServer.getInstance().
        getIntegerSettingValue("USESTOCKROOMLOCATIONAREA");
        hasAdvancedPurchasing = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
    }

    public Object getValueAt(int row, int col) 
    {
        DTOStockTransaction dto;
        
        dto = (DTOStockTransaction)getObjectAt(row);
        switch (col)
        {
            case 0: return dto.getTransactionDate();
            case 1: return dto.getDocumentNumber();
            case 2: return dto.getRowCode(); 
            case 3: return dto.getLocationCode();
            case 4: return dto.getQuantity();
            case 5: return dto.getAreaCode();
            case 6: return dto.getTransactionTimestamp();
            case 7: return dto.getTimestamp();
            case 8: return ProxyAppServer.getInstance().getSysUserName(dto.getSystemUserID());
            default: return null;
        }
    }
    
    public boolean isColumnSuposeToShow(int columnIndex)
    {
        // Column 5, the area code, is shown when the setting equals the YES value or the advanced
        // purchasing module is present; a setting other than YES with the module present still
        // shows it. Every other column is decided by the base class.
        if(columnIndex == 5)
            return useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES || hasAdvancedPurchasing;
        else
            return super.isColumnSuposeToShow(columnIndex);
    }

    @Override
    public String getColumnName(int col)
    {
        if (res == null)
            res = ABSResourceBundle.getBundle("CorrectReceivedSDOQty_Res");
        switch (col)
    	{
	        case 0: return res.getString("colTransDate");
	        case 1: return res.getString("colDocNumber");
	        case 2: return res.getString("colRowCode");
	        case 3: return res.getString("colLocationCode");
	        case 4: return res.getString("colQty");
	        case 5: return res.getString("colAreaCode");
	        case 6: return res.getString("colTransTimestamp");
	        case 7: return res.getString("colTimestamp");
	        case 8: return res.getString("colSystemUser");
	        // Unknown indexes yield an empty header rather than null.
	        default: return "";
        }
    }

    @Override
    public Class getColumnClass(int col)
    {
        switch (col)
        {
            case 0: return Date.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return Long.class;
            case 5: return String.class;
            case 6: return Timestamp.class;
            case 7: return Timestamp.class;
            case 8: return Long.class;
            default: return String.class;
        }
    }
	
	@Override
	public int getColumnCount()
	{
		return 9;
	}

    @Override
    public String getColumnProperty(int col)
    {
        // No column maps to a property name.
        return null;
    }
}
