/*
 * Table model showing SalesWearer objects in six columns: name, emblem name, active flag, system
 * user name, timestamp, and whether the wearer has garments on the current order. Column names
 * come from the WorkOrder_Res bundle, and the user name is looked up through ProxyAppServer on
 * every cell read. getColumnClass marks columns 2 and 5 as Boolean and column 4 as Timestamp, so
 * JTable picks matching renderers.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.SalesWearer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SalesWearersTableModel extends ABSPOTableModel
{
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
    
    /**
     * Set by SalesWearersTable after the model is built, and read by column 5 through
     * hasGarmentsOnThisOrder.
     */
    JSalesOrder parentJSalesOrder;
    
    public SalesWearersTableModel()
    {
    }
    
    @Override
    public int getColumnCount()
    {
        return 6;
    }
    
    //  return column name for table header
    @Override
    public String getColumnName(int col)
    {
        switch (col)
        {
        case 0:
            return res.getString("lblName_Text");
        case 1:
            return res.getString("lblEmblemName_Text");
        case 2:
            return res.getString("lblActive_Text");
        case 3:
            return res.getString("lblSystem_User");
        case 4:
            return res.getString("lblTimestamp");
        case 5:
            return res.getString("colGarmentsOnThisOrder");
        }
        return null;
    }
    
    //  get cell value at row, col
    @Override
    public Object getValueAt(int row, int col)
    {
    	// A row with no object yields null in every column.
    	SalesWearer sw = (SalesWearer) getObjectAt(row);
        if (sw == null)
            return null;
        switch (col)
        {
        case 0:
            return sw.getName();
        case 1:
            return sw.getEmblemName();
        case 2:
            return sw.isActive();
        case 3:
            return ProxyAppServer.getInstance().getSysUserName(sw.getSystemUserID());
        case 4:
            return sw.getTimestamp();
        case 5:
            return parentJSalesOrder.hasGarmentsOnThisOrder(sw);
        default:
            return null;
        }
    }
    
    @Override
    public Class getColumnClass(int col)
    {
        switch (col)
        {
        case 2:
        case 5:
            return Boolean.class;
        case 4:
            return Timestamp.class;
        default:
        	return String.class;
        }
    }
}
