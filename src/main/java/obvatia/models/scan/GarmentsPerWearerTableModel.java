/*
 * Shows a wearer's garments in 50 read-only columns. Cell values are not computed here: getValueAt
 * passes the row object and column index to a GarmentsPerWearerTableRowHelper. This class supplies
 * only the header text from the GarmentsPerWearer_Res bundle and the declared class of each
 * column. All three lookups use the same column number, so the header and class given here for
 * column n have to describe what the helper returns for n.
 */
package obvatia.models.scan;

import obvatia.bl.scan.GarmentsPerWearerTableRowHelper;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class GarmentsPerWearerTableModel extends ABSPOTableModel{
    /**
     * Loaded when the model is built; getColumnName reloads it if it has been set to null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentsPerWearer_Res");
    /**
     * Built once in the constructor and used for every cell of every row.
     */
    private GarmentsPerWearerTableRowHelper tableRowHelper;

    public GarmentsPerWearerTableModel(){
        // The current language and business unit are read from ABSSettings once, at construction,
        // and handed to the helper; this class passes no later change in ABSSettings on to it.
        tableRowHelper = new GarmentsPerWearerTableRowHelper(ABSSettings.getCurrentLanguage(), ABSSettings.getCurrentBusinessUnit());
    }

    public Object getValueAt(int row, int col)
    {

        // The row object is passed on as is, without a cast or null check, so the helper decides
        // what to show for it and for a missing row.
        Object obj =getObjectAt(row);

        return tableRowHelper.getValueAtColumn(obj, col);
    }

    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    public int getColumnCount()
    {
        // Columns run from 0 to 49; getColumnName and getColumnClass both cover exactly these
        // indices.
        return 50;
    }

    public String getColumnName(int col)
    {
        // Guards against a null res by recreating the same bundle before any key is read.
        if(res==null)
            res = ABSResourceBundle.getBundle("GarmentsPerWearer_Res");

        switch (col)
        {
            case 0:
                return res.getString("ID_Code");
            case 1:
                return res.getString("Product");
            case 2:
                return res.getString("Size");
            case 3:
                return res.getString("Description");
            case 4:
                return res.getString("Seq_");
            case 5:
                return res.getString("Issue_Date");
            case 6:
                return res.getString("Modification");
            case 7:
                return res.getString("Flag");
            case 8:
                return res.getString("Flag_Descr");
            case 9:
                return res.getString("Size_Descr");
            case 10:
                return res.getString("Business_Unit");
            case 11:
                return res.getString("Business_Unit_Descr");
            case 12:
                // Headers 12-14 and 35-37 cover the same three counts, washes, repairs and
                // rewashes, with the later set read from the This_Issue keys; both sets are
                // declared Integer.
                return res.getString("_Washes");
            case 13:
                return res.getString("_Repaired");
            case 14:
                return res.getString("_Rewashes");
            case 15:
                // Columns 15-18 hold the scan and item-info update dates, all declared
                // java.sql.Date in getColumnClass.
                return res.getString("Last_Inscan");
            case 16:
                return res.getString("Last_Outscan");
            case 17:
                return res.getString("Last_Scan");
            case 18:
                return res.getString("Item_Info_Update");
            case 19:
                // Status (19-23) and stay (24-28) each take five columns in the same pattern:
                // code, description, change date, previous code and previous description.
                return res.getString("Status");
            case 20:
                return res.getString("Status_Descr");
            case 21:
                return res.getString("Status_Change_Date");
            case 22:
                return res.getString("Prev_Status");
            case 23:
                return res.getString("Prev_Status_Descr");
            case 24:
                return res.getString("Stay");
            case 25:
                return res.getString("Stay_Descr");
            case 26:
                return res.getString("Stay_change_Date");
            case 27:
                return res.getString("Prev_Stay");
            case 28:
                return res.getString("Prev_Stay_Descr");
            case 29:
                return res.getString("Customer_Owned");
            case 30:
                return res.getString("Finishing_Method");
            case 31:
                return res.getString("Finishing_Method1");
            case 32:
                return res.getString("Qualitygrade");
            case 33:
                return res.getString("Qualitygrade_Descr");
            case 34:
                return res.getString("Garment_seq_");
            case 35:
                return res.getString("Washes_This_Issue");
            case 36:
                return res.getString("Repairs_This_Issue");
            case 37:
                return res.getString("Rewash_This_Issue");
            case 38:
                return res.getString("Free_Extra_Garment");
            case 39:
                return res.getString("End_Date_Free_Extra");
            case 40:
                return res.getString("Secondary_ID_Code");
            case 41:
                return res.getString("System_user");
            case 42:
                return res.getString("Timestamp");
            case 43:
                return res.getString("ReplacementWorkOrder");
            case 44:
                return res.getString("Reason_Code");
            case 45:
                return res.getString("Reason_Code_Description");
            case 46:
                return res.getString("lblStartRentDate");
            case 47:
                return res.getString("lblChargedForLoss");
            case 48:
                return res.getString("lblFutureFlag");
            case 49:
                return res.getString("lblAllowedReplace");

            default:
                // An index outside 0-49 gives an empty header.
                return "";
        }
    }

    /**
     * Every column from 0 to 49 is listed, so the String default applies only to indices outside
     * that range.
     */
    public Class getColumnClass(int col)
    {
        // Besides String, the declared classes are Integer for counters, java.sql.Date for dates,
        // Boolean for the four yes/no columns 29, 38, 47 and 49, java.sql.Timestamp at 42 and Long
        // at 43.
        Class c;

        switch (col)
        {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = Integer.class;
                break;
            case 5:
                c = Date.class;
                break;
            case 6:
                c = String.class;
                break;
            case 7:
                c = String.class;
                break;
            case 8:
                c = String.class;
                break;
            case 9:
                c = String.class;
                break;
            case 10:
                c = String.class;
                break;
            case 11:
                c = String.class;
                break;
            case 12:
                c = Integer.class;
                break;
            case 13:
                c = Integer.class;
                break;
            case 14:
                c = Integer.class;
                break;
            case 15:
                c = Date.class;
                break;
            case 16:
                c = Date.class;
                break;
            case 17:
                c = Date.class;
                break;
            case 18:
                c = Date.class;
                break;
            case 19:
                c = String.class;
                break;
            case 20:
                c = String.class;
                break;
            case 21:
                c = Date.class;
                break;
            case 22:
                c = String.class;
                break;
            case 23:
                c = String.class;
                break;
            case 24:
                c = String.class;
                break;
            case 25:
                c = String.class;
                break;
            case 26:
                c = Date.class;
                break;
            case 27:
                c = String.class;
                break;
            case 28:
                c = String.class;
                break;
            case 29:
                // Columns declared Boolean are shown by JTable's default renderer as check boxes.
                c = Boolean.class;
                break;
            case 30:
                c = String.class;
                break;
            case 31:
                c = String.class;
                break;
            case 32:
                c = String.class;
                break;
            case 33:
                c = String.class;
                break;
            case 34:
                c = Integer.class;
                break;
            case 35:
                c = Integer.class;
                break;
            case 36:
                c = Integer.class;
                break;
            case 37:
                c = Integer.class;
                break;
            case 38:
                c = Boolean.class;
                break;
            case 39:
                c = Date.class;
                break;
            case 40:
                c = String.class;
                break;
            case 41:
                c = String.class;
                break;
            case 42:
                // The only Timestamp column, so it is declared to hold a time of day as well as a
                // date, unlike the java.sql.Date columns.
                c = Timestamp.class;
                break;
            case 43:
                // The replacement work order column is the only Long.
                c = Long.class;
                break;
            case 44:
                c = String.class;
                break;
            case 45:
                c = String.class;
                break;
            case 46:
                c = Date.class;
                break;
            case 47:
                c = Boolean.class;
                break;
            case 48:
                c = String.class;
                break;
            case 49:
                c = Boolean.class;
                break;
            default:
                c = String.class;        }
        return c;
    }

    /**
     * No column is tied to a property name; every index gives null.
     */
    public String getColumnProperty(int col)
    {
        switch (col)
        {
            default:
                return null;
        }
    }



}
