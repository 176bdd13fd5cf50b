/*
 * Builds a ten-column table of route control records. A row helper turns each record into a list
 * of cell values, and the numeric packing status in that list is swapped for localized text.
 * getObjectAt turns a row back into a RouteControl that carries only some of the fields. Both
 * directions rely on the column order set in the constructor.
 */
package obvatia.models.billing;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.RouteControlTableRowHelper;
import obvatia.bl.delivery.Route;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.util.ArrayList;

public class RouteControlTableModel extends ABSDefaultTableModel {

    /**
     * Header texts for most columns come from this bundle; getPackingStatusDescr reads a separate
     * bundle of its own.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Route_Res");
    RouteControlTableRowHelper tableRowHelper;
        
    /**
     * Columns are added in index order, and mapObjectToRow and getObjectAt address cells by these
     * same indexes, so adding or reordering a column means updating both.
     */
    public RouteControlTableModel() {
        
        super();
        addColumn("Column_0", "ID", Long.class, false, null);
        addColumn("Column_1", res.getString("Route_Number"), Integer.class, true, null);
        addColumn("Column_2", res.getString("lblDescription"), String.class, true, null);
        addColumn("Column_3", res.getString("lblPackingDay"), String.class, true, null);
        addColumn("Column_4", res.getString("lblTruck"), String.class, true, null);
        addColumn("Column_5", res.getString("lblDriver"), String.class, true, null);
        addColumn("Column_6", "DrivingDate", Date.class, true, null);
        addColumn("Column_7", "ActiveStockCompleted", Boolean.class, true, null);
        addColumn("Column_8", res.getString("lblPackingStatus"), String.class, true, null);
        addColumn("Column_9", res.getString("lblBulkPutUpCompleted"), String.class, true, null);
        tableRowHelper = new RouteControlTableRowHelper(ABSSettings.getCurrentLanguage());

    }

    @Override
    protected ArrayList mapObjectToRow(Object obj) {
        ArrayList row = tableRowHelper.mapObjectToRow(obj);
        
        // A null or empty row is returned untouched, so index 8 is never read from it.
        if (row == null || row.isEmpty())
        {
            return row;
        }
        // replace the numeric packing status with its description
        int packingStatus = ((Integer) row.get(8)).intValue();
        // Removing and then inserting at index 8 keeps the list length unchanged, so column 9
        // stays at index 9.
        row.remove(8);
        row.add(8, getPackingStatusDescr(packingStatus));
        return row;
    }
    
    @Override
    public Object getObjectAt(int row)
    {
        ArrayList arrayOnRow = (ArrayList) super.getObjectAt(row);
        if (arrayOnRow == null)
        {
            return null;
        }
        
        // Only columns 0, 1, 2, 6, 7 and 9 are copied back; packing day, truck, driver and the
        // packing status text are not read.
        RouteControl rc = new RouteControl();
        rc.setID((Long) arrayOnRow.get(0));
        rc.setRoute(new Route());
        rc.getRoute().setRouteNumber((Integer)arrayOnRow.get(1));
        rc.getRoute().setDescription((String)arrayOnRow.get(2));
        rc.setDrivingDate((Date)arrayOnRow.get(6));
        rc.setActiveStockCompleted((Boolean)arrayOnRow.get(7));
        rc.setBulkPutUpRouteCompleted((Boolean)arrayOnRow.get(9));
        return rc;
    }
        
    /**
     * Maps a packing status code to text from RouteStatusControl_Res. Codes 1 to 4 each pick their
     * own key, so 3 gives the lblIn_Progress text, while any other value, such as 0 or 5, gives an
     * empty string.
     */
    public String getPackingStatusDescr(int i)
    {
        
         ABSResourceBundle res = ABSResourceBundle.getBundle("RouteStatusControl_Res");

    	 String descr;

         switch(i) {
         case 4:
        	 descr = res.getString("lblCompleted");        	 
        	 break;

         case 2:
        	 descr = res.getString("lblPut_Up_Printed");
        	 break;

         case 1:
        	 descr = res.getString("lblNo_Put_Up_Printed");
        	 break;

         case 3:
        	 descr = res.getString("lblIn_Progress");
        	 break;
        	 
         default:
        	 descr = "";
        	 break;
             
         }
         return descr;

 	  }
    
}
