/*
 * Presents PlantProcess rows as a read-only table of 17 columns. getValueAt pulls each cell from
 * the row object returned by getObjectAt, getColumnName takes headers from the PlantProcess_Res
 * bundle, and getColumnClass reports the type of each cell. The three switches share one column
 * numbering, so a column that is added or moved must be changed in all three and in
 * getColumnCount. The nested references (process, scripts, cluster and processing server) are
 * null-checked and give an empty cell when absent. Two static factories return the group models
 * named as the classes of the frequency and status columns.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.PlantProcess;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Time;
import java.sql.Timestamp;

public class PlantProcessTableModel extends ABSPOTableModel {

    /**
     * Headers are looked up from this bundle, which is fetched once per model instance;
     * getColumnName reads it without a null check.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProcess_Res");

    /**
     * Offset in milliseconds subtracted from the start time in column 2. It is zero here, so a
     * start time of 3600000 ms yields a Time of 3600000 ms; a subclass can override it to shift
     * the displayed time.
     */
    protected long getTimezoneDiff() {
        return 0L;
    }

    /**
     * The row object is cast to PlantProcess, so every row must hold one. A column outside 0 to 16
     * returns null because v keeps its initial value.
     */
    public Object getValueAt(int row, int col) {
        PlantProcess o = (PlantProcess) getObjectAt(row);
        Object v = null;
        switch (col) {
            case 0:
                v = o.getProcess() == null ? null : o.getProcess().getDescription();
                break;
            case 1:
                v = o.getFrequency();
                break;
            case 2:
                // A new Time is built from the start time's milliseconds minus getTimezoneDiff, so
                // the value matches the Time class declared for column 2; a null start time stays
                // null.
                v = o.getStartTime() != null ? new Time(o.getStartTime().getTime() - getTimezoneDiff()) : null;
                break;
            case 3:
                v = o.getLastRun();
                break;
            case 4:
                v = o.getStatus();
                break;
            case 5:
                v = o.getScheduledDateTime();
                break;
            case 6:
                v = o.isActive();
                break;
            case 7:
                if (o.getAppServerCluster() != null) {
                    v = o.getAppServerCluster().getCode();
                }
                break;
            case 8:
                // The user name is fetched through the ProxyAppServer singleton each time this
                // cell is read; nothing is cached in this model.
                v = ProxyAppServer.getInstance().getSysUserName(o.getSystemUserID());
                break;
            case 9:
                v = o.getTimestamp();
                break;
            case 10:
                // Columns 10 to 15 hold code and description pairs for the scheduled script, the
                // pre-script and the post-script; each is blank when that script is absent.
                v = o.getScheduledScript() == null ? null : o.getScheduledScript().getCode();
                break;
            case 11:
                v = o.getScheduledScript() == null ? null : o.getScheduledScript().getDescription();
                break;
            case 12:
                v = o.getPreScript() == null ? null : o.getPreScript().getCode();
                break;
            case 13:
                v = o.getPreScript() == null ? null : o.getPreScript().getDescription();
                break;
            case 14:
                v = o.getPostScript() == null ? null : o.getPostScript().getCode();
                break;
            case 15:
                v = o.getPostScript() == null ? null : o.getPostScript().getDescription();
                break;
            case 16:
                if (o.getProcessedByAppSrv() != null) {
                    // Server name and port are joined with a colon, so name app1 and port 8080
                    // give app1:8080. Without a processing server the cell stays null.
                    v = o.getProcessedByAppSrv().getServerName() + ":" + o.getProcessedByAppSrv().getServerPort();
                }
                break;
        }
        return v;
    }

    /**
     * Edits are discarded, which matches isCellEditable refusing every cell.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {}


    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }


    /**
     * Must agree with the highest case in getValueAt, getColumnName and getColumnClass: 17
     * columns, numbered 0 to 16.
     */
    public int getColumnCount() {
        return 17;
    }

    /**
     * An unknown column index yields an empty string rather than null.
     */
    public String getColumnName(int col) {
        String v = "";
        switch (col) {
            case 0:
                v = res.getString("lblProcess_Text");
                break;
            case 1:
                v = res.getString("lblFrequency_Text");
                break;
            case 2:
                v = res.getString("lblStartTime_Text");
                break;
            case 3:
                v = res.getString("titleLastRun_Text");
                break;
            case 4:
                v = res.getString("lblStatus_Text");
                break;
            case 5:
                v = res.getString("lblNext_Run_at");
                break;
            case 6:
                v = res.getString("cbActive_Text");
                break;
            case 7:
                v = res.getString("lblAppServerCluster_Text");
                break;
            case 8:
                v = res.getString("lblSystem_User_ID");
                break;
            case 9:
                v = res.getString("lblTimestamp");
                break;
            case 10:
                v = res.getString("lblDatabaseScript_Code");
                break;
            case 11:
                v = res.getString("lblDatabaseScript_Description");
                break;
            case 12:
                v = res.getString("lblDatabasePreScript_Code");
                break;
            case 13:
                v = res.getString("lblDatabasePreScript_Description");
                break;
            case 14:
                v = res.getString("lblDatabasePostScript_Code");
                break;
            case 15:
                v = res.getString("lblDatabasePostScript_Description");
                break;
            case 16:
                v = res.getString("lblProcessedByServer_Name");
                break;
        }


        return v;
    }

    /**
     * Any index not listed defaults to String. Columns 1 and 4 report the frequency and status
     * model classes instead of the value's own type; columns 2, 3, 5 and 9 are time types, and
     * column 6 is Boolean.
     */
    public Class getColumnClass(int col) {
        Class v = String.class;
        switch (col) {
            case 0:
                v = String.class;
                break;
            case 1:
                v = FrequencyComboModel.class;
                break;
            case 2:
                v = Time.class;
                break;
            case 3:
                v = Timestamp.class;
                break;
            case 4:
                v = StatusRBGroupModel.class;
                break;
            case 5:
                v = Timestamp.class;
                break;
            case 6:
                v = Boolean.class;
                break;
            case 7:
                v = String.class;
                break;
            case 8:
                v = String.class;
                break;
            case 9:
                v = Timestamp.class;
                break;
            case 10:
                v = String.class;
                break;
            case 11:
                v = String.class;
                break;
            case 12:
                v = String.class;
                break;
            case 13:
                v = String.class;
                break;
            case 14:
                v = String.class;
                break;
            case 15:
                v = String.class;
                break;
            case 16:
                v = String.class;
                break;
        }
        return v;
    }

    /**
     * Returns a new status group model on every call, typed as ABSRBBtnGroupModel.
     */
    public static ABSRBBtnGroupModel createStatusRBGroup() {
        return new StatusRBGroupModel();
    }

    /**
     * Returns a new FrequencyComboModel, also typed as ABSRBBtnGroupModel.
     */
    public static ABSRBBtnGroupModel createFrequencyComboModel() {
        return new FrequencyComboModel();
    }
}
