/*
 * Shows the servers that belong to an application server cluster as a five-column child table:
 * server name, port, actual status, system user and timestamp. getValueAtColumn casts each child
 * to AppServerClusterContent and reads one field per column. The status column is shown only when
 * the cluster type set through setClusterType is not 1. The nested
 * ApplicationServerStatusRBBtnGroup supplies the localized status labels.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.AppServerClusterContent;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class AppServerClusterDetailsTableModel extends ABSPOChildTableModel
{
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AppServerCluster_Res");
    /**
     * Defaults to 0 until setClusterType is called, so the status column stays visible unless the
     * caller sets type 1 first.
     */
    private int clusterType;

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        AppServerClusterContent appServerClusterContent = (AppServerClusterContent) poChild;

        switch (col)
        {
            case 0:
                return appServerClusterContent.getServerName();
            case 1:
                return appServerClusterContent.getServerPort();
            case 2:
                // The status is returned as a raw number, and getColumnClass declares it Integer.
                return appServerClusterContent.getActualStatus();
            case 3:
                return ProxyAppServer.getInstance().getSysUserName(appServerClusterContent.getSystemUserID());
            case 4:
                return appServerClusterContent.getTimestamp();
            default:
                return null;
        }
    }

    public int getColumnCount()
    {
        return 5;
    }

    @Override
    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0:
                return res.getString("colServerName");
            case 1:
                return res.getString("colServerPort");
            case 2:
                return res.getString("colActualStatus");
            case 3:
                return res.getString("colSystemUser");
            case 4:
                return res.getString("colTimestamp");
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
                return Integer.class;
            case 2:
                return Integer.class;
            case 3:
                return String.class;
            case 4:
                return Timestamp.class;
            default:
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col)
    {
        return null;
    }

    public void setClusterType(int type)
    {
        clusterType = type;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex)
    {
        // The status column is hidden for physical clusters (type 1)
        if (columnIndex == 2)
        {
            return clusterType != 1;
        }
        else
        {
            // Every column other than the status column follows the base model's visibility rule.
            return super.isColumnSuposeToShow(columnIndex);
        }
    }


    public static class ApplicationServerStatusRBBtnGroup extends ABSRBBtnGroupModel
    {
        /**
         * This instance field is initialized before the constructor body runs, so res is ready
         * when the labels are built.
         */
        private ABSResourceBundle res = ABSResourceBundle.getBundle("AppServerCluster_Res");

        public ApplicationServerStatusRBBtnGroup()
        {
            // Seven localized status labels are passed in a fixed order, with false as the first
            // argument; the base class's configureABSRBBtnGroup decides how they become options.
            configureABSRBBtnGroup(
                false,
                new String[] {
                    res.getString("txtStatusUnknown"),
                    res.getString("txtStatusConnectable"),
                    res.getString("txtStatusNotConnectable"),
                    res.getString("txtStatusMaster"),
                    res.getString("txtStatusMasterNeedsRefresh"),
                    res.getString("txtStatusConnectableNeedsRefresh"),
                    res.getString("txtStatusConnectableNeedsUpdate")
                });
        }
    }
}
