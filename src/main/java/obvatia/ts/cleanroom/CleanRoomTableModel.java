/*
 * Read-only table model over PackingNoteLine rows. It shows the product code, the product
 * description in the current language, the size code and the finishing method code. Column headers
 * come from the clean-room resource bundle.
 */
package obvatia.ts.cleanroom;

import obvatia.bl.delivery.PackingNoteLine;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class CleanRoomTableModel extends ABSPOTableModel {

    /**
     * Transient, so it is not serialized with the model; the constructor loads it.
     */
    private transient ABSResourceBundle res;

    public CleanRoomTableModel(ArrayList rows) {
        super(rows);
        res = ABSResourceBundle.getBundle("TSCleanRoom_Res");
    }

    public CleanRoomTableModel() {
        // Starts with no rows; what super does with null is decided by ABSPOTableModel.
        this(null);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Every row must be a PackingNoteLine, otherwise this cast throws ClassCastException.
        PackingNoteLine pnl = (PackingNoteLine) getObjectAt(row);
        Object code;
        switch (col) {
            case 0:
                code = pnl.getProduct().getCode();
                break;
            case 1:
                // If there is no description for the current language, the cell shows "" instead
                // of null; the description is looked up twice.
                code = (pnl.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null
                        ? pnl.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription()
                        : "");
                break;
            case 2:
                code = pnl.getSizeDefinition().getCode();
                break;
            case 3:
                code = pnl.getFinishingMethod().getCode();
                break;
            case 4:
                code = pnl.getDeliveredAmount();
                break;
            default:
                // Any other column index gives a null cell.
                code = null;
        }

        return code;
    }

    @Override
    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0:
                string = res.getString("colProductCode");
                break;
            case 1:
                string = res.getString("colDescription");
                break;
            case 2:
                string = res.getString("colSizeCode");
                break;
            case 3:
                string = res.getString("colFinishingMethodCode");
                break;
            case 4:
                string = res.getString("colPNLDeliveredAmount");
                break;
            default:
                string = "";
        }

        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        // The class reported for each column lets the table choose a renderer, for example
        // right-aligned numbers for Integer.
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
                c = String.class;
                break;
            case 4:
                c = Integer.class;
                break;
            default:
                c = String.class;
        }

        return c;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // No cell can be edited.
        return (false);
    }

}
