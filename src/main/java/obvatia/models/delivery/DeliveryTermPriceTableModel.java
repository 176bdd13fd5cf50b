/*
 * A table model for the price history of a delivery term, where each row is both an IPOPrice and a
 * DeliveryTermPrice. The base class calls getValueAtColumn with each child row. The first three
 * columns (from-weight, start date and unit price) can be edited, while system user and timestamp
 * are read-only. setValueAt writes to the row object, marks it as changed through its db flag,
 * notifies the listeners and sets the inherited isAnythingEdited flag.
 */
package obvatia.models.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.delivery.DeliveryTermPrice;
import obvatia.bl.price.IPOPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class DeliveryTermPriceTableModel extends ABSPOChildTableModel 
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryTerm_Res");

    @Override
    public int getColumnCount()
    {
        return 5;
    }
    
    @Override
    public String getColumnName(int col)
    {
        switch(col)
        {
            case 0: return res.getString("lblFromWeight");
            case 1: return res.getString("lblStartDate");
            case 2: return res.getString("lblUnitPrice");
            case 3: return res.getString("lblSystemUser");
            case 4: return res.getString("lblTimestamp");
            // Indexes outside 0 to 4 get a null name here and a null class in getColumnClass.
            default: return null;
        }
    }
    
    @Override
    public Class getColumnClass(int col)
    {
        switch(col)
        {
            case 0: return ABSDouble.class;
            case 1: return Date.class;
            case 2: return Double.class;
            case 3: return String.class;
            case 4: return Timestamp.class;
            default: return null;
        }
    }
    
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        // Both casts target the same object, so every row must implement IPOPrice and be a
        // DeliveryTermPrice.
        IPOPrice poPrice = (IPOPrice) poChild;
        DeliveryTermPrice deliverytermprice = (DeliveryTermPrice) poChild;
        
        switch(col)
        {
            // The weight is wrapped in an ABSDouble, the class that column 0 declares, so that
            // setValueAt can cast the edited value back.
            case 0: return new ABSDouble(deliverytermprice.getFromWeight(), 2, false);
            case 1: return poPrice.getStartDate();
            case 2: return poPrice.getPrice();
            case 3: return ProxyAppServer.getInstance().getSysUserName(poPrice.getSystemUserID());
            case 4: return poPrice.getTimestamp();
            default: return null;
        }      
    }
    
    @Override
    public void setValueAt(Object value, int row, int col)
    {
        // Writes to the read-only columns and null values are ignored, so clearing a cell leaves
        // the object and its flag unchanged.
        if(col > 2 || value == null)
            return;
               
        IPOPrice poPrice = (IPOPrice) getObjectAt(row);
        DeliveryTermPrice deliverytermprice = (DeliveryTermPrice) poPrice;
        
        switch(col)
        {
            case 0: deliverytermprice.setFromWeight(((ABSDouble) value).getValue()); break;
            // The editor may supply any java.util.Date, and it is converted through its
            // millisecond value.
            case 1: poPrice.setStartDate(new java.sql.Date(((java.util.Date) value).getTime())); break;
            case 2: poPrice.setPrice((Double) value); break;
            default: break;
        }
        
        // A row flagged 'I' keeps that flag; any other flag becomes 'U'.
        if(poPrice.getDbFlag() != 'I')
            poPrice.setDbFlag('U');
        
        fireTableRowsUpdated(row, row);
        isAnythingEdited = true;
    }
    
    @Override
    public boolean isCellEditable(int row, int col)
    {
        return col <= 2;
    }    
}
