/*
 * Shows StraightEvenReturn rows as fourteen columns: product, size, finishing method, pick-up
 * date, expected and returned quantities, status, delivery scheme, user, timestamp, stop, route
 * and driving date. getValueAt follows nested objects from the row, and any NullPointerException
 * along the way turns that cell into null. The resource bundle is loaded lazily by the first
 * getColumnName call. getColumnClass uses the same column indexes as getValueAt and getColumnName,
 * so the three must change together.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.StraightEvenReturn;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class MaintainPickUpQuantitiesTableModel extends ABSPOTableModel {

    /**
     * This field has no initializer and stays null until getColumnName first runs.
     */
    ABSResourceBundle res;

    @Override
    public Object getValueAt(int row, int col) {
        StraightEvenReturn ser = (StraightEvenReturn) getObjectAt(row);
        // Catching NullPointerException means a missing product, size definition, finishing
        // method, status, description or delivery scheme yields an empty cell instead of an
        // exception. An NPE thrown inside the server call in column 9 is swallowed the same way.
        try {
            switch (col) {
                case 0:
                    return ser.getProduct().getCode();
                case 1:
                    // The description is chosen for the language that ABSSettings reports at the
                    // moment of each call.
                    return ser.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                case 2:
                    return ser.getSizeDefinition().getCode();
                case 3:
                    return ser.getFinishingMethod().getCode();
                case 4:
                    return ser.getPickUpDate();
                case 5:
                    return ser.getQtyExpected();
                case 6:
                    return ser.getQtyReturned();
                case 7:
                    return ser.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                case 8:
                    return ser.getDeliveryScheme().getCode();
                case 9:
                    return ProxyAppServer.getInstance().getSysUserName(ser.getSystemUserID());
                case 10:
                    return ser.getTimestamp();
                case 11:
                    // The stop is optional, so the stop columns check for null explicitly instead
                    // of relying on the catch below.
                    return ser.getStop() != null ? ser.getStop().getStopNumber() : null;
                case 12:
                    // A route number needs the stop, its route control and the route all to be
                    // present. For example, a stop whose route control has no route gives null
                    // here, while column 13 still shows the driving date.
                    return ser.getStop() != null && ser.getStop().getRouteControl() != null && ser.getStop().getRouteControl().getRoute() != null ?
                            ser.getStop().getRouteControl().getRoute().getRouteNumber() : null;
                case 13:
                    return ser.getStop() != null && ser.getStop().getRouteControl() != null ?
                            ser.getStop().getRouteControl().getDrivingDate() : null;
                default:
                    return null;
            }
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Every cell is read-only, whatever the row or column.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 14;
    }

    /**
     * Returns the name of the column at columnIndex. This is used to initialize the table's column header name. Note: this name does not need to be unique; two columns in a table can have the same name.
     *
     * @param col the index of the column
     * @return the name of the column
     */
    public String getColumnName(int col) {
        // The bundle is loaded on the first header request and reused afterwards.
        if (res == null) {
            res = ABSResourceBundle.getBundle("MaintainPickUpQuantities_Res");
        }
        String string;
        switch (col) {
            case 0:
                string = res.getString("Code");
                break;
            case 1:
                string = res.getString("Description");
                break;
            case 2:
                string = res.getString("Size_Code");
                break;
            case 3:
                string = res.getString("Fin_Method");
                break;
            case 4:
                string = res.getString("Pick_Up_Date");
                break;
            case 5:
                string = res.getString("Expected");
                break;
            case 6:
                string = res.getString("Returned");
                break;
            case 7:
                string = res.getString("Status");
                break;
            case 8:
                string = res.getString("Del_Scheme");
                break;
            case 9:
                string = res.getString("System_User");
                break;
            case 10:
                string = res.getString("Timestamp");
                break;
            case 11:
                string = res.getString("colStopNumber");
                break;
            case 12:
                string = res.getString("colRouteNumber");
                break;
            case 13:
                string = res.getString("colDrivingDate");
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                // Column 4 is declared as java.util.Date, while column 13 uses the imported
                // java.sql.Date subclass.
                c = java.util.Date.class;
                break;
            case 5:
                c = Integer.class;
                break;
            case 6:
                c = Integer.class;
                break;
            case 7:
                c = String.class;
                break;
            case 8:
                c = String.class;
                break;
            case 9:
                c = String.class;
                break;
            case 10:
                c = Timestamp.class;
                break;
            case 11:
                c = Integer.class;
                break;
            case 12:
                c = Integer.class;
                break;
            case 13:
                c = Date.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }

    /**
     * No column is bound to a property name; every index returns null.
     */
    public String getColumnProperty(int col) {
        return null;
    }
}
