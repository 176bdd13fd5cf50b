/*
 * A Swing data-entry form that edits one scheduled plant process: its process, frequency, server
 * cluster, start time, active flag, database scripts, last-run data, status, log file and remark.
 * Loading, saving, creating and deleting the record go through the application access manager of
 * ProxyAppServer. mapObjectToScreen fills the widgets, and mapScreenToObject writes them back and
 * may ask the server for a new first run time. Both rely on the components that jbInit builds
 * through initialize. Choosing a process limits which frequency options are visible and decides
 * whether the main script combo is shown. Start Now runs the process at once after a confirmation
 * and a reference/comment dialog. The log viewer and the history dialog run beside the form and
 * keep their own state in fields.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.AppServerCluster;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.PlantProcess;
import obvatia.bl.applicationaccess.Process;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.database.DatabaseScript;
import obvatia.bl.plant.Plant;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.database.DatabaseScriptComboBox;
import obvatia.models.applicationaccess.FrequencyComboModel;
import obvatia.models.applicationaccess.PlantProcessTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextArea;
import obvatia.swing.JABSTimeField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSMoveOneButton;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Edits a PlantProcess whose parent object is a Plant. The constructor installs an empty
 * PlantProcess as the current object until a stored one is mapped in.
 */
public class JPlantProcess extends JABSPresentationObject {

    /**
     * Filled in initialize; every label, tooltip and message text of the form is read from this
     * bundle, so it must be set before any component is built.
     */
    transient ABSResourceBundle res;
    private JLabel lblPlant;
    private JABSRedisplayField txtPlant;
    private JLabel lblProcess;
    private ProcessComboBox cmbProcess;
    private JLabel lblFrequency;
    private JABSOptionsComboBox cmbFrequency;
    private JLabel lblAppServerCluster;
    private AppServerClusterComboBox cmbAppServerCluster;
    private JLabel lblStartTime;
    private JABSTimeField dfStartTime;
    private JLabel lblScheduledDateTime;
    private JABSCheckBox cbActive;
    private JABSDateField dfScheduledDateTime;
    private JABSTimeField tfScheduledDateTime;
    private JABSButton btnStartNow;
    private JABSTextArea txtRemark;
    private JABSButton btnViewHistory;
    private PlantProcessHistoryDialog historyDlg;
    private JABSFaddingLabel titleScriptExecution;
    private JLabel lblScript;
    private JLabel lblPreProcessingScript;
    private JLabel lblPostProcessingScript;
    private DatabaseScriptComboBox cmbScript;
    private DatabaseScriptComboBox cmbPreProcessingScript;
    private DatabaseScriptComboBox cmbPostProcessingScript;
    private JABSFaddingLabel titleLastRun;
    private JLabel lblLastRun;
    private JABSDateField dfLastRun;
    private JABSTimeField tfLastRun;
    private JLabel lblStatus;
    private JABSStringTextField txtStatus;
    private JLabel lblLogFile;
    private JABSStringTextField txtLogFile;
    /**
     * Turns the numeric status of the process into the text shown in txtStatus; created in
     * initialize.
     */
    private transient ABSRBBtnGroupModel statusModel;

    /**
     * Set to false while startProcess talks to the server and set back to true in its finally
     * block, so it is true at any other time.
     */
    private boolean rescheduleProcess = true;
    /**
     * Holds every option value of the frequency model, read once when the form is built; each put*
     * visibility helper walks this array and sets the visibility of every entry.
     */
    private int[] frequencyOptions = ((FrequencyComboModel) PlantProcessTableModel.createFrequencyComboModel()).getOptionValues();
    protected JABSButton btnViewLog;
    private JGenerationProgress progressDlg;
    /**
     * Cleared on each mapObjectToScreen and set at the end of startProcess, just before the parent
     * dialog is closed, so callers can read the outcome afterwards through isProcessStarted.
     */
    private boolean processStarted;
    long absLogProcessJob_id; //points to log process job, -1 if no log process job exists for the process

    /**
     * The record most recently shown by mapObjectToScreen; validateObject, processChanged and
     * startProcess read it instead of the current object.
     */
    private PlantProcess plantprocess;
    long applicationServerID = -1;
    /**
     * Cluster ID of the record when it was mapped, or -1 if it had no cluster; validateObject
     * compares the selected cluster against it.
     */
    long appServerClusterID = -1;

    /**
     * Plant setting read in initialize, -1 if it could not be read; the value 1 keeps btnViewLog
     * disabled.
     */
    private int settingLogDestination;
    /**
     * Loaded in initialize; its isMayRunDBScripts permission is part of every decision that
     * enables btnStartNow.
     */
    private SysUserProfile currentUser;
    /**
     * Reference/comment dialog of the latest Start Now; a previous one is disposed before a new
     * one is made, and actionDestroy disposes the last.
     */
    private RunDBScriptForm frame;

