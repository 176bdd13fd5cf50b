/*
 * Displays SortBatchDefinitionContentDTO children in eleven columns. These are route and stop
 * number, customer number and name, visit city, delivery point code and description, route
 * description, sequence number, and the route stop's active and inactive dates. The public COLUMN_
 * constants are the one set of indexes used by every method here, so other code can refer to
 * columns by name. The sequence column appears only when the KLHCUSTOM module was present at the
 * time the model was created.
 */
package obvatia.models.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.delivery.SortBatchDefinitionContentDTO;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class SortBatchDefinitionContentsTableModel extends POSequenceTableModel {

    /**
     * The indexes run without gaps from 0 to 10. COLUMN_COUNT must stay one past the highest
     * index, or getColumnCount hides the last columns.
     */
    public static final int COLUMN_ROUTE_NUMBER = 0;
    public static final int COLUMN_STOP_NUMBER = 1;
    public static final int COLUMN_CUSTOMER_NUMBER = 2;
    public static final int COLUMN_CUSTOMER_NAME = 3;
    public static final int COLUMN_VISIT_ADDRESS_CITY = 4;
    public static final int COLUMN_DELIVERY_POINT_CODE = 5;
    public static final int COLUMN_DELIVERY_POINT_DESCRIPTION = 6;
    public static final int COLUMN_ROUTE_DESCRIPTION = 7;
    public static final int COLUMN_SEQUENCE_NUMBER = 8;
    public static final int COLUMN_ROUTE_STOP_DATE_ACTIVE = 9;
    public static final int COLUMN_ROUTE_STOP_DATE_INACTIVE = 10;
    private static final int COLUMN_COUNT = 11;
    /**
     * This flag is read once from the ProxyAppServer singleton when the model is built, so a
     * module change afterwards does not affect an existing model.
     */
    private boolean hasKLHCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.KLHCUSTOM);

    /**
     * Receives the row's child object rather than a row index and casts it without a check, so
     * only SortBatchDefinitionContentDTO children may be passed.
     */
    @Override
    public Object getValueAtColumn(IPOChild poChild, int columnIndex) {
        SortBatchDefinitionContentDTO rs = (SortBatchDefinitionContentDTO) poChild;
        Object o;
        switch (columnIndex) {
            case COLUMN_ROUTE_NUMBER:
                o = rs.getRouteNumber();
                break;
            case COLUMN_STOP_NUMBER:
                o = rs.getStopNumber();
                break;
            case COLUMN_CUSTOMER_NUMBER:
                o = rs.getCustomerNumber();
                break;
            case COLUMN_CUSTOMER_NAME:
                o = rs.getCustomerName();
                break;
            case COLUMN_VISIT_ADDRESS_CITY:
                // The visit address is dereferenced directly, while a missing delivery point only
                // yields empty strings in the next two columns.
                o = rs.getVisitAddress().getCity();
                break;
            case COLUMN_DELIVERY_POINT_CODE:
                o = (rs.getDeliveryPoint() == null ? "" : rs.getDeliveryPoint().getCode());
                break;
            case COLUMN_DELIVERY_POINT_DESCRIPTION:
                o = (rs.getDeliveryPoint() == null ? "" : rs.getDeliveryPoint().getDescription());
                break;
            case COLUMN_ROUTE_DESCRIPTION:
                o = (rs.getRouteDescription());
                break;
            case COLUMN_SEQUENCE_NUMBER:
                o = (rs.getSequenceNumber());
                break;
            case COLUMN_ROUTE_STOP_DATE_ACTIVE:
                o = (rs.getRouteStopDateActive());
                break;
            case COLUMN_ROUTE_STOP_DATE_INACTIVE:
                o = (rs.getRouteStopDateInactive());
                break;
            // An unknown index gives null rather than throwing.
            default:
                o = null;
                break;
        }
        return o;
    }

    @Override
    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    @Override
    public String getColumnName(int col) {
        // The bundle is fetched again on every heading request instead of being kept in a field.
        ABSResourceBundle res = ABSResourceBundle.getBundle("SortBatchDefinition_Res");
        String ret = "";
        switch (col) {
            case COLUMN_ROUTE_NUMBER:
                ret = res.getString("colRouteNumber");
                break;
            case COLUMN_STOP_NUMBER:
                ret = res.getString("colStopNumber");
                break;
            case COLUMN_CUSTOMER_NUMBER:
                ret = res.getString("colCustomerNumber");
                break;
            case COLUMN_CUSTOMER_NAME:
                ret = res.getString("colName");
                break;
            case COLUMN_VISIT_ADDRESS_CITY:
                ret = res.getString("colCity");
                break;
            case COLUMN_DELIVERY_POINT_CODE:
                ret = res.getString("colDelPoint");
                break;
            case COLUMN_DELIVERY_POINT_DESCRIPTION:
                ret = res.getString("colDelPointDesc");
                break;
            case COLUMN_ROUTE_DESCRIPTION:
                ret = res.getString("ColRouteDesc");
                break;
            case COLUMN_SEQUENCE_NUMBER:
                ret = res.getString("colSequenceNumber");
                break;
            case COLUMN_ROUTE_STOP_DATE_ACTIVE:
                ret = res.getString("colRouteStopDateActive");
                break;
            case COLUMN_ROUTE_STOP_DATE_INACTIVE:
                ret = res.getString("colRouteStopDateInactive");
                break;
        }
        return ret;
    }

    @Override
    public Class getColumnClass(int col) {
        // Columns without a case, such as name, city, delivery point and route description, keep
        // the String default. The sequence number reports Short, and both route stop dates report
        // java.sql.Date.
        Class ret = String.class;
        switch (col) {
            case COLUMN_ROUTE_NUMBER:
                ret = Integer.class;
                break; // Route
            case COLUMN_STOP_NUMBER:
                ret = Integer.class;
                break; // Stop
            case COLUMN_CUSTOMER_NUMBER:
                ret = Long.class;
                break; // Customer Number
            case COLUMN_SEQUENCE_NUMBER:
                ret = Short.class;
                break;
            case COLUMN_ROUTE_STOP_DATE_ACTIVE:
                ret = Date.class;
                break;
            case COLUMN_ROUTE_STOP_DATE_INACTIVE:
                ret = Date.class;
                break;
        }
        return ret;
    }

    @Override
    public String getColumnProperty(int col) {
        // Only the route, stop and customer number columns map to a property name; all other
        // columns return null.
        String ret = null;
        switch (col) {
            case COLUMN_ROUTE_NUMBER:
                ret = "ROUTE";
                break;
            case COLUMN_STOP_NUMBER:
                ret = "STOPNUMBER";
                break;
            case COLUMN_CUSTOMER_NUMBER:
                ret = "CUSTOMER";
                break;
        }
        return ret;
    }

    @Override
    public boolean isColumnSuposeToShow(int col) {
        if (col == COLUMN_SEQUENCE_NUMBER) {
            return hasKLHCUSTOM;
        }
        return true;
    }
}
