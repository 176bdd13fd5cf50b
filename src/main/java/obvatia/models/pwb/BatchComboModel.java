/*
 * Feeds a batch combo with two columns, read from the Batch at the given row through the private
 * getters: the batch number as a Long and the batch code as a String. Headers come from the
 * Batch_Res bundle.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.Batch;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ABSResourceBundle;

public final class BatchComboModel extends ABSCodeDescriptionTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("Batch_Res");

    public Object getValueAt(int row, int col) {
        switch (col) {
            case 0:
                return getBatchNumber(row);
            case 1:
                return getCode(row);
        }
        return null;
    }

    /**
     * Any column other than 0 or 1 gets a null header, and getColumnClass likewise returns null
     * for it.
     */
    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return res.getString("comboColNumber");
            case 1:
                return res.getString("comboColCode");
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        return null;
    }

    private Long getBatchNumber(int row) {
        return  ((Batch) getObjectAt(row)).getBatchNumber();
    }
    private String getCode(int row) {
        return  ((Batch) getObjectAt(row)).getBatchCode();
    }


}
