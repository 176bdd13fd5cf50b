/*
 * Turns RouteStop rows into a nine-column table. The columns are route, stop, customer number and
 * name, inscan state, city, delivery point code and description, and route description.
 * getValueAt, getColumnName and getColumnClass share the indexes 0 to 8, and the headings come
 * from the SortBatchControl_Res bundle.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.RouteStop;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SortBatchControlContentsTableModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("SortBatchControl_Res");
    
    /** Creates a new instance of SortBatchControlContentsTableModel */
    public SortBatchControlContentsTableModel() {
    }
    
    @Override
    public Object getValueAt(int row, int col) {
        // Rows must be RouteStop objects. The route, the customer and the customer's visit address
        // are dereferenced directly, while the delivery point is treated as optional.
        RouteStop rs = (RouteStop) getObjectAt(row);
        switch(col) {
            case 0: return rs.getRoute().getRouteNumber();
            case 1: return rs.getStopNumber();
            case 2: return rs.getCustomer().getNumber();
            case 3: return rs.getCustomer().getName();
            case 4: return rs.getSortBatchInscanned();
            case 5: return rs.getCustomer().getVisitAddress().getCity();
            // A stop with no delivery point shows an empty string in both delivery point columns,
            // 6 and 7.
            case 6: return (rs.getDeliveryPoint() == null? "" : rs.getDeliveryPoint().getCode());
            case 7: return (rs.getDeliveryPoint() == null? "" : rs.getDeliveryPoint().getDescription());
            case 8: return (rs.getRoute().getDescription());
        }
        // Returned only for an index outside 0 to 8.
        return null;
    }
    
    @Override
    public int getColumnCount() {
        return 9;
    }
    
    @Override
    public String getColumnName(int col) {
        String ret = "";
        switch (col) {
            case 0: ret = res.getString("colRouteNumber"); break;
            case 1: ret = res.getString("colStopNumber"); break;
            case 2: ret = res.getString("colCustomerNumber"); break;
            case 3: ret = res.getString("colName"); break;
            case 4: ret = res.getString("colInscanned"); break;
            case 5: ret = res.getString("colCity"); break;
            case 6: ret = res.getString("colDelPoint"); break;
            case 7: ret = res.getString("colDelPointDesc"); break;
            case 8: ret = res.getString("ColRouteDesc"); break;
        }
        return ret;
    }
    
    @Override
    public Class getColumnClass(int col) {
        // String is the starting value, so column 8, the route description, and any unknown index
        // report String without a case of their own.
        Class ret = String.class;
        switch (col) {
            case 0: ret = Integer.class; break; // Route
            case 1: ret = Integer.class; break; // Stop
            case 2: ret = Long.class; break; // Customer Number
            case 3: ret = String.class; break; // Name
            case 4: ret = String.class; break; // Inscanned
            case 5: ret = String.class; break; // City
            case 6: ret = String.class; break; // Delivery Point Code
            case 7: ret = String.class; break; // Delivery Point Description
        }
        return ret;
    }
}
