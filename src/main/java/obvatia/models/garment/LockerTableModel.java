/*
 * Backs the locker grid with rows that are ArrayLists built by LockerTableRowHelper from each
 * locker object, rather than with the objects themselves. The constructor registers a hidden,
 * non-editable ID column, then 22 columns whose header, class and property come from this class's
 * own switch methods; every column but the last is editable. getBackgroundColorForRowColumn reads
 * the same row lists to colour an inactive sort group orange and otherwise alternates two
 * background colours, which needs setTable to have been called first. getRowHelper exposes the
 * helper so callers see the same row layout.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.garment.LockerTableRowHelper;
import obvatia.forms.garment.LockerStatusRBBtnGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTable;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.swing.table.IABSBackColourCellTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ITableRowHelper;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * TableModel for the lockers.
 *
 */
public class LockerTableModel extends ABSDefaultTableModel implements IABSBackColourCellTableModel {

    private transient ABSResourceBundle res;
    private transient LockerTableRowHelper tableRowHelper;
    private boolean hasLockerSortGroups;
    private JABSTable table;

    /**
     * Creates a new instance of LockerTableModel
     */
    public LockerTableModel() {
        super();
        // Must be assigned before the column loop below, because getColumnName reads it while the
        // columns are being added.
        res = ABSResourceBundle.getBundle("Locker_Res");

        // check module license and setting to display field sort group
        hasLockerSortGroups = ProxyAppServer.getInstance().hasModule(ABSModules.SORTINGSYSTEM);
        int lockersortgroupSS = ProxyAppServer.getInstance().getIntegerSettingValue("LOCKERSORTINGGROUPS");
        hasLockerSortGroups = hasLockerSortGroups && lockersortgroupSS == 1;

        String multiple = res.getString("multiple");
        // The helper is built with the bundle's "multiple" text and then produces every row list.
        tableRowHelper = new LockerTableRowHelper(multiple);

        //create the columns based on the row array. All columns except the last are editable, the id (first column in the row array) is hidden
        addColumn("COLUMN_0", "ID", Long.class, false, null);
        for (int i = 0; i < 22; i++) {
            // Index i maps to COLUMN_(i+1). For example, i = 2 becomes COLUMN_3 with the Status
            // header and class LockerStatusRBBtnGroupModel, and i = 21 becomes COLUMN_22, the
            // untitled Boolean column that is added read-only.
            addColumn("COLUMN_" + (i + 1), getColumnName(i), getColumnClass(i), (i == 21 ? false : true), getColumnProperty(i));
        }
    }

    @Override
    protected ArrayList mapObjectToRow(Object obj) {
        // The helper fixes the element order of each row list, which the colour logic below
        // depends on.
        return tableRowHelper.mapObjectToRow(obj);
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("Bank");
            case 1:
                return res.getString("Locker");
            case 2:
                return res.getString("Status");
            case 3:
                return res.getString("Wearer_Number");
            case 4:
                return res.getString("Wearer_Name");
            case 5:
                return res.getString("System_User");
            case 6:
                return res.getString("Timestamp");
            case 7:
                return res.getString("Remark");
            case 8:
                return res.getString("lblSortaddress");
            case 9:
                return res.getString("lblWearerDateInactive");
            case 10:
                return res.getString("lblKeyCombination");
            case 11:
                return res.getString("lblEmploymentNr");
            case 12:
                return res.getString("lblDPCode");
            case 13:
                return res.getString("lblDPDesc");
            case 14:
                return res.getString("columnSortGroup");
            case 15:
                return res.getString("columnSortGroupDec");
            case 16:
                return res.getString("colSubCustomer");
            case 17:
                return res.getString("colSubCustomerName");
            case 18:
                return res.getString("colSubCustDeliveryPoint");
            case 19:
                return res.getString("colSubCustDeliveryPointDescription");
            case 20:
                return res.getString("colLockerTrackingID");
            case 21:
                // The last column has no header and holds a Boolean.
                return "";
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
                // The status cell is typed as the radio button group model rather than a plain
                // value.
                return LockerStatusRBBtnGroupModel.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Timestamp.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Date.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            case 13:
                return String.class;
            case 14:
                return Integer.class;
            case 15:
                return String.class;
            case 16:
                return Long.class;
            case 17:
                return String.class;
            case 18:
                return String.class;
            case 19:
                return String.class;
            case 20:
                return String.class;
            case 21:
                return Boolean.class;
        }
        return String.class;
    }

    @Override
    public String getColumnProperty(int col) {
        // Kept only as an explicit delegation; the properties passed while building the columns
        // come from the base class.
        return super.getColumnProperty(col);
    }

    @Override
    public Color getBackgroundColorForRowColumn(int modelRow, int modelColumn) {

        //logic:
        // - if column is "SortGroup", and "Active" is false: set background to orange
        // - otherwise: only zebra pattern
        
        ArrayList locker = (ArrayList) getObjectAt(modelRow);
        // Colours model column 14, the sort group (row index 15, after the hidden ID). It reads
        // list index 22 as the active flag of the sort group, and only when the row holds at least
        // 23 elements. Changing the row layout in LockerTableRowHelper moves both indexes.
        if (modelColumn == 14 && locker != null && locker.size() >= 23) {
            // A null flag counts as active, so only an explicit false turns the cell orange,
            // whatever the row parity.
            Boolean active = (Boolean) locker.get(22);
            if (active != null && active == false) {
                return Color.orange;
            }
        }

        // For example, rows 0 and 2 get the alternate background and row 1 the normal one. The
        // table must be set, or this line throws a NullPointerException.
        if (modelRow % 2 == 0) {
            return table.getBackgroundAlt();
        } else {
            return table.getBackground();
        }

    }


    /**
     * @param table need to be passed once table is created
     */
    public void setTable(JABSTable table) {
        // Required before the table paints, since the background colours are read from it.
        this.table = table;
    }
    
   @Override
    public int getColumnCount() {
        // Pure delegation to the base class.
        return super.getColumnCount();
    }

    @Override
    public ITableRowHelper getRowHelper() {
        // Returns the same helper used by mapObjectToRow, so other code sees the identical row
        // layout.
        return tableRowHelper;
    }
}
