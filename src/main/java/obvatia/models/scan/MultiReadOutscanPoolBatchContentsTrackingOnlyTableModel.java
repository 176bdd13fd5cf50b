/*
 * Provides a five-column read-only table of pool issue lines in tracking-only form. The columns
 * are product code, description, size, finishing method and scanned quantity, each read from a
 * MultiReadOutscanPoolBatchContents row. The footer puts the Totals label under column 0, the sum
 * of scanned quantity under column 4, and empty strings elsewhere. The packing note here is a
 * plain field reached only through setPackingNote and getPackingNote. No other method in the class
 * reads it, so it changes no cell or total.
 */
package obvatia.models.scan;

import obvatia.bl.delivery.PackingNote;
import obvatia.bl.scan.MultiReadOutscanPoolBatchContents;

import java.util.Iterator;
import java.util.List;

/**
 * <p>MultiRead terminals scan pool issue batch contents table model</p>
 */
public class MultiReadOutscanPoolBatchContentsTrackingOnlyTableModel extends MultiReadBatchContentsTableModel
{
    private PackingNote packingNote;

    public Object getValueAt (int rowIndex, int columnIndex)
    {
        MultiReadOutscanPoolBatchContents line = (MultiReadOutscanPoolBatchContents) getObjectAt (rowIndex);
        
        Object value;
        switch (columnIndex) {
            case 0:
                value = line.getProductCode ();
                break;
            case 1:
                value = line.getProductDescription ();
                break;
            case 2:
                value = line.getSizeDescription ();
                break;
            case 3:
                // A null finishing method is shown as a single space, so a row never yields a null
                // in this column.
                value = line.getFinishingMethodDescription ()==null?
                        " ":
                        line.getFinishingMethodDescription ();
                break;
                
            case 4:
                value = line.getQuantityScanned();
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
        return 5;
    }

    public String getColumnName (int columnIndex)
    {
        String str;
        switch (columnIndex) {
            case 0:
                str = res.getString ("colProductCode");
                break;
            case 1:
                str = res.getString ("colProductDescription");
                break;
            case 2:
                str = res.getString ("colSizeDescription");
                break;
            case 3:
                str = res.getString ("colFinMethDescription");
                break;
            case 4:
                str = res.getString ("colScanned") ;
                break;
            default:
                str = "";
        }
        return str;
    }

    public Class<?> getColumnClass (int col)
    {
        Class<?> c;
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
                c = String.class;
                break;
            case 4:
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
        //check the column to be with footer value
        if (columnIndex == 0) {
            return res.getString ("Totals");
        }
        else if ((columnIndex == 4) ) {
           
            // Column 4 is the only column that gets a numeric footer.
            return getSumColumnQuantity (columnIndex);
            //put sum of column field
        }
        else {
            // Columns 1 to 3, and any other index including negatives, get an empty string.
            return "";
            //put empty string
        }
    }

    public long getNoOfApprovedItems ()
    {
        long sum = 0;
        List<MultiReadOutscanPoolBatchContents> contents = getDataArray ();
        for (MultiReadOutscanPoolBatchContents line : contents) {
            // Adds approved quantity, not scanned quantity, so this figure can differ from the
            // column 4 footer total.
            sum = sum + line.getApprovedQuantity ();
        }
        
        return sum;
    }

    public long getSumColumnQuantity (int columnToSum)
    {
        Iterator<?> i = getDataArray ().iterator ();
        long sum = 0;
        
        while (i.hasNext ()) {
            MultiReadOutscanPoolBatchContents line = (MultiReadOutscanPoolBatchContents) i.next ();
            // Only index 4 adds to the sum; any other index returns 0.
            switch (columnToSum) {
                case 4:
                    sum = sum + line.getQuantityScanned ();
                    break;
            }
        }
        
        return sum;
    }

    public PackingNote getPackingNote() {
        return packingNote;
    }
    
    /**
     * The stored note is only handed back by getPackingNote.
     */
    public void setPackingNote(PackingNote packingNote) {
        this.packingNote = packingNote;
    }   

}
