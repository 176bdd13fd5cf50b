/*
 * Presents ReportServerCluster rows as a read-only table of six columns and supplies the
 * radio-button group model used for the report type. getValueAt, getColumnName, getColumnClass and
 * getColumnProperty all switch on the same column numbering, so a change to a column must be made
 * in each of them and in getColumnCount. Headers and report-type labels both come from
 * ReportServerCluster_Res.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ReportServerClusterTableModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("ReportServerCluster_Res");

    public ReportServerClusterTableModel() {
    }

    /**
     * The row must hold a ReportServerCluster, and an index outside 0 to 5 gives null. The system
     * user name in column 5 is looked up through ProxyAppServer on every read.
     */
    public Object getValueAt(int row, int column) {
        ReportServerCluster reportServerCluster = (ReportServerCluster) getObjectAt(row);
        Object v = null;
        switch (column) {
            case 0:
                v = reportServerCluster.getDescription();
                break;
            case 1:
                v = reportServerCluster.getReportType();
                break;
            case 2:
                v = reportServerCluster.isActive();
                break;
            case 3:
                v = reportServerCluster.isDefaultServerCluster();
                break;
            case 4:
                v = reportServerCluster.getTimestamp();
                break;
            case 5:
                v = ProxyAppServer.getInstance().getSysUserName(reportServerCluster.getSystemUserID());
                break;
        }
        return v;
    }


    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }


    public int getColumnCount() {
        return 6;
    }

    /**
     * An unknown index gives an empty string.
     */
    public String getColumnName(int column) {
        String v = "";
        switch (column) {
            case 0:
                v = res.getString("lblDescription");
                break;
            case 1:
                v = res.getString("lblReportType");
                break;
            case 2:
                v = res.getString("lblActive");
                break;
            case 3:
                v = res.getString("lblDefault");
                break;
            case 4:
                v = res.getString("lblTimestamp");
                break;
            case 5:
                v = res.getString("lblSystemUser");
        }
        return v;
    }

    /**
     * Column 1 reports the nested ReportTypeRBBtnGroup class instead of the value's own type.
     * Columns 2 and 3 are Boolean, and all other columns are String.
     */
    public Class getColumnClass(int column) {
        Class v = String.class;
        switch (column) {
            case 0:
                v = String.class;
                break;
            case 1:
                v = ReportTypeRBBtnGroup.class;
                break;
            case 2:
                v = Boolean.class;
                break;
            case 3:
                v = Boolean.class;
                break;
            case 4:
                v = Timestamp.class;
                break;
            case 5:
                v = String.class;
                break;
        }
        return v;
    }

    /**
     * Columns 0 to 3 map to lowercase property keys. The timestamp and system user columns, and
     * any unknown index, return null.
     */
    public String getColumnProperty(int column) {
        String v = null;
        switch (column) {
            case 0:
                v = "description";
                break;
            case 1:
                v = "reporttype";
                break;
            case 2:
                v = "active";
                break;
            case 3:
                v = "defaultservercluster";
                break;
            case 4:
                v = null;
                break;
            case 5:
                v = null;
                break;
        }
        return v;
    }

    /**
     * Radio-button group model for the report type, which ReportServerTableModel also uses for its
     * column 8. Because the class is static, it cannot reach the enclosing model's res field, so
     * the constructor fetches the bundle itself. It passes the production and reporting labels, in
     * that order, to configureABSRBBtnGroup.
     */
    public static class ReportTypeRBBtnGroup extends ABSRBBtnGroupModel {
        public ReportTypeRBBtnGroup() {
            ABSResourceBundle res = ABSResourceBundle.getBundle("ReportServerCluster_Res");
            String[] rbsArray = {res.getString("lblProduction"), res.getString("lblReporting")};
            this.configureABSRBBtnGroup(false, rbsArray);

        }

    }
}
