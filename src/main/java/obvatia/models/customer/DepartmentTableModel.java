/*
 * Builds an editable Swing table of a customer's departments, whose columns depend on licensed
 * modules and on the day records read from the application server. The constructor reads the
 * module flags and adds the fixed columns, one Boolean column per weekday, and the trailing
 * columns. It then creates a DepartmentsTableRowHelper that turns each department object into a
 * row. setCustomerDeliveryDays must be called before isCellEditable is asked about a day column,
 * because the editable days come from that list. setValueAt records edited row indices in
 * modifiedRows, which removeRow keeps aligned and getModifiedRows hands to the caller.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DepartmentsTableRowHelper;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DepartmentTableModel extends ABSDefaultTableModel {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Delivery days of the current customer; a day column is editable only when its Day is in this
     * list.
     */
    private List<Day> customerDays;
    /**
     * Indices of rows changed by setValueAt, each held once; null until the first change and reset
     * to null by setCustomerDeliveryDays.
     */
    private ArrayList<Integer> modifiedRows;
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Department_Res");
    /**
     * Logical column numbers without the ID column; isCellEditable checks these values directly,
     * e.g. OCCUPANCY is 8.
     */
    public static final int CODE = 0;
    public static final int LEGACY_CODE = 1;
    public static final int DESCRIPTION = 2;
    public static final int COSTCENTER_CODE = 3;
    public static final int COSTCENTER_DESCRIPTION = 4;
    public static final int CONTACT_NUMBER = 5;
    public static final int CONTACT_NAME = 6;
    public static final int SEND_BY_EMAIL = 7;
    public static final int OCCUPANCY = 8;
    public static final int ACTIVE = 9;
    public static final int USE_STD_PACK_AMOUNT = 10;
    /**
     * The seven day columns follow as 11 to 17, so DAY_1 minus 11 is index 0 in days.
     */
    public static final int DAY_1 = USE_STD_PACK_AMOUNT + 1;
    public static final int DAY_2 = USE_STD_PACK_AMOUNT + 2;
    public static final int DAY_3 = USE_STD_PACK_AMOUNT + 3;
    public static final int DAY_4 = USE_STD_PACK_AMOUNT + 4;
    public static final int DAY_5 = USE_STD_PACK_AMOUNT + 5;
    public static final int DAY_6 = USE_STD_PACK_AMOUNT + 6;
    public static final int DAY_7 = USE_STD_PACK_AMOUNT + 7;
    /**
     * The seven Day records in sorted order, one per day column, matched by position with
     * dayCodes.
     */
    private Day[] days = null;
    /**
     * Fallback headers used when a day has no description in the current language.
     */
    private static String dayCodes[] = {"MO", "TU", "WE", "TH", "FR", "SA", "SU"};
    private transient DepartmentsTableRowHelper tableRowHelper;
    private boolean useBatchJob = false;
    private boolean useAMTSort = false;
    private boolean hasLinen = false;
    /**
     * True when the database code matches one of three customer codes; it decides whether column
     * 25 is shown.
     */
    private boolean isEUT;

    public DepartmentTableModel(DTODialogInfo dialogInfo) {
        useBatchJob = ProxyAppServer.getInstance().hasModule(ABSModules.BATCHJOB);
        useAMTSort = ProxyAppServer.getInstance().hasModule(ABSModules.AMTSORT);
        hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
        try {
            String dbCode = ProxyAppServer.getInstance().getDatabaseCode();
            // Compared ignoring case; if reading the code fails, the exception is handled and
            // isEUT stays false.
            isEUT = CustomerCode.EUT.getCode().equalsIgnoreCase(dbCode) || CustomerCode.EUP.getCode().equalsIgnoreCase(dbCode) || CustomerCode.URM.getCode().equalsIgnoreCase(dbCode);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        // column names are shifted by one because of the leading ID column
        addColumn("COLUMN_" + CODE, "ID",
                Long.class, false, null);
        addColumn("COLUMN_" + (CODE + 1), res.getString("lblNumber"),
                Long.class, true, null);
        addColumn("COLUMN_" + (LEGACY_CODE + 1), res.getString("lblLegacy_code1"),
                StringAsNumber.class, true, null);
        addColumn("COLUMN_" + (DESCRIPTION + 1), res.getString("lblDescription2"),
                String.class, true, null);
        addColumn("COLUMN_" + (COSTCENTER_CODE + 1),
                res.getString("lblCost_center_code1"), StringAsNumber.class,
                true, null);
        addColumn("COLUMN_" + (COSTCENTER_DESCRIPTION + 1),
                res.getString("lblCost_center2"), String.class, true, null);
        addColumn("COLUMN_" + (CONTACT_NUMBER + 1),
                res.getString("lblContact_person_number"), Long.class, true,
                null);
        addColumn("COLUMN_" + (CONTACT_NAME + 1),
                res.getString("lblContact_person_name"), String.class, true,
                null);
        addColumn("COLUMN_" + (SEND_BY_EMAIL + 1),
                res.getString("lblSend_Delivery_note_by"), Boolean.class, true,
                null);
        addColumn("COLUMN_" + (OCCUPANCY + 1), res.getString("lblOccupancy"),
                Integer.class, true, null);
        addColumn("COLUMN_" + (ACTIVE + 1), res.getString("lblActive1"),
                Boolean.class, true, null);
        addColumn("COLUMN_" + (USE_STD_PACK_AMOUNT + 1),
                res.getString("lblUse_std_pack_amount"), Boolean.class, true,
                null);

        // Loads every Day, sorts them by their natural order and copies them into days[0..6] in
        // that order, so the sorted position decides which column each day heads.
        if (days == null) {
            try {
                List<Day> dbdays = ProxyAppServer.getInstance()
                        .getCustomerMgr(dialogInfo).genericGetAll(null, Day.class);
                Collections.sort(dbdays);

                Iterator<Day> it = dbdays.iterator();
                int index = 0;
                days = new Day[7];
                while (it.hasNext()) {
                    days[(index)] = it.next();
                    index++;
                }

            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }

        // Header text is the day's description in the current language, or else the matching
        // two-letter code, e.g. i = 2 with no description gives "WE" under COLUMN_14.
        for (int i = 0; i < 7; i++) {

            DescriptionObject dObj = days[i].getCode(ABSSettings
                    .getCurrentLanguage());
            String text = dObj == null ? dayCodes[i] : dObj.getDescription();
            addColumn("COLUMN_" + (DAY_1 + i + 1), text, Boolean.class, true, null);
        }

        // The trailing columns are numbered directly, continuing after COLUMN_18, the last day
        // column.
        addColumn("COLUMN_" + 19, res.getString("lblSystem_user1"),
                String.class, true, null);
        addColumn("COLUMN_" + 20, res.getString("lblTimestamp1"),
                Timestamp.class, true, null);
        addColumn("COLUMN_" + 21, res.getString("cbBulkDeliveries"),
                Boolean.class, true, null);
        addColumn("COLUMN_" + 22, res.getString("cbExcludeFromBulk"),
                Boolean.class, true, null);
        addColumn("COLUMN_" + 23,
                res.getString("cbSendConsignmentnoteByEmail"), Boolean.class,
                true, null);
        addColumn("COLUMN_" + 24,
                res.getString("lblPlantDepartment"), String.class,
                true, null);
        addColumn("COLUMN_" + 25,
                res.getString("lblSortAddress_Text"), String.class,
                true, null);
        addColumn("COLUMN_" + 26,
                res.getString("colItemType"), ItemTypeRBBtnGroup.class,
                true, null);
        addColumn("COLUMN_" + 27,
                res.getString("lblAllowedForSoilWeighing"), Boolean.class,
                true, null);
        // The days are read a second time for the row helper, which also receives the three module
        // flags; if this fails, tableRowHelper stays null.
        try {
            List<Day> dbDays = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(null, Day.class);
            tableRowHelper = new DepartmentsTableRowHelper(dbDays, useBatchJob, useAMTSort, hasLinen);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            logger.error("", e);
        }
    }

    /**
     * Columns 23 to 26 are shown only when their flag is set: batch job, AMT sort, the isEUT
     * database check and linen, in that order; every other index is shown.
     */
    public boolean isColumnSuposeToShow(int columnIndex) {
            if (columnIndex  == 23) {
                return this.useBatchJob;
            } else if (columnIndex == 24) {
                return this.useAMTSort;
        } else if (columnIndex == 25) {
            return this.isEUT;
        } else if (columnIndex == 26) {
            return this.hasLinen;
        }
        return true;
    }

    @Override
    protected ArrayList mapObjectToRow(Object obj) {
        return tableRowHelper.mapObjectToRow(obj);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Occupancy can be written always
        if (columnIndex == 8) return true;
        // the days columns can only be changed when it is a customer day
        if (columnIndex >= 11 && columnIndex <= 17) {
            // For example, column 13 checks days[2]; List.indexOf matches by equals, and
            // customerDays must already be set.
            return customerDays.indexOf(days[columnIndex - 11]) >= 0;
        }
        return false;
    }

    /**
     * Replaces the customer's delivery days and drops the record of modified rows.
     */
    public void setCustomerDeliveryDays(List<Day> customerDays) {
        this.customerDays = customerDays;
        modifiedRows = null;
    }

    /**
     * The view column is mapped through visibleColumns to the position in the row's list before
     * the old value is read. Example: an old value 5 and a new value "5" have the same string
     * form, so nothing is stored and no event is fired.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        try {
            int col = visibleColumns.get(column);
            Object prevValue = ((ArrayList) dataArray.get(row)).get(col);

            // A null value, or a null previous value, always counts as a change. Otherwise values
            // are compared by their string form.
            if (aValue == null || prevValue == null ||
                    (!prevValue.toString().equals(aValue.toString()))) {
                // A cleared cell in column 8 is stored as 0 instead of null.
                if ((column == 8) && aValue == null)
                    aValue = 0;

                if (modifiedRows == null)
                    modifiedRows = new ArrayList<>();

                // Each row index is added once, however often that row is edited.
                if (modifiedRows.indexOf(row) == -1)
                    modifiedRows.add(row);

                ((ArrayList) dataArray.get(row)).set(col, aValue);
                fireTableCellUpdated(row, column);
                // Marks the model as edited for the base class.
                this.isAnythingEdited = true;
            }
        } catch (IndexOutOfBoundsException ex) {
            // An out-of-range row or column is only logged, and nothing is stored.
            logger.error("", ex);
        }
    }

    /**
     * Returns the live list, or null when nothing has changed since construction or since the last
     * setCustomerDeliveryDays.
     */
    public ArrayList<Integer> getModifiedRows() {
        return modifiedRows;
    }

    @Override
    public void removeRow(int row) {
        super.removeRow(row);
        // The removed index is dropped from modifiedRows, and recorded indices above it are
        // shifted down by one so they keep pointing at the same rows.
        if (modifiedRows != null) {
            // The Integer cast makes remove match the value, not the position. Example: [2, 5, 7]
            // with row 5 removed becomes [2, 7] and then [2, 6].
            modifiedRows.remove((Integer) row);
            for (int i = 0; i < modifiedRows.size(); i++) {
                if (modifiedRows.get(i) > row)
                    modifiedRows.set(i, modifiedRows.get(i) - 1);
            }
        }
    }

    /**
     * Radio-button model used as the class of the item-type column; it offers three labels from
     * Department_Res in that order.
     */
    public static class ItemTypeRBBtnGroup extends ABSRBBtnGroupModel {
        ABSResourceBundle res = ABSResourceBundle.getBundle("Department_Res");

        public ItemTypeRBBtnGroup() {
            configureABSRBBtnGroup(new String[]{res.getString("rbItemType1"),
                    res.getString("rbItemType2"),
                    res.getString("rbItemType3")}
            );
        }
    }
}
