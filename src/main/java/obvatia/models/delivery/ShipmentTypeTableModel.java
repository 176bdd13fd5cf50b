/*
 * Lists shipment types, one per row, with the code, the description in the current language, the
 * active and default flags, the system user name and the timestamp. setValueAt writes back the
 * code and the two flags and ignores values of any other type. getColumnProperty gives no property
 * name for any column.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.ShipmentType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ShipmentTypeTableModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("ShipmentType_Res");

    @Override
    public Object getValueAt(int row, int col) {

        // Rows are cast to ShipmentType, so the model must only hold those objects.
        ShipmentType shipmenttype = (ShipmentType) getObjectAt(row);
        switch (col) {
            case 0:
                return shipmenttype.getCode();
            case 1:
                // The description is looked up for the language currently set in ABSSettings each
                // time the cell is read.
                return shipmenttype.getDescription(ABSSettings.getCurrentLanguage());
            case 2:
                return shipmenttype.isActive();
            case 3:
                return shipmenttype.isDefaultShipmentType();
            case 4:
                // The user id is turned into a name through the application server on every read.
                return ProxyAppServer.getInstance().getSysUserName(shipmenttype.getSystemUserID());
            case 5:
                return shipmenttype.getTimestamp();
        }
        // Indexes outside 0 to 5 give null.
        return null;
    }

    /**
     * A String written at index 0 sets the code, a Boolean written at index 2 sets active and a
     * Boolean written at index 3 sets default. The indexes match getValueAt, where active is
     * column 2 and default is column 3.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {

        // Other columns, including the description, are never written here.
        ShipmentType shipmenttype = (ShipmentType) getObjectAt(row);
        switch (col) {
            case 0:
                if (value instanceof String) {
                    shipmenttype.setCode((String) value);
                }
                break;
            case 2:
                if (value instanceof Boolean) {
                    shipmenttype.setActive((Boolean) value);
                }
                break;
            case 3:
                if (value instanceof Boolean) {
                    shipmenttype.setDefaultShipmentType((Boolean) value);
                }
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("colCode");
            case 1:
                return res.getString("colDescription");
            case 2:
                return res.getString("colActive");
            case 3:
                return res.getString("colDefaultShipmentType");
            case 4:
                return res.getString("colSystemUserID");
            case 5:
                return res.getString("colTimestamp");
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return Boolean.class;
            case 4:
                return String.class;
            case 5:
                return Timestamp.class;
        }

        // Unknown indexes are treated as text.
        return String.class;
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }
}
