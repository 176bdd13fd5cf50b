/*
 * Shows RepairHistory records read-only in a Swing table with 26 columns. Cell values come from a
 * RepairTypeTableRowHelper-like helper, RepairHistoryTableRowHelper, which is built once for the
 * language current at construction. Headers come from the RepairHistory_Res bundle and column
 * types are set here. getValueAt passes the column index to the helper unchanged, so the helper's
 * column numbering must match the switch statements in getColumnName and getColumnClass. Which
 * columns are shown depends on the tab number and the variable-services flag given to the
 * constructor.
 */
package obvatia.models.scan;

import obvatia.bl.scan.RepairHistory;
import obvatia.bl.scan.RepairHistoryTableRowHelper;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class RepairHistoryTableModel extends ABSPOTableModel {

    /**
     * Bundle for column headers, loaded once in the constructor; getColumnName reads every header
     * from it.
     */
    ABSResourceBundle res;
    /**
     * Holds the language read when the model was built, so a later language change does not reach
     * this instance's cell values.
     */
    private RepairHistoryTableRowHelper tableRowHelper;
    /**
     * Only compared with 2 in isColumnSuposeToShow, where it hides the wearer columns.
     */
    private int tabNumber;
    /**
     * Controls whether columns 21 to 25 are shown.
     */
    private boolean hasVariableServices;

    /**
     * With no variable services and tab 0, columns 3 and 4 stay visible and columns 21 to 25 are
     * hidden.
     */
    public RepairHistoryTableModel() {
        this(false, 0);
    }

    public RepairHistoryTableModel(boolean hasVariableServices, int tabNumber) {
        super();
        res = ABSResourceBundle.getBundle("RepairHistory_Res");
        this.tabNumber = tabNumber;
        this.hasVariableServices = hasVariableServices;
        tableRowHelper = new RepairHistoryTableRowHelper(ABSSettings.getCurrentLanguage());
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Rows must be RepairHistory objects, or the cast throws ClassCastException.
        RepairHistory repairHistory = (RepairHistory) getObjectAt(row);
        return tableRowHelper.getValueAtColumn(repairHistory, col);
    }

    /**
     * Writes are ignored, which matches isCellEditable always returning false.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of cases (0 to 25) in getColumnName and getColumnClass, or the
        // table asks for headers and types it does not know.
        return 26;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        // Any index outside 0 to 25 gives an empty header rather than an exception.
        switch (col) {
            case 0:
                name = res.getString("colDate");
                break;
            case 1:
                name = res.getString("colCustomer_");
                break;
            case 2:
                name = res.getString("colCustomer_Name");
                break;
            case 3:
                name = res.getString("colWearer_");
                break;
            case 4:
                name = res.getString("colWearer_Name");
                break;
            case 5:
                name = res.getString("colID_Code");
                break;
            case 6:
                name = res.getString("colProduct");
                break;
            case 7:
                name = res.getString("colProduct_Description");
                break;
            case 8:
                name = res.getString("colRepair_Type");
                break;
            case 9:
                name = res.getString("colRepair_Type1");
                break;
            case 10:
                name = res.getString("colStatus");
                break;
            case 11:
                name = res.getString("colSystem_User_ID");
                break;
            case 12:
                name = res.getString("colTimestamp");
                break;
            case 13:
                name = res.getString("colInvoiced_Business");
                break;
            case 14:
                name = res.getString("colInvoiced_Business1");
                break;
            case 15:
                name = res.getString("colAmount");
                break;
            case 16:
                name = res.getString("colMinutes");
                break;
            case 17:
                name = res.getString("colPricePerMinute");
                break;
            case 18:
                name = res.getString("colUnitPrice");
                break;
            case 19:
                name = res.getString("colCostCenterCode");
                break;
            case 20:
                name = res.getString("colCostCenterDesc");
                break;
            case 21:
                name = res.getString("colCategory");
                break;
            case 22:
                name = res.getString("colDistribPointNumber");
                break;
            case 23:
                name = res.getString("colDistribPointDesc");
                break;
            case 24:
                name = res.getString("colQuantity");
                break;
            case 25:
                name = res.getString("colCustomerOwned");
                break;
            default:
                name = "";
        }
        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        Class columnClass;
        // JTable chooses its default renderer from these classes, so the helper must return
        // matching types: Timestamp for 0 and 12, Long for 1, 3 and 22, Double for 15, 17 and 18,
        // Integer for 16 and 24, Boolean for 25, and String otherwise.
        switch (col) {
            case 0:
                columnClass = Timestamp.class;
                break;
            case 1:
                columnClass = Long.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = Long.class;
                break;
            case 4:
                columnClass = String.class;
                break;
            case 5:
                columnClass = String.class;
                break;
            case 6:
                columnClass = String.class;
                break;
            case 7:
                columnClass = String.class;
                break;
            case 8:
                columnClass = String.class;
                break;
            case 9:
                columnClass = String.class;
                break;
            case 10:
                columnClass = String.class;
                break;
            case 11:
                columnClass = String.class;
                break;
            case 12:
                columnClass = Timestamp.class;
                break;
            case 13:
                columnClass = String.class;
                break;
            case 14:
                columnClass = String.class;
                break;
            case 15:
                columnClass = Double.class;
                break;
            case 16:
                columnClass = Integer.class;
                break;
            case 17:
                columnClass = Double.class;
                break;
            case 18:
                columnClass = Double.class;
                break;
            case 19:
                columnClass = String.class;
                break;
            case 20:
                columnClass = String.class;
                break;
            case 21:
                columnClass = String.class;
                break;
            case 22:
                columnClass = Long.class;
                break;
            case 23:
                columnClass = String.class;
                break;
            case 24:
                columnClass = Integer.class;
                break;
            case 25:
                columnClass = Boolean.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

    @Override
    public String getColumnProperty(int col) {
        String property;
        // Only column 0 maps to a property, "repairDate"; column 1 and every other column return
        // null.
        switch (col) {
            case 0:
                property = "repairDate";
                break;
            case 1:
                property = null;
                break;
            default:
                property = null;
        }
        return property;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // The wearer columns 3 and 4 are hidden only on tab 2; with tabNumber 2 they return false
        // and with tabNumber 0 they return true.
        if (columnIndex == 3 || columnIndex == 4) {
            return tabNumber != 2;
        }
        // Columns 21 to 25 follow hasVariableServices; column 20 and below, apart from 3 and 4,
        // are always shown.
        if (columnIndex > 20) {
            return hasVariableServices;
        }
        return true;
    }
}
