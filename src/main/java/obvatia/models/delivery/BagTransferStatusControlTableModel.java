/*
 * Shows one RouteControl per row as a read-only table of 15 columns: bag counts, packing status,
 * dates, driving-day data, and the last system user and timestamp. getValueAt builds each cell
 * from the row object on demand, and getColumnName and getColumnClass describe the same 15
 * indexes. getColumnProperty supplies keys for only some of those columns. getColumnFooterValue
 * calls getValueAt again to total the four count columns, so those cells must stay
 * MyColoredInteger, Integer or Long for the totals to count them.
 */
package obvatia.models.delivery;

import obvatia.bl.billing.RouteControl;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSColoredInteger;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;

import java.awt.Color;

public class BagTransferStatusControlTableModel extends ABSPOTableModel{
    
    /**
     * This one bundle supplies both the column headers and the packing status labels returned for
     * column 7.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle( "BagTransferStatusControl_Res" );

    public Object getValueAt(int row, int col) {
        // A null row object makes every cell of that row null.
        RouteControl routecontrol = (RouteControl)getObjectAt(row);                  

        if(routecontrol == null)
            return null;
        
        switch(col) {
            case 0 : return routecontrol.getDrivingDate();
            // Route may be null; columns 1, 2 and 10 to 12 then yield null.
            case 1 : return (routecontrol.getRoute()==null) ? null: new Integer(routecontrol.getRoute().getRouteNumber());
            case 2 : return (routecontrol.getRoute()==null) ? null: routecontrol.getRoute().getDescription();
            case 3 : return new Integer(routecontrol.getNoOfBagsGenerated());
            // The cell type depends on the counts. With 12 generated and 12 processed, the cell is
            // a green MyColoredInteger holding 12. With 12 generated and 9 processed, it is a
            // plain Long holding 9. The footer total accepts both types.
            case 4 : 
            { 
                // all generated bags processed: show the count highlighted in green
                if(routecontrol.getNoOfBagsGenerated()==routecontrol.getNoOfBagsProcessed())
                    return new MyColoredInteger(routecontrol.getNoOfBagsProcessed(), ABSStyleProperties.NEW_GREEN_COLOR, false);
                else
                    return new Long(routecontrol.getNoOfBagsProcessed()); 
            }
            case 5 : return new Integer(routecontrol.getNoOfBagsReceived());
            // This column is not clamped. With 12 generated and 9 processed it shows 3, and it
            // goes negative if more bags are processed than generated.
            case 6 : return new Integer(routecontrol.getNoOfBagsGenerated()-routecontrol.getNoOfBagsProcessed()); 
            case 7 : 
            {
                // Packing status codes 1 to 4 map to localized labels, and any other code gives an
                // empty cell.
                if(routecontrol.getPackingstatus()==1)
                    return res.getString("statusNotPutUp"); 
                else if(routecontrol.getPackingstatus()==2)
                    return res.getString("statusPutUp");
                else if(routecontrol.getPackingstatus()==3)
                    return res.getString("statusInProgress");
                else if(routecontrol.getPackingstatus()==4)
                    return res.getString("statusCompleted");
                else
                    return null;
            }
            case 8 : return routecontrol.getOriginalDrivingDate();
            case 9 : return routecontrol.getPackingDeadline();
        
            // Columns 10 to 12 read the route's driving day, and columns 11 and 12 pick text in
            // the current language from ABSSettings.
            case 10: return (routecontrol.getRoute()==null) ? null: routecontrol.getRoute().getDrivingDay().getDayNumber();
            case 11: return (routecontrol.getRoute()==null) ? null: routecontrol.getRoute().getDrivingDay().getCode(ABSSettings.getCurrentLanguage());
            case 12: return (routecontrol.getRoute()==null) ? null: routecontrol.getRoute().getDrivingDay().getDescription(ABSSettings.getCurrentLanguage());        
           
            // The user name is fetched through ProxyAppServer each time this cell is read, because
            // the model keeps no cache of names.
            case 13 : return (ProxyAppServer.getInstance().getSysUserName(routecontrol.getSystemUserID()));
            case 14 : return routecontrol.getTimestamp();
            default : return null;
        }
    }
    
    @Override
    public void setValueAt(Object value, int row, int col) {
        RouteControl routecontrol = (RouteControl)getObjectAt(row);
    }    
    
    /**
     * No cell is editable, so the table does not send edits to setValueAt, which leaves the row
     * object as it is.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    public int getColumnCount() {
        return 15;
    }
    
    /**
     * An index outside 0 to 14 gets an empty header.
     */
    public String getColumnName(int col) {
        String name = "";
        switch (col) {
            case 0  : name = res.getString("colDrivingDate"); break;
            case 1  : name = res.getString("colRouteNumber"); break;
            case 2  : name = res.getString("colRouteDesc"); break;
            case 3  : name = res.getString("colTotalBags"); break;
            case 4  : name = res.getString("colBagProcessed"); break;
            case 5  : name = res.getString("colBagTransferred"); break;
            case 6  : name = res.getString("colBagsToGo"); break;
            case 7  : name = res.getString("colPackingStatus"); break;    
            
            case 8  : name = res.getString("colOriginalDrivingDate"); break;
            case 9  : name = res.getString("colPackingDeadline"); break;
            
            case 10  : name = res.getString("colDayNumber"); break;  
            case 11  : name = res.getString("colDayCode"); break;  
            case 12  : name = res.getString("colDayDesc"); break;
                
            case 13 : name = res.getString("colSystemUser"); break;                                                                                                                               
            case 14 : name = res.getString("colTimestamp"); break;                                                                                                                                 
            
            default: name = ""; break;
        }
        return name;
    }
    
