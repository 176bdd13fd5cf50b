/*
 * Base table model for BM6 delivery-days rows, with headers from the BM6_Res bundle. It shows
 * deliveries per week, load percent per day and the circulating-inventory multiplier. The type
 * parameter U lets subclasses call further getters on a row without extra casts. The nested
 * renderer right-aligns cells and shows null as blank.
 */
package obvatia.models.billing.bm6;

import obvatia.bl.billing.bm6.BasicPersistentObjectBM6DelDays;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class BasicBM6DelDaysTableModel<U extends BasicPersistentObjectBM6DelDays> extends ABSPOTableModel {

    /**
     * Protected so subclasses can look up their own column headers in the same bundle.
     */
    protected transient ABSResourceBundle res;

    public BasicBM6DelDaysTableModel() {
        super();
        res = ABSResourceBundle.getBundle("BM6_Res");
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("colDelDaysPerWeek");
            case 1:
                return res.getString("colDefaultDeliveryPercentage");
            case 2:
                return res.getString("colDefaultCircInventoryMultiplier");
            default:
                return "";
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 1:
            case 2:
                return Double.class;
            default:
                return String.class;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Unchecked cast: each row held by the parent model must be a
        // BasicPersistentObjectBM6DelDays, the erasure of U, or this throws ClassCastException.
        U bm6DelDay = (U) getObjectAt(rowIndex);
        Number value;
        switch (columnIndex) {
            case 0:
                value = bm6DelDay.getDeliveriesPerWeek();
                break;
            case 1:
                value = bm6DelDay.getLoadPercentPerDay();
                break;
            case 2:
                value = bm6DelDay.getCircInventoryMultiplier();
                break;
            default:
                value = null;
        }
        return value;
    }

    public static class DelDayPerWeekCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            // Set on every call because DefaultTableCellRenderer hands out the same label for all
            // cells.
            setHorizontalAlignment(RIGHT);
            if (value == null) {
                // A null value is rendered from an empty string, and any tooltip left on the
                // shared label is cleared.
                Component comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
                setToolTipText(null);
                return comp;
            } else {
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            }

        }
    }

}
