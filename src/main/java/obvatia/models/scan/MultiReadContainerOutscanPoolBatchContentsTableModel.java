/*
 * Presents the lines of a container pool out-scan batch as a read-only table with five columns:
 * product code, product description, size description, finishing method description and scanned
 * quantity. Rows come from the inherited data array through getObjectAt, and each one is cast to
 * MultiReadOutscanPoolBatchContents, so the array must hold only that type. Column headers are
 * looked up by key in the resource bundle res. The footer row shows a Totals label under the first
 * column, blanks under the three descriptive columns and the summed scanned quantity under the
 * last column.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadOutscanPoolBatchContents;

import java.util.Iterator;

/**
 * This class provides the table model for multiRead container pool Out scan batch contents.
 */
public class MultiReadContainerOutscanPoolBatchContentsTableModel extends MultiReadBatchContentsTableModel {

    @Override
    public Object getValueAt(int row, int col) {
        // The cast throws ClassCastException if the row object is of any other type.
        MultiReadOutscanPoolBatchContents line = (MultiReadOutscanPoolBatchContents) getObjectAt(row);
        Object value;
        switch (col) {
            case 0:
                value = line.getProductCode();
                break;
            case 1:
                value = line.getProductDescription();
                break;
            case 2:
                value = line.getSizeDescription();
                break;
            case 3:
                value = line.getFinishingMethodDescription();
                break;
            case 4:
                value = line.getQuantityScanned();
                break;
            // Columns outside 0 to 4 yield null rather than throwing.
            default:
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
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("columnProductCode");
                break;
            case 1:
                name = res.getString("colProductDescription");
                break;
            case 2:
                name = res.getString("colSizeDescription");
                break;
            case 3:
                name = res.getString("colFinMethDescription");
                break;
            case 4:
                name = res.getString("colScanned");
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
                columnClass = String.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = String.class;
                break;
            case 4:
                // Declaring the scanned quantity as Long lets the table treat the column as
                // numbers rather than text.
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
    public Object getColumnFooterValue(int columnIndex) {
        // Footer layout: column 0 shows the Totals label and columns 1 to 3 are blank. Every other
        // index, including 4, goes to getSumColumnQuantity, which returns 0 for an index it does
        // not sum, such as 5.
        if (columnIndex == 0) {
            return res.getString("Totals");
        } else if (columnIndex >= 1 && columnIndex <= 3) {
            return "";
        } else {
            return getSumColumnQuantity(columnIndex);
        }
    }

    @Override
    public long getNoOfApprovedItems() {
        // Adds up quantityScanned over all lines, which gives the same figure as
        // getSumColumnQuantity(4). With lines scanned 3 and 5 the result is 8, and an empty table
        // gives 0.
        long approved = 0;
        Iterator i = getDataArray().iterator();
        while (i.hasNext()) {
            MultiReadOutscanPoolBatchContents line = (MultiReadOutscanPoolBatchContents) i.next();
            approved = approved + line.getQuantityScanned();
        }
        return approved;
    }

    /**
     * Returns sum of items in table
     *
     * @param columnToSum column to sum the values
     * @return sum related to a certain column
     */
    public long getSumColumnQuantity(int columnToSum) {
        long noOfItems = 0;
        Iterator i = getDataArray().iterator();
        while (i.hasNext()) {
            MultiReadOutscanPoolBatchContents line = (MultiReadOutscanPoolBatchContents) i.next();
            // Only column 4 has a quantity to sum. For any other index the loop still visits every
            // line but adds nothing, so the result stays 0.
            switch (columnToSum) {
                case 4:
                    noOfItems += line.getQuantityScanned();
                    break;
            }
        }
        return noOfItems;
    }
}
