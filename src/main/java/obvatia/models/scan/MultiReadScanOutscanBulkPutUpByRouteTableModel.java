/*
 * Supplies a six-column read-only table of pool issue lines for bulk put-up by route. The columns
 * are product description, size, finishing method, quantity ordered, quantity delivered and
 * balance, each read straight from a MultiReadOutscanPoolBatchContents row without any
 * packing-note choice. The footer shows the Totals label at column 0, blanks at columns 1 and 2,
 * and getSumColumnQuantity totals for every other index. getNoOfApprovedItems adds approved
 * quantity, which no column of this table shows.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadOutscanPoolBatchContents;

import java.util.Iterator;

/**
 * <p>MultiRead terminals scan pool issue batch contents table model</p>
 */
public class MultiReadScanOutscanBulkPutUpByRouteTableModel extends MultiReadBatchContentsTableModel
{
    public Object getValueAt (int rowIndex, int columnIndex)
    {
        MultiReadOutscanPoolBatchContents line = (MultiReadOutscanPoolBatchContents) getObjectAt (rowIndex);
        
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
                // Always the ordered quantity; no packing note affects this column here.
                value = line.getQuantityOrdered ();
                break;
            case 4:
                value = line.getQuantityDelivered ();
                break;
            case 5:
                value = line.getBalance ();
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
                str = res.getString ("colQuantityOrdered");
                break;
            case 4:
                str = res.getString ("colQuantityDelivered");
                break;
            case 5:
                str = res.getString ("colBalance");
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
            // Indexes above 5 or below 0 also reach this branch and get 0, because no switch case
            // matches them.
            return getSumColumnQuantity (columnIndex);
            //put sum of column field
        }
    }

    public long getNoOfApprovedItems ()
    {
        // Each element is cast to MultiReadOutscanPoolBatchContents, so the data array must hold
        // only that type.
        Iterator i = getDataArray ().iterator ();
        long sum = 0;
        while (i.hasNext ()) {
            MultiReadOutscanPoolBatchContents line = (MultiReadOutscanPoolBatchContents) i.next ();
            sum = sum + line.getApprovedQuantity ();
        }
        return sum;
    }

    public long getSumColumnQuantity (int columnToSum)
    {
        Iterator i = getDataArray ().iterator ();
        long sum = 0;
        while (i.hasNext ()) {
            MultiReadOutscanPoolBatchContents line = (MultiReadOutscanPoolBatchContents) i.next ();
            // Only columns 3, 4 and 5 add to the sum, each using the same getter as getValueAt, so
            // footers match the cells.
            switch (columnToSum) {
                case 3:
                    sum += line.getQuantityOrdered ();
                    break;
                case 4:
                    sum += line.getQuantityDelivered ();
                    break;
                case 5:
                    // Adds each line's stored balance as it is. For example, balances 2 and 5
                    // total 7, whatever the ordered and delivered totals are.
                    sum += line.getBalance ();
                    break;
            }
        }
        return sum;
    }
}
