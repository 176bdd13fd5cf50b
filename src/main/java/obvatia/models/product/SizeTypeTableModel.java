/*
 * Shows size types in a five-column table of code, description, usage type, system user name and
 * timestamp, with headers from the SizeType_Res bundle. getValueAt casts each row to SizeType and
 * converts two fields on the way out: the code into a StringAsNumber, and the integer usage type
 * into a localized label through getUsageTypeString. getColumnProperty gives a property name only
 * for the first three columns; the system user and timestamp columns return null.
 */
package obvatia.models.product;

import obvatia.bl.product.SizeType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;

public class SizeTypeTableModel extends ABSPOTableModel
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("SizeType_Res");

    @Override
    public String getColumnName(int col)
    {
        String string;
        switch (col)
        {
            case 0:
                string = res.getString("lblCode");
                break;
            case 1:
                string = res.getString("lblDescription");
                break;
            case 2:
                string = res.getString("lblUsageType");
                break;
            case 3:
                string = res.getString("lblSystem_user");
                break;
            case 4:
                string = res.getString("lblTimestamp");
                break;
            default:
                string = null;
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col)
    {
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
                c = Timestamp.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }

    @Override
    public Object getValueAt(int row, int col)
    {
        // The cast assumes every row is a SizeType; any other object throws ClassCastException.
        SizeType st = (SizeType)getObjectAt(row);
        Object o;
        switch (col)
        {
            case 0:
                // The code is wrapped in StringAsNumber rather than returned as the raw string.
                o = new StringAsNumber(st.getCode());
                break;
            case 1:
                // The description is picked in the current UI language at read time.
                o = st.getDescription(ABSSettings.getCurrentLanguage());
                break;
            case 2:
                // The stored integer never reaches the table; only its label does, so 0 or 3
                // appear as an empty cell.
                o = getUsageTypeString(st.getUsageType());
                break;
            case 3:
                // The name behind the stored system user ID is fetched through the app server on
                // every read.
                o = ProxyAppServer.getInstance().getSysUserName(st.getSystemUserID());
                break;
            case 4:
                o = st.getTimestamp();
                break;
            default:
                o = null;
        }
        return o;
    }

    @Override
    public String getColumnProperty(int col)
    {
        String s;
        switch (col)
        {
            case 0:
                s = "code";
                break;
            case 1:
                s = "description";
                break;
            case 2:
                s = "usagetype";
                break;
            case 3:
                // System user and timestamp have no property, so callers get null exactly as for
                // an unknown column.
                s = null;
                break;
            case 4:
                s = null;
                break;                
            default:
                s = null;
        }
        return s;
    }

    @Override
    public int getColumnCount()
    {
        // Must match the cases 0 to 4 handled in getColumnName, getColumnClass and getValueAt.
        return 5;
    }
   
    // 1 = laundry, 2 = supplier
    private String getUsageTypeString(int usageType)
    {
        String usageTypeStr;        
        // Any value other than 1 or 2 maps to an empty string instead of failing.
        switch (usageType)
        {
            case 1:
                usageTypeStr = res.getString("lblUsageLaundry");
                break;
            case 2:
                usageTypeStr = res.getString("lblUsageSupplier");
                break;
            default:
                usageTypeStr = "";
        }
        return usageTypeStr;
   }

}
