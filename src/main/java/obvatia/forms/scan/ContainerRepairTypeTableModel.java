/*
 * Turns a list of ContainerRepairType objects into an eleven-column Swing table model. For each
 * column index it gives a header label from the ContainerRepairType_Res bundle, a value class and
 * a cell value read from the row object; seven columns also get a property string.
 * ContainerRepairTypeTable shows indices 0 to 4, and the rest hold the group code, the time
 * increment and the audit user and timestamp columns. The switches in getColumnName,
 * getColumnClass, getValueAt and getColumnProperty all key on the same constants, and
 * getColumnName(String) maps the property strings back to names.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.ContainerRepairType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Table model for container repair type object.
 * See {@link ContainerRepairType}
 */
public class ContainerRepairTypeTableModel extends ABSPOTableModel
{
    /**
     * These indices are shared with ContainerRepairTypeTable's column model. A new index needs a
     * case in each switch below to get a name, a class and a value.
     */
    public static final int COLUMN_CODE = 0;
    public static final int COLUMN_DESCRIPTION = 1;
    public static final int COLUMN_REPAIR_TYPE_GROUP_DESC = 2;
    public static final int COLUMN_DEFAULT_TIME = 3;
    public static final int COLUMN_ACTIVE = 4;
    public static final int COLUMN_REPAIR_TYPE_GROUP_CODE = 5;
    public static final int COLUMN_TIME_INCREMENT = 6;
    public static final int COLUMN_SYSTEM_USER = 7;
    public static final int COLUMN_TIMESTAMP = 8;
    public static final int COLUMN_CREATION_SYSTEM_USER = 9;
    public static final int COLUMN_CREATION_TIMESTAMP = 10;

    /**
     * Must equal the highest index plus one (10 + 1). getColumnCount reports this value, so a new
     * index stays hidden until this number grows.
     */
    private static final int COLUMNS_COUNT = 11;

    private transient ABSResourceBundle res;

    public ContainerRepairTypeTableModel()
    {
        super();
        res = ABSResourceBundle.getBundle("ContainerRepairType_Res");
    }

    @Override
    public int getColumnCount()
    {
        return COLUMNS_COUNT;
    }

    /**
     * The name for a given column
     */
    @Override
    public String getColumnName(int column)
    {
        // Any index without a case falls to the default and gets a null name.
        String string;
        switch (column)
        {
            case COLUMN_CODE:
                string = res.getString("lblCode");
                break;
            case COLUMN_DESCRIPTION:
                string = res.getString("lblDescription");
                break;
            case COLUMN_REPAIR_TYPE_GROUP_DESC:
                string = res.getString("lblRepairTypeGroup");
                break;
            case COLUMN_DEFAULT_TIME:
                string = res.getString("lblDefaultTime");
                break;
            case COLUMN_ACTIVE:
                string = res.getString("lblActive");
                break;
            case COLUMN_REPAIR_TYPE_GROUP_CODE:
                string = res.getString("lblRepairTypeGroupCode");
                break;
            case COLUMN_TIME_INCREMENT:
                string = res.getString("lblTimeIncrements");
                break;
            case COLUMN_SYSTEM_USER:
                string = res.getString("lblSystemUser");
                break;
            case COLUMN_TIMESTAMP:
                string = res.getString("lblTimestamp");
                break;
            case COLUMN_CREATION_SYSTEM_USER:
                string = res.getString("lblCreationSystemUser");
                break;
            case COLUMN_CREATION_TIMESTAMP:
                string = res.getString("lblCreationTimestamp");
                break;
            default:
                string = null;
        }
        return string;
    }

