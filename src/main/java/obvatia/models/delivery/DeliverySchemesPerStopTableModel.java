/*
 * A read-only Swing table model that lists DeliverySchemesPerStop rows in 21 columns. Each row is
 * a delivery scheme assigned for a day, and most columns are read from the RouteStop it points to,
 * including that stop's route, contact person, delivery point and return route. getColumnName,
 * getColumnClass and getValueAt all switch on the same column indexes, so a column added or moved
 * must be changed in all three. Column 20 is shown only under a module and setting check that is
 * made once when the model is created. updateObject swaps in a new RouteStop, and the nested
 * StopTypeRBGroup supplies the labels for the stop-type radio buttons.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.Day;
import obvatia.bl.delivery.DeliverySchemesPerStop;
import obvatia.bl.delivery.RouteStop;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class DeliverySchemesPerStopTableModel extends ABSPOTableModel
{
    
    /**
     * Every header label comes from the Route_Res bundle, which is loaded once for each model
     * instance.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Route_Res");
    
    /**
     * Both values are read from the app server only when the model is constructed, so a later
     * change to the module or setting does not affect isColumnSuposeToShow until a new model is
     * created.
     */
    private boolean hasRouteSorting =  ProxyAppServer.getInstance().hasModule(ABSModules.ROUTESORTING);
	private int ssRouteCodeCheck = ProxyAppServer.getInstance().getIntegerSettingValue("ROUTECODECHECK");
    
    @Override
    public void updateObject(int row, Object rs)  
    {
        // The argument is a RouteStop, not a row object. Its route stop is put on the
        // DeliverySchemesPerStop already at that row, which keeps that row's day, scheme and
        // timestamp. The same object is then passed to the superclass. Passing anything other than
        // a RouteStop throws ClassCastException.
        DeliverySchemesPerStop dsps = (DeliverySchemesPerStop)getObjectAt(row);
        dsps.setRouteStop((RouteStop)rs);
        super.updateObject(row, dsps);
    }
    
    @Override
    public int getColumnCount() { return 21; }
    
    /**
     * No cell can be edited, whatever the row or column.
     */
    @Override
    public boolean isCellEditable(int row, int col) { return false;}
    
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
    	// For example, with route sorting installed but ROUTECODECHECK set to 1, the column stays
    	// hidden.
    	if(columnIndex == 20) //show the route stop code column only when route sorting is on and route code check is set to 2
    		return hasRouteSorting && ssRouteCodeCheck == 2;
    	else
    		return true;
    }

    @Override
    public String getColumnName(int col)
    {
        String str;
        // The case labels are not in numeric order (9 comes after 11). Any index outside 0 to 20
        // gets an empty header.
        switch (col)
        {
            case 0:
                str = res.getString("Day_Code1");
                break;
            case 1:
                str = res.getString("Day");
                break;
            case 2:
                str = res.getString("Route_Number");
                break;
            case 3:
                str = res.getString("Route_Description1");
                break;
            case 4:
                str = res.getString("Stop_Number");
                break;
            case 5:
                str = res.getString("Contact_Person_Number");
                break;
            case 6:
                str = res.getString("Contact_Person_Name1");
                break;
            case 7:
                str = res.getString("Soil_Tickets");
                break;
            case 8:
                str = res.getString("Timestamp"); 
                break;
            case 10:
                str = res.getString("Delivery_Scheme_Code1"); 
                break;
            case 11:
                str = res.getString("Delivery_Scheme1"); 
                break;
            case 9:
                str = res.getString("Stop_Type");
                break;
            case 12:
                str = res.getString("Delivery_Point_Code"); 
                break;
            case 13:
                str = res.getString("Delivery_Point_Description"); 
                break;
            case 14:
                str = res.getString("System_User"); 
                break;
            case 15:
                str = res.getString("plantName"); 
                break;
            case 16:
            	str = res.getString("returnRouteNumer"); 
                break;
            case 17:
            	str = res.getString("labelDateActive"); 
                break;
            case 18:
            	str = res.getString("labelDateInactive"); 
                break;
            case 19:
                str = res.getString("lblReturnRouteDay"); 
                break;
            case 20:
            	str = res.getString("colRouteStopCode");
            	break;
            default:
                return "";
        }
        return str;
    }
    
    @Override
    public Class getColumnClass(int col)
    {
        Class c;
        // Columns 0 and 1 both report Day, column 9 reports the nested StopTypeRBGroup class, and
        // every column not listed here, including 20, falls back to String.
        switch (col)
        {
            case 8:
                c = Timestamp.class;
                break;
            case 7:
                c = Integer.class;
                break;
            case 4:
                c = Integer.class;
                break;
            case 5:
                c = Integer.class;
                break;
            case 9:
                c = StopTypeRBGroup.class;
                break;                
            case 1:
                c = Day.class;
                break;
                
            case 0:
                c = Day.class;
                break;
            case 16:
            	c = Integer.class;
                break;
            case 17:
            case 18:
            	c = Date.class;
            	break;
            default:
                c = String.class;
        }
        return c;
    }
    
    @Override
    public String getColumnProperty(int col)
    {
        // No column is bound to a property name.
        return null;
        
    }
    
    @Override
    public Object getValueAt(int row, int col)
    {
        // Most cases read through getRouteStop() and often getRoute() without a null check, so
        // rows need both set. Only the contact person, delivery point and return route are
        // checked, and a null cell is returned when one of them is absent.
        DeliverySchemesPerStop dsps = (DeliverySchemesPerStop)getObjectAt(row);
        
        switch (col)
        {
            case 8:
                return dsps.getTimestamp();
            case 7:
                return dsps.getRouteStop().getSoilTickets();
            case 4:
                return dsps.getRouteStop().getStopNumber();
            case 5:
                return dsps.getRouteStop().getContactPerson() == null ? null : dsps.getRouteStop().getContactPerson().getContactPersonNumber();
            case 6:
                return dsps.getRouteStop().getContactPerson() == null ? null : dsps.getRouteStop().getContactPerson().getName();
            case 3:
                return dsps.getRouteStop().getRoute().getDescription();
            case 1:
                 // Columns 0 and 1 return the same Day object; only their headers differ.
                 return dsps.getDay();
            case 0:
                return dsps.getDay();
            case 2:
                return dsps.getRouteStop().getRoute().getRouteNumber();
            case 9:
                return dsps.getRouteStop().getStopType();
            case 12:
                return dsps.getRouteStop().getDeliveryPoint() == null ? null : dsps.getRouteStop().getDeliveryPoint().getCode();
            case 13:
                return dsps.getRouteStop().getDeliveryPoint() == null ? null : dsps.getRouteStop().getDeliveryPoint().getDescription();
            case 10:
                return dsps.getDeliveryscheme().getCode();
            case 11:
                return dsps.getDeliveryscheme().getDescription(ABSSettings.getCurrentLanguage());
            case 14:
                // The user ID is turned into a name through the app server each time this cell is
                // read.
                return ProxyAppServer.getInstance().getSysUserName(dsps.getSystemUserID());
            case 15:
            	return dsps.getRouteStop().getRoute().getPlant().getName();
            case 16:
            	// A stop may have no return route, and then the cell is null.
            	if(dsps.getRouteStop().getReturnRoute() != null)
            		return dsps.getRouteStop().getReturnRoute().getRouteNumber();
            	else
            		return null;
            case 17:
            	return dsps.getRouteStop().getActiveDate();
            case 18:
            	return dsps.getRouteStop().getInactiveDate();
            case 19:
            	// This cell shows the return route's driving-day description in the current UI
            	// language, not the row's own day.
            	if(dsps.getRouteStop().getReturnRoute() != null)
                	return dsps.getRouteStop().getReturnRoute().getDrivingDay().getDescription(ABSSettings.getCurrentLanguage());
            	else
            		return null;
            case 20:
            	return dsps.getRouteStop().getRouteStopCode();
        }
        // Any column without a case, such as 21, gives null.
        return null;
    }
    
    /**
     * Radio button group model for the stop types.
     */
     public static class StopTypeRBGroup  extends ABSRBBtnGroupModel
     {
            private ABSResourceBundle res = ABSResourceBundle.getBundle("Route_Res");
            
            public StopTypeRBGroup()
            {
                super();
                // The four labels are passed in this order: deliver, collect, mixed, incidental.
                configureABSRBBtnGroup( new String[] { res.getString("stopTypeDeliver"),
                                                       res.getString("stopTypeCollect"),
                                                       res.getString("Mixed"),
                                                       res.getString("Incidental")});
            }
    }
}
