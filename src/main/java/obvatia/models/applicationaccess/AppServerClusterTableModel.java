/*
 * Lists application server clusters as a read-only six-column table: code, description, system
 * user name, timestamp, a localized type label and time to shutdown. getValueAt casts each row to
 * AppServerCluster and reads one field per column. It turns the system user ID into a name through
 * the application server proxy, and the numeric type into text from the bundle.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.AppServerCluster;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class AppServerClusterTableModel extends ABSPOTableModel
{
    /**
     * Transient, so the bundle is not written out when the model is serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AppServerCluster_Res");

    @Override
    public Object getValueAt(int row, int col)
    {
        AppServerCluster appServerCluster = (AppServerCluster) getObjectAt(row);
        switch (col)
        {
            case 0:
                return appServerCluster.getCode();
            case 1:
                return appServerCluster.getDescription();
            case 2:
                return ProxyAppServer.getInstance().getSysUserName(appServerCluster.getSystemUserID());
            case 3:
                return appServerCluster.getTimestamp();
            case 4:
                // Type 0 yields the cmbFunctional text and type 1 the cmbPhysical text, both
                // Strings as column 4's class declares.
                if (appServerCluster.getType() == 0)
                {
                    return res.getString("cmbFunctional");
                }
                else if (appServerCluster.getType() == 1)
                {
                    return res.getString("cmbPhysical");
                }
                // other types fall through to the shutdown time
            case 5:
                return appServerCluster.getTimeToShutDown();
            default:
                return null;
        }
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    /**
     * Must stay in step with the six cases in getValueAt, getColumnName, getColumnClass and
     * getColumnProperty.
     */
    public int getColumnCount()
    {
        return 6;
    }

    @Override
    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0:
                return res.getString("colCode");
            case 1:
                return res.getString("colDescription");
            case 2:
                return res.getString("colSystemUser");
            case 3:
                return res.getString("colTimestamp");
            case 4:
                return res.getString("colType");
            case 5:
                return res.getString("colShutDown");
            default:
                return "";
        }
    }

    @Override
    public Class getColumnClass(int col)
    {
        switch (col)
        {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Timestamp.class;
            case 4:
                return String.class;
            case 5:
                return Timestamp.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col)
    {
        // Code, description, type and shutdown time have property names; the system user and
        // timestamp columns return null.
        switch(col)
        {
            case 0:
                return "CODE";
            case 1:
                return "DESCRIPTION";
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return "TYPE";
            case 5:
                return "TIMETOSHUTDOWN";
            default:
                return null;
        }
    }
}
