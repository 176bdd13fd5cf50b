/*
 * Lists customers with special scans on a batch in a five-column table where only the first
 * column, an add-to-batch checkbox, can be edited. Reads come from the
 * DTOCustomerSpecialScansOnBatch at the row, and an edit to column 0 is written straight back into
 * that DTO, so the rows themselves carry the user's selection. Headers come from the TSPWB_Res
 * bundle.
 */
package obvatia.ts.pwb.model;

import obvatia.dto.pwb.DTOCustomerSpecialScansOnBatch;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ResidentialSpecialScansTableModel extends ABSPOTableModel {

    ABSResourceBundle res;

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DTOCustomerSpecialScansOnBatch dto = (DTOCustomerSpecialScansOnBatch) getObjectAt(rowIndex);
        switch(columnIndex) {
            case 0:
                return dto.isAddToBatch();
            case 1:
                return dto.getCustomerNumber();
            case 2:
                return dto.getCustomerName();
            case 3:
                return dto.getTotalCustomerSpecialScans();
            case 4:
                return dto.getNeededBoxes();
        }
        return null;
    }

    /**
     * The table passes a Boolean for column 0 because getColumnClass declares it Boolean; writes
     * to any other column change nothing.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
        DTOCustomerSpecialScansOnBatch dto = (DTOCustomerSpecialScansOnBatch)getObjectAt(row);
        if(col == 0)
            dto.setAddToBatch((Boolean)value);
        // Fires for the whole row after any write, so the view repaints the checkbox with the
        // DTO's new value.
        fireTableRowsUpdated(row, row);
    }

    @Override
    public String getColumnName(int col) {
        if (res == null)
            res = ABSResourceBundle.getBundle("TSPWB_Res");
        switch (col) {
            case 0:
                return res.getString("colAddToBatch");
            case 1:
                return res.getString("colCustomerNumber");
            case 2:
                return res.getString("colCustomerName");
            case 3:
                return res.getString("colQuantity");
            case 4:
                return res.getString("colNeededBoxes");
        }
        return "";
    }

    @Override
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 0:
                return Boolean.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Integer.class;
            case 4:
                return Integer.class;
        }
        return String.class;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Column 0 is the only editable one, matching the only column setValueAt writes.
        return (col == 0);
    }
}
