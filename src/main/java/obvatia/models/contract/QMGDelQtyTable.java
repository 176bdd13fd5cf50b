/*
 * Shows each delivery line's amounts for the seven weekdays, together with customer, total and
 * maximum columns supplied by QMGDelQtyTableModel. It builds its own column model instead of
 * extending the inherited one, locks the column order, and installs a number editor on every
 * weekday column. Each data load also passes the loaded lines to the shared
 * StandardDeliveryHistoryTableModel instance. The set-max action asks for confirmation, sends the
 * selected lines with the parent limit to the contract manager, then clears the form's changed
 * flag and refreshes.
 */
package obvatia.models.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractProductQMGLimit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.StandardDeliveryHistoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class QMGDelQtyTable extends QMGBasicTable {
    public QMGDelQtyTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
        super(dialogInfo, parentDataEntryForm);
        setTitle(res.getString("titleDelQty"));
        // With reordering disabled, the columns stay in the order set in initTableColumnModel.
        table.getTableHeader().setReorderingAllowed(false);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new QMGDelQtyTableModel(getDialogInfo());
    }

    /**
     * Adds cell editor for cells in columns of the weekdays
     */
    @Override
    protected void configureTable() {
        // Number cell editor for columns of the weekdays
        NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(5, true);
        // The weekday columns are model indexes 6 to 12, one per day, the same range that
        // QMGDelQtyTableModel treats as editable delivery amounts.
        for (int i = 0; i < 7; i++) {
            table.setCellEditor(6 + i, nce);
        }
    }

    @Override
    public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {
        Collection<?> data = super.getCollection(conditions);
        // Initialize history with StandardDeliveryLine's retrieved in this call
        StandardDeliveryHistoryTableModel.getInstance(getDialogInfo()).setDataArray((ArrayList)data);
        return data;
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // A new DefaultTableColumnModel is used, so no column from the superclass's column model
        // appears; only the columns added below are shown.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(QMGDelQtyTableModel.SELECT_COL, 75)); // Select
        tcm.addColumn(new TableColumn(QMGDelQtyTableModel.CUST_NO_COL, 75)); // Cust. No
        tcm.addColumn(new TableColumn(QMGDelQtyTableModel.CUST_NAME_COL, 75)); // Customer Name
        tcm.addColumn(new TableColumn(QMGDelQtyTableModel.TOTAL_COL, 90)); // Total
        tcm.addColumn(new TableColumn(QMGDelQtyTableModel.MAX_COL, 75)); // Max
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 90));
        tcm.addColumn(new TableColumn(3, 100));
        // Add weekdays
        for (int i = 0; i < 7; i++) {
            // Example: i = 0 adds model column 6, the first weekday, and i = 6 adds column 12, the
            // last.
            tcm.addColumn(new TableColumn(6 + i, 35));
        }
        return tcm;
    }

    @Override
    protected int getTabNo() {
        return 0;
    }

    @Override
    protected int getMax(ContractProductQMGLimit obj) {
        return obj.getMaxDeliveryQuantity();
    }

    @Override
    protected void setMaxAction() {
        int selectedOption = JOptionPane.showConfirmDialog(this,
                res.getString("msgAreYouSureToChangeDelQtyToMax"),
                res.getString("titleQuestion"),
                JOptionPane.YES_NO_OPTION);
        // Any answer other than Yes, including closing the dialog, ends the action without a
        // server call or refresh.
        if (selectedOption != JOptionPane.YES_OPTION) {
            return;
        }
        try {
            long contractProductQMGLimitId = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).createUpdateQMGLimitAndSetCustomerMaxStandardDeliveryAmount(
                    getSelectedSDLs(), (ContractProductQMGLimit) getParentObjectSimple());
            // In case of new ContractProductQMGLimit, set its ID
            getParentObjectSimple().setID(contractProductQMGLimitId);
        } catch (ServerArchipelException e) {
            // As in the success case, the changed flag is cleared and the table refreshed after
            // the error is handled.
            ExceptionHandler.handle(e);
        }
        getParentPresentationObject().setSomethingChanged(false);
        actionRefresh();
    }
}
