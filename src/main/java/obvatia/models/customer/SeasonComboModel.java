/*
 * Shows seasons in code and description columns, where the description comes from each season's
 * type in the current language. The bundle is loaded lazily on the first header request. The base
 * model's null placeholder row shows empty cells.
 */
package obvatia.models.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Season;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SeasonComboModel extends ABSPOTableModel {
    ABSResourceBundle res;

    public SeasonComboModel() {

    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        return 2;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    public String getColumnName(int col) {
        // The bundle is loaded on first use rather than at construction, and then reused.
        if (res == null) {
            res = ABSResourceBundle.getBundle("Season_Res");
        }
        String name = null;

        switch (col) {
            case 0:
                name = res.getString("lblCode_Text");
                break;
            case 1:
                name = res.getString("lblDescription");
                break;
        }
        return name;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        PersistentObject objectAt = (PersistentObject) getObjectAt(rowIndex);
        // The placeholder held as nullValue by the base model yields null for every column, before
        // any cast to Season.
        if (objectAt.equals(super.nullValue)) {
            return null;
        }

        switch (columnIndex) {
            case 0:
                // A NullPointerException while reading the code is caught and turned into a null
                // cell.
                try {
                    return ((Season) getObjectAt(rowIndex)).getCode();
                } catch (NullPointerException e) {
                    return null;
                }
            case 1:
                // Reads the description from the season's type, not from the season itself.
                return ((Season) getObjectAt(rowIndex)).getSeasonType().getDescription(ABSSettings.getCurrentLanguage());
        }
        return null;
    }
}
