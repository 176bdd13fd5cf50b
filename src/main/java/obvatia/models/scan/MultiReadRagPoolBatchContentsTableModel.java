/*
 * Provides a two-column read-only table of rag pool contents, showing product description and
 * quantity for each MultiReadInscanBatchContents row. Headers come from the MultiReadScan_Res
 * bundle held in this class's own field. The footer puts the Totals label under column 0 and the
 * total quantity of all lines under column 1, and returns null for any other index.
 */
package obvatia.models.scan;

import obvatia.bl.scan.MultiReadInscanBatchContents;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;

/**
 * <p>MultiRead terminals Rag Pool batch contents table model</p>
 */
public class MultiReadRagPoolBatchContentsTableModel extends MultiReadBatchContentsTableModel
{
    /**
     * Each model instance loads this bundle when it is created; the field is used for both the
     * headers and the footer label.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle ("MultiReadScan_Res");

    public Object getValueAt (int rowIndex, int columnIndex)
    {
        MultiReadInscanBatchContents multireadscanbatchcontentproductandsize = (MultiReadInscanBatchContents) getObjectAt (rowIndex);
        
        Object value;
        switch (columnIndex) {
            case 0:
                value = multireadscanbatchcontentproductandsize.getProductDescription ();
                break;
            case 1:
                value = multireadscanbatchcontentproductandsize.getQuantity ();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }

    /**
     * The empty body discards table edits, matching isCellEditable returning false.
     */
    public void setValueAt (Object aValue, int rowIndex, int columnIndex)
    {
    }

    public boolean isCellEditable (int rowIndex, int columnIndex)
    {
        return false;
    }

    public int getColumnCount ()
    {
        return 2;
    }

    public String getColumnName (int columnIndex)
    {
        String str;
        switch (columnIndex) {
            case 0:
                str = res.getString ("colProductDescription");
                break;
            case 1:
                str = res.getString ("colQuantity");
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
            case 2:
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

    public long getNoOfApprovedItems ()
    {
        // Adds getQuantity over every line; for example, lines of 4 and 6 give 10. This result is
        // the column 1 footer value, and empty data gives 0.
        Iterator i = getDataArray ().iterator ();
        long sum = 0;
        while (i.hasNext ()) {
            MultiReadInscanBatchContents line = (MultiReadInscanBatchContents) i.next ();
            sum = sum + line.getQuantity ();
        }
        return sum;
    }

    public Object getColumnFooterValue (int columnIndex)
    {
        //chek the column to be with footer value
        if (columnIndex == 0) {
            return res.getString ("Totals");
        }
        else if (columnIndex == 1) {
            return getNoOfApprovedItems ();
        }
        else {
            // Indexes other than 0 and 1 give null rather than an empty string.
            return null;
        }
    }
}
