/*
 * Gives a two-column view of packing notes, note number and delivery date, for a combo-style list
 * with fixed English headers.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.PackingNote;
import obvatia.swing.table.ABSPOTableModel;

public class PackingNoteComboModel extends ABSPOTableModel {
    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0: return "Notenumber";
            case 1: return "Delivery date";
            // Any column other than 0 or 1 has no header (null).
            default: return null;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {
        PackingNote pn = (PackingNote) getObjectAt(row);

        switch (col) {
            case 0: return pn.getNoteNumber();
            case 1: return pn.getDeliveryDate();
            default: return null;
        }
    }
}
