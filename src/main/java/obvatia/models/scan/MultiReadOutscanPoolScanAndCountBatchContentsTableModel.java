/*
 * Supplies a six-column read-only table for scan-and-count pool issue lines, each a
 * MultiReadOutscanPoolScanAndCountBatchContents. The columns are product description, size,
 * finishing method, quantity scanned in, quantity scanned out, and their difference (in minus
 * out). The footer shows the Totals label at column 0 and blanks at columns 1 and 2. Every other
 * index is summed by getSumColumnQuantity, which computes the difference per line in the same way,
 * so the difference total equals total in minus total out. Both summing methods return 0 when the
 * data array is null or empty.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadOutscanPoolScanAndCountBatchContents;

import java.util.List;

/**
 * <p>MultiRead terminals scan and count pool issue batch contents table model</p>
 */
public class MultiReadOutscanPoolScanAndCountBatchContentsTableModel extends MultiReadBatchContentsTableModel
{
    public Object getValueAt (int rowIndex, int columnIndex)
    {
        MultiReadOutscanPoolScanAndCountBatchContents line = (MultiReadOutscanPoolScanAndCountBatchContents) getObjectAt (rowIndex);
        
        Object value;
        switch (columnIndex) {
            case 0:
                value = line.getProductDescription ();
                break;
            case 1:
                value = line.getSizeDescription ();
                break;
            case 2:
                value = line.getFinishingMethodDescription ();
                break;
            case 3:
                value = line.getQtyScannedIn ();
                break;
            case 4:
                value = line.getQtyScannedOut ();
                break;
            case 5:
                // Computed per row rather than stored. For example, 10 scanned in and 7 scanned
                // out gives 3, and the result is negative when more was scanned out than in.
                value = line.getQtyScannedIn () - line.getQtyScannedOut ();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }

    public boolean isCellEditable (int rowIndex, int colIndex)
    {
        return false;
    }

    public int getColumnCount ()
    {
        return 6;
    }

    public String getColumnName (int columnIndex)
    {
        String str;
        switch (columnIndex) {
            case 0:
                str = res.getString ("colProductDescription");
                break;
            case 1:
                str = res.getString ("colSizeDescription");
                break;
            case 2:
                str = res.getString ("colFinMethDescription");
                break;
            case 3:
                str = res.getString ("colScannedIn");
                break;
            case 4:
                str = res.getString ("colScannedOut");
                break;
            case 5:
                str = res.getString ("colDifference");
                break;
            default:
                str = "";
        }
        return str;
    }

    public Class getColumnClass (int col)
    {
        Class c;
        switch (col) {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = Long.class;
                break;
            case 4:
                c = Long.class;
                break;
            case 5:
                c = Long.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }

    public String getColumnProperty (int col)
    {
        return null;
    }

    public Object getColumnFooterValue (int columnIndex)
    {
        //chek the column to be with footer value
        if (columnIndex == 0) {
            return res.getString ("Totals");
        }
        else if ((columnIndex == 1) || (columnIndex == 2)) {
            return "";
            //put empty string
        }
        else {
            // Indexes outside 3 to 5, including negative ones, reach this branch and get 0 from
            // the switch.
            return getSumColumnQuantity (columnIndex);
            //put sum of column field
        }
    }

    public long getNoOfApprovedItems ()
    {
        long sum = 0;
        List<MultiReadOutscanPoolScanAndCountBatchContents> lines = getDataArray ();
        // Returns 0 on a null or empty list before the loop, so the loop never dereferences null.
        if ((lines == null) || lines.isEmpty ()) {
            return sum;
        }
        for (MultiReadOutscanPoolScanAndCountBatchContents line : lines) {
            // Approved quantity is summed here even though no column of this table shows it.
            sum += line.getQtyApproved ();
        }
        return sum;
    }

    public long getSumColumnQuantity (int columnToSum)
    {
        long sum = 0;
        List<MultiReadOutscanPoolScanAndCountBatchContents> lines = getDataArray ();
        if ((lines == null) || lines.isEmpty ()) {
            return sum;
        }
        for (MultiReadOutscanPoolScanAndCountBatchContents line : lines) {
            switch (columnToSum) {
                case 3:
                    sum += line.getQtyScannedIn ();
                    break;
                case 4:
                    sum += line.getQtyScannedOut ();
                    break;
                case 5:
                    // Adds each line's difference. Lines (10 in, 7 out) and (4 in, 6 out) give 3 +
                    // (-2) = 1, the same as 14 - 13.
                    sum += line.getQtyScannedIn () - line.getQtyScannedOut ();
                    break;
            }
        }
        return sum;
    }
}
