/*
 * Supplies the ten read-only columns for shipment list lines: their header texts from the
 * ShipmentListStatusControl_Res bundle, their value classes and their cell values. The COLUMN_
 * constants are the model indexes used by RelatedWorkOrdersTable's column model. Every cell value
 * is looked up without failing on missing linked objects, and a null is returned when something is
 * absent.
 */
package obvatia.forms.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.ShipmentListLine;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class RelatedWorkOrdersTableModel extends ABSPOChildTableModel {

    private ABSResourceBundle res;
    /**
     * These indexes are shared with RelatedWorkOrdersTable.initTableColumnModel, so renumbering
     * them changes which data each visible column shows.
     */
    public static final int COLUMN_WO = 0;
    public static final int COLUMN_TRANSPORT_UNIT_NUMBER = 1;
    public static final int COLUMN_CUSTOMER_NAME = 2;
    public static final int COLUMN_CUSTOMER_NUMBER = 3;
    public static final int COLUMN_DUSTRIBUTIONPOINT_DESCR = 4;
    public static final int COLUMN_DUSTRIBUTIONPOINT_NUMBER = 5;
    public static final int COLUMN_DELIVERYPOINT_DESCR = 6;
    public static final int COLUMN_DELIVERYPOINT_CODE = 7;
    public static final int COLUMN_NUMBEROFITEMS_ORDERED = 8;
    public static final int COLUMN_DELIVERY_NOTE_GENERATED = 9;


    public RelatedWorkOrdersTableModel() {

    }


    /**
     * The count has to cover indexes 0 to 9 defined by the constants above.
     */
    public int getColumnCount() {
        return 10;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public String getColumnName(int col) {
        // The bundle is loaded on first use and then reused for every later header lookup.
        if (res == null)
            res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
        String string;

        switch (col) {
        case COLUMN_WO:
            string = res.getString("lblWorkOrderNo");
            break;
        case COLUMN_TRANSPORT_UNIT_NUMBER:
            string = res.getString("lblTransportUnitNo");
            break;
        case COLUMN_CUSTOMER_NAME:
            string = res.getString("columnCustomerName");
            break;
        case COLUMN_CUSTOMER_NUMBER:
            string = res.getString("columnCustomerNumber");
            break;
        case COLUMN_DUSTRIBUTIONPOINT_DESCR:
            string = res.getString("columnDeliveryPointDescription");
            break;
        case COLUMN_DUSTRIBUTIONPOINT_NUMBER:
            string = res.getString("columnDeliveryPointCode");
            break;
        case COLUMN_DELIVERYPOINT_DESCR:
            string = res.getString("columnConsumptionPointDescription");
            break;
        case COLUMN_DELIVERYPOINT_CODE:
            string = res.getString("columnConsumptionPointNumber");
            break;
        case COLUMN_NUMBEROFITEMS_ORDERED:
            string = res.getString("columnItems");
            break;
        case COLUMN_DELIVERY_NOTE_GENERATED:
            string = res.getString("columnGeneratedPN");
            break;

        // An index outside 0 to 9 gets an empty header.
        default:
            string = "";
            break;

        }
        return string;
    }

    /* gibt den Klassentyp der Tabellenspalte zurück. */

    public Class getColumnClass(int col) {

        Class c;
        // Work order, transport unit and item counts are declared Integer, the two customer and
        // distribution point numbers Long, and the generated flag Boolean; unknown columns fall
        // back to String.
        switch (col) {

        case COLUMN_WO:
            c = Integer.class;
            break;
        case COLUMN_TRANSPORT_UNIT_NUMBER:
            c = Integer.class;
            break;

        case COLUMN_CUSTOMER_NAME:
            c = String.class;
            break;
        case COLUMN_CUSTOMER_NUMBER:
            c = Long.class;
            break;
        case COLUMN_DUSTRIBUTIONPOINT_DESCR:
            c = String.class;
            break;
        case COLUMN_DUSTRIBUTIONPOINT_NUMBER:
            c = String.class;
            break;
        case COLUMN_DELIVERYPOINT_DESCR:
            c = String.class;
            break;
        case COLUMN_DELIVERYPOINT_CODE:
            c = Long.class;
            break;
        case COLUMN_NUMBEROFITEMS_ORDERED:
            c = Integer.class;
            break;
        case COLUMN_DELIVERY_NOTE_GENERATED:
            c = Boolean.class;
            break;


        default:
            c = String.class;
            break;
        }
        return c;
    }

    /***
     * gibt den Wert der Spalte col für das übergebene Objekt zurück.
     */

    public Object getValueAtColumn(IPOChild poChild, int col) {

        // A null line yields null for every column.
        ShipmentListLine shipmentlistline = (ShipmentListLine)poChild;
        if (shipmentlistline == null)
            return null;

        WorkOrderLine wol = shipmentlistline.getWorkOrderLine();
        switch (col) {

        case COLUMN_WO:
            // Each case checks every link on its path and returns null (an empty cell) as soon as
            // one is missing.
            if (wol != null &&
                wol.getWorkOrder() != null)
            return wol.getWorkOrder().getWorkOrderNumber();
            else
                return null;
        case COLUMN_TRANSPORT_UNIT_NUMBER:
            return shipmentlistline.getTransportUnitNumber();

        case COLUMN_CUSTOMER_NAME:
            if (shipmentlistline.getCustomer() != null &&
                shipmentlistline.getCustomer().getName() != null)
                return shipmentlistline.getCustomer().getName();
            else
                return null;
        case COLUMN_CUSTOMER_NUMBER:
            if (shipmentlistline.getCustomer() != null)
            return shipmentlistline.getCustomer().getNumber();
            else
                return null;
        // The two COLUMN_DUSTRIBUTIONPOINT cases read the line's delivery point, while the two
        // COLUMN_DELIVERYPOINT cases read its distribution point.
        case COLUMN_DUSTRIBUTIONPOINT_DESCR:
            if (shipmentlistline.getDeliveryPoint() != null &&
                shipmentlistline.getDeliveryPoint().getDescription() != null)
            return shipmentlistline.getDeliveryPoint().getDescription();
            else
                return null;
        case COLUMN_DUSTRIBUTIONPOINT_NUMBER:
            if (shipmentlistline.getDeliveryPoint() != null &&
                shipmentlistline.getDeliveryPoint().getCode() != null)
            return shipmentlistline.getDeliveryPoint().getCode();
            else
                return null;
        case COLUMN_DELIVERYPOINT_DESCR:
            if (shipmentlistline.getDistributionPoint() != null &&
                shipmentlistline.getDistributionPoint().getDescription() != null)
            return shipmentlistline.getDistributionPoint().getDescription();
            else
                return null;
        case COLUMN_DELIVERYPOINT_CODE:
            if (shipmentlistline.getDistributionPoint() != null)
            return shipmentlistline.getDistributionPoint().getDistributionPointNumber();
            else
                return null;
        case COLUMN_NUMBEROFITEMS_ORDERED:
            return shipmentlistline.getQuantityShipped();
        case COLUMN_DELIVERY_NOTE_GENERATED:
            // Only a value of 1 shows as checked. The table's button check requires 0, so any
            // other value shows unchecked and still blocks generation.
            return Boolean.valueOf(shipmentlistline.getDnGenerated() == 1);

        default:
            return null;
        }
    }
}
