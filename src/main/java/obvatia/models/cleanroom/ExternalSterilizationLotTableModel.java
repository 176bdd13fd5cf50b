/*
 * Lists external sterilization lots in eight columns, one ExternalSterilizationLot per row by
 * index via the inherited getObjectAt. Two columns are derived rather than copied: the numeric
 * status becomes a localized label, and the lot type becomes a label chosen by which sticker flags
 * are set. Every header and label comes from the ExternalSterilizationLotStatusControl_Res bundle.
 */
package obvatia.models.cleanroom;

import obvatia.bl.enhancedcleanroom.ExternalSterilizationLot;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Table model for the external sterilization lot list.
 */
@SuppressWarnings("serial")
public class ExternalSterilizationLotTableModel extends ABSPOTableModel implements IABSTableModel {
    /**
     * Number of columns.
     */
    public static final int COLUMNS = 8;
    /**
     * Transient, so excluded from serialization; set only in the constructor.
     */
    private transient ABSResourceBundle res;

    /**
     * Initializes the ExternalSterilizationLotTableModel.
     */
    public ExternalSterilizationLotTableModel() {
        res = ABSResourceBundle.getBundle("ExternalSterilizationLotStatusControl_Res");
    }

    public int getColumnCount() {
        return COLUMNS;
    }

    public String getColumnName(int index) {
        switch (index) {
        case 0:
            return res.getString("lblLotNumber");
        case 1:
            return res.getString("lblCreationDate");
        case 2:
            return res.getString("lblCreationUser");
        case 3:
            return res.getString("lblSterilizationDate");
        case 4:
            return res.getString("lblStatus");
        case 5:
            return res.getString("lblSystem_user");
        case 6:
            return res.getString("lblTimestamp");
        case 7:
            return res.getString("lblSterilizationLotType");
        }

        // Indexes outside 0 to 7 get an empty header.
        return "";
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ExternalSterilizationLot extSerilizationLot = (ExternalSterilizationLot) this.getObjectAt(rowIndex);

        switch (columnIndex) {
        case 0:
            return extSerilizationLot.getLotNumber();
        case 1:
            return extSerilizationLot.getCreationDate();
        case 2:
            // Unlike column 5, which resolves an ID through the proxy, the creation user is read
            // as an object held by the lot and only its name is shown.
            return extSerilizationLot.getCreationUser().getName();
        case 3:
            return extSerilizationLot.getSterilizationDate();
        case 4:
            int status = extSerilizationLot.getStatus();

            // 0 = open, 1 = closed, 2 = active
            if (status == 0) {
                return res.getString("lblStatusOpen");
            } else if (status == 1) {
                return res.getString("lblStatusClosed");
            } else if (status == 2) {
                return res.getString("lblStatusActive");
            } else {
                // Any status code other than the three listed leaves the cell null instead of
                // showing a label.
                return null;
            }
        case 5:
            return ProxyAppServer.getInstance().getSysUserName(extSerilizationLot.getSystemUserID());
        case 6:
            return extSerilizationLot.getTimestamp();
        case 7:
            String lotType = extSerilizationLot.getSterilizationLotType();

            // index 0 = 6-month sticker, index 1 = 12-month sticker
            boolean is6Month = "Y".equals(extSerilizationLot.getExternalSterilizationLotPrintSticker(lotType, 0));
            // Both flags come from the same lot type with only the index changed; each counts as
            // set only when the returned value equals "Y", so null or any other value reads as
            // false.
            boolean is12Month = "Y".equals(extSerilizationLot.getExternalSterilizationLotPrintSticker(lotType, 1));

            if (is6Month && !is12Month) {
                return res.getString("lbl6Month");
            } else if (!is6Month && is12Month) {
                return res.getString("lbl12Month");
            } else if (is6Month) {
                return res.getString("lbl6And12Month");
            } else {
                return res.getString("lblNA");
            }
        }

        return null;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Columns 1 and 3 are declared java.sql.Date and column 6 Timestamp; the other columns,
        // including the status and lot type labels built in getValueAt, are declared String.
        switch (col) {
        case 1:
            return Date.class;
        case 3:
            return Date.class;
        case 6:
            return Timestamp.class;
        }

        return String.class;
    }
}
