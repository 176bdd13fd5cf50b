/*
 * Presents pool garments per wearer as a read-only 36-column Swing table. This class supplies only
 * the headers and column types and hands every cell value to a helper. getValueAt takes the row
 * object from the ABSPOTableModel base and passes it, with the column index, to
 * PoolGarmentsPerWearerTableRowHelper. That helper is built once in the constructor for the
 * language current at that moment. Headers are looked up in the GarmentsPerWearer_Res bundle, and
 * getColumnClass declares String, Integer, Date or Timestamp per index. The column count, the
 * header switch, the class switch and the helper's handling of each index have to agree position
 * by position, because nothing maps them by name.
 */
package obvatia.models.scan;

import obvatia.bl.scan.PoolGarmentsPerWearerTableRowHelper;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class PoolGarmentsPerWearerTableModel extends ABSPOTableModel {

    /**
     * Loaded when the instance is created. The field is package-visible and not final, so
     * getColumnName checks it for null and reloads it before use.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentsPerWearer_Res");
    /**
     * Holds the language chosen at construction, so cell values keep that language even if the
     * current setting changes while this model exists.
     */
    private PoolGarmentsPerWearerTableRowHelper tableRowHelper;

    public PoolGarmentsPerWearerTableModel() {
        tableRowHelper = new PoolGarmentsPerWearerTableRowHelper(ABSSettings.getCurrentLanguage());
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The row object is passed on untyped, and interpreting it for each column index is left
        // entirely to the helper.
        Object obj = getObjectAt(row);
        return tableRowHelper.getValueAtColumn(obj, col);
    }

    //Prevent cell edition
    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of cases, 0 to 35, handled in getColumnName and getColumnClass. An
        // index past 35 would fall to their defaults and get an empty header and the String type.
        return 36;
    }

    @Override
    public String getColumnName(int col) {
        // Lazy reload, so a field that has been set to null does not cause a NullPointerException
        // on the next header request.
        if (res == null) {
            res = ABSResourceBundle.getBundle("GarmentsPerWearer_Res");
        }
        String colName;

        // Each index maps to one bundle key; for example, column 12 uses the key _Washes and
        // column 21 uses Status_Change_Date. Reordering columns therefore means moving the
        // matching case in getColumnClass as well.
        switch (col) {
            case 0:
                colName = res.getString("ID_Code");
                break;
            case 1:
                colName = res.getString("Product");
                break;
            case 2:
                colName = res.getString("Size");
                break;
            case 3:
                colName = res.getString("Description");
                break;
            case 4:
                colName = res.getString("IssueToWearerTimestamp");
                break;
            case 5:
                colName = res.getString("Issue_Date");
                break;
            case 6:
                colName = res.getString("ReturnFromWearerTimestamp");
                break;
            case 7:
                colName = res.getString("Flag");
                break;
            case 8:
                colName = res.getString("Flag_Descr");
                break;
            case 9:
                colName = res.getString("Size_Descr");
                break;
            case 10:
                colName = res.getString("Business_Unit");
                break;
            case 11:
                colName = res.getString("Business_Unit_Descr");
                break;
            case 12:
                colName = res.getString("_Washes");
                break;
            case 13:
                colName = res.getString("_Repaired");
                break;
            case 14:
                colName = res.getString("_Rewashes");
                break;
            case 15:
                colName = res.getString("Last_Inscan");
                break;
            case 16:
                colName = res.getString("Last_Outscan");
                break;
            case 17:
                colName = res.getString("Last_Scan");
                break;
            case 18:
                colName = res.getString("Item_Info_Update");
                break;
            case 19:
                colName = res.getString("Status");
                break;
            case 20:
                colName = res.getString("Status_Descr");
                break;
            case 21:
                colName = res.getString("Status_Change_Date");
                break;
            case 22:
                colName = res.getString("Prev_Status");
                break;
            case 23:
                colName = res.getString("Prev_Status_Descr");
                break;
            case 24:
                colName = res.getString("Stay");
                break;
            case 25:
                colName = res.getString("Stay_Descr");
                break;
            case 26:
                colName = res.getString("Stay_change_Date");
                break;
            case 27:
                colName = res.getString("Prev_Stay");
                break;
            case 28:
                colName = res.getString("Prev_Stay_Descr");
                break;
            case 29:
                colName = res.getString("Finishing_Method");
                break;
            case 30:
                colName = res.getString("Finishing_Method1");
                break;
            case 31:
                colName = res.getString("Qualitygrade");
                break;
            case 32:
                colName = res.getString("Qualitygrade_Descr");
                break;
            case 33:
                colName = res.getString("Secondary_ID_Code");
                break;
            case 34:
                colName = res.getString("System_user");
                break;
            case 35:
                colName = res.getString("Timestamp");
                break;
            default:
                // Indexes outside 0 to 35, including negative ones, get an empty header instead of
                // an error.
                colName = "";
        }
        return colName;
    }

    @Override
    public Class getColumnClass(int col) {

        Class thisClass;

        // Columns 4, 6 and 35 are java.sql.Timestamp; columns 5, 15 to 18, 21 and 26 are
        // java.sql.Date; columns 12 to 14 are Integer; the rest are String. The helper's values
        // for those indexes should be of these types for the table's type-based renderers to
        // apply.
        switch (col) {
            case 0:
                thisClass = String.class;
                break;
            case 1:
                thisClass = String.class;
                break;
            case 2:
                thisClass = String.class;
                break;
            case 3:
                thisClass = String.class;
                break;
            case 4:
                thisClass = Timestamp.class;
                break;
            case 5:
                thisClass = Date.class;
                break;
            case 6:
                thisClass = Timestamp.class;
                break;
            case 7:
                thisClass = String.class;
                break;
            case 8:
                thisClass = String.class;
                break;
            case 9:
                thisClass = String.class;
                break;
            case 10:
                thisClass = String.class;
                break;
            case 11:
                thisClass = String.class;
                break;
            case 12:
                thisClass = Integer.class;
                break;
            case 13:
                thisClass = Integer.class;
                break;
            case 14:
                thisClass = Integer.class;
                break;
            case 15:
                thisClass = Date.class;
                break;
            case 16:
                thisClass = Date.class;
                break;
            case 17:
                thisClass = Date.class;
                break;
            case 18:
                thisClass = Date.class;
                break;
            case 19:
                thisClass = String.class;
                break;
            case 20:
                thisClass = String.class;
                break;
            case 21:
                thisClass = Date.class;
                break;
            case 22:
                thisClass = String.class;
                break;
            case 23:
                thisClass = String.class;
                break;
            case 24:
                thisClass = String.class;
                break;
            case 25:
                thisClass = String.class;
                break;
            case 26:
                thisClass = Date.class;
                break;
            case 27:
                thisClass = String.class;
                break;
            case 28:
                thisClass = String.class;
                break;
            case 29:
                thisClass = String.class;
                break;
            case 30:
                thisClass = String.class;
                break;
            case 31:
                thisClass = String.class;
                break;
            case 32:
                thisClass = String.class;
                break;
            case 33:
                thisClass = String.class;
                break;
            case 34:
                thisClass = String.class;
                break;
            case 35:
                thisClass = Timestamp.class;
                break;
            default:
                // Unknown indexes fall back to String, matching the empty header that
                // getColumnName gives them.
                thisClass = String.class;
                break;
        }

        return thisClass;
    }

    public String getColumnProperty(int col) {
        // Returns null for every index, so no column of this model is associated with a property
        // name.
        return null;
    }
}
