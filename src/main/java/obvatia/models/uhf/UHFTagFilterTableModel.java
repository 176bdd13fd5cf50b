/*
 * Presents UHFTagFilter objects held by the ABSPOTableModel base as a seven-column table.
 * getValueAt formats the three prefix columns through JUHFTagFilter.formatPrefix, resolves the
 * system user name through ProxyAppServer, and passes the other fields through unchanged. Headers
 * come from the UHFTagFilter_Res bundle that the constructor loads, getColumnClass types each
 * column, and getColumnProperty maps five columns to lowercase property names. All four switches
 * share the column indexes 0 to 6 counted by getColumnCount.
 */
package obvatia.models.uhf;

import obvatia.bl.uhf.UHFTagFilter;
import obvatia.forms.uhf.JUHFTagFilter;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * ********************************************* @title UHFTagFilterTableModel
 * @description Filter model for Tag
 ********************************************
 */
@SuppressWarnings("rawtypes")
public class UHFTagFilterTableModel extends ABSPOTableModel {

    /**
     * Set once by the constructor; getColumnName has no null check, so it relies on this bundle
     * being loaded.
     */
    ABSResourceBundle res;

    /**
     * ********************************************* @method
     * UHFTagFilterTableModel @description Basic Constructor, loads the
     * resource bundle for the column headers
     *
     ********************************************
     */
    public UHFTagFilterTableModel() {
        super();
        res = ABSResourceBundle.getBundle("UHFTagFilter_Res");
    }


    /**
     * ********************************************
     * @method getColumnCount
     * @description Get Column Count
     * *************************************************
     */
    public int getColumnCount() {
        return 7;
    }


    /**
     * ********************************************* @method
     * getColumnName @description Get column name by index
     * *************************************************
     */
    public String getColumnName(int col) {
        // Unlike the other header methods shown, this starts from null, so an index outside 0 to 6
        // returns a null header.
        String columnName = null;
        switch (col) {
            case 0:
                columnName = res.getString("lblScanPrefixFilter");
                break;
            case 1:
                columnName = res.getString("lblReplacePrefix");
                break;
            case 2:
                columnName = res.getString("lblReplaceWith");
                break;
            case 3:
                columnName = res.getString("lblRSSIOffset");
                break;
            case 4:
                columnName = res.getString("lblSystemUserID");
                break;
            case 5:
                columnName = res.getString("lblTimestamp");
                break;
            case 6:
                columnName = res.getString("txtIsContainerTag");
                break;
        }
        return columnName;
    }

    /**
     * ********************************************* @method
     * getColumnClass @description Get column class by index
     * *************************************************
     */
    public Class getColumnClass(int col) {
        Class columnClass = null;
        switch (col) {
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
                // Column 3 is Integer to match the RSSI offset, and column 6 is Boolean to match
                // isContainerTag; the user column 4 is String because it holds a name.
                columnClass = Integer.class;
                break;
            case 4:
                columnClass = String.class;
                break;
            case 5:
                columnClass = Timestamp.class;
                break;
            case 6:
                columnClass = Boolean.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }


    public Object getValueAt(int row, int col) {
        Object rslt_Obj = null;
        UHFTagFilter uhfTagFilter = (UHFTagFilter) (this.getObjectAt(row));
        // A null row object yields null for every column, instead of throwing when its fields are
        // read.
        if (uhfTagFilter == null) {
            return null;
        }
        switch (col) {
            case 0:
                // The scan prefix, replace prefix and replace-with values all go through the same
                // JUHFTagFilter.formatPrefix call, so the table shows them in the form that method
                // produces.
                rslt_Obj = JUHFTagFilter.formatPrefix(uhfTagFilter.getScanPrefixFilter());
                break;
            case 1:
                rslt_Obj = JUHFTagFilter.formatPrefix(uhfTagFilter.getReplacePrefix());
                break;
            case 2:
                rslt_Obj = JUHFTagFilter.formatPrefix(uhfTagFilter.getReplaceWith());
                break;
            case 3:
                rslt_Obj = uhfTagFilter.getRSSIOffset();
                break;
            case 4:
                // Column 4 shows the name looked up from the stored system user ID through the
                // ProxyAppServer singleton, not the ID itself.
                rslt_Obj = ProxyAppServer.getInstance().getSysUserName(uhfTagFilter.getSystemUserID());
                break;
            case 5:
                rslt_Obj = uhfTagFilter.getTimestamp();
                break;
            case 6:
                rslt_Obj = uhfTagFilter.isContainerTag();
                break;
        }
        return rslt_Obj;
    }

    @Override
    public String getColumnProperty(int col) {
        String rslt_Obj = null;
        // Columns 4 (user) and 5 (timestamp) and any unknown index have no property name and
        // return null.
        switch (col) {
            case 0:
                rslt_Obj = "scanprefixfilter";
                break;
            case 1:
                rslt_Obj = "replaceprefix";
                break;
            case 2:
                rslt_Obj = "replacewith";
                break;
            case 3:
                rslt_Obj = "rssiOffset";
                break;
            case 6:
                rslt_Obj = "containertag";
                break;
        }
        return rslt_Obj;
    }

}