    @Override
    public String getColumnName(String columnProperty)
    {
        // equals is called on the argument, so a null property throws NullPointerException before
        // any match is tried. Matching is exact and case-sensitive against the strings
        // getColumnProperty returns. The audit columns have no property, so they, like any unknown
        // string, get null.
        if (columnProperty.equals("code"))
        {
            return getColumnName(COLUMN_CODE);
        }
        else if ("active".equals(columnProperty))
        {
            return getColumnName(COLUMN_ACTIVE);
        }
        else if (columnProperty.equals("Description"))
        {
            return getColumnName(COLUMN_DESCRIPTION);
        }
        else if (columnProperty.equals("Repair Type Group Description"))
        {
            return getColumnName(COLUMN_REPAIR_TYPE_GROUP_DESC);
        }
        else if (columnProperty.equals("Default Time"))
        {
            return getColumnName(COLUMN_DEFAULT_TIME);
        }
        else if (columnProperty.equals("Repair Type Group Code"))
        {
            return getColumnName(COLUMN_REPAIR_TYPE_GROUP_CODE);
        }
        else if (columnProperty.equals("Time Increment"))
        {
            return getColumnName(COLUMN_TIME_INCREMENT);
        }
        else
        {
            return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int col)
    {
        // Boolean makes JTable's default renderer draw the active flag as a checkbox. Integer and
        // Timestamp use the number and date renderers. Every other column, including the resolved
        // user names, is treated as String.
        Class c;
        switch (col)
        {
            case COLUMN_ACTIVE:
                c = Boolean.class;
                break;
            case COLUMN_DEFAULT_TIME:
                c = Integer.class;
                break;
            case COLUMN_TIME_INCREMENT:
                c = Integer.class;
                break;
            case COLUMN_TIMESTAMP:
                c = java.sql.Timestamp.class;
                break;
            case COLUMN_CREATION_TIMESTAMP:
                c = java.sql.Timestamp.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }

    @Override
    public Object getValueAt(int row, int col)
    {
        // Reads the object at the given model row. The two group columns call getRepairTypeGroup()
        // with no null check, so they expect every repair type to have a group.
        ContainerRepairType crt = (ContainerRepairType) getObjectAt(row);

        Object code;
        switch (col)
        {
            case COLUMN_CODE:
                code = crt.getCode();
                break;
            case COLUMN_DESCRIPTION:
                // Descriptions are stored per language. The current language is read on every
                // call, so a language change shows up on the next repaint.
                code = crt.getDescription(ABSSettings.getCurrentLanguage());
                break;
            case COLUMN_REPAIR_TYPE_GROUP_DESC:
                code = crt.getRepairTypeGroup().getDescription(ABSSettings.getCurrentLanguage());
                break;
            case COLUMN_DEFAULT_TIME:
                code = crt.getDefaultTime();
                break;
            case COLUMN_ACTIVE:
                code = crt.isActive();
                break;
            case COLUMN_REPAIR_TYPE_GROUP_CODE:
                code = crt.getRepairTypeGroup().getCode();
                break;
            case COLUMN_TIME_INCREMENT:
                code = crt.getTimeIncrement();
                break;
            case COLUMN_SYSTEM_USER:
                // Turns the stored user ID into a name through ProxyAppServer every time the cell
                // is read, not once per load.
                code = ProxyAppServer.getInstance().getSysUserName(crt.getSystemUserID());
                break;
            case COLUMN_TIMESTAMP:
                code = crt.getTimestamp();
                break;
            case COLUMN_CREATION_SYSTEM_USER:
                code = ProxyAppServer.getInstance().getSysUserName(crt.getCreationSystemUserID());
                break;
            case COLUMN_CREATION_TIMESTAMP:
                code = crt.getCreationTimestamp();
                break;
            default:
                code = null;
        }
        return code;
    }

    @Override
    public String getColumnProperty(int col)
    {
        // Returns property keys for columns 0 to 6 only; audit columns 7 to 10 return null. The
        // keys mix lowercase names ("code", "active") with spaced labels, and
        // getColumnName(String) must match them exactly.
        String s;
        switch (col)
        {
            case COLUMN_CODE:
                s = "code";
                break;
            case COLUMN_DESCRIPTION:
                s = "Description";
                break;
            case COLUMN_REPAIR_TYPE_GROUP_DESC:
                s = "Repair Type Group Description";
                break;
            case COLUMN_DEFAULT_TIME:
                s = "Default Time";
                break;
            case COLUMN_ACTIVE:
                s = "active";
                break;
            case COLUMN_REPAIR_TYPE_GROUP_CODE:
                s = "Repair Type Group Code";
                break;
            case COLUMN_TIME_INCREMENT:
                s = "Time Increment";
                break;
            default:
                s = null;
        }
        return s;
    }
}
