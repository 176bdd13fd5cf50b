/*
 * Maps ShipmentListLineOR objects to thirteen columns for a receive view: transport unit, product
 * code and description, size and finishing method codes, sterile flag, quantity shipped, size and
 * finishing descriptions, user, timestamp, quantity received and an outstanding count.
 * getValueAtColumn, getColumnName and getColumnClass share this numbering, so a new column needs a
 * case in all three and a new getColumnCount. ShipmentListLineORTableModel extends this class. It
 * renames column 6 through the same lazily loaded bundle field and returns false from
 * isColumnSuposeToShow for column 12.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.ShipmentListLineOR;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Adapter Class <B>ShipmentListLineORReceiveTableModel</B> used as model for
 * TableComponent where column names that will appeare in the ShipmentList Line
 * receive table are specified.
 */
public class ShipmentListLineORReceiveTableModel extends ABSPOActiveChildTableModel {

    /**
     * Protected and null until the first getColumnName call, so the subclass can load the same
     * bundle into it.
     */
    protected ABSResourceBundle res;

    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) { 
        ShipmentListLineOR shipmentListLineOR = (ShipmentListLineOR) poChild;
        switch (col) {
            case 0:
                return shipmentListLineOR.getTransportUnitNumber();
            case 1:
                return (shipmentListLineOR.getProduct() != null) ? shipmentListLineOR.getProduct().getCode() : null;
            case 2:
                // Both the product and its current-language description must exist; the
                // description is looked up twice.
                if (shipmentListLineOR.getProduct() != null && shipmentListLineOR.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return shipmentListLineOR.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return null;
                }
            case 3:
                return (shipmentListLineOR.getSizeDefinition() != null) ? shipmentListLineOR.getSizeDefinition().getCode() : null;
            case 4:
                return (shipmentListLineOR.getFinishingMethod() != null) ? shipmentListLineOR.getFinishingMethod().getCode() : null;
            case 5:
                // Sterile is held as a number, and only exactly 1 shows as true, so 0 and 2 both
                // show false.
                return 1 == shipmentListLineOR.getSterile();
            case 6:
                return shipmentListLineOR.getQuantityShipped();
            case 7:
                if (shipmentListLineOR.getSizeDefinition() != null && shipmentListLineOR.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return shipmentListLineOR.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return null;
                }
            case 8:
                if (shipmentListLineOR.getFinishingMethod() != null && shipmentListLineOR.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null) {
                    return shipmentListLineOR.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } else {
                    return null;
                }
            case 9:
                // Resolves the user name through the application server on every read of this
                // cell.
                return ProxyAppServer.getInstance().getSysUserName(shipmentListLineOR.getSystemUserID());
            case 10:
                return shipmentListLineOR.getTimestamp();
            case 11:
                return shipmentListLineOR.getQuantityReceived();
            case 12:
                // Outstanding quantity: 10 shipped and 4 received gives 6. It goes negative if
                // more was received than shipped.
                return shipmentListLineOR.getQuantityShipped() - shipmentListLineOR.getQuantityReceived();
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        // Must match cases 0 to 12 in the switches.
        return 13;
    }

    @Override
    public String getColumnName(int col) {
        // Lazy load into the shared protected field; the subclass makes the same null check before
        // its own lookup.
        if (res == null) {
            res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
        }
        String string;
        switch (col) {
            case 0:
                string = res.getString("lblTransportUnitNo");
                break;
            case 1:
                string = res.getString("lblProductCode");
                break;
            case 2:
                string = res.getString("lblDescription");
                break;
            case 3:
                string = res.getString("lblSize");
                break;
            case 4:
                string = res.getString("lblFinMethod");
                break;
            case 5:
                string = res.getString("lblSterile");
                break;
            case 6:
                string = res.getString("lblQtySent");
                break;
            case 7:
                string = res.getString("lblSizeDescr");
                break;
            case 8:
                string = res.getString("lblFinMethodDescr");
                break;
            case 9:
                string = res.getString("lblSystemUser");
                break;
            case 10:
                string = res.getString("lblTimestamp");
                break;
            case 11:
                string = res.getString("lblQtyReceived");
                break;
            case 12:
                string = res.getString("lblToDo");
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
        // Only the transport unit, sterile, quantity, timestamp, received and outstanding columns
        // are typed. Every code, description and user column defaults to String.
        Class c;
        switch (col) {
            case 0: //transport unite number
                c = Integer.class;
                break;
            case 5: //Sterile
                c = Boolean.class;
                break;
            case 6: //quantity
                c = Integer.class;
                break;
            case 10: //Timestamp
                c = Timestamp.class;
                break;
            case 11: //Quantity Received
                c = Integer.class;
                break;
            case 12: //To do 
                c = Integer.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }
}
