/*
 * Adds three editable limit columns to the contract products table at indexes 15 to 17, after the
 * columns inherited from ContractProductsTableModel: maximum delivery quantity, maximum
 * circulating inventory and maximum billing quantity. Every row must be a ContractProductQMGLimit.
 * Editing one of these cells writes the new Integer into the row and saves it through the contract
 * manager, which is requested with the dialog info given to the constructor. The row is then
 * replaced with the saved object, which carries the returned id. Columns 13 and 14 are flagged not
 * to be shown.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractProductQMGLimit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

public class ContractProductsFromQMTableModel extends ContractProductsTableModel {

    private transient ABSResourceBundle resQM = ABSResourceBundle.getBundle("ContractQM_Res");
    /**
     * Passed to the contract manager each time an edited row is saved.
     */
    private DTODialogInfo dialogInfo;

    public ContractProductsFromQMTableModel(DTODialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    @Override
    public int getColumnCount() {
        return 18;
    }

    @Override
    public String getColumnName(int col) {
        String ret;

        switch (col) {
            case 15:
                ret = resQM.getString("colMaxDelQty");
                break;
            case 16:
                ret = resQM.getString("colMaxCircInv");
                break;
            case 17:
                ret = resQM.getString("colMaxBillQty");
                break;
            default:
                ret = super.getColumnName(col);
        }

        return ret;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Indexes below 15 keep the parent's classes; 15 and above are Integer, which matches the
        // casts in setValueAt.
        if (col < 15) {
            return super.getColumnClass(col);
        } else {
            return Integer.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object ret;
        // The cast runs before the switch, so even columns handed to the parent need the row to be
        // a ContractProductQMGLimit.
        ContractProductQMGLimit cp = (ContractProductQMGLimit) getObjectAt(rowIndex);
        switch (columnIndex) {
            case 15:
                ret = cp.getMaxDeliveryQuantity();
                break;
            case 16:
                ret = cp.getMaxCirculatingInventory();
                break;
            case 17:
                ret = cp.getMaxBillingQuantity();
                break;
            default:
                ret = super.getValueAt(rowIndex, columnIndex);
        }
        return ret;
    }

    @Override
    public void setValueAt(Object val, int rowIndex, int colIndex) {
        ContractProductQMGLimit cp = (ContractProductQMGLimit) getObjectAt(rowIndex);
        // A null value, or the same object as the current cell value, returns before anything is
        // set or saved, so no server call is made.
        if (val == null || val == getValueAt(rowIndex, colIndex)) {
            return;
        }
        // An index with no case here skips the switch but still reaches the save below.
        switch (colIndex) {
            case 15:
                cp.setMaxDeliveryQuantity((Integer) val);
                break;
            case 16:
                cp.setMaxCirculatingInventory((Integer) val);
                break;
            case 17:
                cp.setMaxBillingQuantity((Integer) val);
                break;
        }
        try {
            // The server returns the row's id, which is written back so that a newly created limit
            // keeps its id for later updates. On a ServerArchipelException the handler reports the
            // error and the row is not replaced, but the field already set above stays on the
            // object.
            long id = ProxyAppServer.getInstance().getContractMgr(dialogInfo).genericCreateOrUpdate(cp);
            cp.setID(id);
            updateObject(rowIndex, cp);
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the three limit columns, 15 and above, accept edits; every inherited column is
        // read-only here.
        return columnIndex >= 15;
    }

    /**
     * Columns 13 and 14, inherited from the parent, are reported as hidden; every other index is
     * shown.
     */
    @Override
    public boolean isColumnSuposeToShow(int col) {
        return (col != 13 && col != 14);
    }
}