    public JPlantProcess(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new PlantProcess());
    }

    /** {@inheritDoc} */
    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        // With no object nothing is reset, so the widgets keep whatever they showed before.
        if (po == null) return;
        setProcessStarted(false);

        plantprocess = (PlantProcess) po;
        if (plantprocess.getAppServerCluster() != null)
            appServerClusterID = plantprocess.getAppServerCluster().getID();

        // The parent Plant is copied into the record so that later code can read the plant ID from
        // it: the fixed start time in processChanged and the same-plant check in startProcess.
        Plant plant = (Plant) getParentObject();
        plantprocess.setPlant(plant);
        if (plant != null)
            txtPlant.setText(plant.getCode(), plant.getName());
        else
            txtPlant.setText(null);

        if (getParentObject() != null) {
            cmbProcess.setPlant((Plant)getParentObject());
        }

        // The process is selected first and its frequency options are refreshed before the stored
        // frequency is chosen; otherwise the stored option could be hidden and
        // resetSelectedFrequencyCmbOption would clear it.
        cmbProcess.setSelectedItem(plantprocess.getProcess());
        refreshFrequencyComboBox(plantprocess.getProcess());
        // In mode 1, the only mode in which cmbProcess stays editable, the frequency starts empty;
        // in the other modes the stored option is selected.
        if (getMode() == 1){
            cmbFrequency.setSelectedItem(null);
        }else{
            cmbFrequency.setSelectedOption(plantprocess.getFrequency());
        }
        cmbAppServerCluster.setSelectedItem(plantprocess.getAppServerCluster());
        // The stored start time is shifted back by getTimezoneDiff for display, and
        // mapScreenToObject adds the same offset when saving, so a round trip keeps the value:
        // with an offset of 3,600,000 ms a stored 09:00 shows as 08:00 and is saved as 09:00
        // again. A null start time shows the current time.
        dfStartTime.setTime((plantprocess.getStartTime() != null) ?
                (new Time(plantprocess.getStartTime().getTime() - getTimezoneDiff())) :
                (new Time(ABSCalendar.getInstance().getTimeInMillis())));

        // Set status text and background color by status
        txtStatus.setText(statusModel.getOptionText(plantprocess.getStatus()));
        // Status colours: 0 and 2 are green, 1 yellow, 3 to 5 red, 6 orange, and 9 replaces the
        // text with the killed message on dark grey with white letters; any other code is white.
        switch (plantprocess.getStatus()) {
            case 0:
                txtStatus.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                break;
            case 1:
                txtStatus.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
                break;
            case 2:
                txtStatus.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                break;
            case 3:
                txtStatus.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                break;
            case 4:
                txtStatus.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                break;
            case 5:
                txtStatus.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                break;
            case 6:
                txtStatus.setBackground(Color.ORANGE);
                break;
            case 9:
                txtStatus.setText(res.getString("txtProcessKilled"));
                txtStatus.setBackground(Color.DARK_GRAY);
                txtStatus.setForeground(Color.WHITE);
                break;
            default:
                txtStatus.setBackground(Color.WHITE);
                break;
        } // switch

        // Set scheduled date/time field
        if (plantprocess.getScheduledDateTime() != null) {
            // Date and time fields get the same millisecond value, and each shows only its own
            // part of it.
            Date scheduledDate = new Date(plantprocess.getScheduledDateTime().getTime());
            Time scheduledTime = new Time(plantprocess.getScheduledDateTime().getTime());
            dfScheduledDateTime.setDate(scheduledDate);
            tfScheduledDateTime.setTime(scheduledTime);
        }
        else {
            dfScheduledDateTime.setDate(null);
            tfScheduledDateTime.setTime(null);
        }

        // Set last run date/time field
        if (plantprocess.getLastRun() != null) {
            Date lastRunDate = new Date(plantprocess.getLastRun().getTime());
            Time lastRunTime = new Time(plantprocess.getLastRun().getTime());
            dfLastRun.setDate(lastRunDate);
            tfLastRun.setTime(lastRunTime);
        }
        else {
            dfLastRun.setDate(null);
            tfLastRun.setTime(null);
        }

        cbActive.setSelected(plantprocess.isActive());

        // The log file name is the process log name, "_", the last-run timestamp string and
        // ".log"; for the process with ID 14 only the first 8 characters of that string are used.
        // Without a process or a last run the field is emptied.
        if (plantprocess.getProcess() != null && plantprocess.getLastRun() != null) {
            if (plantprocess.getProcess().getID() == 14)
                txtLogFile.setText(plantprocess.getProcess().getLogFileName() + "_" + ABSStringUtils.getTimestampToString(plantprocess.getLastRun()).substring(0,8) + ".log");
            else
                txtLogFile.setText(plantprocess.getProcess().getLogFileName() + "_" + ABSStringUtils.getTimestampToString(plantprocess.getLastRun()) + ".log");

        }
        else
            txtLogFile.setText("");

        // The change handlers run after the fields are filled so that enabling and visibility
        // follow the loaded values; processChanged may also overwrite the start time for the
        // process with ID 135.
        activeChanged();
        frequencyChanged();
        processChanged();

        // These fields only display values, so they stay disabled whatever the mode or access
        // level.
        txtPlant.setEnabled(false);
        dfScheduledDateTime.setEnabled(false);
        tfScheduledDateTime.setEnabled(false);
        // The script lists are reloaded, with 1 for the main script and 2 for the pre and post
        // scripts, before the stored scripts are selected, because a selection can only match
        // items already in a list.
        cmbScript.refresh(1, true);
        cmbPreProcessingScript.refresh(2, true);
        cmbPostProcessingScript.refresh(2, true);

        cmbScript.setSelectedItem(plantprocess.getScheduledScript());
        cmbPreProcessingScript.setSelectedItem(plantprocess.getPreScript());
        cmbPostProcessingScript.setSelectedItem(plantprocess.getPostScript());

        dfLastRun.setEnabled(false);
        tfLastRun.setEnabled(false);
        txtStatus.setEditable(false);
        txtLogFile.setEnabled(false);
        // This decides the button after activeChanged has run: status not 1, mode not 1, access
        // level 0, a selected process whose ID is not 135, and the user's run permission must all
        // hold.
        btnStartNow.setEnabled(
                plantprocess.getStatus() != 1 &&
                getMode() != 1 &&
                getAccessLevel() == 0 &&
                cmbProcess.getSelectedItem() != null &&
                ((Process) cmbProcess.getSelectedItem()).getID() != 135 &&
                currentUser.isMayRunDBScripts());
        // The process can only be chosen in mode 1; in the other modes it stays fixed.
        cmbProcess.setEnabled(getMode() == 1);
        // One server call for each mapping; a failure shows a dialog and leaves -1, which keeps
        // btnViewLog disabled on the next line.
        absLogProcessJob_id = getAbsProcessLogForPlantProcess(plantprocess.getID()); //get the log process job
        btnViewLog.setEnabled(absLogProcessJob_id != -1 && settingLogDestination != 1);

        // A history dialog still open for the previous record is disposed, so it cannot show stale
        // data for the one now loaded.
        if (historyDlg != null) {
            historyDlg.dispose();
            historyDlg.closeShowColumns();
        }
        if (btnViewHistory != null)
            btnViewHistory.setEnabled(true);

        txtRemark.setText(plantprocess.getRemark());
    } // mapObjectToScreen

    //To be overridden in daughter classes
    protected long getTimezoneDiff(){
        return 0;
    }
    /**
     * Returns the ID of the log process job for the given plant process, or -1 when the server
     * reports none or the call throws (the error is shown in a dialog).
     */
    private long getAbsProcessLogForPlantProcess(long plantProcess_id) {
        long id = -1;
        try {
            id = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAbsProcessLogForPlantProcess(plantProcess_id);
        } catch(Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "", getParentFrame());
            id = -1;
        }
        return id;
    }

    /**
     * Copies the screen values to the object, computes the first run when the
     * process is new or its schedule has changed and sets the modification timestamp.
     */
    @Override
    protected void mapScreenToObject(PersistentObject po) {
        PlantProcess ppCurrent = (PlantProcess) po;
        // A copy taken before the screen values are applied; every change check below compares
        // this snapshot with the updated object.
        PlantProcess ppBefore = (PlantProcess) ppCurrent.makeCopy();

        // Set member variables from screen to current object
        ppCurrent.setProcess((Process)cmbProcess.getSelectedItem());
        ppCurrent.setAppServerCluster((AppServerCluster) cmbAppServerCluster.getSelectedItem());
        // With no frequency selected the stored value is 0.
        ppCurrent.setFrequency(cmbFrequency.getSelectedItem() != null ? ((ABSRBBtnGroupModel.MyOption)cmbFrequency.getSelectedItem()).getValue() : 0);
        // Adds back the same offset that mapObjectToScreen subtracted for display.
        ppCurrent.setStartTime(new Time(dfStartTime.getTime().getTime() + getTimezoneDiff()));
        ppCurrent.setActive(cbActive.isSelected());
        ppCurrent.setScheduledScript((DatabaseScript) cmbScript.getSelectedItem());
        ppCurrent.setPreScript((DatabaseScript) cmbPreProcessingScript.getSelectedItem());
        ppCurrent.setPostScript((DatabaseScript) cmbPostProcessingScript.getSelectedItem());
        ppCurrent.setRemark(txtRemark.getText());

        // Compute next run time if new or parameters changed
        Timestamp scheduledTime = ppCurrent.getScheduledDateTime();
        Calendar now = ABSCalendar.getInstance();
        // Seconds are kept but milliseconds are cleared, so both modification timestamps written
        // below are whole-second values.
        now.clear(Calendar.MILLISECOND);  //zero out the milliseconds
        // The scheduled time is saved in a local variable first, so computePlantProcessFirstRun
        // receives the object with no scheduled time.
        ppCurrent.setScheduledDateTime(null); // set it once down below.
        // A new record (ID -1) always gets a new first run. An existing record gets one only if it
        // is active and was inactive before or its frequency or start time changed. For example,
        // an active process moved from 08:00 to 09:00 is rescheduled, while an inactive one with
        // the same change keeps its old scheduled time.
        if (ppBefore.getID() == -1 || // Is new
                (ppCurrent.isActive() && ( // Is active and
                        !ppBefore.isActive() || // Was not active before or
                                ppBefore.getFrequency() != ppCurrent.getFrequency() || // Frequency has changed or
                                ABSDateUtils.compareTimes(ppBefore.getStartTime(), ppCurrent.getStartTime()) != 0))) { // Start time has changed
            //update the last modification time.
            ppCurrent.setModificationTimestamp(new Timestamp(now.getTimeInMillis()));
            try {
                // If the server fails, the error is only logged and scheduledTime keeps the value
                // read before, so the record is saved with its previous schedule.
                scheduledTime = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).computePlantProcessFirstRun(ppCurrent);
            } catch (ServerArchipelException e) {
                ExceptionHandler.handleWithLogOnly(e, "");
            }
        }
        ppCurrent.setScheduledDateTime(scheduledTime);

        // Set the modification timestamp if some custom attributes have changed or it is not set yet.
        if ((ppBefore.getAppServerCluster()==null? 0:ppBefore.getAppServerCluster().getID()) != (ppCurrent.getAppServerCluster()==null? 0:ppCurrent.getAppServerCluster().getID()) ||
                ppBefore.isActive() != ppCurrent.isActive() ||
                (ppBefore.getScheduledScript() == null ? 0 : ppBefore.getScheduledScript().getID()) != (ppCurrent.getScheduledScript() == null ? 0 : ppCurrent.getScheduledScript().getID()) ||
                (ppBefore.getPreScript() == null ? 0 : ppBefore.getPreScript().getID()) != (ppCurrent.getPreScript() == null ? 0 : ppCurrent.getPreScript().getID()) ||
                (ppBefore.getPostScript() == null ? 0 : ppBefore.getPostScript().getID()) != (ppCurrent.getPostScript() == null ? 0 : ppCurrent.getPostScript().getID())||
                (ppCurrent.getModificationTimestamp()==null)
                ) {
            ppCurrent.setModificationTimestamp(new Timestamp(now.getTimeInMillis()));
        }
    } // mapScreenToObject

    /** {@inheritDoc} */
    @Override
    public PersistentObject load(long oID) throws Exception {
        // Reads the PlantProcess with the given ID from the server through the generic loader.
        return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericLoad(oID, PlantProcess.class);
    } // load()


    /** {@inheritDoc} */
    @Override
    public void store() throws Exception {
        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).updatePlantProcess(getCurrentObject());
    } // store()


    /** {@inheritDoc} */
    @Override
    public void create() throws Exception {
        PlantProcess po = (PlantProcess) getCurrentObject();
        // The ID returned by the server is stored on the object, so later store or remove calls
        // refer to the new row.
        po.setID(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).addPlantProcess(po));
    } // create()

    /** {@inheritDoc} */
    @Override
    public void remove() throws Exception {
        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).deletePlantProcess(getCurrentObject().getID());
    } // remove()


    /**
     * Reads the log setting and the current user from the server, then builds every component of
     * the form; jbInit calls it before any layout, and txtRemark is created later in
     * createRemarkPanel.
     */
    protected void initialize() {

        res = ABSResourceBundle.getBundle("PlantProcess_Res");

        settingLogDestination = -1;
        // The setting is read for the plant of the current business unit, not for the plant of the
        // record; any failure, including a failed cast to Integer, only logs and leaves -1.
        try {
            // The setting LOGDESTINATION is read for the plant
            settingLogDestination = (Integer) ProxyAppServer.getInstance().getSettingValue(
                    ABSSettings.getCurrentBusinessUnit().getPlant(),
                    "LOGDESTINATION"
            );
        } catch(Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, "Error getting system setting LOGDESTINATION");
            settingLogDestination = -1;
        }

        try {
            // A failed load shows an error dialog and leaves currentUser unset.
            currentUser = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
                    genericLoad(ProxyAppServer.getInstance().getCurrentSysUserID(), SysUserProfile.class);
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "");
        }

        lblPlant = new JLabel();
        lblPlant.setText(res.getString("lblPlant_Text"));
        txtPlant = new JABSRedisplayField();
        txtPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblPlant.setLabelFor(txtPlant);

        lblProcess = new JLabel();
        lblProcess.setText(res.getString("lblProcess_Text"));
        cmbProcess = ProcessComboBox.createComboBox(getDialogInfo());
        cmbProcess.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbProcess.setNotNull(true);
        lblProcess.setLabelFor(cmbProcess);
        cmbProcess.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // A change of selection fires a DESELECTED event for the old item and a SELECTED
                // event for the new one; returning on DESELECTED makes processChanged run once for
                // each change.
                if (e.getStateChange() == ItemEvent.DESELECTED) return;
                processChanged();
            }
        });

        lblAppServerCluster = new JLabel();
        lblAppServerCluster.setText(res.getString("lblAppServerCluster_Text"));
        cmbAppServerCluster = AppServerClusterComboBox.createComboBox(getDialogInfo());
        cmbAppServerCluster.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbAppServerCluster.setNotNull(true);
        lblAppServerCluster.setLabelFor(cmbAppServerCluster);

        lblFrequency = new JLabel();
        lblFrequency.setText(res.getString("lblFrequency_Text"));
        cmbFrequency = PlantProcessTableModel.createFrequencyComboModel().createComboBox(getDialogInfo());
        cmbFrequency.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbFrequency.setNotNull(true);
        lblFrequency.setLabelFor(cmbFrequency);
        // Any action on the frequency combo rechecks whether the start time may be edited.
        cmbFrequency.addActionListener(e -> frequencyChanged());

        lblStartTime = new JLabel();
        lblStartTime.setText(res.getString("lblStartTime_Text"));
        dfStartTime = new JABSTimeField();
        dfStartTime.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        // Start time is edited as hours and minutes in one-minute steps.
        dfStartTime.setFormat("HH:mm");
        lblStartTime.setLabelFor(dfStartTime);
        dfStartTime.setStepMinute(1);

        lblScheduledDateTime = new JLabel();
        lblScheduledDateTime.setText(res.getString("lblScheduledDateTime_Text"));
        dfScheduledDateTime = new JABSDateField();
        dfScheduledDateTime.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblScheduledDateTime.setLabelFor(dfScheduledDateTime);
        tfScheduledDateTime = new JABSTimeField();
        tfScheduledDateTime.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        tfScheduledDateTime.setFormat("HH:mm");


        btnStartNow = new JABSMoveOneButton();
        btnStartNow.setText(res.getString("btnStartNow_Text"));
        btnStartNow.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/next.gif"));
        btnStartNow.setToolTipText(res.getString("btnStartNow_ToolTipText"));
        btnStartNow.setPreferredSize(new Dimension(100,30));
        // Start Now goes through startProcess, which checks for unsaved changes and asks for
        // confirmation before anything runs.
        btnStartNow.addActionListener(e -> startProcess());

        btnViewHistory = new JABSButton();
        btnViewHistory.setText(res.getString("btnViewHistory_Text"));
        btnViewHistory.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/details.gif"));
        btnViewHistory.setToolTipText(res.getString("btnViewHistory_ToolTipText"));
        btnViewHistory.setPreferredSize(new Dimension(100,30));
        btnViewHistory.addActionListener(e -> viewExecutionHistory());

        cbActive = new JABSCheckBox();
        cbActive.setText(res.getString("cbActive_Text"));
        cbActive.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        cbActive.setNotNull(true);
        // Toggling Active only changes whether Start Now is enabled; the schedule is recomputed
        // when the record is saved.
        cbActive.addActionListener(e -> activeChanged());

        titleScriptExecution = new JABSFaddingLabel();
        titleScriptExecution.setText(res.getString("titleScriptExecution_Text"));
        lblScript = new JLabel();
        lblScript.setText(res.getString("lblScript_Text"));
        lblPreProcessingScript = new JLabel();
        lblPreProcessingScript.setText(res.getString("lblPreProcessingScript"));
        lblPostProcessingScript = new JLabel();
        lblPostProcessingScript.setText(res.getString("lblPostProcessingScript_Text"));
        // All three script combos are created the same way and filled later through refresh in
        // mapObjectToScreen.
        cmbScript = DatabaseScriptComboBox.createComboBox(getDialogInfo(), false);
        cmbScript.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbScript.getAccessibleContext().setAccessibleName(res.getString("lblScript_Text"));
        lblScript.setLabelFor(cmbScript);
        cmbPreProcessingScript = DatabaseScriptComboBox.createComboBox(getDialogInfo(), false);
        cmbPreProcessingScript.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblPreProcessingScript.setLabelFor(cmbPreProcessingScript);
        cmbPostProcessingScript = DatabaseScriptComboBox.createComboBox(getDialogInfo(), false);
        cmbPostProcessingScript.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblPostProcessingScript.setLabelFor(cmbPostProcessingScript);

        titleLastRun = new JABSFaddingLabel();
        titleLastRun.setText(res.getString("titleLastRun_Text"));
        lblLastRun = new JLabel();
        // The label reuses the text of the section title.
        lblLastRun.setText(res.getString("titleLastRun_Text"));
        dfLastRun = new JABSDateField();
        dfLastRun.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblLastRun.setLabelFor(dfLastRun);
        tfLastRun = new JABSTimeField();
        tfLastRun.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        tfLastRun.setFormat("HH:mm");
        lblStatus = new JLabel();
        lblStatus.setText(res.getString("lblStatus_Text"));
        txtStatus = new JABSStringTextField();
        txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        lblStatus.setLabelFor(txtStatus);
        lblLogFile = new JLabel();
        lblLogFile.setText(res.getString("lblLogFile_Text"));
        txtLogFile = new JABSStringTextField();
        txtLogFile.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblLogFile.setLabelFor(txtLogFile);

        // Must exist before mapObjectToScreen, which reads status text from it.
        statusModel = PlantProcessTableModel.createStatusRBGroup();
        btnViewLog = new JABSMoveOneButton();
        btnViewLog.setText(res.getString("btnViewLog_Text"));
        btnViewLog.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/details.gif"));
        btnViewLog.setToolTipText(res.getString("btnViewLog_Text"));
        btnViewLog.setPreferredSize(new Dimension(100,30));
        // The log is shown on a separate thread, so the form stays responsive while the server
        // writes the file.
        btnViewLog.addActionListener(e -> actionViewLog());


    } // initialize

    /** {@inheritDoc} */
    @Override
    protected void jbInit() {

        // Creates the components first, since the layout below only places existing ones.
        initialize();

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        // Row counter for the top grid: plant, process, frequency, cluster and Active take rows 1
        // to 5, and the tabbed pane starts on row 6, spanning 5 columns and 6 rows.
        int i = 1;
        gridBagPanel.addComponent(lblPlant, i, 1);
        gridBagPanel.addFilledComponent(txtPlant, i, 2, 4, 1, GridBagConstraints.HORIZONTAL);
        ++i;
        gridBagPanel.addComponent(lblProcess, i, 1);
        gridBagPanel.addFilledComponent(cmbProcess, i, 2, 4, 1, GridBagConstraints.HORIZONTAL);
        ++i;
        gridBagPanel.addComponent(lblFrequency, i, 1);
        gridBagPanel.addFilledComponent(cmbFrequency, i, 2, 4, 1, GridBagConstraints.HORIZONTAL);
        ++i;
        gridBagPanel.addComponent(lblAppServerCluster, i, 1);
        gridBagPanel.addFilledComponent(cmbAppServerCluster, i, 2, 4, 1, GridBagConstraints.HORIZONTAL);
        ++i;
        gridBagPanel.addComponent(cbActive, i, 2,1,1);

        // Tabbed Pane
        ++i;
        JTabbedPane tabbedPane = new JTabbedPane();
        gridBagPanel.addFilledComponent(tabbedPane, i,1, 5, 6, GridBagConstraints.BOTH);
        // Scheduling tab
        ABSGridBagPanel panelScheduling = createSchedulingPanel();
        tabbedPane.addTab(null, panelScheduling);
        // The tabs are added with a null title and a label is set as each tab's component; indices
        // 0 and 1 follow the order of addTab.
        tabbedPane.setTabComponentAt(0, new JLabel(res.getString("titleTabScheduling")));
        // Remark tab
        ABSGridBagPanel panelRemark = createRemarkPanel();
        tabbedPane.addTab(null, panelRemark);
        tabbedPane.setTabComponentAt(1, new JLabel(res.getString("titleTabRemark")));

        setLayout(new BorderLayout());
        // Placed at NORTH so the grid keeps its preferred height instead of stretching with the
        // dialog.
        add(gridBagPanel, BorderLayout.NORTH);

    } // jbInit

    /**
     * Creates txtRemark itself, so mapObjectToScreen can only set the remark after jbInit has run;
     * the remark accepts up to 100000 characters.
     */
    private ABSGridBagPanel createRemarkPanel() {
        ABSGridBagPanel panelRemark = new ABSGridBagPanel(getDialogInfo());
        JABSFaddingLabel lblRemark = new JABSFaddingLabel();
        txtRemark = new JABSTextArea();
        txtRemark.setNoOfChars(100000);
        JScrollPane scrollPanelRemark = new JScrollPane(txtRemark);

        lblRemark.setText(res.getString("lblRemark"));

        scrollPanelRemark.setPreferredSize(new Dimension(500, 120));

        panelRemark.addFilledComponent(lblRemark,        1,2,5,1,GridBagConstraints.HORIZONTAL);
        panelRemark.addFilledComponent(scrollPanelRemark,2,1,3,6,GridBagConstraints.BOTH);

        return panelRemark;
    }

    private ABSGridBagPanel createSchedulingPanel() {
        // Row counter; the post-increment on the last component of each row moves to the next row,
        // so start time and Start Now share row 2, and the scheduled time, spacer and history
        // button share row 3.
        int schedulingIdx = 1;
        ABSGridBagPanel panelScheduling = new ABSGridBagPanel(getDialogInfo());
        JABSFaddingLabel lblScheduling = new JABSFaddingLabel();
        lblScheduling.setText(res.getString("lblScheduling"));

        panelScheduling.addFilledComponent(lblScheduling,          schedulingIdx++,1,5,1,GridBagConstraints.HORIZONTAL);
        panelScheduling.addComponent(lblStartTime,                 schedulingIdx,1);
        panelScheduling.addComponent(dfStartTime,                  schedulingIdx,2,1,1);
        panelScheduling.addFilledComponent(btnStartNow,            schedulingIdx++,5,1,1,GridBagConstraints.HORIZONTAL);
        panelScheduling.addComponent(lblScheduledDateTime,         schedulingIdx,1);
        panelScheduling.addComponent(dfScheduledDateTime,          schedulingIdx,2,1,1);
        panelScheduling.addComponent(tfScheduledDateTime,          schedulingIdx,3,1,1);
        // Empty label of fixed width that fills column 4, so the history button stays in column 5
        // like Start Now.
        JLabel dummyField = new JLabel("  ");
        dummyField.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
        panelScheduling.addComponent(dummyField,schedulingIdx, 4,1,1);
        // The history button is placed only if it exists; mapObjectToScreen guards it with the
        // same check.
        if (btnViewHistory != null) {
            panelScheduling.addFilledComponent(btnViewHistory,     schedulingIdx,5,1,1,GridBagConstraints.HORIZONTAL);
        }
        schedulingIdx++;
        panelScheduling.addFilledComponent(titleScriptExecution,   schedulingIdx++,1,5,1,GridBagConstraints.HORIZONTAL);
        panelScheduling.addComponent(lblScript,                    schedulingIdx,1);
        panelScheduling.addFilledComponent(cmbScript,              schedulingIdx++,2,4,1,GridBagConstraints.HORIZONTAL);
        panelScheduling.addComponent(lblPreProcessingScript,       schedulingIdx,1);
        panelScheduling.addFilledComponent(cmbPreProcessingScript, schedulingIdx++,2,4,1,GridBagConstraints.HORIZONTAL);
        panelScheduling.addComponent(lblPostProcessingScript,      schedulingIdx,1);
        panelScheduling.addFilledComponent(cmbPostProcessingScript,schedulingIdx++,2,4,1,GridBagConstraints.HORIZONTAL);
        panelScheduling.addFilledComponent(titleLastRun, 	          schedulingIdx++,1,5,1,GridBagConstraints.HORIZONTAL);
        panelScheduling.addComponent(lblLastRun, 			          schedulingIdx,1);
        panelScheduling.addComponent(dfLastRun, 				      schedulingIdx,2,1,1);
        panelScheduling.addComponent(tfLastRun, 				      schedulingIdx,3,1,1);
        panelScheduling.addFilledComponent(btnViewLog,     			  schedulingIdx++,5,1,1, GridBagConstraints.HORIZONTAL);
        panelScheduling.addComponent(lblStatus, 	    			  schedulingIdx,1);
        panelScheduling.addComponent(txtStatus,	    			      schedulingIdx++,2,2,1);
        panelScheduling.addComponent(lblLogFile,     				  schedulingIdx,1);
        panelScheduling.addFilledComponent(txtLogFile,    			  schedulingIdx,2,4,1, GridBagConstraints.HORIZONTAL);

        return panelScheduling;
    }


    /**
     * Does nothing unless a log job was found (ID above zero); otherwise it starts a thread that
     * fetches and shows the log.
     */
    private void actionViewLog(){

        if (absLogProcessJob_id>0) {
            try {
                new MyThread(absLogProcessJob_id).start();
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
    }

    /**
     * Refreshes the frequency options for the selected process and applies the rules that depend
     * on the process ID; it runs on selection and at the end of mapObjectToScreen.
     */
    private void processChanged() {

        refreshFrequencyComboBox((Process) cmbProcess.getSelectedItem());

        // Only the process with ID 90 shows the main script combo; for any other process it is
        // hidden and its label is blanked.
        if (cmbProcess.getSelectedItem() != null &&
            ((Process)cmbProcess.getSelectedItem()).getID() == 90) {
            cmbScript.setVisible(true);
            lblScript.setText(res.getString("lblScript_Text"));
        }
        else {
            cmbScript.setVisible(false);
            lblScript.setText(" \n");
        }
        // The combo is marked mandatory only while it is visible, so a hidden combo never asks for
        // input.
        cmbScript.setNotNull(cmbScript.isVisible()); // For mandatory field marking

        // Start time is fixed to 30 minutes after the plant's remit batch time limit
        if (cmbProcess.getSelectedItem() != null &&
            ((Process)cmbProcess.getSelectedItem()).getID() == 135) {
            try {
                Timestamp plantTimeLimit = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo())
                        .getRemitBatchTimeLimitForPlantID(plantprocess.getPlant().getID());
                Calendar cal = ABSCalendar.getInstance();
                cal.setTimeInMillis(plantTimeLimit.getTime());
                cal.add(Calendar.MINUTE, 30);
                dfStartTime.setTime(new Time(cal.getTimeInMillis()));
                dfStartTime.setEnabled(false);
                tfScheduledDateTime.setTime(new Time(cal.getTimeInMillis()));
                tfScheduledDateTime.setEnabled(false);
            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, res.getString("msgError"));
            }
        }
    } // processChanged

    private void frequencyChanged() {
        // Clearing the combo fires this handler with no selection; it returns then and leaves the
        // start time field as it was.
        if (cmbFrequency.getSelectedItem() == null) return; // This function is called with value == null when cleared
        // Once a frequency is chosen, the start time is editable only at access level 0.
        dfStartTime.setEnabled(getAccessLevel() == 0);
    } // frequencyChanged

    /**
     * An active process enables Start Now only if the user may run database scripts; an inactive
     * one always disables it.
     */
    private void activeChanged() {
        if (cbActive.isSelected()) {
            btnStartNow.setEnabled(currentUser.isMayRunDBScripts());
        }
        else {
            btnStartNow.setEnabled(false);
        }
    } // activeChanged

    /** {@inheritDoc} */
    @Override
    protected boolean validateObject() {
        // After base validation passes, a change of cluster resets the mapped record's status to 0
        // and clears its last run. With no cluster at mapping time the remembered ID is -1, so any
        // selection counts as a change. This check never rejects the form.
        if (! super.validateObject()) return false;

        if (appServerClusterID != ((AppServerCluster)cmbAppServerCluster.getSelectedItem()).getID()) {
            try {
                plantprocess.setStatus(0);
                plantprocess.setLastRun(null);
            } catch (Exception e) {
                ExceptionHandler.handleWithDialog(e, res.getString("msgError"));
            }
        }
        return true;
    } // validateObject

    private void startProcess() {
        String reference = null;
        String comment = null;

        // Runs only on saved data: any unsaved edit stops with an error message.
        if (isSomethingChanged()) {
            JOptionPane.showMessageDialog(this, res.getString("msgSave_changes_before"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        // check if process was called from the same plant where created
        Process process = (Process)cmbProcess.getSelectedItem();
        // The process with ID 126 may only be started from the plant of the current business unit.
        if (process.getID() == 126) {

            if (plantprocess.getPlant().getID() != ABSSettings.getCurrentBusinessUnit().getPlant().getID()) {
                JOptionPane.showMessageDialog(this,
                        res.getString("lblProcess_Text") +
                                process.getDescription() +
                                res.getString("msgCannotRunDiffPlant"),
                        res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this,
                res.getString("msgDo_you_want_to_start_")+
                        process.getDescription()+
                        res.getString("msg_process_now_"),
                res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION)) {
            return;
        }

        // A dialog left from an earlier start is disposed first, so only one exists at a time.
        if (frame != null) {
            frame.dispose();
            frame = null;
        }

        frame = new RunDBScriptForm(getDialogInfo(), getParentFrame(), false, true, res.getString("titleExecuteProcess"));
        frame.setTxtProcess(plantprocess.getProcess().getDescription());
        frame.setBtnOkText(res.getString("txtExecute"));
        frame.setSize(new Dimension(400, 300));
        frame.setResizable(true);
        // The dialog is modal, so setVisible below blocks until the user closes it, and only then
        // is wasCanceled checked.
        frame.setModal(true);

        frame.pack();

        frame.setFocus();
        frame.setVisible(true);
        if (frame.wasCanceled()) {
            return;
        }

        reference = frame.getReference();
        comment = frame.getComment();

        try {
            rescheduleProcess = false;
            boolean updateProcess = false;
            PlantProcess p = (PlantProcess)getCurrentObject();

            // Reschedule if the scheduled time is already in the past
            Timestamp scheduledTime = new Timestamp(p.getScheduledDateTime().getTime() - getTimezoneDiff());
            if (ABSDateUtils.compareTimestamps(scheduledTime, new Timestamp(System.currentTimeMillis()), false) < 0) {
                scheduledTime = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).computePlantProcessFirstRun(plantprocess);
                p.setScheduledDateTime(scheduledTime);
                updateProcess = true;
            }
            // The server starts the process now, passing the reference, comment, user ID and
            // whether the schedule was updated.
            ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                    .startNowProcess(p, reference, comment, currentUser.getID(), updateProcess);
        } catch (Exception ex) {
            // A failure is shown to the user; rescheduleProcess is restored in finally either way.
            ExceptionHandler.handleWithDialog(ex, "", getParentFrame());
        } finally {
            rescheduleProcess = true;
        }
        // Runs whether or not the server call succeeded: the form is flagged as started and the
        // parent dialog is closed.
        JDataEntryDialog parent = (JDataEntryDialog)getParentDataEntryForm();
        setProcessStarted(true);
        parent.actionClose();
    } // startProcess


    /**
     * Shows only the frequencies allowed for the given process
     */
    private void refreshFrequencyComboBox(Process p) {

        // Without a process the option visibility is left as it was.
        if (p == null) {
            return;
        }
        long processID = p.getID();

        // The branches are tested in order and the first match sets the visibility of every
        // option. For example, process 18 shows only values below 20, and the first list shows
        // values of 31 and above.
        if (processID == 18)
            putFrequencyCmbOptionsMoreFrequentThan(20, false);

        else if (processID == 1 || processID == 2 || processID == 6 || processID == 3 ||
                processID == 4 || processID == 23 || processID == 24 || processID == 38 ||
                processID == 39 || processID == 74 || processID == 165)
            putFrequencyCmbOptionsLessFrequentThan(31, true);

        else if (processID == 71 || processID == 72 || processID == 105 || processID == 106 ||
                processID == 147 || processID == 114)
            putFrequencyCmbOption(43);

        else if (processID == 15 || processID == 17 || processID == 5 || processID == 22 ||
                processID == 25 || processID == 33 || processID == 34 || processID == 35 ||
                processID == 40 || processID == 41 || processID == 42 || processID == 44 ||
                processID == 48 || processID == 50 || processID == 51 || processID == 52 ||
                processID == 54 || processID == 56 || processID == 70 || processID == 82 ||
                processID == 91 || processID == 86 || processID == 94 || processID == 95 ||
                processID == 97 || processID == 118 || processID == 119 || processID == 124 ||
                processID == 153 || processID == 182)
            putFrequencyCmbOptionsLessFrequentThan(20, true);

        else if (processID == 30 || processID == 29 || processID == 36 || processID == 37 ||
                processID == 32 || processID == 53 || processID == 7 || processID == 88 ||
                processID == 116 || processID == 133 || processID == 141 || processID == 142 ||
                processID == 177)
            putFrequencyCmbOptionsFrequentBetween(31, 37);

        else if (processID == 31 || processID == 43 || processID == 55 || processID == 58 ||
                processID == 59 || processID == 61 || processID == 62 || processID == 63 ||
                processID == 57 || processID == 64 || processID == 65 || processID == 87 ||
                processID == 80 || processID == 127 || processID == 128 || processID == 129)
            putFrequencyCmbOptionsFrequentBetween(20, 37);

        else if (processID == 60)
            putFrequencyCmbOptionsFrequentBetween(14, 37);

        else if (processID == 45 || processID == 78 || processID == 81 || processID == 79 ||
                processID == 96 || processID == 98 || processID == 99 || processID == 145 ||
                processID == 115 || processID == 122)
            putFrequencyCmbOptionsMoreFrequentThan(25, true);

        else if (processID == 46 || processID == 47 || processID == 77 || processID == 92 ||
                processID == 93 || processID == 104 || processID == 85 || processID == 137 ||
                processID == 107 || processID == 110 || processID == 108 || processID == 113 ||
                processID == 112 || processID == 134 || processID == 139 || processID == 148 ||
                processID == 156 || processID == 159 || processID == 164 || processID == 162 ||
                processID == 169 || processID == 174 || processID == 175 || processID == 176)
            putFrequencyCmbOptionsFrequentBetween(20, 25);

        else if (processID == 152) {
            putFrequencyCmbOptionsFrequentBetween(13, 20);
            putFrequencyCmbOption(25);
        }
        else if (processID == 151) {
            putFrequencyCmbOption(20);
            putFrequencyCmbOption(25);
        }
        else if (processID == 49)
            putFrequencyCmbOptionsFrequentBetween(15, 58);

        else if (processID == 136)
            putFrequencyCmbOptionsFrequentBetween(12, 25);

        else if (processID == 73 || processID == 76 || processID == 100 || processID == 101 ||
                processID == 130 || processID == 143 || processID == 144)
            putFrequencyCmbOptionsFrequentBetween(10, 37);

        else if (processID == 83 || processID == 84 || processID == 103 || processID == 109 ||
                processID == 111 || processID == 123 || processID == 125 || processID == 140)
            putFrequencyCmbOptionsFrequentBetween(10, 25);

        else if (processID == 154){
            putFrequencyCmbOptionsFrequentBetween(10, 20);
            putFrequencyCmbOption(25);
        }
        else if (processID == 117 || processID == 75 || processID == 135 || processID == 155 ||
                processID == 157 || processID == 158 || processID == 170 || processID == 171)
            putFrequencyCmbOption(20);

        else if (processID == 126) {
            putFrequencyCmbOption(60);
            putFrequencyCmbOption(61);
        }
        else if (processID == 173 || processID == 172 || processID == 183)
            putFrequencyCmbOptionsFrequentBetween(11, 15);

        else if (processID == 189)
            putFrequencyCmbOptionsFrequentBetween(10, 15);

        else if (processID == 187)
            putFrequencyCmbOptionsFrequentBetween(31, 58);

        else if (processID == 188)
            putFrequencyCmbOptionsFrequentBetween(20, 58);

        else if (processID == 184 || processID == 185)
            putFrequencyCmbOptionsFrequentBetween(20, 25);

        else putFrequencyCmbOptionsToAll();

        // After the visible set changes, a selected frequency that is now hidden is cleared.
        resetSelectedFrequencyCmbOption();
    } // refreshFrequencyComboBox

    /**
     * Shows the option equal to freqValue and hides every other one; like every helper here, it
     * sets the visibility of the whole list.
     */
    private void putFrequencyCmbOption(int freqValue) {
        for (int i=0; i < frequencyOptions.length; i++) {
            cmbFrequency.setOptionVisible(frequencyOptions[i], (frequencyOptions[i]==freqValue));
        }
    } // putFrequencyCmbOption

    /**
     * Inclusive range: for (31, 37) the values 31 and 37 are shown, while 30 and 38 are hidden.
     */
    private void putFrequencyCmbOptionsFrequentBetween(int freqLowValue, int freqHighValue) {
        for (int i=0; i < frequencyOptions.length; i++) {
            cmbFrequency.setOptionVisible(frequencyOptions[i], (freqLowValue<=frequencyOptions[i] && frequencyOptions[i]<=freqHighValue));
        }
    } // putFrequencyCmbOptionsFrequentBetween

    /**
     * Shows values at or above freqValue when including is true, and values strictly above it
     * otherwise; for (20, true) 20 is shown and 19 is hidden.
     */
    private void putFrequencyCmbOptionsLessFrequentThan(int freqValue, boolean including) {
        for (int i=0; i < frequencyOptions.length; i++) {
            cmbFrequency.setOptionVisible(frequencyOptions[i], (including ? freqValue<=frequencyOptions[i] : freqValue<frequencyOptions[i]));
        }
    } // putFrequencyCmbOptionsLessFrequentThan

    /**
     * Shows values at or below freqValue when including is true, and values strictly below it
     * otherwise; for (20, false) 19 is shown and 20 is hidden.
     */
    private void putFrequencyCmbOptionsMoreFrequentThan(int freqValue, boolean including) {
        for (int i=0; i < frequencyOptions.length; i++) {
            cmbFrequency.setOptionVisible(frequencyOptions[i], (including ? frequencyOptions[i]<=freqValue : frequencyOptions[i]<freqValue));
        }
    } // putFrequencyCmbOptionsMoreFrequentThan

    /**
     * Used for any process ID not listed in refreshFrequencyComboBox.
     */
    private void putFrequencyCmbOptionsToAll() {
        for (int i=0; i < frequencyOptions.length; i++) {
            cmbFrequency.setOptionVisible(frequencyOptions[i], true);
        }
    } // putFrequencyCmbOptionsToAll

    private void resetSelectedFrequencyCmbOption() {
        // Keeps the current selection only if its option is still visible.
        if (!cmbFrequency.isOptionVisible(cmbFrequency.getSelectedOption())) {
            // Clear the selection if the selected frequency is no longer offered
            cmbFrequency.setSelectedItem(null);
        }
    } // resetSelectedFrequencyCmbOption

    /**
     * True once Start Now has gone through startProcess for the record being shown.
     */
    public boolean isProcessStarted() {
        return processStarted;
    }

    public void setProcessStarted(boolean processStarted) {
        this.processStarted = processStarted;
    }

// Inner classes

    private class MyThread extends Thread {
        /**
         * ID of the log process job whose output this thread fetches.
         */
        long abslogprocessjob_id;

        /**
         * Runs on the caller's thread: it shows the progress dialog, gives it a callback object
         * named after this thread's hash code and starts a CallbackThread for progress updates.
         * The progress dialog is stored in a shared field, so a second view replaces it. As a
         * daemon thread, it does not keep the application running.
         */
        MyThread(long absLogProcessJobId){
            setDaemon(true);
            abslogprocessjob_id = absLogProcessJobId;
            progressDlg = new JGenerationProgress(res.getString("titleViewProcessLog"), false, false, false, 50000, true);
            progressDlg.setSize(800, 400);
            progressDlg.setVisible(true);

            CallbackObject callbackObj = new CallbackObject(""+hashCode());
            progressDlg.setCallbackObject(callbackObj);

            CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
            callbackThread.start();
        }

        @Override
        public void run() {
            try{

                // Asks the server to write the log of the job, passing the progress callback and
                // -1; the returned file is handed to the progress dialog.
                File fileToSave = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                    .writeAbsLogProcessJob(progressDlg.getCallbackObject(), abslogprocessjob_id, -1);
                progressDlg.setFileToSave(fileToSave);

            } catch (ProcessCancelledException pce) {

                // On cancellation the progress dialog is asked to end, and it is disposed if
                // ending fails.
                try {
                    progressDlg.endProcess();
                } catch (Exception e) {
                    progressDlg.dispose();
                }
            } catch (Exception ex) {
                // Any other error disposes the progress dialog and shows the message.
                progressDlg.dispose();
                ExceptionHandler.handleWithDialog(ex, res.getString("msgError"));
            }
        }
    }


    /**
     * Replaces any open history dialog with a new one whose close also re-enables the history
     * button; the button stays disabled while the dialog is open.
     */
    private void viewExecutionHistory() {
        if (historyDlg != null) {
            historyDlg.dispose();
        }

        Frame frm = getParentFrame();
        historyDlg = new PlantProcessHistoryDialog(getDialogInfo(), frm, this) {
            @Override
            public boolean actionClose() {
                if (!super.actionClose())
                    return false;

                JPlantProcess.this.btnViewHistory.setEnabled(true);
                return true;
            }
        };

        btnViewHistory.setEnabled(false);
    }

    /** {@inheritDoc} */
    @Override
    public void actionDestroy() {
        // After the base cleanup, the history dialog and the Start Now dialog are disposed so that
        // no window outlives the form.
        super.actionDestroy();

        if (historyDlg != null) {
            historyDlg.dispose();
            historyDlg.actionDestroy();
        }
        if (frame != null) {
            frame.dispose();
            frame = null;
        }
    }

} // class
