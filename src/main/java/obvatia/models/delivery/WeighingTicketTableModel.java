/*
 * Presents weighing tickets in four columns: ticket number, the customer's legal name, weighing
 * date and delivery date, with labels from the weighing ticket resource bundle. getValueAt,
 * getColumnName and getColumnClass all use the same column order, so adding a column means
 * changing all three as well as getColumnCount.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.WeighingTicket;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/** Search results of weighing tickets: number, customer, weighing date and delivery date. */
public class WeighingTicketTableModel extends ABSPOTableModel {

    private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("WeighingTicket_Res");

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The cast assumes every row is a WeighingTicket; a row of any other type throws
        // ClassCastException.
        WeighingTicket wt = (WeighingTicket) getObjectAt(row);
        switch (col) {
            case 0: return wt.getTicketNumber();
            // A ticket without a customer shows an empty cell instead of throwing.
            case 1: return wt.getCustomer() != null ? wt.getCustomer().getLegalName() : null;
            case 2: return wt.getWeighingDate();
            case 3: return wt.getDeliveryDate();
            default: return null;
        }
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0: return res.getString("colTicketNumber");
            case 1: return res.getString("colCustomer");
            case 2: return res.getString("colWeighingDate");
            case 3: return res.getString("colDeliveryDate");
            default: return "";
        }
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0: return Long.class;
            // Columns 2 and 3 are declared as java.sql.Date, and column 1 falls through to String
            // with the default.
            case 2: case 3: return Date.class;
            default: return String.class;
        }
    }
}
