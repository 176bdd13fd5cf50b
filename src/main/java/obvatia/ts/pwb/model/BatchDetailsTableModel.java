/*
 * Feeds a read-only three-column table of presort batches: presort number, a localized status text
 * and the percentage scanned out. Each cell is read from the PresortBatch stored at the requested
 * row, and headers and status texts come from the TSPWB_Res bundle.
 */
package obvatia.ts.pwb.model;

import obvatia.bl.pwb.PresortBatch;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class BatchDetailsTableModel extends ABSPOTableModel{

    ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");

    public Object getValueAt(int row, int col) {
        PresortBatch presortBatch = (PresortBatch)getObjectAt(row);
        switch (col) {
            case 0:
                return Long.valueOf(presortBatch.getPresortNumber());
            case 1:
                // Closed takes precedence over progress, and an open batch reads as open only at
                // exactly 0 scanned out, so 0 gives "PresortOpen" and 12.5 gives
                // "PresortInProgress".
                if(presortBatch.isClosed())
                    return res.getString("PresortClosed");
                else if (presortBatch.getPercentageScannedOut() == 0)
                    return res.getString("PresortOpen");
                else
                    return res.getString("PresortInProgress");
            case 2:
                return presortBatch.getPercentageScannedOut();
        }
        // Column indexes outside 0 to 2 yield an empty cell.
        return null;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int col) {
        // res is already set by its field initializer, so this reload runs only if the field was
        // set to null.
        if (res == null)
            res = ABSResourceBundle.getBundle("TSPWB_Res");
        switch (col) {
            case 0:
                return res.getString("Presort_Number");
            case 1:
                return res.getString("Presort_Status");
            case 2:
                return res.getString("ScannedOut");
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
        }
        return String.class;
    }


    @Override
    public String getColumnProperty(int col) {
        return null;
    }
}
