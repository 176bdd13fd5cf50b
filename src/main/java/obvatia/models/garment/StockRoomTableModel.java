/*
 * Shows stock rooms as a 22-column table, from ID and code through the service flags to the
 * delivery address. Whether the washroom module is licensed is asked of the application server
 * once, in the constructor. That answer decides both whether column 3 is shown and what column 4
 * holds. mapObjectToRow must add values in exactly the order the constructor declares the columns.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.garment.StockRoom;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

public class StockRoomTableModel extends ABSDefaultTableModel {

    transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockRoom_Res");
    /**
     * Filled from the server in the constructor before any column is added.
     */
    boolean hasWashRoomLicense = false;

    public StockRoomTableModel() {
        super();
        // Asked once per model, so a model already built keeps the answer it got.
        hasWashRoomLicense = ProxyAppServer.getInstance().hasModule(ABSModules.WASHROOM);
        addColumn("COLUMN_0", "ID", Long.class, false, null);
        addColumn("COLUMN_1", res.getString("Code"), String.class, true, null);
        addColumn("COLUMN_2", res.getString("Name"), String.class, true, null);
        addColumn("COLUMN_3", res.getString("Business_Unit_Name"), String.class, true, null);
        addColumn("COLUMN_4", res.getString("Use_Grade_Category_Defect"), Boolean.class, true, null);
        addColumn("COLUMN_5", res.getString("Volume_Check"), Boolean.class, true, null);
        addColumn("COLUMN_6", res.getString("Remark"), String.class, true, null);
        addColumn("COLUMN_7", res.getString("Responsible_Employee"), String.class, true, null);
        addColumn("COLUMN_8", res.getString("Service_to_other_BU"), Boolean.class, true, null);
        addColumn("COLUMN_9", res.getString("Service_Garment"), Boolean.class, true, null);
        addColumn("COLUMN_10", res.getString("Service_Non_Garment"), Boolean.class, true, null);
        addColumn("COLUMN_11", res.getString("Service_Emblem"), Boolean.class, true, null);
        addColumn("COLUMN_12", res.getString("Service_disposible"), Boolean.class, true, null);
        addColumn("COLUMN_13", res.getString("System_user"), String.class, true, null);
        addColumn("COLUMN_14", res.getString("Timestamp"), Timestamp.class, true, null);
        addColumn("COLUMN_15", res.getString("Password"), String.class, true, null);
        addColumn("COLUMN_16", res.getString("Street"), String.class, true, null);
        addColumn("COLUMN_17", res.getString("City"), String.class, true, null);
        addColumn("COLUMN_18", res.getString("Zipcode"), String.class, true, null);
        addColumn("COLUMN_19", res.getString("Street2"), String.class, true, null);
        addColumn("COLUMN_20", res.getString("County"), String.class, true, null);
        addColumn("COLUMN_21", res.getString("Street3"), String.class, true, null);
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Column 3 is the managing business unit's name. Column 14, the timestamp, is never shown,
        // though mapObjectToRow still fills it.
        if (columnIndex == 3) {
            return hasWashRoomLicense;
        } else if (columnIndex == 14) {
            return false;
        }
        return super.isColumnSuposeToShow(columnIndex);
    }

    @Override
    protected java.util.ArrayList mapObjectToRow(Object obj) {

        // The managing business unit, the responsible employee and the delivery address are read
        // directly, so each stock room passed in must have all three set, or mapping throws
        // NullPointerException.
        StockRoom sr = (StockRoom) obj;
        ArrayList<Object> row = new ArrayList<Object>();
        row.add(sr.getID());
        row.add(sr.getCode());
        row.add(sr.getName());
        row.add(sr.getManagedByBU().getDescription());
        // Without the washroom license, column 4 always reads false, whatever the stock room
        // holds.
        if (hasWashRoomLicense) {
            row.add(sr.isUseGradecategoryDefect());
        } else {
            row.add(Boolean.FALSE);
        }
        row.add(sr.isVolumeCheck());
        row.add(sr.getRemark());
        row.add(sr.getResponsibleEmployee().getName());
        row.add(sr.isServiceToOtherBU());
        row.add(sr.isServiceGarment());
        row.add(sr.isServiceNonGarment());
        row.add(sr.isServiceEmblem());
        row.add(sr.isServiceDisposible());
        // The user ID is turned into a name through the application server for each row.
        row.add(ProxyAppServer.getInstance().getSysUserName(sr.getSystemUserID()));
        row.add(sr.getTimestamp());
        row.add(sr.getPasswordApprovePo());
        // Columns 16 to 21 come from the delivery address in the order street, city, zip code,
        // street 2, county and street 3, matching the constructor.
        row.add(sr.getDeliveryAddress().getStreet());
        row.add(sr.getDeliveryAddress().getCity());
        row.add(sr.getDeliveryAddress().getZipCode());
        row.add(sr.getDeliveryAddress().getStreet2());
        row.add(sr.getDeliveryAddress().getCounty());
        row.add(sr.getDeliveryAddress().getStreet3());
        return row;
    }
}
