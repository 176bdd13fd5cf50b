/*
 * Lists exception reasons, each with a quantity, as a read-only two-column table of reason
 * description and quantity. Rows are read as MultiReadExceptionReasonInfo from the inherited data
 * array. Headers come from the MultiReadScan_Res bundle, and getNoOfRejectedItems totals the
 * quantity column across all rows.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadExceptionReasonInfo;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;

/**
 * Table model for multiread exception reason
 */
public class MultiReadExceptionReasonInfoTableModel extends ABSPOTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");

    @Override
    public Object getValueAt(int row, int col) {
        // Rows must be MultiReadExceptionReasonInfo, or the cast throws ClassCastException.
        MultiReadExceptionReasonInfo reasonInfo = (MultiReadExceptionReasonInfo) getObjectAt(row);
        Object value;

        switch (col) {
            case 0:
                value = reasonInfo.getReasonDescription();
                break;
            case 1:
                // getColumnClass reports this column as Long.
                value = reasonInfo.getQuantity();
                break;
            default:
                // Columns past 1 yield null.
                value = null;
        }
        return value;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        MultiReadExceptionReasonInfo reasonInfo = (MultiReadExceptionReasonInfo) getObjectAt(row);

    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colReasonDescription");
                break;
            case 1:
                name = res.getString("colQuantity");
                break;
            default:
                name = "";
        }
        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        Class columnClass;

        switch (col) {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                // Long makes the quantity column numeric rather than text.
                columnClass = Long.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    /**
     * Returns quantity of items reasons for rejected items.
     *
     * @return no of rejected items
     */
    public long getNoOfRejectedItems() {
        // Sums the quantity of every row. Reasons with 2 and 4 items give 6, and an empty table
        // gives 0.
        long noOfItems = 0;
        Iterator i = getDataArray().iterator();
        while (i.hasNext()) {
            MultiReadExceptionReasonInfo line = (MultiReadExceptionReasonInfo) i.next();
            noOfItems += line.getQuantity();
        }
        return noOfItems;
    }

}
