/*
 * Shows process job log entries as an 18-column table in which each row is a job part, but most
 * cells come from the parent job returned by getAbsLogProcessJob: plant, dialog, process
 * description, start and end times, line, warning and error counts, workstation, mobile device and
 * log source. Only the sub-process name, the part timestamp and the system user come from the part
 * itself. getColumnName, getValueAt, getColumnProperty and getColumnClass all switch on the same
 * column index, so a column that is added or moved must be changed in all four together.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.AbsLogProcessJobPart;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class AbsLogProcessJobPartTableModel extends ABSPOTableModel
{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("ProcessLogForm_Res");

    public int getColumnCount()
    {
        return 18;
    }

    public String getColumnName(int col)
    {
        // Reloads the bundle lazily when the field is null, so header lookups still have a bundle
        // to read from in that case.
        if (res == null)
        {
            res = ABSResourceBundle.getBundle("ProcessLogForm_Res");
        }
        
        switch (col)
        {
            case 0:
                return res.getString("colJobID");
            case 1:
                return res.getString("colPlant");
            case 2:
                return res.getString("colDialog");
            case 3:
                return res.getString("colProcessDescription");
            case 4:
                return res.getString("colSubProcessName");
            case 5:
                return res.getString("colTimestamp");
            case 6:
                return res.getString("colStartTimestamp");
            case 7:
                return res.getString("colEndTimestamp");
            case 8:
                return res.getString("colNoOfLines");
            case 9:
                return res.getString("colNoOfWarnings");
            case 10:
                return res.getString("colNoOfErrors");
            case 11:
                return res.getString("colSystemuser");
            case 12:
                return res.getString("colWorkstationCode");
            case 13:
                return res.getString("colWorkstationDesc");
            case 14:
                return res.getString("colDuration");
            case 15:
                return res.getString("colMobDeviceCode");
            case 16:
                return res.getString("lblMobileDevice");
            case 17:
                return res.getString("colLogSource");
            default:
                return null;
        }
    }

    public Object getValueAt(int row, int col)
    {
        // The row object is used without a null check, and every column except 4, 5 and 11 calls
        // getAbsLogProcessJob directly, so each row must be a job part that has a parent job.
        AbsLogProcessJobPart absLog = (AbsLogProcessJobPart) getObjectAt(row);

        switch (col)
        {
            case 0:
                return absLog.getAbsLogProcessJob().getID();
            case 1:
                // Optional references on the job, such as plant, dialog, workstation and mobile
                // device, are checked for null first, so a job without them shows a null cell
                // rather than throwing.
                return (absLog.getAbsLogProcessJob().getPlant() != null) ? 
                    absLog.getAbsLogProcessJob().getPlant().getCode() : null; 
            case 2:
                return (absLog.getAbsLogProcessJob().getDialog() != null) ? 
                    absLog.getAbsLogProcessJob().getDialog().getCode() : null;
            case 3:
                // Both the plant process and its process must be present; if either is missing,
                // the description cell is null.
                return (absLog.getAbsLogProcessJob().getPlantProcess() != null
                    && absLog.getAbsLogProcessJob().getPlantProcess().getProcess() != null)
                    ? absLog.getAbsLogProcessJob().getPlantProcess().getProcess().getDescription() : null;
            case 4:
                return (absLog.getProcessName() != null) ? absLog.getProcessName() : null;
            case 5:
                return absLog.getTimestamp();
            case 6:
                return absLog.getAbsLogProcessJob().getStartTimestamp();
            case 7:
                return (absLog.getAbsLogProcessJob().getEndTimestamp() != null)
                    ? absLog.getAbsLogProcessJob().getEndTimestamp() : null;
            case 8:
                return absLog.getAbsLogProcessJob().getNoOfLines();
            case 9:
                return absLog.getAbsLogProcessJob().getNoOfWarnings();
            case 10:
                return absLog.getAbsLogProcessJob().getNoOfErrors();
            case 11:
                // The system user ID is read from the part, not from the parent job, and the
                // application server proxy turns it into a name.
                return ProxyAppServer.getInstance().getSysUserName(absLog.getSystemUserID());
            case 12:
                return (absLog.getAbsLogProcessJob().getWorkstation() != null)
                    ? absLog.getAbsLogProcessJob().getWorkstation().getCode() : null;
            case 13:
                return (absLog.getAbsLogProcessJob().getWorkstation() != null)
                    ? absLog.getAbsLogProcessJob().getWorkstation().getDescription() : null;
            case 14:
                // The duration is derived by ABSDateUtils from the parent job's start and end
                // timestamps, and it is shown as a String, which matches column 14's class in
                // getColumnClass.
                return ABSDateUtils.getDuration(absLog.getAbsLogProcessJob().getStartTimestamp(), absLog.getAbsLogProcessJob().getEndTimestamp());
            case 15:
                return (absLog.getAbsLogProcessJob().getMobileDevice() != null)
                ? absLog.getAbsLogProcessJob().getMobileDevice().getCode() : null;
            case 16:
                return (absLog.getAbsLogProcessJob().getMobileDevice() != null)
                ? absLog.getAbsLogProcessJob().getMobileDevice().getDescription() : null;
            case 17:
                return absLog.getAbsLogProcessJob().getLogSource();
            default:
                return null;
        }
    }

    public String getColumnProperty(int col)
    {
        switch (col)
        {
            // Null marks the columns with no property name: the job ID, the process description,
            // the part timestamp, the three counters and the duration.
            case 0:
                return null;
            case 1:
                return "PLANT";
            case 2:
                return "DIALOG_CODE";
            case 3:
                return null;
            case 4:
                return "PROCESSNAME";
            case 5:
                return null;
            case 6:
                return "START_TIMESTAMP";
            case 7:
                return "END_TIMESTAMP";
            case 8:
                return null;
            case 9:
                return null;
            case 10:
                return null;
            case 11:
                return "SYSTEMUSER";
            case 12:
                return "WORKSTATION";
            case 13:
                return "WORKSTATION_DESC";
            case 14:
                return null;
            case 15:
                return "MOBILEDEVICE";
            case 16:
                return "MOBILEDEVICE_DESC";
            case 17:
                return "LOGSOURCE";
            default:
                return null;
        }
    }

    public Class getColumnClass(int col)
    {
        switch (col)
        {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Timestamp.class;
            case 6:
                return Timestamp.class;
            case 7:
                return Timestamp.class;
            case 8:
                // The three counter columns are declared Long, and JTable chooses its default
                // renderer for these cells from this class.
                return Long.class;
            case 9:
                return Long.class;
            case 10:
                return Long.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            case 13:
                return String.class;
            case 14:
                return String.class;
            case 15:
                return String.class;
            case 16:
                return String.class;
            case 17:
                return String.class;
            default:
                return String.class;
        }
    }
}
