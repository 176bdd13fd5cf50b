/*
 * Displays batches in a read-only table of 32 columns, one Batch per row, reading each cell from
 * the batch and its linked colour, day, closing user, bulk master batch, customer, employee and
 * route. Three values are read from the application server once, when the model is built: the
 * batch code usage setting, the batch card printing setting and whether the resident delivery note
 * module is present. isColumnSuposeToShow uses them to hide columns 24 and 26 to 30. getValueAt
 * passes the code usage setting on to the production code lookup. Headers come from the Batch_Res
 * bundle.
 */
package obvatia.models.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.pwb.Batch;
import obvatia.forms.pwb.JBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class BatchTableModel extends ABSPOTableModel {
    /**
     * Transient, so it is left out of serialized state; getColumnName reloads it when it is null.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Batch_Res");
    /**
     * Passed to getBatchProductionCode for column 22; when non-zero, it also shows the batch code
     * column.
     */
    private int settingBatchcodeUsage = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHCODEUSAGE");
    /**
     * Only the value 1 shows the delivery date, sequence number, remark and infection columns.
     */
    private int ssPrintBatchCard = ProxyAppServer.getInstance().getIntegerSettingValue("PRINTBATCHCARDS");
    /**
     * When the module is present, the resident delivery note status column is shown.
     */
    private boolean hasRESIDENTDELNOTE = ProxyAppServer.getInstance().hasModule(ABSModules.RESIDENTDELNOTE);

    public Object getValueAt(int row, int col) {
        Batch data = (Batch) getObjectAt(row);
        // The catch also covers a null row itself: data.getBatchNumber() on null throws, and the
        // cell comes out null.
        try {
            switch (col) {
                case 0:
                    return data.getBatchNumber();
                case 1:
                    return data.getBatchDate();
                case 2:
                    // Column 2 shows the colour description; column 17 reads the colour number
                    // from the same link.
                    return data.getBatchColor().getDescription();
                case 3:
                    return data.getStatus();
                case 4:
                    return data.getYear();
                case 5:
                    return data.getWeek();
                case 6:
                    return data.getOrigin();
                case 7:
                    return data.isExtrahandling();
                case 8:
                    return data.getClosingDate();
                case 9:
                    return ProxyAppServer.getInstance().getSysUserName(data.getSystemUserID());
                case 10:
                    return data.getTimestamp();
                case 11:
                    // Columns 11, 12 and 23 all read the linked day; 12 and 23 look up text for
                    // the current language from ABSSettings.
                    return data.getDay().getDayNumber();
                case 12:
                    return data.getDay().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                case 13:
                    return data.getCountDelNote();
                case 14:
                    return data.getPercentageSorted();
                case 15:
                    return data.getPercentageOutscanned();
                case 16:
                    return data.getClosingUser().getName();
                case 17:
                    return data.getBatchColor().getBatchColorNumber();
                case 18:
                    return data.getBulkMasterBatch().getBatchNumber();
                case 19:
                    // Number and name are joined with " | ", so customer 1042 named North becomes
                    // "1042 | North".
                    return data.getCustomer().getNumber() + " | " + data.getCustomer().getName();
                case 20:
                    return data.getEmployee().getName();
                case 21:
                    return data.getRoute().getDescription();
                case 22:
                    return data.getBatchProductionCode(settingBatchcodeUsage);
                case 23:
                    return data.getDay().getCode(ABSSettings.getCurrentLanguage()).getDescription();
                case 24:
                    return data.getBatchCode();
                case 25:
                    return data.getDirectInvoiceTimestamp();
                case 26:
                    return data.getDeliveryDate();
                case 27:
                    return data.getSequenceNumber();
                case 28:
                    return data.getRemark();
                case 29:
                    return data.isInfection();
                case 30:
                    // Resident delivery note statuses 0 to 3 become labels from the bundle; any
                    // other value, such as 4, falls through to an empty string.
                    switch (data.getRdnStatus()) {
                        case 0:
                            return res.getString("rdnNotStarted");
                        case 1:
                            return res.getString("rdnInProgress");
                        case 2:
                            return res.getString("rdnPartlyFinalized");
                        case 3:
                            return res.getString("rdnCompleted");
                    }
                    return "";
                case 31:
                    return data.getMinClientDeliveryNoteDeliveryDate();
            }
        } catch (NullPointerException ne) {
            // a missing linked object shows as an empty cell
        }
        return null;

    }

    /**
     * Empty: no cell is editable, so edits are ignored.
     */
    public void setValueAt(Object arg0, int arg1, int arg2) {
    }


    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Hides optional columns by the settings read at construction. For example, with
     * PRINTBATCHCARDS at 2, columns 26 to 29 are hidden because only 1 shows them. Any non-zero
     * BATCHCODEUSAGE, positive or negative, shows column 24. Every other column, including
     * out-of-range ones, reports true.
     */
    public boolean isColumnSuposeToShow(int col) {
        if (col == 24) {// batchcode
            return settingBatchcodeUsage != 0;
        } else if (col == 26 || col == 27 || col == 28 || col == 29) {// delivery date, seq number, remark,  infection
            return ssPrintBatchCard == 1;
        } else if (col == 30) {// resident delnote status
            return hasRESIDENTDELNOTE;
        }
        return true;
    }

    public int getColumnCount() {
        // Must stay in step with the switch indexes 0 to 31 in getValueAt, getColumnName and
        // getColumnClass.
        return 32;
    }

    public String getColumnName(int col) {
        // The transient bundle is null after Java deserialization, so it is reloaded before a
        // header is looked up.
        if (res == null) {
            res = ABSResourceBundle.getBundle("Batch_Res");
        }
        switch (col) {
            case 0:
                return res.getString("Batch_Number");
            case 1:
                return res.getString("Date");
            case 2:
                return res.getString("Color");
            case 3:
                return res.getString("Status");
            case 4:
                return res.getString("Year");
            case 5:
                return res.getString("Week");
            case 6:
                return res.getString("Origin");
            case 7:
                return res.getString("Extrahandling");
            case 8:
                return res.getString("Closing_Date");
            case 9:
                return res.getString("System_User_ID");
            case 10:
                return res.getString("Timestamp");
            case 11:
                return res.getString("Day_Number");
            case 12:
                return res.getString("Day_Description");
            case 13:
                return res.getString("Del_Notes_Count");
            case 14:
                return res.getString("Percent_Sorted");
            case 15:
                return res.getString("Percent_Scanned_Out");
            case 16:
                return res.getString("Closing_User");
            case 17:
                return res.getString("Batch_Color_number");
            case 18:
                return res.getString("Bulk_Master_Batch");
            case 19:
                return res.getString("Customer");
            case 20:
                return res.getString("Employee");
            case 21:
                return res.getString("Route");
            case 22:
                return res.getString("Batch_Production_Code");
            case 23:
                return res.getString("Day");
            case 24:
                return res.getString("Code");
            case 25:
                return res.getString("DirectInvoiceTimestamp");
            case 26:
                return res.getString("Delivery_Date_Lbl");
            case 27:
                return res.getString("Sequence_Number");
            case 28:
                return res.getString("Remark");
            case 29:
                return res.getString("Infection");
            case 30:
                return res.getString("RDNStatus");
            case 31:
                return res.getString("colCdnDelDate");
        }
        return "";
    }

    /**
     * Status (3) and origin (6) are typed with the radio button group classes nested in JBatch;
     * any index outside 0 to 31 falls back to String.
     */
    @SuppressWarnings({"unchecked"})
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return JBatch.StatusRBBtnGroup.class;
            case 4:
                return Integer.class;
            case 5:
                return Integer.class;
            case 6:
                return JBatch.OriginRBBtnGroup.class;
            case 7:
                return Boolean.class;
            case 8:
                return Date.class;
            case 9:
                return String.class;
            case 10:
                return Timestamp.class;
            case 11:
                return Byte.class;
            case 12:
                return String.class;
            case 13:
                return Integer.class;
            case 14:
                return Double.class;
            case 15:
                return Double.class;
            case 16:
                return String.class;
            case 17:
                return Integer.class;
            case 18:
                return Long.class;
            case 19:
                return String.class;
            case 20:
                return String.class;
            case 21:
                return String.class;
            case 22:
                return String.class;
            case 23:
                return String.class;
            case 24:
                return String.class;
            case 25:
                return Timestamp.class;
            case 26:
                return Date.class;
            case 27:
                return Integer.class;
            case 28:
                return String.class;
            case 29:
                return Boolean.class;
            case 30:
                return String.class;
            case 31:
                return Date.class;
            default:
                return String.class;
        }
    }

    /**
     * Column 2 maps to the colour link as a whole and column 19 to customerLink. Columns 9 to 15,
     * 17, 20 to 22 and 25 to 31 get null.
     */
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return "batchNumber";
            case 1:
                return "batchDate";
            case 2:
                return "batchColor";
            case 3:
                return "status";
            case 4:
                return "year";
            case 5:
                return "week";
            case 6:
                return "origin";
            case 7:
                return "extrahandling";
            case 8:
                return "closingDate";
            case 16:
                return "closingUser";
            case 18:
                return "bulkMasterBatch";
            case 19:
                return "customerLink";
            case 23:
                return "day";
            case 24:
                return "batchCode";
        }
        return null;
    }
}
