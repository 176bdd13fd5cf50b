/*
 * Shows exception reasons as a read-only three-column table of reason description, bundle ID and
 * quantity, reading each row as MultiReadExceptionReasonInfo. Headers come from the
 * MultiReadScan_Res bundle. getNoOfRejectedItems totals the quantity column over every row,
 * whatever its bundle ID.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadExceptionReasonInfo;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;

/**
 * Table model for multiread exception reason
 */
public class MultiReadExceptionReasonInfoWithBundleTableModel extends ABSPOTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");

    @Override
    public Object getValueAt(int row, int col) {
        MultiReadExceptionReasonInfo reasonInfo = (MultiReadExceptionReasonInfo) getObjectAt(row);
        Object value;

        switch (col) {
            case 0:
                value = reasonInfo.getReasonDescription();
                break;
            case 1:
                // The bundle ID sits between description and quantity, so quantity is at index 2
                // here, not 1 as in the two-column reason model.
                value = reasonInfo.getBundleId();
                break;
            case 2:
                value = reasonInfo.getQuantity();
                break;
            default:
                // Columns past 2 yield null.
                value = null;
        }
        return value;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colReasonDescription");
                break;
            case 1:
                name = res.getString("colBundleID");
                break;
            case 2:
                name = res.getString("colQuantity");
                break;
            default:
                name = "";
        }
        return name;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;

        switch (col) {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                // The bundle ID is declared as text, not as a number.
                columnClass = String.class;
                break;
            case 2:
                // Long keeps the quantity column numeric.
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
        // Adds every row's quantity regardless of bundle ID. Rows with 3 and 2 items give 5, and
        // an empty table gives 0.
        long noOfItems = 0;
        Iterator i = getDataArray().iterator();
        while (i.hasNext()) {
            MultiReadExceptionReasonInfo line = (MultiReadExceptionReasonInfo) i.next();
            noOfItems = noOfItems + line.getQuantity();
        }
        return noOfItems;
    }
}
