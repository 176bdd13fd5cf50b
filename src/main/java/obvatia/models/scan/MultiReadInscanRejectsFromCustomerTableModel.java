/*
 * Shows in-scan rejects from a customer as a read-only table of product description, size
 * description and quantity. Each row is read as MultiReadInscanBatchContents, the same row type
 * the in-scan batch model uses. Headers come from the MultiReadScan_Res bundle. The footer gives a
 * Totals label, a blank and the summed quantity from getNoOfApprovedItems.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadInscanBatchContents;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;

/**
 * This class provides the table model for multiRead in scan rejects from customer.
 */
public class MultiReadInscanRejectsFromCustomerTableModel extends MultiReadBatchContentsTableModel {

    /**
     * Marked transient, so Java serialization of this model skips the bundle.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");

    @Override
    public Object getValueAt(int row, int col) {
        // There is no null check here, so a null row object throws NullPointerException on the
        // first getter.
        MultiReadInscanBatchContents batchContents = (MultiReadInscanBatchContents) getObjectAt(row);
        Object value;
        switch (col) {
            case 0:
                value = batchContents.getProductDescription();
                break;
            case 1:
                value = batchContents.getSizeDescription();
                break;
            case 2:
                value = batchContents.getQuantity();
                break;
            default:
                value = null;
        }
        return value;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        MultiReadInscanBatchContents batchContents = (MultiReadInscanBatchContents) getObjectAt(row);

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
                name = res.getString("colProductDescription");
                break;
            case 1:
                name = res.getString("colSizeDescription");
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
    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {

            case 0:
                columnClass = String.class;
                break;
            case 1:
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

    @Override
    public long getNoOfApprovedItems() {
        // Sums every row's quantity: rejects of 2 and 1 give 3, and an empty table gives 0.
        long approved = 0;
        Iterator i = getDataArray().iterator();
        while (i.hasNext()) {
            MultiReadInscanBatchContents line = (MultiReadInscanBatchContents) i.next();
            approved = approved + line.getQuantity();
        }
        return approved;
    }

    @Override
    public Object getColumnFooterValue(int columnIndex) {
        // Column 0 shows Totals, column 1 a blank and column 2 the quantity total; any other index
        // gets null.
        if (columnIndex == 0) {
            return res.getString("Totals");
        } else if (columnIndex == 1) {
            return "";
        } else if (columnIndex == 2) {
            return getNoOfApprovedItems();
        } else {
            return null;
        }
    }

}
