/*
 * Lists database scripts filtered by a usage combo and an "only show active" checkbox, and offers
 * an Execute Now toolbar button that runs the selected script on the application server. Changing
 * either filter control calls checkSelections, which repopulates the table, and getCollection
 * rebuilds the same criteria when the base panel loads rows. Execute Now first confirms with the
 * user, then, for scripts with execution history, collects a reference and comment in a modal
 * RunDBScriptForm. It then starts ExecuteDatabaseScriptThread, which shows a progress dialog and
 * calls the server in the background. refreshButtons decides whether Execute Now is enabled from
 * access level, the script's active flag, the user's profile and the selected usage.
 */
package obvatia.forms.database;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.database.DatabaseScript;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.forms.applicationaccess.RunDBScriptForm;
import obvatia.models.database.DatabaseScriptsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class DatabaseScriptsTable extends JABSTablePanel implements ListSelectionListener {

  /**
   * This field has no initializer, and neither do the filter controls: the create methods assign
   * them, and the constructor body reads res right after super. An initializer would run after
   * super and overwrite values set during it.
   */
  private transient ABSResourceBundle res;
  private JCheckBox cbOnlyShowActive;
  private JABSOptionsComboBox cmbUsage;
  JABSButton btnExecuteNow;
  private SysUserProfile currentUser;
  /**
   * This is the last run dialog. It is kept so actionExecuteNow can read wasCanceled after
   * existsExecutionHistory returns, and it is disposed when replaced or in actionDestroy.
   */
  private RunDBScriptForm frame;

  public DatabaseScriptsTable(DTODialogInfo dialogInfo, Frame parent) {
    super(dialogInfo, true, 99);
    setTitle(res.getString("titleScripts"));
    // Single selection matches actionExecuteNow, which acts only on getSelectedRow.
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.getSelectionModel().addListSelectionListener(this);
    populate();
  }

  @Override
  public void deleteRecord(long id) throws Exception {
  }

  @Override
  public Collection<DatabaseScript> getCollection(SelectionCriteria selectionCriteria) {
    // This starts as an empty list, so a server failure yields no rows instead of null. The
    // criteria argument is not used; the filter is rebuilt from the current controls.
    List<DatabaseScript> ret = new ArrayList<>();
    SelectionCriteria sc = new SelectionCriteria();
    if (cbOnlyShowActive.isSelected()) {
      sc.addCondition("active", SelectionCriteria.EQUAL, cbOnlyShowActive.isSelected(), SelectionCriteria.AND);
    }
    sc.addCondition("usage", SelectionCriteria.EQUAL, cmbUsage.getSelectedOption(), SelectionCriteria.AND);
    try {
      ret = ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo()).genericGetAll(sc, DatabaseScript.class);
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }
    // The button state is re-evaluated after every load, because the selected script may have
    // changed.
    refreshButtons();
    return ret;
  }

  @Override
  protected DataEntryFormIC createDataEntryDialog() throws Exception {
    return new DatabaseScriptsDialog(getDialogInfo(), getAccessLevel(), tableModel);
  }

  @Override
  protected IABSTableModel initTableModel() {
    return new DatabaseScriptsTableModel();
  }

  @Override
  protected TableColumnModel initTableColumnModel() {
    // Each column is given as model index and width: five columns of 75, 200, 70, 80 and 100
    // pixels.
    TableColumnModel tcm = new DefaultTableColumnModel();
    tcm.addColumn(new TableColumn(0, 75));
    tcm.addColumn(new TableColumn(1, 200));
    tcm.addColumn(new TableColumn(2, 70));
    tcm.addColumn(new TableColumn(3, 80));
    tcm.addColumn(new TableColumn(4, 100));
    return tcm;
  }

  @Override
  protected void createAddToolPanel() {
    addToolPanel = new JPanel();
    cbOnlyShowActive = new JCheckBox(res.getString("cbOnly_show_active"));
    addToolPanel.add(cbOnlyShowActive);
    // Toggling the checkbox reloads immediately through checkSelections.
    cbOnlyShowActive.addItemListener((ItemEvent e) -> {
      checkSelections();
    });
  }

  @Override
  protected void createHeaderPanel() {
    res = ABSResourceBundle.getBundle("DatabaseScripts_Res");
    headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel lblUsage = new JLabel();
    lblUsage.setText(res.getString("lblUsage_Text"));
    // The usage combo comes from the table model's usage options, and getHeaderForPrint later uses
    // the same options to print the selected usage's text.
    cmbUsage = DatabaseScriptsTableModel.createUsageModel().createComboBox(this.getDialogInfo());
    cmbUsage.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    cmbUsage.addActionListener((ActionEvent e) -> {
      checkSelections();
    });
    headerPanel.add(lblUsage);
    headerPanel.add(cmbUsage);
  }

  private void checkSelections() {
    // This builds the same filter as getCollection. For example, with the checkbox clear and usage
    // 3 selected, the only condition is usage = 3.
    SelectionCriteria sc = new SelectionCriteria();
    if (cbOnlyShowActive.isSelected()) {
      sc.addCondition("active", SelectionCriteria.EQUAL, cbOnlyShowActive.isSelected(), SelectionCriteria.AND);
    }
    sc.addCondition("usage", SelectionCriteria.EQUAL, cmbUsage.getSelectedOption(), SelectionCriteria.AND);
    populate(sc);
  }

    public int getUsage() {
        return cmbUsage.getSelectedOption();
    }

  private class DatabaseScriptsDialog extends JDataEntryDialog {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("DatabaseScripts_Res");

    public DatabaseScriptsDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
      super(dialogInfo, accessLevel, myModel);
      setTitleForm(res.getString("titleDatabaseScripts"));
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
      return new JDatabaseScripts(this.getDialogInfo());
    }
  }

  @Override
  protected ArrayList getButtonsToolBarSpecial() {
    // Loaded here too when still null, so the button text does not depend on createHeaderPanel
    // having run first.
    if (res == null) {
      res = ABSResourceBundle.getBundle("DatabaseScripts_Res");
    }
    ArrayList listToolBar = new ArrayList();
    btnExecuteNow = new JABSButton(true);
    btnExecuteNow.setText(res.getString("btnExecuteNow_Text"));
    btnExecuteNow.setTABTraverseable(false);
    btnExecuteNow.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveStop.gif"));
    btnExecuteNow.addActionListener((ActionEvent e) -> {
      actionExecuteNow();
    });
    listToolBar.add(btnExecuteNow);
    return listToolBar;
  }

  private void actionExecuteNow() {
    try {
      int selectedRow = this.getTable().getSelectedRow();
      // The view row is converted to a model row so that sorting the table does not pick the wrong
      // script.
      DatabaseScript databaseScript = (DatabaseScript) this.getTableModel().getObjectAt(getTable().convertViewRowToModelRow(selectedRow));

      if (!validateExecuteNowAction(databaseScript)) {
          return;
      }
      // For scripts with history, this blocks on a modal dialog and fills reference and comment
      // unless the user cancels.
      existsExecutionHistory(databaseScript);
      // If the table has emptied, the button is disabled and nothing runs.
      if (this.getTableModel().getDataArray().isEmpty()) {
        btnExecuteNow.setEnabled(false);
        return;
      }
      // The run dialog is only shown for scripts with execution history
      if (!databaseScript.isExecutionHistory() || !frame.wasCanceled()) {
        new ExecuteDatabaseScriptThread(databaseScript).start();
      }
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }

  }

  private class ExecuteDatabaseScriptThread extends Thread {

    /**
     * The dialog is created in the constructor, on the calling thread, and read later by run on
     * the worker thread.
     */
    JGenerationProgress progressDlg;
    private DatabaseScript databaseScript = null;

    ExecuteDatabaseScriptThread(DatabaseScript databaseScript) throws RemoteException {
      // As a daemon, this thread does not keep the JVM alive if the application exits during a
      // run.
      setDaemon(true);
      this.databaseScript = databaseScript;
      progressDlg = new JGenerationProgress(res.getString("titleExecuteScript"), true, true);
      progressDlg.setSize(600, 300);
      // The dialog is shown before start, so it is already visible when the server call begins
      // reporting progress.
      progressDlg.setVisible(true);
      progressDlg.addABSProcessListener(new ABSProcessListener() {
        @Override
        public void processStarted() {
        }

        @Override
        public void processFinished() {
          progressDlg.endProcess();
        }
      });
      // The callback name includes this thread's hashCode, tying it to this run. CallbackThread
      // pairs the callback with the dialog so server progress reaches it.
      CallbackObject callbackObj = new CallbackObject("progressDlg" + hashCode());
      progressDlg.setCallbackObject(callbackObj);
      CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
      callbackThread.start();
    }

    @Override
    public void run() {
      try {
        // The script runs for the plant of the current business unit.
        ProxyAppServer.getInstance().getApplicationAccessMgr(DatabaseScriptsTable.this.getDialogInfo()).executeDatabaseScriptScript(progressDlg.getCallbackObject(), databaseScript, ABSSettings.getCurrentBusinessUnit().getPlant().getID(), 2);
      } catch (Exception ex) {
        // Failures are only logged with a message, and the buttons are still refreshed below.
        ExceptionHandler.handleWithLogOnly(ex, res.getString("msgScriptExecutionFailed"));
      }
      // The buttons are refreshed whether the run succeeded or failed.
      DatabaseScriptsTable.this.refreshButtons();
    }
  }

  private void existsExecutionHistory(DatabaseScript databaseScript) {
    // Scripts without execution history are left untouched, and frame keeps its previous value.
    if (databaseScript.isExecutionHistory()) {
      // Any earlier dialog is disposed before a new one replaces it, so only one is held.
      if (frame != null) {
        frame.dispose();
        frame = null;
      }
      frame = new RunDBScriptForm(getDialogInfo(), getParentFrame(), false, true, res.getString("txtRunScript"));
      frame.setTxtProcess(databaseScript.getCode() + " | " + databaseScript.getDescription());
      frame.setBtnOkText(res.getString("txtRun"));
      frame.setProcessLabel(res.getString("titleTabScript"));
      frame.setSize(new Dimension(400, 300));
      frame.setResizable(true);
      // Modal is set before setVisible, so setVisible blocks until the user closes the dialog and
      // wasCanceled is final afterwards.
      frame.setModal(true);
      frame.pack();
      frame.setFocus();
      frame.setVisible(true);
      if (frame.wasCanceled()) {
        return;
      }
      databaseScript.setReference(frame.getReference());
      databaseScript.setComment(frame.getComment());
    }
  }

  // Usage 5 holds the predefined scripts
  private boolean validateExecuteNowAction(DatabaseScript databaseScript) {
        // Outside usage 5, a plain yes/no confirmation is required. Under usage 5, only the script
        // coded "ENCRYP" prompts; other predefined scripts pass without a question.
        if (this.getUsage() != 5) {
            if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(DatabaseScriptsTable.this, res.getString("msgExecuteSure"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
                return false;
            }            
        }
        if (this.getUsage() == 5 && "ENCRYP".equals(databaseScript.getCode())) {
            Object[] options = {res.getString("btnYes"), res.getString("btnNo")};
            // options[1] makes "No" the initial choice, and closing the dialog returns
            // CLOSED_OPTION, which also counts as no.
            int ret = JOptionPane.showOptionDialog(DatabaseScriptsTable.this, res.getString("msgExecuteSurePredefined"), res.getString("msgWarning"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

            if(ret != JOptionPane.YES_OPTION) {
                return false;
            }
            // A second confirmation appears only when the server reports masking has already run.
            // For example, if the user answers yes, masking has run, and the user then answers no,
            // the result is false.
            if(isDataMaskingAlreadyRun()) {
                ret = JOptionPane.showOptionDialog(DatabaseScriptsTable.this, res.getString("msgIsDataMaskingAlreadyRun"), res.getString("msgWarning"),
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
                if(ret != JOptionPane.YES_OPTION) {
                    return false;
                } 
            }
        }
      return true;
  }

  @Override
  public ArrayList getHeaderForPrint() {
    ArrayList header = new ArrayList();
    header.add(new ABSPrintGridHeaderRow(res.getString("lblUsage_Text"), DatabaseScriptsTableModel.createUsageModel().getOptionText(cmbUsage.getSelectedOption())));
    return header;
  }

  @Override
  protected void setHeaderControlsEnabled(boolean enabled) {
    super.setHeaderControlsEnabled(enabled);
    // All toolbar buttons are enabled first, and refreshButtons then narrows them down.
    toolBar.setEnableAllButtons(enabled);
    refreshButtons();
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    refreshButtons();
  }

  public void refreshButtons() {
    // The button starts disabled and is re-enabled only if a selected row qualifies, so an empty
    // selection leaves it off.
    btnExecuteNow.setEnabled(false);
    btnAdd.setEnabled(hasFullAccess());
    super.adjustToolbarButtons(!hasFullAccess(), this.getAccessLevel());
    int[] selected = table.getSelectedRows();
    // The profile is loaded once and cached. After a failure it stays null, which keeps Execute
    // Now disabled, and the load is retried on the next call.
    if (currentUser == null) {
      try {
        currentUser = ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo()).genericLoad(ProxyAppServer.getInstance().getCurrentSysUserID(), SysUserProfile.class);
      } catch (Exception ex) {
        ExceptionHandler.handleWithDialog(ex, "");
      }
    }
    for (int i = 0; i < selected.length; i++) {
      DatabaseScript databaseScript = (DatabaseScript) tableModel.getObjectAt(table.convertViewRowToModelRow(selected[i]));
      if (databaseScript != null) {
        // The script must be active, the user must have full access and the run-scripts
        // permission, and usage 4 never enables the button.
        btnExecuteNow.setEnabled(hasFullAccess() && databaseScript.isActive() && currentUser != null && currentUser.isMayRunDBScripts() && cmbUsage.getSelectedOption() != 4);
      }
    }
    // This runs last, so for usage 5 it overrides any enabling done above.
    refreshButttonsForPredefinedUsage();
  }

  private void refreshButttonsForPredefinedUsage() {
    if (this.getUsage() == 5) {
      btnAdd.setEnabled(false);
      // This passes the same flag that refreshButtons uses when the user lacks full access.
      super.adjustToolbarButtons(true, 1);
    }
  }

  @Override
  public boolean actionDestroy(boolean poolJPO) {
    // Disposes any run dialog still held when the panel is destroyed.
    if (frame != null) {
      frame.dispose();
      frame = null;
    }
    return super.actionDestroy(poolJPO);
  }

    private boolean isDataMaskingAlreadyRun() {
        try {
            return ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo()).isDataMaskingAlreadyRun();
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "");
        }
        // Reached only after an error dialog, so a failed check is treated as masking not yet run
        // and the second prompt is skipped.
        return false;
    }
}
