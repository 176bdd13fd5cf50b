/*
 * Supplies Stay rows to a two-column table model, stay number then description in the current
 * language. The combobox that uses it searches on these columns.
 */
package obvatia.models.garment;

import obvatia.bl.garment.Stay;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/*
 * TableModel used for creating auto completion combobox for Stays, showing stay nr and description.
 */
public class StaysForFlagComboModel extends ABSPOTableModel {

    /**
     * Loaded once for each instance and used only for the two headers.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Stay_Res");

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int col) {
        String s = null;
        switch (col) {
            case 0:
                s = res.getString("Stay_nr");
                break;
            case 1:
                s = res.getString("Description1");
                break;
        }
        // A column index other than 0 or 1 returns a null header.
        return s;
    }

    public Class getColumnClass(int col) {
        Class cl = null;
        switch (col) {
            case 0:
                cl = Integer.class;
                break;
            case 1:
                cl = String.class;
                break;
            default:
                cl = String.class;
        }
        return cl;
    }

    public Object getValueAt(int row, int col) {
        // Each row object must be a Stay; a column other than 0 or 1 returns null.
        Stay p = (Stay) getObjectAt(row);
        Object o = null;
        switch (col) {
            case 0:
                o = p.getStayNr();
                break;
            case 1:
                o = p.getDescription(ABSSettings.getCurrentLanguage());
                break;
        }
        return o;
    }
}
