/*
 * Presents PackingNote objects as seven read-only columns: note number, customer number and name,
 * department, distribution point, delivery date and total calculated weight. Column labels come
 * from the container shipping scan bundle. getColumnClass reports the types that renderers use for
 * each column. getBackgroundColorForRowColumn paints date cells yellow when they compare low
 * against another row, and gives every other cell the table's alternating row colours.
 */
package obvatia.ts.containerscan;

import obvatia.bl.delivery.PackingNote;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColourCellTableModel;
import obvatia.ts.TableTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.sql.Date;

public class TSPackingNoteTableModel extends ABSPOTableModel implements IABSBackColourCellTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContainerShippingScan_Res");
    /**
     * Supplies the two row colours; the background method dereferences it, so the constructor
     * argument must not be null.
     */
    private TableTS table;

    public TSPackingNoteTableModel(TableTS table) {
        super();

        this.table = table;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Every row object must be a PackingNote, and columns 1 to 4 need a non-null customer,
        // department and distribution point, or rendering throws.
        PackingNote packingNote = (PackingNote) this.getObjectAt(row);
        Object o;
        switch (col) {
            case 0:
                o = packingNote.getNoteNumber();
                break;
            case 1:
                o = packingNote.getCustomer().getNumber();
                break;
            case 2:
                o = packingNote.getCustomer().getName();
                break;
            case 3:
                o = packingNote.getDepartment().getDescription();
                break;
            case 4:
                o = packingNote.getDistributionPoint().getDescription();
                break;
            case 5:
                o = packingNote.getDeliveryDate();
                break;
            case 6:
                o = packingNote.getTotalCalculatedWeight();
                break;
            default:
                o = null;
        }
        return o;
    }

    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0:
                string = res.getString("table.notenumber");
                break;
            case 1:
                string = res.getString("table.customernumber");
                break;
            case 2:
                string = res.getString("table.name");
                break;
            case 3:
                string = res.getString("table.department");
                break;
            case 4:
                string = res.getString("table.conspoint");
                break;
            case 5:
                string = res.getString("table.delivdate");
                break;
            case 6:
                string = res.getString("table.calculatedw");
                break;
            default:
                string = "";
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            case 0:
                c = Long.class;
                break;
            case 1:
                c = Long.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = String.class;
                break;
            case 5:
                c = Date.class;
                break;
            case 6:
                c = Double.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    @Override
    public Color getBackgroundColorForRowColumn(int row, int col) {
        PackingNote packingNote = (PackingNote) this.getObjectAt(row);
        // Each date cell is compared with every other row, so n rows cost n-1 compareSQLDates
        // calls per cell. The cell turns yellow as soon as one comparison returns a negative
        // value; it keeps the striped colour only when no other row yields a negative result.
        if (col == 5) {
            for (int i = 0; i < this.getRowCount(); i++) {
                if (i == row) {
                    continue;
                }
                PackingNote note = (PackingNote) this.getObjectAt(i);
                if (ABSDateUtils.compareSQLDates(packingNote.getDeliveryDate(), note.getDeliveryDate()) < 0) {
                    return Color.YELLOW;
                }
            }
        }

        // Even rows use the alternate background and odd rows the normal one: row 0 is alternate,
        // row 1 normal, row 2 alternate.
        if (row % 2 == 0) {
            return table.getBackgroundAlt();
        } else {
            return table.getBackground();
        }
    }
}
