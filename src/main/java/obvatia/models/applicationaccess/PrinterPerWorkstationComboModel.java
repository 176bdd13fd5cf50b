/*
 * Lists plain printer-name strings in a single column, with the header taken from the
 * Workstation_Res bundle.
 */
package obvatia.models.applicationaccess;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PrinterPerWorkstationComboModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int col) {
        String s = null;
        switch (col) {
            case 0:
                s = res.getString("lblPrinterName");
                break;
        }
        return s;
    }


    /**
     * Each row object must be a String, which is shown unchanged in column 0; any other column
     * gives null.
     */
    public Object getValueAt(int row, int col) {
        String pr = (String) getObjectAt(row);

        Object v = null;
        switch (col) {
            case 0:
                v = pr;
                break;
        }
        return v;
    }
}
