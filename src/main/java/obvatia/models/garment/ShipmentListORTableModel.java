/*
 * Presents ShipmentListOR headers in a nine-column table: number, ship-to business unit
 * description and code, status, completion date, user, timestamp, receive status and close date.
 * getValueAt fetches the row object with getObjectAt and switches on the column. getColumnName and
 * getColumnClass use the same indexes. The receive status column is declared with the nested
 * RBBtnReceiveStatus model, which offers three labelled states.
 */
package obvatia.models.garment;

import obvatia.bl.garment.ShipmentListOR;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ShipmentListORTableModel extends ABSPOTableModel {

    /**
     * Loaded on the first getColumnName call.
     */
    private ABSResourceBundle res;

    @Override
    public Object getValueAt(int row, int col) {
        // Every row object must be a ShipmentListOR, since the cast fails for any other type.
        ShipmentListOR shipmentlistor = (ShipmentListOR) getObjectAt(row);
        Object o;
        switch (col) {
            case 0:
                o = shipmentlistor.getShipmentListNumber();
                break;
            case 1:
                // Null when no ship-to business unit is set; column 3 shows the same unit's code.
                o = shipmentlistor.getShipToBusinessUnit() == null
                        ? null
                        : shipmentlistor.getShipToBusinessUnit().getDescription();
                break;
            case 2:
                // The status text is taken for the current language; the cell is null when the
                // list has no status.
                o = shipmentlistor.getStatus() == null
                        ? null
                        : shipmentlistor.getStatus().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 3:
                o = shipmentlistor.getShipToBusinessUnit() == null
                        ? null
                        : shipmentlistor.getShipToBusinessUnit().getCode();
                break;
            case 4:
                o = shipmentlistor.getCompletionDate();
                break;
            case 5:
                // The user name is resolved through the application server on each read.
                o = ProxyAppServer.getInstance().getSysUserName(shipmentlistor.getSystemUserID());
                break;
            case 6:
                o = shipmentlistor.getTimestamp();
                break;
            case 7:
                // The raw receive status value, paired with the RBBtnReceiveStatus class declared
                // for this column.
                o = shipmentlistor.getReceiveStatus();
                break;
            case 8:
                o = shipmentlistor.getCloseDate();
                break;
            // Indexes outside 0 to 8 give null.
            default:
                o = null;
                break;
        }
        return o;
    }

    @Override
    public int getColumnCount() {
        // Must match cases 0 to 8 in the switches.
        return 9;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
        }
        String string;
        switch (col) {
            case 0:
                string = res.getString("lblShipmentListNo");
                break;
            case 1:
                string = res.getString("lblShipToBU");
                break;
            case 2:
                string = res.getString("lblStatus");
                break;
            case 3:
                string = res.getString("lblShipToBUCode");
                break;
            case 4:
                string = res.getString("lblCompletionDate");
                break;
            case 5:
                string = res.getString("lblSystemUser");
                break;
            case 6:
                string = res.getString("lblTimestamp");
                break;
            case 7:
                string = res.getString("lblReceiveStatus");
                break;
            case 8:
                string = res.getString("lblCloseDate");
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
        // Both date columns use java.sql.Date, and the change stamp uses Timestamp. The business
        // unit, status and user columns default to String.
        Class c;
        switch (col) {
            case 0: //shipment list number
                c = Long.class;
                break;
            case 4: //date
                c = Date.class;
                break;
            case 6: //Timestamp
                c = Timestamp.class;
                break;
            case 7: //receive status
                c = RBBtnReceiveStatus.class;
                break;
            case 8: //close date
                c = Date.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }

    /**
     * Radio-button model for the receive status column, with three labels in order: not received,
     * partly received, completely received.
     */
    public static class RBBtnReceiveStatus extends ABSRBBtnGroupModel {

        /**
         * A field initializer runs before the constructor body, so the bundle is ready when the
         * labels are read.
         */
        private ABSResourceBundle res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
        public RBBtnReceiveStatus() {
            configureABSRBBtnGroup(false, new String[]{res.getString("ReceiveStatusNotReceived"),
                        res.getString("ReceiveStatusPartlyReceived"),
                        res.getString("ReceiveStatusCompletelyReceived")});
        }
    }
}
