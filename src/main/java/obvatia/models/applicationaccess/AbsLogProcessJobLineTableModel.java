/*
 * Presents the lines of a process job log as a read-only seven-column child table: line ID,
 * timestamp, priority, message, system user name, route number and route description. The base
 * child model hands each row's child object to getValueAtColumn, which casts it to a log line and
 * reads one field per column. The user ID is resolved to a name through the application server
 * proxy. Column 2 is typed as the nested PriorityRBBtnGroup, whose option values pair each stored
 * priority number with a localized label.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.AbsLogProcessJobLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class AbsLogProcessJobLineTableModel extends ABSPOChildTableModel
{
    /**
     * Package-visible bundle that supplies the localized column headers.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ProcessLogForm_Res");

    public Object getValueAtColumn(IPOChild poChild, int col)
    {
        // The cast requires every child in this model to be an AbsLogProcessJobLine; any other
        // child type throws ClassCastException here.
        AbsLogProcessJobLine absLog = (AbsLogProcessJobLine) poChild;
        
        switch (col)
        {
            case 0:
                return absLog.getID();
            case 1:
                return absLog.getTimestamp();
            case 2:
                return absLog.getPriority();
            case 3:
                return absLog.getMessage();
            case 4:
                return ProxyAppServer.getInstance().getSysUserName(absLog.getSystemUserID());
            case 5:
                return absLog.getRouteNumber();
            case 6:
                return absLog.getRouteDescription();
            default:
                return null;
        }
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    public int getColumnCount()
    {
        return 7;
    }

    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0:
                return res.getString("colJobLineID");
            case 1:
                return res.getString("colTimestamp");
            case 2:
                return res.getString("colPriority");
            case 3:
                return res.getString("colMessage");
            case 4:
                return res.getString("colSystemuser");
            case 5:
                return res.getString("colRouteNumber");
            case 6:
                return res.getString("colRouteDescription");
            default:
                return "";
        }
    }

    public Class getColumnClass(int col)
    {

        switch (col)
        {
            case 0:
                return Long.class;
            case 1:
                return Timestamp.class;
            case 2:
                return PriorityRBBtnGroup.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Long.class;
            case 6:
                return String.class;
            default:
                return String.class;
        }
    }

    public String getColumnProperty(int col)
    {
        switch (col)
        {
            case 0:
                // Column 0, the line ID, has no property name; every other column returns an
                // upper-case property name.
                return null;
            case 1:
                return "TIMESTAMP";
            case 2:
                return "PRIORITY";
            case 3:
                return "MESSAGE";
            case 4:
                return "SYSTEMUSER";
            case 5:
                return "ROUTENUMBER";
            case 6:
                return "ROUTEDESCRIPTION";
            default:
                return null;
        }
    }

    public static class PriorityRBBtnGroup extends ABSRBBtnGroupModel
    {
        public PriorityRBBtnGroup()
        {
            ABSResourceBundle res = ABSResourceBundle.getBundle("ProcessLogForm_Res");

            // The two arrays are parallel: the value at an index is the stored priority and the
            // text at the same index is its label, so a priority of 5 is shown with the text from
            // cbPriorityDebug, and there is no option for a value of 4.
            optionValues = new int[4];
            optionText = new String[4];

            optionValues[0] = 1;
            optionText[0] = res.getString("cbPriorityMessage");

            optionValues[1] = 2;
            optionText[1] = res.getString("cbPriorityWarning");

            optionValues[2] = 3;
            optionText[2] = res.getString("cbPriorityError");
            
            optionValues[3] = 5;
            optionText[3] = res.getString("cbPriorityDebug");
        }
    }
}
