/*
 * Lists purge tables by description in a single column, with the header taken from
 * PurgePlantConfig_Res.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.PurgeTable;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PurgeTableComboModel extends ABSPOTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("PurgePlantConfig_Res");


    public PurgeTableComboModel() {
        super();
    }

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int column) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("PurgePlantConfig_Res");
        }
        String v = null;
        switch (column) {
            case 0:
                v = res.getString("cmbColTableDescription");
                break;
        }
        return v;
    }

    /**
     * A row equal to the inherited nullValue placeholder shows as a null cell. The row is
     * dereferenced for that comparison, so it must not be null, and every other row must be a
     * PurgeTable.
     */
    public Object getValueAt(int row, int column) {
        PersistentObject val = (PersistentObject) getObjectAt(row);
        if (val.equals(nullValue)) return null;

        String v = null;
        switch (column) {
            case 0:
                v = ((PurgeTable) getObjectAt(row)).getDescription();
                break;
        }
        return v;
    }

}
