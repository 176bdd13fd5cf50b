/*
 * Feeds an eight-column read-only table of pool issue batch lines, each a
 * MultiReadOutscanPoolBatchContents, with descriptions, quantities and column totals. Columns 3
 * and 5 change source according to the packing note stored under "packingNote" in the shared
 * MultiReadFixedParametersManager parameters. For a linked note they show actual delivery and the
 * balance based on it; otherwise they show quantity ordered and the plain balance.
 * getSumColumnQuantity repeats the same choice, so footer totals agree with the cells. Because the
 * note is fetched anew on every call, whatever is stored in the shared parameters at that moment
 * decides what both columns and totals show.
 */
package obvatia.models.scan;

import obvatia.bl.delivery.PackingNote;
import obvatia.bl.scan.MultiReadOutscanPoolBatchContents;
import obvatia.scan.multiread.MultiReadFixedParametersManager;

import java.util.Iterator;

/**
 * <p>MultiRead terminals scan pool issue batch contents table model</p>
 */
public class MultiReadOutscanPoolBatchContentsTableModel extends MultiReadBatchContentsTableModel
{
    private PackingNote packingNote;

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
              
                // A linked note gives the actual delivery. A missing note or an unlinked note
                // gives the quantity ordered. getPackingNote is called twice here, and each call
                // reads the shared parameters.
                value = (getPackingNote() != null && getPackingNote().isLinkedNote())
                        ? line.getActualDelivery ()
                        : line.getQuantityOrdered ();
                
                break;
            case 4:
                value = line.getQuantityDelivered ();
                break;
            case 5:

                // Uses the same test as column 3, so the balance is measured against the quantity
                // that column shows.
                value = (getPackingNote() != null && getPackingNote().isLinkedNote())
                        ? line.getBalanceBasedOnActualDelivery ()
                        : line.getBalance ();
                break;
            case 6:
                value = line.getApprovedQuantity ();
                break;
            case 7:
                value = line.getQuantityScanned ();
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
        return 8;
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
                // This header key is used whichever quantity column 3 is showing.
                str = res.getString ("colQuantityOrdered");
                break;
            case 4:
                str = res.getString ("colQuantityDelivered");
                break;
            case 5:
                str = res.getString ("colBalance");
                break;
            case 6:
                // Column 6 holds getApprovedQuantity under this header, while column 7 holds
                // getQuantityScanned under colScanned.
                str = res.getString ("colNowScanned");
                break;
            case 7:
                str = res.getString ("colScanned");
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
            case 6:
                c = Long.class;
                break;
            case 7:
                c = Long.class;
                break;
            default:
                // Indexes outside 0 to 7 are reported as String.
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
            // Every index other than 0, 1 and 2 is summed, including out-of-range ones. For those,
            // no switch case matches and the total is 0.
            return getSumColumnQuantity (columnIndex);
            //put sum of column field
        }
    }

    /**
     * Gives the same figure as the footer total of column 6, since both add getApprovedQuantity
     * for every line.
     */
    public long getNoOfApprovedItems ()
    {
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
        // Each element is cast to MultiReadOutscanPoolBatchContents, so the data array must hold
        // only that type.
        Iterator i = getDataArray ().iterator ();
        long sum = 0;
        while (i.hasNext ()) {
            MultiReadOutscanPoolBatchContents line = (MultiReadOutscanPoolBatchContents) i.next ();
            switch (columnToSum) {
                case 3:
                 
                    // Mirrors getValueAt case 3. With a linked note, lines whose actual deliveries
                    // are 5 and 2 total 7, even if they ordered 10 and 4.
                    sum = sum + ((getPackingNote() != null && getPackingNote().isLinkedNote())
                                 ? line.getActualDelivery ()
                                 : line.getQuantityOrdered ());
                    break;
                case 4:
                    sum = sum + line.getQuantityDelivered ();
                    break;
                case 5:
                  
                    sum = sum + ((getPackingNote() != null && getPackingNote().isLinkedNote())
                                 ? line.getBalanceBasedOnActualDelivery ()
                                 : line.getBalance ());
                    break;
                case 6:
                    sum = sum + line.getApprovedQuantity ();
                    break;
                case 7:
                    sum = sum + line.getQuantityScanned ();
                    break;
            }
        }
        return sum;
    }

    // the packing note is taken from the shared multi-read parameters
    public PackingNote getPackingNote() {
        // Looks up the "packingNote" entry on each call, so whatever code stores that entry
        // controls the choice for columns 3 and 5.
        return (PackingNote)MultiReadFixedParametersManager.getInstance().getParams().get("packingNote");
    }
}
