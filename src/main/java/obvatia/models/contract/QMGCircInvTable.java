/*
 * Shows the circulating inventory of each delivery line next to the columns inherited from
 * QMGBasicTable, with QMGCircInvTableModel supplying the data. Its hook overrides supply the
 * model, two extra columns, tab index 1 and the maximum read from ContractProductQMGLimit. The
 * set-max action first asks for a reason code through a dialog that is created on first use and
 * kept until actionDestroy releases it. It then sends the selected lines, the reason code and the
 * parent limit to the contract manager, and refreshes the table.
 */
package obvatia.models.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractProductQMGLimit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.contract.ReasonCodeSelectionDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ExceptionHandler;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class QMGCircInvTable extends QMGBasicTable {
    /**
     * Created on first use by selectReasonCode and reused by later actions; destroyed and nulled
     * in actionDestroy.
     */
    private ReasonCodeSelectionDialog reasonCodeSelectionDialog;

    public QMGCircInvTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
        super(dialogInfo, parentDataEntryForm);
        setTitle(res.getString("titleCircInv"));
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new QMGCircInvTableModel(getDialogInfo());
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = super.initTableColumnModel();
        // addColumn appends, so both columns come after those the superclass column model already
        // holds.
        tcm.addColumn(new TableColumn(QMGCircInvTableModel.CIRC_INV_COL, 100)); // Circulating inventory
        tcm.addColumn(new TableColumn(QMGCircInvTableModel.FUTURE_CIRC_INV_COL, 100)); // Future circulating inventory
        return tcm;
    }

    @Override
    protected int getTabNo() {
        return 1;
    }

    @Override
    protected int getMax(ContractProductQMGLimit obj) {
        return obj.getMaxCirculatingInventory();
    }

    @Override
    protected void setMaxAction() {
        // Any ID of zero or less ends the action before the server is called, so nothing is
        // changed or refreshed.
        long reasonCodeId = selectReasonCode();
        if(reasonCodeId <= 0){
            return;
        }
        try {
            long contractProductQMGLimitId = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).createUpdateQMGLimitAndSetCustomerMaxCircInvQty(
                    getSelectedSDLs(), reasonCodeId, (ContractProductQMGLimit) getParentObjectSimple());
            // In case of new ContractProductQMGLimit, set its ID
            getParentObjectSimple().setID(contractProductQMGLimitId);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithDialog(e, e.getMessage());
        }
        // This is also reached when the server call fails, because the catch only reports the
        // error; in either case the form's changed flag is cleared and the table reloads.
        getParentPresentationObject().setSomethingChanged(false);
        actionRefresh();
    }

    /**
     * Shows the reason code selection dialog and returns the selected reason code ID
     */
    private long selectReasonCode() {
        // The dialog is built once per table and shown again on later calls.
        if(reasonCodeSelectionDialog == null){
            reasonCodeSelectionDialog = new ReasonCodeSelectionDialog(getDialogInfo(), getParentFrame());
        }
        reasonCodeSelectionDialog.setVisible(true);
        // The ID is read straight after showing the dialog, so it is whatever the dialog holds at
        // that moment.
        return reasonCodeSelectionDialog.getSelectedReasonCodeId();
    }

    /**
     * Adds cell editor for cells in column Circulating inventory
     */
    @Override
    protected void configureTable() {
        // Number cell editor for column Circulating inventory
        NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(5, true);
        // Only this column gets the number editor, matching the model, which marks CIRC_INV_COL as
        // editable.
        table.setCellEditor(QMGCircInvTableModel.CIRC_INV_COL, nce);
    }

    /**
     * destroys this table:<br>
     * - destroys the reason code selection dialog and sets it to null;<br>
     * - calls actionDestroy in the superclass as well.
     */
    @Override
    public boolean actionDestroy(boolean poolJPO) {
        // The null check skips dialog cleanup when no reason code was ever asked for, and nulling
        // the field lets a later selectReasonCode build a new dialog.
        if(reasonCodeSelectionDialog != null){
            reasonCodeSelectionDialog.actionDestroy();
            reasonCodeSelectionDialog = null;
        }
        return super.actionDestroy(poolJPO);
    }

}
