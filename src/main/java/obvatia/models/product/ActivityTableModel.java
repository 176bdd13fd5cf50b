/*
 * Shows activities in seven columns: code, current-language description, active flag, legacy code,
 * system user name, timestamp and current-language long description. Both constructors load the
 * Activity_Res bundle and call getSS, which reads the ACTIVITYLONGDESC integer setting from the
 * application server. isColumnSuposeToShow uses that stored value to hide the long description
 * column when it is 0. getValueAt, getColumnName and getColumnClass share one column order, so a
 * new column needs a matching case in all three.
 */
package obvatia.models.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.product.Activity;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

public class ActivityTableModel extends ABSPOTableModel {

    ABSResourceBundle res;
    /**
     * act and poCodeMLDescription are overwritten on every getValueAt call and point to the same
     * object, so they hold only the last row read.
     */
    private Activity act;
    private IPOCodeMLDescription poCodeMLDescription;
    /**
     * Cached at construction, so a later change to the setting is not seen until getSS runs again
     * or a new model is built.
     */
    private int ssActivityLongDescription;

    public ActivityTableModel() {

        res = ABSResourceBundle.getBundle("Activity_Res");
        getSS();
    }

    public ActivityTableModel(ArrayList objectList) {
        super(objectList);
        res = ABSResourceBundle.getBundle("Activity_Res");
        getSS();
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
        case 0:
            return res.getString("lblCode");
        case 1:
            return res.getString("lblDescription");
        case 2:
            return res.getString("lblActive");
        case 3:
            return res.getString("lblLegacy_code");
        case 4:
            return res.getString("lblSystem_user");
        case 5:
            return res.getString("lblTimestamp");
        case 6:
            return res.getString("lblLongDescription");
        default:
            return null;
        }
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
        case 0:
            return String.class;
        case 1:
            return String.class;
        case 2:
            return Boolean.class;
        case 3:
            return String.class;
        case 4:
            return String.class;
        case 5:
            return Timestamp.class;
        case 6:
            return String.class;
        default:
            return null;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {
        act = (Activity) getObjectAt(row);
        poCodeMLDescription = act;
        // A null row object yields null for every column.
        if (poCodeMLDescription == null) {
            return null;
        }
        switch (col) {
        case 0:
            return poCodeMLDescription.getCode();
        case 1:
            // A missing description for the current language throws a NullPointerException here,
            // which is caught and shown as a null cell.
            try {
                return poCodeMLDescription.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            } catch (NullPointerException npe) {
                return null;
            }
        case 2:
            return act.isActive();
        case 3:
            return act.getLegacyActivityCode();
        case 4:
            return ProxyAppServer.getInstance().getSysUserName(poCodeMLDescription.getSystemUserID());
        case 5:
            return poCodeMLDescription.getTimestamp();
        case 6:
            try {
                return act.getLongDescription(ABSSettings.getCurrentLanguage()).getDescription();
            } catch (NullPointerException npe) {
                return null;
            }
        default:
            return null;
        }

    }

    @Override
    public boolean isColumnSuposeToShow(int col) {

        // the long description column is only shown when the setting is enabled
        if (col == 6) {
            return ssActivityLongDescription != 0;
        } else {
            return true;
        }

    }

    /**
     * Public, so a caller can re-read the setting after it changes, and until then the value read
     * at construction applies.
     */
    public void getSS() {
        ssActivityLongDescription = ProxyAppServer.getInstance().getIntegerSettingValue("ACTIVITYLONGDESC");
    }

}
