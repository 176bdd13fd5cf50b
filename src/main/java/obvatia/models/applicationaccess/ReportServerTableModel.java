/*
 * Presents ReportServer rows as a read-only table of ten columns, three of which are copied from
 * the server's cluster. getValueAt builds each cell from the row, getColumnName takes headers from
 * ReportServer_Res, getColumnClass gives the cell types, and getColumnProperty maps the first six
 * columns to property keys. All four switches and getColumnCount share one column numbering and
 * must be changed together.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.ReportServer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ReportServerTableModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("ReportServer_Res");

    /**
     * The row must hold a ReportServer; an index outside 0 to 9 returns null.
     */
    public Object getValueAt(int row, int column) {
        ReportServer repServer = (ReportServer) getObjectAt(row);
        Object v = null;
        switch (column) {
            case 0:
                v = repServer.getDescription();
                break;
            case 1:
                v = repServer.getHostName();
                break;
            case 2:
                // Both port numbers are turned into text (1099 becomes the string 1099), which is
                // why getColumnClass declares String for columns 2 and 3.
                v = String.valueOf(repServer.getPortNumber());
                break;
            case 3:
                v = String.valueOf(repServer.getRMIPortNumber());
                break;
            case 4:
                v = repServer.isActive();
                break;
            case 5:
                // Columns 5, 8 and 9 read from the linked cluster and stay null when the server
                // has none.
                if (repServer.getReportServerCluster() != null)
                    v = repServer.getReportServerCluster().getDescription();
                break;
            case 6:
                v = repServer.getTimestamp();
                break;
            case 7:
                // The user name is fetched through ProxyAppServer each time this cell is read.
                v = ProxyAppServer.getInstance().getSysUserName(repServer.getSystemUserID());
                break;
            case 8:
                if (repServer.getReportServerCluster() != null)
                    v = repServer.getReportServerCluster().getReportType();
                break;
            case 9:
                if (repServer.getReportServerCluster() != null)
                    v = repServer.getReportServerCluster().isDefaultServerCluster();
                break;
        }
        return v;
    }


    /**
     * Every cell is read-only, whatever the row or column.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }


    public int getColumnCount() {
        return 10;
    }


    /**
     * An index outside 0 to 9 falls to the default branch and gives an empty string.
     */
    public String getColumnName(int column) {
        String v = "";
        switch (column) {
            case 0:
                v = res.getString("lblDescription");
                break;
            case 1:
                v = res.getString("lblHostName");
                break;
            case 2:
                v = res.getString("lblPortNumber");
                break;
            case 3:
                v = res.getString("lblRMIPortNumber");
                break;
            case 4:
                v = res.getString("lblActive");
                break;
            case 5:
                v = res.getString("lblReportServerCluster");
                break;
            case 6:
                v = res.getString("lblTimestamp");
                break;
            case 7:
                v = res.getString("lblSystemUser");
                break;
            case 8:
                v = res.getString("lblReportType");
                break;
            case 9:
                v = res.getString("lblDefault");
                break;
            default:
                v = "";
        }
        return v;
    }

    public Class getColumnClass(int column) {
        Class v = String.class;
        switch (column) {
            case 0:
                v = String.class;
                break;
            case 1:
                v = String.class;
                break;
            case 2:
                v = String.class;
                break;
            case 3:
                v = String.class;
                break;
            case 4:
                v = Boolean.class;
                break;
            case 5:
                v = String.class;
                break;
            case 6:
                v = Timestamp.class;
                break;
            case 7:
                v = String.class;
                break;
            case 8:
                // Reuses the report-type group model defined inside ReportServerClusterTableModel,
                // so both tables show report types with the same labels.
                v = ReportServerClusterTableModel.ReportTypeRBBtnGroup.class;
                break;
            case 9:
                v = Boolean.class;
                break;
        }
        return v;
    }

    /**
     * Only columns 0 to 5 have a property key. The timestamp column, the system user column, the
     * two cluster-derived columns 8 and 9, and any unknown index return null.
     */
    public String getColumnProperty(int column) {
        String v = null;
        switch (column) {
            case 0:
                v = "description";
                break;
            case 1:
                v = "hostname";
                break;
            case 2:
                v = "portnumber";
                break;
            case 3:
                v = "rmiportnumber";
                break;
            case 4:
                v = "active";
                break;
            case 5:
                v = "reportservercluster";
                break;
            case 6:
                v = null;
                break;
            case 7:
                v = null;
                break;
            case 8:
                v = null;
                break;
            case 9:
                v = null;
                break;
        }
        return v;
    }
}
