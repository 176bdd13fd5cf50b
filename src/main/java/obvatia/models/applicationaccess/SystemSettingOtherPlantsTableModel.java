/*
 * Presents SystemSetting rows, one per plant, as six table columns: plant code and name, the
 * setting value, the use-as-default flag, the name of the system user and the timestamp. Column
 * headers come from the SystemSetting_Res bundle, and getValueAt maps each row object to a cell
 * value, looking up the user name through ProxyAppServer on every call.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Table model for SS Other Plants Table.
 *
 */
public class SystemSettingOtherPlantsTableModel extends ABSPOTableModel {

    /**
     * Read by getColumnName, so each header key used there must exist in the SystemSetting_Res
     * bundle.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("SystemSetting_Res");

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0: return String.class; //plant Code
            case 1: return String.class; //plant Name
            case 2: return String.class; //Value
            case 3: return Boolean.class; //Use as default
            case 4: return String.class; //System user
            case 5: return Timestamp.class; //Timestamp
            default: return null;
        }
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0: return res.getString("lblPlantCode");
            case 1: return res.getString("lblPlantName");
            case 2: return res.getString("Value");
            case 3: return res.getString("Use_as_default");
            case 4: return res.getString("System_user");
            case 5: return res.getString("Timestamp");
            default: return null;
        }

    }

    @Override
    public Object getValueAt(int row, int col) {
        PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        SystemSetting ss;
        // A row holding no object, or an object equal to the inherited nullValue, gives null in
        // every column, so the SystemSetting cast below only runs on real settings.
        if ((getObjectAt(row) == null) || (objectAt.equals(nullValue))) {
            return null;
        } else {
            ss = (SystemSetting) getObjectAt(row);
        }

        switch (col) {
            case 0: return ss.getPlant().getCode();
            case 1: return ss.getPlant().getName();
            case 2:
                // The three REDUCEFACTOR settings hold numeric text that Double.valueOf parses, so
                // a value that is not a number throws NumberFormatException; the parsed number
                // goes to ABSNumberUtils.round with 1, while every other setting returns its text
                // unchanged.
                if (ss.getName().equals("REDUCEFACTORA") || ss.getName().equals("REDUCEFACTORB") || ss.getName().equals("REDUCEFACTORC")) {
                    return ABSNumberUtils.round(Double.valueOf(ss.getValue()),1);
                }
                return ss.getValue();
            case 3: return ss.isUseAsDefault();
            case 4: return ProxyAppServer.getInstance().getSysUserName(ss.getSystemUserID());
            case 5: return ss.getTimestamp();
            default: return null;
        }
    }



}
