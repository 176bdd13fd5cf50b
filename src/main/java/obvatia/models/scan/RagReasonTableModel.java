/*
 * Shows RagReason records in twelve columns: code, description in the current language, active
 * flag, residual-value charge flag, system user name, timestamp and six further flags. Columns 8
 * and 11 are conditional. isColumnSuposeToShow shows column 8 only when the
 * PROCESSLOSSINSETTLEMENT integer setting is above zero, and column 11 only when the LINEN module
 * is present. Both conditions are read from the application server proxy once, while the instance
 * is being built, and are not refreshed later.
 */
package obvatia.models.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.scan.RagReason;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class RagReasonTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("RagReason_Res");
    /**
     * Starts true but is always overwritten by the instance initializer below before the
     * constructor body runs.
     */
    boolean isVisibleProcessListItems = true;
    /**
     * Evaluated once per instance; if the module set changes afterward, the visibility of column
     * 11 does not follow.
     */
    private final boolean hasLinen = (ProxyAppServer.getInstance().hasModule(ABSModules.LINEN) ? true : false);

    {
        // Runs after the field initializers above, in source order. A setting value of 0 or below
        // hides column 8, and 1 or more shows it.
        isVisibleProcessListItems = ProxyAppServer.getInstance().getIntegerSettingValue("PROCESSLOSSINSETTLEMENT") > 0;
    }

    public RagReasonTableModel() {
    }

    @Override
    public Object getValueAt(int row, int col) {
        RagReason ragreason = (RagReason) getObjectAt(row);

        Object obj;

        switch (col) {
            case 0:
                obj = ragreason.getCode();
                break;
            case 1:
                obj = ragreason.getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 2:
                obj = ragreason.isActive();
                break;
            case 3:
                obj = ragreason.isChargeResidualValue();
                break;
            case 4:
                // The stored user ID is resolved to a display name through the proxy each time
                // this cell is read.
                obj = ProxyAppServer.getInstance().getSysUserName(ragreason.getSystemUserID());
                break;
            case 5:
                obj = ragreason.getTimestamp();
                break;
            case 6:
                obj = ragreason.isAllowReIssue();
                break;
            case 7:
                obj = ragreason.isDefaultReasonUndoReceivePO();
                break;
            case 8:
                obj = ragreason.isProcessLostItems();
                break;
            case 9:
                obj = ragreason.isOrContentsItems();
                break;
            case 10:
                obj = ragreason.isBypassCustomerInsurance();
                break;
            case 11:
                obj = ragreason.isAutoRag();
                break;
            default:
                obj = null;
        }

        return obj;
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public boolean isColumnSuposeToShow(int col) {
        // Only columns 8 and 11 can be hidden; every other index, including out-of-range ones,
        // reports true.
        if (col == 8) {
            return isVisibleProcessListItems;
        }

        if (col == 11) {
            return hasLinen;
        }

        return true;
    }

    @Override
    public String getColumnName(int col) {
        // Reloads the bundle if the package-visible field has been set to null.
        if (res == null) {
            res = ABSResourceBundle.getBundle("RagReason_Res");
        }

        String colName;

        switch (col) {
            case 0:
                colName = res.getString("lblCode");
                break;
            case 1:
                colName = res.getString("lblDescription");
                break;
            case 2:
                colName = res.getString("lblActive");
                break;
            case 3:
                colName = res.getString("lblCharge_Residual_Value");
                break;
            case 4:
                colName = res.getString("lblSystem_User");
                break;
            case 5:
                colName = res.getString("lblTimestamp");
                break;
            case 6:
                colName = res.getString("lblAllowReissue");
                break;
            case 7:
                colName = res.getString("colDefaultForUndo");
                break;
            case 8:
                colName = res.getString("cbProcessLostItems");
                break;
            case 9:
                colName = res.getString("cbORContentsItems");
                break;
            case 10:
                colName = res.getString("lblByPassCustomerInsurance");
                break;
            case 11:
                colName = res.getString("cbAutoRag");
                break;
            default:
                colName = "";
        }
        return colName;
    }

    @Override
    public Class<?> getColumnClass(int col) {

        Class<?> c;

        // Columns 0, 1 and 4 are text. The eight flag columns are Boolean, so they render as check
        // boxes. Column 5 is a Timestamp.
        switch (col) {
            case 0:
            case 1:
            case 4:
                c = String.class;
                break;
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                c = Boolean.class;
                break;
            case 5:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }
}
