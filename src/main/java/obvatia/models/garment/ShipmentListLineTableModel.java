/*
 * Shows ShipmentListLine objects in a read-only fifteen-column table. Only the transport unit
 * number, quantity shipped, user and timestamp come from the shipment line itself. The other
 * columns read through its WorkOrderLine: the work order number, and the codes for product, size,
 * finishing method, requested grade and reason code. Each of those five also has a description
 * column in the current language. A missing work order line, linked object or description gives a
 * null cell. getValueAtColumn, getColumnName and getColumnClass share the numbering 0 to 14, which
 * getColumnCount matches.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.ShipmentListLine;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Adapter Class <B>ShipmentListLineTableModel</B> used as model for JTable where
 * column names that will appeare in the ShipmentList Line table are specified.
 */
public class ShipmentListLineTableModel extends ABSPOChildTableModel {

    /**
     * Null until the first getColumnName call loads it.
     */
    private ABSResourceBundle res;

    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) {
        ShipmentListLine shipmentlistline = (ShipmentListLine) poChild;
        // Fetched once per call; every case that reads through the work order line checks it for
        // null first.
        WorkOrderLine wol = shipmentlistline.getWorkOrderLine();
        switch (col) {
            case 0:
                return shipmentlistline.getTransportUnitNumber();
            case 1:
                // Needs both the work order line and its work order.
                if (wol != null && wol.getWorkOrder() != null) {
                    return wol.getWorkOrder().getWorkOrderNumber();
                } else {
                    return null;
                }
            case 2:
                if (wol != null && wol.getProduct() != null) {
                    return wol.getProduct().getCode();
                } else {
                    return null;
                }
            case 3:
                // The current-language description is looked up twice; the cell is null when the
                // product has none in that language.
                if (wol != null && wol.getProduct() != null && wol.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return wol.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return null;
                }
            case 4:
                if (wol != null && wol.getSizeDefinition() != null) {
                    return wol.getSizeDefinition().getCode();
                } else {
                    return null;
                }
            case 5:
                if (wol != null && wol.getFinishingMethod() != null) {
                    return wol.getFinishingMethod().getCode();
                } else {
                    return null;
                }
            case 6:
                if (wol != null && wol.getRequestedGrade() != null) {
                    return wol.getRequestedGrade().getCode();
                } else {
                    return null;
                }
            case 7:
                // The quantity comes from the shipment line rather than the work order line, so it
                // is filled even when wol is null.
                return shipmentlistline.getQuantityShipped();
            case 8:
                if (wol != null && wol.getSizeDefinition() != null && wol.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return wol.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return null;
                }
            case 9:
                if (wol != null && wol.getFinishingMethod() != null && wol.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return wol.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return null;
                }
            case 10:
                if (wol != null && wol.getRequestedGrade() != null && wol.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return wol.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return null;
                }
            case 11:
                // The reason code is read from the work order line; its code goes in this column
                // and its description in column 12.
                if (wol != null && wol.getReasonCode() != null) {
                    return wol.getReasonCode().getCode();
                } else {
                    return null;
                }
            case 12:
                if (wol != null && wol.getReasonCode() != null && wol.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return wol.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return null;
                }
            case 13:
                // The user name is resolved through the application server on every read.
                return ProxyAppServer.getInstance().getSysUserName(shipmentlistline.getSystemUserID());
            case 14:
                return shipmentlistline.getTimestamp();
        }
        // Indexes outside 0 to 14 give null.
        return null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // No cell is editable.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must match cases 0 to 14 in all three switches.
        return 15;
    }

    @Override
    public String getColumnName(int col) {
        // Loads the label bundle lazily on the first header request.
        if (res == null) {
            res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
        }
        String string;
        switch (col) {
            case 0:
                string = res.getString("lblTransportUnitNo");
                break;
            case 1:
                string = res.getString("lblWorkOrderNo");
                break;
            case 2:
                string = res.getString("lblProductCode");
                break;
            case 3:
                string = res.getString("lblDescription");
                break;
            case 4:
                string = res.getString("lblSize");
                break;
            case 5:
                string = res.getString("lblFinMethod");
                break;
            case 6:
                string = res.getString("lblGrade");
                break;
            case 7:
                string = res.getString("lblQuantity");
                break;
            case 8:
                string = res.getString("lblSizeDescr");
                break;
            case 9:
                string = res.getString("lblFinMethodDescr");
                break;
            case 10:
                string = res.getString("lblGradeDescr");
                break;
            case 11:
                string = res.getString("lblReasonCode");
                break;
            case 12:
                string = res.getString("lblReasonCodeDescr");
                break;
            case 13:
                string = res.getString("lblSystemUser");
                break;
            case 14:
                string = res.getString("lblTimestamp");
                break;
            // Unknown indexes give an empty header.
            default:
                string = "";
                break;
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        // Only the transport unit, work order number, quantity and timestamp columns are typed.
        // All code, description and user columns default to String.
        Class c;
        switch (col) {
            case 0: //Tranport unit number
                c = Integer.class;
                break;
            case 1: //WorkOrderNo
                c = Long.class;
                break;
            case 7: //quantity
                c = Integer.class;
                break;
            case 14: //Timestamp
                c = Timestamp.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }
}
