/*
 * Adapts route extra-info records to a five-column Swing table. Each row object held by the
 * ABSPOTableModel base is read through getObjectAt and split into number, description, driver
 * name, truck code and truck description. Headers are looked up in the RouteSelectionTS_Res
 * bundle.
 */
package obvatia.forms.ts;

import obvatia.dto.delivery.DTOTSRouteExtraInfo;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class CustomerRouteSelectionTableModel extends ABSPOTableModel {

    private static final int COLUMN_NUMBER = 0;
    private static final int COLUMN_DESCRIPTION = 1;
    private static final int COLUMN_DRIVER = 2;
    private static final int COLUMN_TRUCK_CODE = 3;
    private static final int COLUMN_TRUCK_DESC = 4;
    /**
     * The bundle name is the same as in RouteSelectionTableModel, so the colNumber and
     * colDescription headers read the same in both tables.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RouteSelectionTS_Res");

    public int getColumnCount() {
        return 5;
    }

    /**
     * Any index outside 0 to 4 yields a null header rather than an exception.
     */
    public String getColumnName(int col) {
        String columnName;
        switch (col) {
            case COLUMN_NUMBER:
                columnName = res.getString("colNumber");
                break;
            case COLUMN_DESCRIPTION:
                columnName = res.getString("colDescription");
                break;
            case COLUMN_DRIVER:
                columnName = res.getString("colDriver");
                break;
            case COLUMN_TRUCK_CODE:
                columnName = res.getString("colTruckCode");
                break;
            case COLUMN_TRUCK_DESC:
                columnName = res.getString("colTruckDesc");
                break;
            default:
                columnName = null;
                break;
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Only the number column is typed Long, so the table picks its Long renderer for it. The
        // four text columns report String.
        return (col == COLUMN_NUMBER) ? Long.class : String.class;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The cast assumes every row object is a DTOTSRouteExtraInfo; any other type throws
        // ClassCastException.
        DTOTSRouteExtraInfo route = (DTOTSRouteExtraInfo) getObjectAt(row);
        Object value;
        switch (col) {
            case COLUMN_NUMBER:
                value = route.getNumber();
                break;
            case COLUMN_DESCRIPTION:
                value = route.getDescription();
                break;
            case COLUMN_DRIVER:
                value = route.getDriverName();
                break;
            case COLUMN_TRUCK_CODE:
                value = route.getTruckCode();
                break;
            case COLUMN_TRUCK_DESC:
                value = route.getTruckDescription();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }
}
