/*
 * Lists customers with delayed pieces for a batch in a read-only four-column table, one
 * DTODelayedBatch per row: customer number, name, delayed quantity and workstation code. Whether
 * the sorting cabinet module is present is read from the server once, when the model is built.
 * isColumnSuposeToShow uses that flag to hide the workstation column.
 */
package obvatia.models.pwb;

import obvatia.bl.ABSModules;
import obvatia.dto.pwb.DTODelayedBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class BatchDelayedPiecesTable extends ABSPOTableModel {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Batch_Res");
    private boolean hasSortingCabinet = ProxyAppServer.getInstance().hasModule(ABSModules.SORTINGCABINET);

    public Object getValueAt(int row, int col) {
        DTODelayedBatch dto = (DTODelayedBatch) getObjectAt(row);
        // A row with no DTO shows empty in every column instead of throwing.
        if (dto == null) {
            return null;
        }

        switch (col) {
            case 0:
                return dto.getCustomerNumber();
            case 1:
                return dto.getCustomerName();
            case 2:
                return dto.getDelayedQty();
            case 3:
                return dto.getWorkstationCode();
        }
        return null;
    }

    public void setValueAt(Object arg0, int arg1, int arg2) {
    }


    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Only column 3 depends on the module flag; any other index, in range or not, reports true.
     */
    public boolean isColumnSuposeToShow(int i) {
        if (i == 3) // workstation column => sortingcabinet must have
            return hasSortingCabinet;
        return true;
    }

    public int getColumnCount() {
        return 4;
    }

    public String getColumnName(int col) {
        // The bundle field is transient, so it can be null after Java deserialization; it is
        // reloaded here before the first header lookup.
        if (res == null) {
            res = ABSResourceBundle.getBundle("Batch_Res");
        }
        switch (col) {
            case 0:
                return res.getString("customer");
            case 1:
                return res.getString("custname");
            case 2:
                return res.getString("delayed");
            case 3:
                return res.getString("workstation");
        }
        return "";
    }

    @SuppressWarnings({"unchecked"})
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            case 3:
                return String.class;
            default:
                return String.class;
        }
    }

}
