/*
 * Table model that adds current and future circulating inventory columns to QMGBasicTableModel,
 * both read from the product list per distribution point of the row's StandardDeliveryLine. Only
 * the current column is made editable here. An edit becomes a quantity adjustment on the server:
 * the difference between the new and stored quantity is sent, and the local value is updated only
 * when that call returns without an exception. All other columns are delegated to the superclass.
 */
package obvatia.models.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.QMGBasicTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

import javax.swing.JOptionPane;

public class QMGCircInvTableModel extends QMGBasicTableModel implements IABSTableModel {

    /**
     * Must equal the number of column constants declared below, or getColumnCount will not cover
     * them.
     */
    private static final int NO_OF_ADDITIONAL_COLS = 2;

    // Columns added to those of QMGBasicTableModel
    static final int CIRC_INV_COL = 10;
    static final int FUTURE_CIRC_INV_COL = 11;

    /**
     * Kept for the server call made when a circulating inventory cell is edited.
     */
    private DTODialogInfo dialogInfo;

    public QMGCircInvTableModel(DTODialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    @Override
    public int getColumnCount() {
        return super.getColumnCount() + NO_OF_ADDITIONAL_COLS;
    }

    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case CIRC_INV_COL:
                string = res.getString("colCircInv");
                break;
            case FUTURE_CIRC_INV_COL:
                string = res.getString("colFuture");
                break;
            default:
                string = super.getColumnName(col);
        }
        return string;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        if (col == CIRC_INV_COL || col == FUTURE_CIRC_INV_COL ||
                col == 4 || col == 5) {
            return Integer.class;
        }
        return super.getColumnClass(col);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        StandardDeliveryLine cp = (StandardDeliveryLine) getObjectAt(rowIndex);
        Object o;
        switch (columnIndex) {
            case CIRC_INV_COL:
                o = cp.getProductListPerDistrPoint().getRentalQuantity();
                break;
            case FUTURE_CIRC_INV_COL:
                o = cp.getProductListPerDistrPoint().getFutureRentalQuantity();
                break;
            default:
                o = super.getValueAt(rowIndex, columnIndex);
        }
        return o;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == CIRC_INV_COL) {
            return true;
        }
        return super.isCellEditable(rowIndex, columnIndex);
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        if (col == CIRC_INV_COL) {
            setCirculatingInventory(value, row, col);
        } else {
            super.setValueAt(value, row, col);
        }
    }

    private void setCirculatingInventory(Object value, int row, int col) {
        // Null and unchanged values are skipped, so committing an edit without changing the number
        // makes no server call; getValueAt on the same column returns the stored rental quantity
        // for the comparison.
        if (value != null && !value.equals(getValueAt(row, col))) {
            try {
                StandardDeliveryLine sdl = (StandardDeliveryLine) getObjectAt(row);
                //get diff from current and previous
                int qty = (Integer)value - sdl.getProductListPerDistrPoint().getRentalQuantity();
                ProxyAppServer.getInstance().getContractMgr(dialogInfo).createUpdateRentalQtyAdjustmentForQMG(
                        sdl.getProductListPerDistrPoint(), qty, "Quantity Management Change");
                // If successful,  set new value
                sdl.getProductListPerDistrPoint().setRentalQuantity( (Integer) value);
            } catch(ExhaustedResultSetException e){
                // When the server call throws, the setter above is not reached, so the row keeps
                // its old quantity; this exception is shown as an invalid reason code message with
                // no parent component.
                JOptionPane.showMessageDialog(null, res.getString("msgInvalidReasonCode"), res.getString("titleError"), JOptionPane.ERROR_MESSAGE);
            } catch (ServerArchipelException e) {
                ExceptionHandler.handle(e);
            }
        }
    }
}
