/*
 * Shows a one-column list of printers whose rows may be either Printer or PrinterPerWorkstation
 * objects, with the header taken from the Printers_Res bundle.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.Printer;
import obvatia.bl.applicationaccess.PrinterPerWorkstation;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PrinterComboModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Printers_Res");

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int col) {
        String v = null;
        switch (col) {
            case 0:
                v = res.getString("Printer");
                break;
        }
        return v;
    }

    /**
     * A null row gives a null cell. Any row that is not a Printer is cast to
     * PrinterPerWorkstation, so every row must be one of those two types.
     */
    public Object getValueAt(int row, int col) {
        if (getObjectAt(row) == null) {
            return null;
        }
        Printer pr = null;
        PrinterPerWorkstation dpc = null;
        if (getObjectAt(row) instanceof Printer) {
            pr = (Printer) getObjectAt(row);
        } else {
            dpc = (PrinterPerWorkstation) getObjectAt(row);
        }


        Object v = null;
        switch (col) {
            case 0:
                // A Printer shows its description, and a per-workstation entry shows its printer
                // name.
                v = pr == null ? dpc.getPrinterName() : pr.getDescription();
                break;
        }
        return v;
    }

}
