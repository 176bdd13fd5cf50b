/*
 * Shows RepairTypeGroup records in a five-column Swing table: code, description, active flag,
 * system user, and timestamp. The public COLUMN_ constants fix each column's index. getValueAt,
 * getColumnName, getColumnClass, and getColumnProperty all switch on them, so the columns stay
 * aligned. The RepairTypeGroup_Res bundle is loaded in the constructor and supplies every header.
 */
package obvatia.models.scan;

import obvatia.bl.scan.RepairTypeGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class RepairTypeGroupTableModel extends ABSPOTableModel {
    
    /** The COLUMN_CODE. */
    public static final int COLUMN_CODE = 0;
    /** The COLUMN_DESCRIPTION. */
    public static final int COLUMN_DESCRIPTION = 1;
    /** The COLUMN_ACTIVE. */
    public static final int COLUMN_ACTIVE = 2;
    /** The COLUMN_SYSTEM_USER. */
    public static final int COLUMN_SYSTEM_USER = 3;
    /** The COLUMN_TIMESTAMP. */
    public static final int COLUMN_TIMESTAMP = 4;
    /** The resource bundle. */
    private transient ABSResourceBundle res;
    /**
     * Must stay one more than the highest COLUMN_ constant (4); adding a column means raising this
     * and extending all four switches.
     */
    private static final int COLUMNS_COUNT = 5;

    /**
     * Create a new instance of <code>RepairTypeGroupTableModel</code>.
     */
    public RepairTypeGroupTableModel() {
        super();
        res = ABSResourceBundle.getBundle("RepairTypeGroup_Res");
    }

    /** {@inheritDoc} */
    @Override
    public int getColumnCount() {
        return COLUMNS_COUNT;
    }

    /** {@inheritDoc} */
    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        Object value;
        // Rows must be RepairTypeGroup objects, or the cast throws ClassCastException.
        RepairTypeGroup repairTypeGroup = (RepairTypeGroup) getObjectAt(rowIndex);
        switch (columnIndex) {
            case COLUMN_CODE:
                value = repairTypeGroup.getCode();
                break;
            case COLUMN_DESCRIPTION:
                // The description is taken in the language current at the time of each call, not
                // at construction.
                value = repairTypeGroup.getDescription(ABSSettings
                        .getCurrentLanguage());
                break;
            case COLUMN_ACTIVE:
                // The boolean is autoboxed to Boolean, matching the class reported for
                // COLUMN_ACTIVE.
                value = repairTypeGroup.isActive();
                break;
            case COLUMN_SYSTEM_USER:
                value = repairTypeGroup.getSystemUserID();
                break;
            case COLUMN_TIMESTAMP:
                value = repairTypeGroup.getTimestamp();
                break;
            default:
                // Indices outside 0 to 4 give a null cell value, while getColumnName gives an
                // empty header for them.
                value = null;
        }
        return value;
    }

    /** {@inheritDoc} */
    @Override
    public String getColumnName(final int column) {
        String name;
        switch (column) {
            case COLUMN_CODE:
                name = res.getString("lblCode");
                break;
            case COLUMN_DESCRIPTION:
                name = res.getString("colDescription");
                break;
            case COLUMN_ACTIVE:
                name = res.getString("colActive");
                break;
            case COLUMN_SYSTEM_USER:
                name = res.getString("colSystem_User_ID");
                break;
            case COLUMN_TIMESTAMP:
                name = res.getString("colTimestamp");
                break;
            default:
                name = "";
        }
        return name;
    }

    /**
     * Returns column class exactly by column index specified in parameter.
     *
     * @param col index of column the class of which must be got
     * @return column class
     */
    @Override
    public Class<?> getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            // Only the active, system user, and timestamp columns have specific classes; code and
            // description fall to String.
            case COLUMN_ACTIVE:
                columnClass = Boolean.class;
                break;
            case COLUMN_SYSTEM_USER:
                columnClass = Integer.class;
                break;
            case COLUMN_TIMESTAMP:
                columnClass = Timestamp.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

    /** {@inheritDoc} */
    @Override
    public String getColumnProperty(final int col) {
        String property;
        switch (col) {
            case COLUMN_CODE:
                // Only the code and active columns map to properties, written in upper case;
                // description, system user, and timestamp return null.
                property = "CODE";
                break;
            case COLUMN_ACTIVE:
                property = "ACTIVE";
                break;
            default:
                property = null;
        }
        return property;
    }
}
