/*
 * Read-only child table of ledger accounts per turnover group with nine columns, from percentage
 * and account number through export code to the turnover group's code and description. The
 * constructor registers MyTableModelConstraint, which accepts two objects only when they are not
 * equal and takes its message from LedgerAccount_Res. getValueAtColumn builds each cell from one
 * child object.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.LedgerAcctsPerTurnovergroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class LedgerAcctsPerTurnovergroupTableModel extends ABSPOChildTableModel {

    /**
     * Transient, so it is null after deserialization; getColumnName reloads it in that case.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LedgerAccount_Res");

    public LedgerAcctsPerTurnovergroupTableModel() {
        super();
        // Registered once here, so every instance applies the same rule.
        addTableModelConstraint(new MyTableModelConstraint());
    }

    public Object getValueAtColumn(IPOChild poChild, int col) {
        LedgerAcctsPerTurnovergroup po = (LedgerAcctsPerTurnovergroup)poChild;
        switch (col) {
            case 0:
                return po.getPercentage();
            case 1:
                return po.getAccountNumber();
            case 2:
                return po.getDescription();
            case 3:
                // User name is looked up through the application server on each read.
                return ProxyAppServer.getInstance().getSysUserName(
                po.getSystemUserID());
            case 4:
                return po.getTimestamp();
            case 5:
                return po.isActive();
            case 6:
                return po.getExportCode();
            case 7:
                // Columns 7 and 8 read through the turnover group; column 8 uses the current
                // language.
                return po.getTurnOverGroup().getCode();
            case 8:
                return po.getTurnOverGroup().getDescription(ABSSettings.getCurrentLanguage());                
            default:
                return null;
        }
    }

    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only.
        return false;
    }

    public int getColumnCount() {
        return 9;
    }
    
    public String getColumnName(int col) {
        if (res == null)
            res = ABSResourceBundle.getBundle("LedgerAccount_Res");
        switch (col) {
            case 0:
                return res.getString("lblPercentage");
            case 1:
                return res.getString("lblAccount_Number");
            case 2:
                return res.getString("lblDescription");
            case 3:
                return res.getString("lblSystem_User");
            case 4:
                return res.getString("lblTimestamp");
            case 5:
                return res.getString("lblActive");
            case 6:
                return res.getString("lblExport_Code");
            case 7:
                return res.getString("lblCode");                
            case 8:
                return res.getString("lblDescription");                                
            default:
                return "";
        }
    }

    public Class<?> getColumnClass(int col) {
        switch (col) {
            case 0:
                return Double.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return java.sql.Timestamp.class;
            case 5:
                return Boolean.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;                
            default:
                return String.class;
        }
    }

    /**
     * Only percentage, account number, description, active and export code have property names;
     * the user, timestamp and turnover group columns return null.
     */
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return "percentage";
            case 1:
                return "accountnumber";
            case 2:
                return "description";
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return "active";
            case 6:
                return "exportcode";
            case 7:
                return null;
            case 8:
                return null;
            default:
                return null;
        }
    }

    /**
     * check passes only when the two objects differ by equals, and getErrorMessage gives the
     * localized text for a failed check.
     */
    class MyTableModelConstraint implements IABSTableModelConstraint {
        ABSResourceBundle res = ABSResourceBundle
                .getBundle("LedgerAccount_Res");

        public boolean check(Object po1, Object po2) {
            return !(po1.equals(po2));
        }

        public String getErrorMessage() {
            return res.getString("msgThere_is_another");
        }
    }
}
