/*
 * Shows purge settings per table in five columns: the purge table's description, weeks to keep,
 * the purge table's remark, the system user and the timestamp. getValueAt reads from the
 * PurgePlantConfig returned for the row, getColumnName takes headers from PurgePlantConfig_Res,
 * and getColumnClass marks which columns are numeric or time values.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.PurgePlantConfig;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PurgePlantConfigTableModel extends ABSPOTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("PurgePlantConfig_Res");

    public PurgePlantConfigTableModel() {
        super();
    }

    /**
     * Columns 0 and 2 both depend on the linked purge table and are null when none is set. An
     * index outside 0 to 4 gives null.
     */
    public Object getValueAt(int row, int column) {
        PurgePlantConfig purgePlantCfg = (PurgePlantConfig) getObjectAt(row);
        Object v = null;
        switch (column) {
            case 0:
                v = purgePlantCfg.getPurgeTable() == null ? null : purgePlantCfg.getPurgeTable().getDescription();
                break;
            case 1:
                v = purgePlantCfg.getNumberOfWeeksToKeep();
                break;
            case 2:
                v = purgePlantCfg.getPurgeTable() == null ? null : purgePlantCfg.getPurgeTable().getRemark();
                break;
            case 3:
                v = ProxyAppServer.getInstance().getSysUserName(purgePlantCfg.getSystemUserID());
                break;
            case 4:
                v = purgePlantCfg.getTimestamp();
                break;
        }
        return v;
    }

    public int getColumnCount() {
        return 5;
    }

    public String getColumnName(int column) {
        // Reloads the bundle when the field is null, so header lookups do not depend on the
        // initial fetch having produced a bundle.
        if (res == null) {
            res = ABSResourceBundle.getBundle("PurgePlantConfig_Res");
        }
        String v = "";
        switch (column) {
            case 0:
                v = res.getString("colTable");
                break;
            case 1:
                v = res.getString("colWeeksToKeep");
                break;
            case 2:
                v = res.getString("colRemark");
                break;
            case 3:
                v = res.getString("colSystemUser");
                break;
            case 4:
                v = res.getString("colTimestamp");
                break;
        }
        return v;
    }

    /**
     * Only column 1 (Integer, the weeks to keep) and column 4 (Timestamp) differ from the String
     * default.
     */
    public Class getColumnClass(int column) {
        Class v = String.class;
        switch (column) {
            case 1:
                v = Integer.class;
                break;
            case 4:
                v = Timestamp.class;
                break;
        }
        return v;
    }

    /**
     * No column maps to a property name; every index returns null.
     */
    public String getColumnProperty(int column) {
        return null;
    }

}
