/*
 * Shows ResidentialRepair records as a thirteen-column table of timestamps, users, repair type,
 * quantity, duration, status, unit price, linked delivery note and invoice numbers and a processed
 * flag. getValueAt casts the row object and fills each cell through a switch. Small helpers return
 * null when a linked object is absent, such as the repair type, delivery note or invoice. User IDs
 * are turned into names through the application server proxy. getColumnName, getColumnClass and
 * getColumnProperty use the same column indexes as getValueAt, so adding or moving a column means
 * changing all four switches and getColumnCount together.
 */
package obvatia.models.pwb;

import obvatia.bl.scan.ResidentialRepair;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class UniqueResidentialItemRepairsTableModel extends ABSPOTableModel {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UniqueResidentialItemRepairsTable_Res");

    @Override
    public Object getValueAt(int row, int col) {
        // Every row object in this model must be a ResidentialRepair, or this cast fails.
        ResidentialRepair residentialRepair = (ResidentialRepair)getObjectAt(row);

        Object value = null;
        switch (col) {
            case 0:
                value = residentialRepair.getStartTimestamp();
                break;

            case 1:
                // A repair with no creation user shows null and makes no call to the proxy;
                // otherwise the user's ID is looked up and shown as a user name.
                value = residentialRepair.getCreationUser() != null ? ProxyAppServer.getInstance().getSysUserName(residentialRepair.getCreationUser().getID()) : null;
                break;

            case 2:
                value = getRepairTypeCode(residentialRepair);
                break;

            case 3:
                value = getRepairTypeDescription(residentialRepair);
                break;

            case 4:
                value = residentialRepair.getQuantity();
                break;

            case 5:
                value = residentialRepair.getDuration();
                break;

            case 6:
                value = residentialRepair.getStatus();
                break;

            case 7:
                value = residentialRepair.getSpecificUnitPrice();
                break;

            case 8:
                value = getClientDeliveryNoteNumber(residentialRepair);
                break;

            case 9:
                value = getInvoiceHeaderNumber(residentialRepair);
                break;

            case 10:
                // Passes the system user ID straight to the proxy for a name lookup.
                value = ProxyAppServer.getInstance().getSysUserName(residentialRepair.getSystemUserID());
                break;

            case 11:
                value = residentialRepair.getTimestamp();
                break;

            case 12:
                // The processed state is returned as a Boolean, which matches the Boolean class
                // reported for column 12.
                value = residentialRepair.isProcessed();
                break;
        }

        return value;
    }

    private Long getClientDeliveryNoteNumber(ResidentialRepair residentialRepair) {
        // Returns null when no delivery note is linked; otherwise the note number is boxed as a
        // Long, so a note numbered 42 yields 42L, which matches the Long class reported for column
        // 8.
        return residentialRepair.getClientDeliveryNote() != null ? Long.valueOf(residentialRepair.getClientDeliveryNote().getNoteNumber()) : null;
    }

    private Long getInvoiceHeaderNumber(ResidentialRepair residentialRepair) {
        // Same rule for the invoice: no invoice header gives null, otherwise its number is boxed
        // as a Long for column 9.
        return residentialRepair.getInvoiceHeader() != null ? Long.valueOf(residentialRepair.getInvoiceHeader().getInvoiceNumber()) : null;
    }

    private Object getRepairTypeDescription(ResidentialRepair residentialRepair) {
        // The description helper and the code helper share one null rule: a repair with no repair
        // type gets a null cell in both columns 2 and 3.
        return residentialRepair.getRepairType() != null ? residentialRepair.getRepairType().getDescription() : null;
    }

    private Object getRepairTypeCode(ResidentialRepair residentialRepair) {
        return residentialRepair.getRepairType() != null ? residentialRepair.getRepairType().getCode() : null;
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public String getColumnName(int col) {
        String name = "";

        switch (col) {
            case 0:
                name = res.getString("colStartTimestamp");
                break;

            case 1:
                name = res.getString("colCreationUsername");
                break;

            case 2:
                name = res.getString("colRepairTypeCode");
                break;

            case 3:
                name = res.getString("colRepairTypeDesc");
                break;

            case 4:
                name = res.getString("colQuantity");
                break;

            case 5:
                name = res.getString("colDuration");
                break;

            case 6:
                name = res.getString("colStatus");
                break;

            case 7:
                name = res.getString("colSpecificUnitPrice");
                break;

            case 8:
                name = res.getString("colCDNNoteNumber");
                break;

            case 9:
                name = res.getString("colInvoiceNumber");
                break;

            case 10:
                name = res.getString("colSystemUser");
                break;

            case 11:
                name = res.getString("colTimestamp");
                break;

            case 12:
                name = res.getString("colProcessed");
                break;
        }

        return name;
    }


    @Override
    public Class<?> getColumnClass(int col) {
        // Only typed columns have a case; columns 1, 2, 3 and 10 fall back to String, as does any
        // index outside 0 to 12.
        Class<?> c = String.class;

        switch (col) {
            case 0:
                c = Timestamp.class;
                break;

            case 4:
                c = Integer.class;
            break;

            case 5:
                c = Integer.class;
            break;

            case 6:
                // Column 6 reports StatusResidentialRepairRBGroupModel, a class from this package,
                // as its type.
                c = StatusResidentialRepairRBGroupModel.class;
            break;

            case 7:
                c = Double.class;
            break;

            case 8:
                c = Long.class;
            break;

            case 9:
                c = Long.class;
            break;

            case 11:
                c = Timestamp.class;
            break;

            case 12:
                c = Boolean.class;
            break;
        }

        return c;
    }

    @Override
    public String getColumnProperty(int col) {
        // Each column maps to a fixed key with an SC_ prefix; any index outside 0 to 12 returns
        // null.
        String property = null;
        switch (col) {
            case 0:
                property = "SC_START_TIMESTAMP";
                break;

            case 1:
                property = "SC_CREATION_USERNAME";
                break;

            case 2:
                property = "SC_REPAIR_TYPE_CODE";
                break;

            case 3:
                property = "SC_REPAIR_TYPE_DESC";
                break;

            case 4:
                property = "SC_QUANTITY";
                break;

            case 5:
                property = "SC_DURATION";
                break;

            case 6:
                property = "SC_STATUS";
                break;

            case 7:
                property = "SC_SPECIFIC_UNIT_PRICE";
                break;

            case 8:
                property = "SC_CDN_NOTE_NUMBER";
                break;

            case 9:
                property = "SC_INVOICE_NUMBER";
                break;

            case 10:
                property = "SC_USERNAME";
                break;

            case 11:
                property = "SC_TIMESTAMP";
                break;

            case 12:
                property = "SC_PROCESSED";
                break;

        }
        return property;
    }
}
