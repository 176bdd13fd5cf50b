/*
 * Shows and edits one norm quantity per day for the plant department set as the table's parent
 * object. The constructor loads the full day list once. actionRefreshGrid takes the department's
 * stored norms, and populate pads them with a new norm flagged 'I' for each loaded day that has
 * none. The inner model has three columns, and only the quantity can be edited. The third column
 * carries the day number for sorting and has no view column, so it is not displayed. Edits write
 * straight into the norm objects and change the flag 'X' to 'U'.
 */
package obvatia.forms.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.OptimaNorm;
import obvatia.bl.customer.Day;
import obvatia.bl.plant.PlantDepartment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OptimaNormTable extends JABSTablePanel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

    /**
     * Every day returned by the customer manager, fetched in the constructor; populate adds a row
     * for each one that is missing from the department's norms.
     */
    List<Day> days;

    public OptimaNormTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), false, 0);
        setTitle(res.getString("titleOptimaNorms"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setParentPresentationObject(parentDataEntryForm);

        try {
            // Loaded once per table, so days added later on the server only appear in a new table.
            // A failure is passed to ExceptionHandler and leaves days null.
            days = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(null, Day.class);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    public void deleteRecord(long id) throws Exception {
    }

    protected IABSTableModel initTableModel() {
        return new OptimaNormTableModel();
    }

    /**
     * Only model columns 0 (day name, width 120) and 1 (quantity, width 80) get view columns.
     * Model column 2 stays hidden but is still used as the sort key in configureTable.
     */
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 120));

        tcm.addColumn(new TableColumn(1, 80));

        return tcm;
    }

    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        return null;
    }

    /**
     * Skips the reload when actionsBeforeRefresh returns false. With no parent department nothing
     * is populated, but actionsAfterRefresh still runs.
     */
    public void actionRefreshGrid() {
        if (!actionsBeforeRefresh()) {
            return;
        }
        if (getParentObject() != null) {
            populate(((PlantDepartment) getParentObject()).getAllOptimaNorms());
        }
        actionsAfterRefresh();
    }

    public void populate(List data) {
        PlantDepartment pd = (PlantDepartment) getParentObject();
        if (pd == null) {
            return;
        }

        // Days that already have a norm; the contains check below relies on Day.equals to match
        // them against the loaded days.
        ArrayList definedDays = new ArrayList();
        if (data != null) {
            for (Iterator it = data.iterator(); it.hasNext();) {
                OptimaNorm on = (OptimaNorm) it.next();
                definedDays.add(on.getDay());
            }
        }

        // For example, seven loaded days and norms for two of them add five new norms, giving
        // seven rows. New rows are appended to the caller's list itself, or to a fresh list when
        // data is null.
        for (Iterator it = days.iterator(); it.hasNext();) {
            Day day = (Day) it.next();
            if (!definedDays.contains(day)) {
                OptimaNorm on = new OptimaNorm();
                on.setPlantDepartmentID(pd.getID());
                on.setDay(day);
                // Padded rows are flagged 'I', and setValueAt keeps that flag when their quantity
                // is edited.
                on.setDbFlag('I');
                if (data == null) {
                    data = new ArrayList();
                }
                data.add(on);
            }
        }

        ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
        poChildTM.populate(data);
    }

    /**
     * Expects a parent department to be set, because its code and description are read for the
     * single header row.
     */
    public ArrayList getHeaderForPrint() {
        ArrayList header = new ArrayList();
        PlantDepartment obj = (PlantDepartment) this.getParentObject();

        header.add(new ABSPrintGridHeaderRow(res.getString("PlantDepartment"), obj.getCode(), obj.getDescription()));
        return header;
    }

    protected void configureTable() {
        // Only column 1, the quantity, gets the number editor, which matches isCellEditable.
        table.setCellEditor(1, NumberCellEditor.createNumberCellEditor(6, true));
        // column 2 holds the day number and is only used for sorting
        table.addSortCriteria(2, true, false);
    }

    public class OptimaNormTableModel extends ABSPOChildTableModel {

        public int getColumnCount() {
            return 3;
        }

        public String getColumnName(int col) {
            if (res == null) {
                res = ABSResourceBundle.getBundle("Plant_Res");
            }

            switch (col) {
                case 0:
                    return res.getString("Day");
                case 1:
                    return res.getString("NormQuantity");
                case 2:
                    return "";
            }
            return null;
        }

        public Class getColumnClass(int col) {
            switch (col) {
                case 0:
                    return String.class;
                case 1:
                    return Long.class;
                case 2:
                    return Integer.class;
            }
            return null;
        }

        /**
         * A norm without a day, or a day without a code for the current language, makes one of the
         * chained calls throw NullPointerException, and the cell then gets null.
         */
        protected Object getValueAtColumn(IPOChild poChild, int col) {
            OptimaNorm on = (OptimaNorm) poChild;
            try {
                switch (col) {
                    case 0:
                        return on.getDay().getCode(ABSSettings.getCurrentLanguage()).getDescription();
                    case 1:
                        return on.getNormQuantity();
                    case 2:
                        // The day number is narrowed to int to fit the Integer column class of the
                        // hidden sort column.
                        return Integer.valueOf((int) on.getDay().getDayNumber());
                }
            } catch (NullPointerException e) {
                return null;
            }
            return null;
        }

        public boolean isCellEditable(int row, int col) {
            if (col == 1) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Only column 1 is written. The editor's Integer is widened to long, and a cleared cell
         * stores 0. A norm flagged 'X' becomes 'U'; any other flag, such as 'I' on a padded row,
         * is kept.
         */
        public void setValueAt(Object aValue, int row, int column) {
            OptimaNorm on = (OptimaNorm) getObjectAt(row);
            if (column == 1) {
                if (aValue != null) {
                    on.setNormQuantity(((Integer) aValue).longValue());
                } else {
                    on.setNormQuantity(0l);
                }
                if (on.getDbFlag() == 'X') {
                    on.setDbFlag('U');
                }
            }
        }
    }
}
