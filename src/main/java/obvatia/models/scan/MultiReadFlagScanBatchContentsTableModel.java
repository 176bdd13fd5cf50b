/*
 * Displays a flag scan batch in nine columns: ID code, product code and description, parent
 * product code and description, size and finishing method descriptions, and then size and
 * finishing method codes. Rows are read as MultiReadFlagScanBatchContents. The approved count is
 * the number of rows rather than a summed quantity. The footer puts that count under column 1,
 * beneath a Totals label in column 0.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadFlagScanBatchContents;
import obvatia.util.ABSResourceBundle;

/**
 * Table model for multiread flag scan mode
 */
public class MultiReadFlagScanBatchContentsTableModel extends MultiReadBatchContentsTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");

    @Override
    public Object getValueAt(int row, int col) {
        // Rows must be MultiReadFlagScanBatchContents, or the cast throws ClassCastException.
        MultiReadFlagScanBatchContents line = (MultiReadFlagScanBatchContents) getObjectAt(row);
        Object value;
        switch (col) {
            case 0:
                value = line.getIdCode();
                break;
            case 1:
                value = line.getProductCode();
                break;
            case 2:
                value = line.getProductDescription();
                break;
            case 3:
                value = line.getParentProductCode();
                break;
            case 4:
                value = line.getParentProductDescription();
                break;
            case 5:
                value = line.getSizeDescription();
                break;
            case 6:
                value = line.getFmDescription();
                break;
            case 7:
                value = line.getSizeCode();
                break;
            case 8:
                value = line.getFmCode();
                break;
            // Indexes outside 0 to 8 yield null.
            default:
                value = null;
        }
        return value;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colIdCode");
                break;
            case 1:
                name = res.getString("colProductCode");
                break;
            case 2:
                name = res.getString("colProductDescription");
                break;
            case 3:
                name = res.getString("colParentProductCode");
                break;
            case 4:
                name = res.getString("colParentProductDescription");
                break;
            case 5:
                name = res.getString("colSizeDesc");
                break;
            case 6:
                name = res.getString("colFinMethDescription");
                break;
            case 7:
                name = res.getString("colSizeCode");
                break;
            case 8:
                name = res.getString("colFinMethCode");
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
                columnClass = String.class;
                break;
            case 3:
                columnClass = String.class;
                break;
            case 4:
                columnClass = Long.class;
                break;
            // Columns 5 to 8, and any index beyond them, are reported as String.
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
        // Counts rows instead of summing a quantity field, so a batch of 12 rows gives 12 and an
        // empty batch gives 0.
        return getDataArray().size();
    }

    @Override
    public Object getColumnFooterValue(int columnIndex) {
        // Footer: column 0 shows Totals, column 1 the row count, and columns 2 to 8 are blank; any
        // index outside 0 to 8 gets null. The blank range is tested before column 1, but the two
        // do not overlap, so the order does not change the result.
        if (columnIndex == 0) {
            return res.getString("Totals");
        } else if (columnIndex > 1 && columnIndex < 9) {
            return "";
        } else if (columnIndex == 1) {
            return getNoOfApprovedItems();
        }
        return null;
    }

}
