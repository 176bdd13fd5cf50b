/*
 * Shows user access-rights list entries as a five-column Swing table: dialog code, list code,
 * description, system user name and timestamp. Headers come from the AccessRightsList_Res bundle,
 * and each cell value is read from the row's getArl() object in getValueAtColumn. One column index
 * drives getColumnName, getColumnClass and getValueAtColumn, so adding or moving a column means
 * changing all three switches together with getColumnCount.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.UserAccessRightsList;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class AccessRightsListTableModel extends ABSPOChildTableModel
{
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AccessRightsList_Res");

    public AccessRightsListTableModel()
    {
        super();
    }


    public int getColumnCount()
    {
        // Must equal the number of cases in the three switches below; indexes past 4 get a null
        // header, class and value.
        return 5;
    }

    public String getColumnName(int col)
    {
        String string;

        switch (col)
        {
        case 0:
            string = res.getString("Dialog");
            break;

        case 1:
            string = res.getString("AccessRightsList");
            break;

        case 2:
            string = res.getString("Description");
            break;

        case 3:
            string = res.getString("System_User");
            break;

        case 4:
            string = res.getString("Timestamp");
            break;

        default:
            string = null;
        }

        return string;
    }

    public Class getColumnClass(int col)
    {
        Class columnClass;

        switch (col)
        {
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
            columnClass = String.class;
            break;

        case 4:
            // Declaring Timestamp rather than String lets the JTable pick its date renderer for
            // this column.
            columnClass = Timestamp.class;
            break;

        default:
            columnClass = null;
        }

        return columnClass;
    }

    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        UserAccessRightsList obj = (UserAccessRightsList)poChild;

        // A null row yields null in every column instead of failing on getArl().
        if (obj == null)
        {
            return null;
        }

        Object value;

        switch (col)
        {
        case 0:
            value = obj.getArl().getDialog().getCode();
            break;

        case 1:
            value = obj.getArl().getCode();
            break;

        case 2:
            value = obj.getArl().getName();
            break;

        case 3:
            // The stored system user id is turned into a display name through the ProxyAppServer
            // singleton each time this cell is read; nothing is cached here.
            value = ProxyAppServer.getInstance().getSysUserName(obj.getArl().getSystemUserID());
            break;

        case 4:
            value = obj.getArl().getTimestamp();
            break;

        default:
            value = null;
        }

        return value;
    }
}
