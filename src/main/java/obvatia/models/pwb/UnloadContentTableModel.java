/*
 * Shows the contents of a sorting cabinet box as a four-column table. Header texts come from a
 * bundle loaded in the constructor. Cell values are handed off to UnloadContentRowHelper, so the
 * column order in getColumnName and getColumnClass here must match that helper's switch.
 */
package obvatia.models.pwb;

import obvatia.dto.pwb.DTOSortingCabinetBoxContents;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class UnloadContentTableModel extends ABSPOTableModel {
    private transient ABSResourceBundle res;
    /**
     * The helper has no fields, so one instance is created per model and reused for every cell.
     */
    private transient UnloadContentRowHelper tableRowHelper;

    public UnloadContentTableModel() {
        res = ABSResourceBundle.getBundle("SortingCabinetDlg_Res");
        tableRowHelper = new UnloadContentRowHelper();
    }

    @Override
    public Object getValueAt(int aRowIndex, int aColIndex) {

        // The row object is cast here and cast again inside the helper, so every row must be a
        // DTOSortingCabinetBoxContents.
        DTOSortingCabinetBoxContents dto = (DTOSortingCabinetBoxContents)this.getObjectAt(aRowIndex);

        return tableRowHelper.getValueAtColumn(dto, aColIndex);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int col) {
        String name = "";

        switch (col) {
            case 0:
                name = res.getString("prodCode");
            break;

            case 1:
                name = res.getString("prodDesc");
            break;

            case 2:
                name = res.getString("sizeCode");
            break;

            case 3:
                name = res.getString("items");
            break;
        }
        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        // String is the default; only column 3, the item count, reports Integer, and an index
        // outside 0 to 3 also reports String.
        Class c = String.class;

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
                c = Integer.class;
            break;
        }
        return c;
    }

}
