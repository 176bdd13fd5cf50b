/*
 * Supplies a route list for combo-style selection, showing the route number and, unless only the
 * number is wanted, the description. Rows may hold Route, RouteStop or RouteControl objects, and
 * getValueAt gets the Route from each of them.
 */
package obvatia.models.delivery;

import obvatia.bl.billing.RouteControl;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class RouteComboModel extends ABSPOTableModel {
    ABSResourceBundle res=ABSResourceBundle.getBundle("Route_Res");
    /**
     * When true, the model exposes one column and reports the route number column as String
     * instead of Integer.
     */
    private boolean onlyRouteNumber = false;

    public RouteComboModel() {
        super();
    }

    public RouteComboModel(boolean onlyRouteNumber) {
        // This constructor does not load anything beyond the field initializers, which also run
        // here.
        this.onlyRouteNumber = onlyRouteNumber;
    }

    public int getColumnCount() {
        return onlyRouteNumber ? 1 : 2;
   }

    public Object getValueAt(int row, int col){
        Object obj = getObjectAt(row);
        Route route=null;
        // Any row that is neither a RouteStop nor a RouteControl is cast directly to Route.
        if (obj instanceof RouteStop)
            route = ((RouteStop)getObjectAt(row)).getRoute();
        else if (obj instanceof RouteControl)
            route = ((RouteControl)getObjectAt(row)).getRoute();
        else
            route = (Route)getObjectAt(row);

        switch (col) {
            case 0: return route.getRouteNumber();
            case 1: return route.getDescription();
            default: return null;
        }
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0: return res.getString("cmbRouteNumber");
            case 1: return res.getString("lblDescription");
            default: return "";
        }
    }

    public Class getColumnClass(int col) {
        switch (col) {
            // The class of column 0 depends on the mode: String in route-number-only mode, Integer
            // otherwise.
            case 0: return onlyRouteNumber ? String.class: Integer.class;
            case 1: return String.class;
            default: return String.class;
        }
    }
}
