/*
 * Displays the printers assigned to a workstation in three columns (printer name, system user and
 * timestamp) on top of the child-table base class. getValueAtColumn receives an IPOChild and casts
 * it to PrinterPerWorkstation. Headers come from Workstation_Res, and getColumnClass gives the
 * type for each index.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.PrinterPerWorkstation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PrinterPerWorkstationTableModel extends ABSPOChildTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

    public int getColumnCount() {
        return 3;
    }

    public String getColumnName(int col) {
        String v = null;
        switch (col) {
            case 0:
                v = res.getString("lblPrinterName");
                break;
            case 1:
                v = res.getString("lblSystem_user");
                break;
            case 2:
                v = res.getString("lblTimestamp");
                break;
        }
        return v;
    }

    /**
     * A NullPointerException raised while reading any column, for example when the child is null,
     * is caught, and the cell is returned empty instead of the exception propagating.
     */
    protected Object getValueAtColumn(IPOChild poChild, int column) {
        PrinterPerWorkstation dpc = (PrinterPerWorkstation) poChild;
        Object v = null;
        try {
            switch (column) {
                case 0:
                    v = dpc.getPrinterName();
                    break;
                case 1:
                    // The user name is resolved by ProxyAppServer from the stored user ID on every
                    // read.
                    v = ProxyAppServer.getInstance().getSysUserName(dpc.getSystemUserID());
                    break;
                case 2:
                    v = dpc.getTimestamp();
                    break;
            }
        } catch (NullPointerException e) {
            v = null;
        }
        return v;
    }

    /**
     * An index outside 0 to 2 yields null rather than a default class.
     */
    public Class getColumnClass(int col) {
        Class v = null;
        switch (col) {
            case 0:
                v = String.class;
                break;
            case 1:
                v = String.class;
                break;
            case 2:
                v = Timestamp.class;
                break;
        }
        return v;
    }
}
