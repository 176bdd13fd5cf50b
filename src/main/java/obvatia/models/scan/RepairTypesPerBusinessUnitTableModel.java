/*
 * Shows RepairTypesPerBU child records in a six-column Swing table built on the child-object table
 * model. Cell values are supplied through getValueAtColumn, which receives the child object
 * directly instead of a row index. Headers come from the same RepairType_Res bundle that the
 * repair type table uses, loaded in the constructor. Column 2 turns the stored user ID into a name
 * through the server proxy on each call.
 */
package obvatia.models.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.RepairTypesPerBU;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class RepairTypesPerBusinessUnitTableModel extends ABSPOChildTableModel {

    private transient ABSResourceBundle res;

    public RepairTypesPerBusinessUnitTableModel() {
        super();
        res = ABSResourceBundle.getBundle("RepairType_Res");
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of cases (0 to 5) in getColumnName, getColumnClass, and
        // getValueAtColumn.
        return 6;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colCode");
                break;

            case 1:
                name = res.getString("colDescription");
                break;

            case 2:
                name = res.getString("colSystem_User_ID");
                break;

            case 3:
                name = res.getString("colTimestamp");
                break;
            case 4:
                name = res.getString("colRepairTypeUsage");
                break;
            case 5:
                name = res.getString("colRepairTypeUsageSequence");
                break;
            default:
                // Out-of-range indices give a null header here, unlike the empty string used by
                // the other models in this package.
                name = null;
        }
        return name;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case 0:
                columnClass = String.class;
                break;

            case 1:
                columnClass = String.class;
                break;

            case 2:
                columnClass = String.class;
                break;

            case 3:
                columnClass = Timestamp.class;
                break;
            case 4:
                columnClass = RepairTypeUsageRBGroupModel.class;
                break;
            case 5:
                columnClass = Integer.class;
                break;
            default:
                // Out-of-range indices give a null class rather than a String default.
                columnClass = null;
        }
        return columnClass;
    }

    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) {
        // Casting null succeeds in Java, so the null check below still runs, and a null child
        // yields null for every column. A non-null child of another type throws
        // ClassCastException.
        RepairTypesPerBU repairTypesPerBU = (RepairTypesPerBU) poChild;
        if (repairTypesPerBU == null) {
            return null;
        }
        Object value;
        switch (col) {
            case 0:
                value = repairTypesPerBU.getCode();
                break;

            case 1:
                value = repairTypesPerBU.getDescription(ABSSettings.getCurrentLanguage());
                break;

            case 2:
                // The user name is fetched through the server proxy on every call instead of being
                // cached.
                value = ProxyAppServer.getInstance().getSysUserName(repairTypesPerBU.getSystemUserID());
                break;

            case 3:
                value = repairTypesPerBU.getTimestamp();
                break;
            case 4:
                // The usage value is returned as given; its column class is
                // RepairTypeUsageRBGroupModel.
                value = repairTypesPerBU.getRepairUsage();
                break;
            case 5:
                value = repairTypesPerBU.getRepairUsageSequenceNumber();
                break;
            default:
                value = null;
        }
        return value;
    }

}
