/*
 * Backs the packing-note overview grid with nineteen columns built from PackingNote objects. The
 * column indexes are public so other classes can name specific columns. getColumnName maps each
 * index to a bundle key, and getColumnClass declares the type that renderers see. getValueAt
 * reaches into the note and its customer, route, department, distribution point and status for the
 * cell value. The production-date header changes with whether the server reports the stack-label
 * module.
 */
package obvatia.forms.ts;

import obvatia.bl.ABSModules;
import obvatia.bl.delivery.PackingNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class PackingNoteOverviewTableModel extends ABSPOTableModel {

    /**
     * This index order is the model order. getColumnCount returns 19, one past the last index, so
     * adding a column needs both a new constant and a larger count.
     */
    public static final int COLUMN_DELIVERY_DATE = 0;
    public static final int COLUMN_STATUS = 1;
    public static final int COLUMN_ROUTE = 2;
    public static final int COLUMN_DEADLINE = 3;
    public static final int COLUMN_CUSTOMER_NUMBER = 4;
    public static final int COLUMN_CUSTOMER_NAME = 5;
    public static final int COLUMN_NUMBER_COLLI = 6;
    public static final int COLUMN_PERCENTAGE = 7;
    public static final int COLUMN_PN_NUMBER = 8;
    public static final int COLUMN_PRODUCTION_DATE = 9;
    public static final int COLUMN_DEPARTMENT_NO = 10;
    public static final int COLUMN_DEPARTMENT_DESC = 11;
    public static final int COLUMN_DISTRIB_POINT_NO = 12;
    public static final int COLUMN_DISTRIB_POINT_DESC = 13;
    public static final int COLUMN_CREATION_DATE = 14;
    public static final int COLUMN_ROUTE_DESC = 15;
    public static final int COLUMN_REFERENCE = 16;
    public static final int COLUMN_PNREMARK = 17;
    public static final int COLUMN_CONTAINERS_OUT = 18;
    private ABSResourceBundle res;

    @Override
    public int getColumnCount() {
        return 19;
    }

    @Override
    public String getColumnName(int col) {
        // Each header request reloads the bundle and asks ProxyAppServer whether the stack-label
        // module is present.
        res = ABSResourceBundle.getBundle("PackingNoteOverviewTS_Res");
        boolean hasStackLabel = ProxyAppServer.getInstance().hasModule(ABSModules.STACKLABEL);
        switch (col) {
            case COLUMN_DELIVERY_DATE:
                return res.getString("colDeliveryDate");
            case COLUMN_STATUS:
                return res.getString("colStatus");
            case COLUMN_ROUTE:
                return res.getString("colRoute");
            case COLUMN_DEADLINE:
                return res.getString("colDeadline");
            case COLUMN_CUSTOMER_NUMBER:
                return res.getString("colCustomer");
            case COLUMN_CUSTOMER_NAME:
                return res.getString("colCustomerName");
            // The colli count column is headed with the colContainersIn key.
            case COLUMN_NUMBER_COLLI:
                return res.getString("colContainersIn");
            case COLUMN_PERCENTAGE:
                return res.getString("colPacked");
            case COLUMN_PN_NUMBER:
                return res.getString("colNote");
            case COLUMN_PRODUCTION_DATE:
                // With the stack-label module, this column is titled as a receiving date, but its
                // value is still getProductionDate.
                return hasStackLabel ? res.getString("colReceivingDate") : res.getString("colProductionDate");
            case COLUMN_DEPARTMENT_NO:
                return res.getString("colDepartmentNo");
            case COLUMN_DEPARTMENT_DESC:
                return res.getString("colDepartment");
            case COLUMN_DISTRIB_POINT_NO:
                return res.getString("colDistribPointNo");
            case COLUMN_DISTRIB_POINT_DESC:
                return res.getString("colDistribPoint");
            case COLUMN_CREATION_DATE:
                return res.getString("colCreationDate");
            // The route description reuses the colRoute key, so two columns carry the same header
            // text.
            case COLUMN_ROUTE_DESC:
                return res.getString("colRoute");
            case COLUMN_REFERENCE:
                return res.getString("colReference");
            case COLUMN_PNREMARK:
                return res.getString("colPNRemark");
            case COLUMN_CONTAINERS_OUT:
                return res.getString("colContainersOut");
            default:
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Dates are typed three ways so each gets a matching renderer: delivery and production
        // dates as Date, the deadline as Time, and creation as Timestamp. Customer, note, colli,
        // department, distribution point and containers-out are Long, the packed column is Double,
        // and any other column is String.
        Class columnClass;
        switch (col) {
            case COLUMN_DELIVERY_DATE:
                columnClass = Date.class;
                break;
            case COLUMN_DEADLINE:
                columnClass = Time.class;
                break;
            case COLUMN_PN_NUMBER:
                columnClass = Long.class;
                break;
            case COLUMN_NUMBER_COLLI:
                columnClass = Long.class;
                break;
            case COLUMN_PERCENTAGE:
                columnClass = Double.class;
                break;
            case COLUMN_CUSTOMER_NUMBER:
                columnClass = Long.class;
                break;
            case COLUMN_PRODUCTION_DATE:
                columnClass = Date.class;
                break;
            case COLUMN_DEPARTMENT_NO:
                columnClass = Long.class;
                break;
            case COLUMN_DISTRIB_POINT_NO:
                columnClass = Long.class;
                break;
            case COLUMN_CREATION_DATE:
                columnClass = Timestamp.class;
                break;
            case COLUMN_CONTAINERS_OUT:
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
        // Rows must be PackingNote instances; the cast fails on anything else.
        PackingNote pn = (PackingNote) getObjectAt(row);
        Object value;
        switch (col) {
            case COLUMN_DELIVERY_DATE:
                value = pn.getDeliveryDate();
                break;
            case COLUMN_STATUS:
                // The status description is localized with the current application language from
                // ABSSettings.
                value = pn.getStatus().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case COLUMN_ROUTE:
                // A note without a route shows route number 0 here and an empty description in the
                // route-description column, instead of failing on the null route.
                value = (pn.getRoute() == null) ? 0 : pn.getRoute().getRouteNumber();
                break;
            case COLUMN_DEADLINE:
                value = pn.getDeadline();
                break;
            case COLUMN_CUSTOMER_NUMBER:
                // Customer, department and distribution point are dereferenced without null
                // checks, so every note in the list must carry them.
                value = pn.getCustomer().getNumber();
                break;
            case COLUMN_CUSTOMER_NAME:
                value = pn.getCustomer().getName();
                break;
            case COLUMN_NUMBER_COLLI:
                value = pn.getNumberOfColli();
                break;
            case COLUMN_PERCENTAGE:
                // The packed column shows getTotalAmount, which getColumnClass types as Double.
                value = pn.getTotalAmount();
                break;
            case COLUMN_PN_NUMBER:
                value = pn.getNoteNumber();
                break;
            case COLUMN_PRODUCTION_DATE:
                value = pn.getProductionDate();
                break;
            case COLUMN_DEPARTMENT_NO:
                value = pn.getDepartment().getNumber();
                break;
            case COLUMN_DEPARTMENT_DESC:
                value = pn.getDepartment().getDescription();
                break;
            case COLUMN_DISTRIB_POINT_NO:
                value = pn.getDistributionPoint().getDistributionPointNumber();
                break;
            case COLUMN_DISTRIB_POINT_DESC:
                value = pn.getDistributionPoint().getDescription();
                break;
            case COLUMN_CREATION_DATE:
                value = pn.getCreationTimestamp();
                break;
            case COLUMN_ROUTE_DESC:
                value = (pn.getRoute() == null) ? "" : pn.getRoute().getDescription();
                break;
            case COLUMN_REFERENCE:
                value = pn.getReferenceNumber();
                break;
            case COLUMN_PNREMARK:
                value = pn.getPnRemark();
                break;
            case COLUMN_CONTAINERS_OUT:
                // The containers-out column is filled from getBulkPackingNoteNumber and typed
                // Long.
                value = pn.getBulkPackingNoteNumber();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }
}
