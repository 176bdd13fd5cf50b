/*
 * Turns DTOTSRouteInfo rows into a five-column table of route number, description, driving day,
 * depot and deadline. Headers come from the RouteSelectionTS_Res bundle. The row type is the same
 * one RouteSelectionTSDialog reads back from its table.
 */
package obvatia.forms.ts;

import obvatia.dto.delivery.DTOTSRouteInfo;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class RouteSelectionTableModel extends ABSPOTableModel {

    private static final int COLUMN_NUMBER = 0;
    private static final int COLUMN_DESCRIPTION = 1;
    private static final int COLUMN_DAY = 2;
    private static final int COLUMN_DEPOT = 3;
    private static final int COLUMN_DEADLINE = 4;
    private ABSResourceBundle res = ABSResourceBundle.getBundle("RouteSelectionTS_Res");

    public int getColumnCount() {
        return 5;
    }

    /**
     * Any index past 4 gives a null header.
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
            case COLUMN_DAY:
                columnName = res.getString("colDay");
                break;
            case COLUMN_DEPOT:
                columnName = res.getString("colDepot");
                break;
            case COLUMN_DEADLINE:
                columnName = res.getString("colDeadline");
                break;
            default:
                columnName = null;
                break;
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Only the route number is Long; day, depot and deadline all report String.
        Class columnClass;
        switch (col) {
            case COLUMN_NUMBER:
                columnClass = Long.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Row objects must be DTOTSRouteInfo; other types fail the cast.
        DTOTSRouteInfo route = (DTOTSRouteInfo) getObjectAt(row);
        Object value;
        switch (col) {
            case COLUMN_NUMBER:
                value = route.getNumber();
                break;
            case COLUMN_DESCRIPTION:
                value = route.getDescription();
                break;
            case COLUMN_DAY:
                // Driving day and depot are returned as the DTO holds them, under the String
                // column class.
                value = route.getDrivingDay();
                break;
            case COLUMN_DEPOT:
                value = route.getDepot();
                break;
            case COLUMN_DEADLINE:
                // The deadline is turned into text with String.valueOf, so the cell value agrees
                // with the String column class.
                value = String.valueOf(route.getDeadline());
                break;
            default:
                value = null;
                break;
        }
        return value;
    }
}
