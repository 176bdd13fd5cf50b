/*
 * Shows sorting colors in a read-only, five-column table: color number, description, the color
 * itself, system user name and timestamp. getValueAt casts each row to SortingColor and turns the
 * stored color into a java.awt.Color through ABSStringUtils.getColorFromHexaValue. That matches
 * the Color.class that getColumnClass reports for column 2. Edits are blocked twice, by
 * isCellEditable returning false and by an empty setValueAt.
 */
package obvatia.models.product;

import obvatia.bl.product.SortingColor;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Timestamp;

public class SortingColorTableModel extends ABSPOTableModel
{
    ABSResourceBundle res = ABSResourceBundle.getBundle("SortingColor_Res");

    @Override
    public Object getValueAt(int row, int col)
    {
        // The cast assumes every row is a SortingColor; any other object throws
        // ClassCastException.
        SortingColor sortingcolor = (SortingColor) getObjectAt(row);
        Object o;
        switch (col)
        {
            case 0:
                o = sortingcolor.getColorNumber();
                break;
            case 1:
                o = sortingcolor.getDescription();
                break;
            case 2:
                // Column 2 holds a Color object built from the stored value, not the stored value
                // itself.
                o = ABSStringUtils.getColorFromHexaValue(sortingcolor.getColor());
                break;
            case 3:
                // The user name is fetched from the app server for the stored ID on every read.
                o = ProxyAppServer.getInstance().getSysUserName(sortingcolor.getSystemUserID());
                break;
            case 4:
                o = sortingcolor.getTimestamp();
                break;
            default:
                o = null;
        }
        return o;
    }

    /**
     * The body is empty, so any value passed in is dropped; a caller that ignores isCellEditable
     * still cannot change a row through the table.
     */
    @Override
    public void setValueAt(Object value, int row, int col)
    {
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    @Override
    public int getColumnCount()
    {
        return 5;
    }

    @Override
    public String getColumnName(int col)
    {
        String string;
        switch (col)
        {
            case 0:
                string = res.getString("lblNumber_Txt");
                break;
            case 1:
                string = res.getString("lblDescription_Txt");
                break;
            case 2:
                string = res.getString("lblColor_Txt");
                break;
            case 3:
                // These two keys break the lbl and _Txt pattern used above and are looked up under
                // these exact names in SortingColor_Res.
                string = res.getString("System_User_ID");
                break;
            case 4:
                string = res.getString("Timestamp");
                break;
            default:
                // Unknown columns get an empty header rather than null.
                string = "";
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
                // Declared Integer so the number column is not treated as text.
                c = Integer.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = Color.class;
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
    public String getColumnProperty(int col)
    {
        String s;
        switch (col)
        {
            case 0:
                s = "colorNumber";
                break;
            case 1:
                s = "description";
                break;
            case 2:
                s = "color";
                break;
            case 3:
                // System user and timestamp have no property name, the same as an unknown column.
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
}
