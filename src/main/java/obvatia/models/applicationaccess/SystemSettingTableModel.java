/*
 * Presents SystemSetting rows as eight table columns: name, value, use-as-default flag,
 * description, factory default, system user name, timestamp and setting group. Headers come from
 * the SystemSetting_Res bundle, and getValueAt maps each row object to a cell, masking the value
 * and factory default of any setting that SystemSettingPassword.isSensitiveSS reports as
 * sensitive.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.applicationaccess.SystemSettingPassword;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Table model for SystemSetting
 */
public class SystemSettingTableModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("SystemSetting_Res");

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0: return String.class; //Name
            case 1: return String.class; //Value
            case 2: return Boolean.class; //Use as default
            case 3: return String.class; //Description
            case 4: return Object.class; //Factory default
            case 5: return String.class; //System user
            case 6: return Timestamp.class; //Timestamp
            case 7: return String.class; //Settinggroup
            default: return null;
        }
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0: return res.getString("Name");
            case 1: return res.getString("Value");
            case 2: return res.getString("Use_as_default");
            case 3: return res.getString("Description");
            case 4: return res.getString("Factory_default");
            case 5: return res.getString("System_user");
            case 6: return res.getString("Timestamp");
            case 7: return res.getString("colSettingGroup");
            default: return null;
        }

    }

    @Override
    public Object getValueAt(int row, int col) {
        PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        SystemSetting ss;
        // An empty row, or one equal to nullValue, yields null in every column before the
        // SystemSetting cast is reached.
        if ((getObjectAt(row) == null) || (objectAt.equals(nullValue))) {
            return null;
        } else {
            ss = (SystemSetting) getObjectAt(row);
        }

        switch (col) {
            case 0: return ss.getName();
            case 1:
                // The REDUCEFACTOR check runs before masking, so these three settings are always
                // parsed and rounded, and a non-numeric value throws NumberFormatException.
                if (ss.getName().equals("REDUCEFACTORA") || ss.getName().equals("REDUCEFACTORB") || ss.getName().equals("REDUCEFACTORC")) {
                    return ABSNumberUtils.round(Double.valueOf(ss.getValue()),1);
                }
                // A sensitive value is replaced with one asterisk per character, so a
                // six-character value shows as six asterisks.
                return SystemSettingPassword.isSensitiveSS(ss.getName()) ? "*".repeat(ss.getValue().length()) : ss.getValue();
            case 2: return ss.isUseAsDefault();
            case 3: return ss.getDescription();
            // The factory default follows the same masking rule as the value, so a sensitive
            // setting hides both columns.
            case 4: return SystemSettingPassword.isSensitiveSS(ss.getName()) ? "*".repeat(ss.getFactoryDefault().length()) : ss.getFactoryDefault();
            case 5: return ProxyAppServer.getInstance().getSysUserName(ss.getSystemUserID());
            case 6: return ss.getTimestamp();
            // A setting without a group shows an empty string rather than null in this column.
            case 7: return ss.getGroup() != null ? ss.getGroup().getGroupName() : "";
            default: return null;
        }
    }



}