    public Class getColumnClass(int col) {   
               
        switch (col) {
                     
            case  0 : return java.sql.Date.class;
            case  1 : return Integer.class;
            case  2 : return String.class;
            case  3 : return Integer.class;
            case  4 : return Integer.class;
            case  5 : return Integer.class;
            case  6 : return Integer.class;
            case  7 : return String.class;
            
            case  8 : return java.sql.Date.class;
            case  9 : return java.sql.Time.class;
            
            case  10 : return Integer.class;
            case  11 : return String.class;
            case  12 : return String.class;
            
            case 13 : return java.lang.String.class;        
            case 14 : return java.sql.Timestamp.class;                                                                                                                                                         
            default: return String.class;
        }
    }
    
    /**
     * Only columns 0 to 2, 7 to 12 and 14 have a property key. The count columns 3 to 6, the
     * system user column 13 and any other index return null.
     */
    public String getColumnProperty(int col) {
        switch (col) {
            
            case 0 : return "BTSC_DRIVINGDATE";
            case 1 : return "BTSC_ROUTENUMBER";
            case 2 : return "BTSC_ROUTEDESCRIPTION";
            
            case 7 : return "BTSC_PACKINGSTATUS";
            
            case 8 : return "BTSC_ORIGINALDRIVINGDATE";
            case 9 : return "BTSC_PACKINGDEADLINE";
            case 10 : return "BTSC_DAYNUMBER";
            case 11 : return "BTSC_DAYCODE"; 
            case 12 : return "BTSC_DAYDESCRIPTION"; 
            
            case 14 : return "BTSC_TIMESTAMP"; 
            default: return null;
        }
    }    
    
    @Override
    public Object getColumnFooterValue(int columnIndex) {
        
        // Column 0 shows the totals label, columns 3 to 6 show a sum, and every other column shows
        // an empty footer.
        if(columnIndex==0)
            return res.getString("lblTotals");
        else if(columnIndex==3 || columnIndex==4 || columnIndex==5 || columnIndex==6)
        {  
           // crtVal is reset for each row, so a cell that is null or of another type adds nothing.
           long crtVal, s;
           crtVal=s=0;   
           // Every row is summed. For example, in column 4 a green cell of 12 and a Long of 9 add
           // up to 21.
           for(int i=0; i<getRowCount(); i++)
           {
               crtVal = 0;
               Object obj = getValueAt(i,columnIndex);
               if (obj instanceof MyColoredInteger)
                   crtVal = ((MyColoredInteger)(getValueAt(i,columnIndex))).getValue();
               else if (obj instanceof Integer)
                   crtVal = (Integer)(getValueAt(i,columnIndex));
               else if (obj instanceof Long)
                   crtVal = (Long)(getValueAt(i,columnIndex));                           
               s+=crtVal;
           }
           // The sum is returned as text, for example "21", not as a number.
           return (s + "");
        }
        else          
            return "";    
    }

    
     /**
      * Holds a count together with its fill colour and a flag read through isDefaultColor. The
      * flag is always false here, because it is created only in getValueAt for column 4, and
      * always with false.
      */
     public class MyColoredInteger extends ABSColoredInteger{
        boolean useDefaultColor;
        public MyColoredInteger(long value, Color fill, boolean useDefaultColor) {
          super(value, fill);
          this.useDefaultColor = useDefaultColor;
        }
        
        public long getValue(){
            return super.getValue();
        }
        
        public boolean isDefaultColor(){
            return useDefaultColor;
        }
     }
    
    
}
