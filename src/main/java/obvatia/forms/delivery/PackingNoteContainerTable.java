/*
 * Shows and edits the container weighing lines of a packing note inside a delivery note or
 * correction ticket form. The visible columns depend on the container and weight recording flags
 * and a server setting. The nested table model formats each line, and the nested dialog edits one
 * line. In scanning mode, scanPerformed passes each code to the model's setValueAt. That method
 * looks up and checks the container, saves the line through createPackingNoteContainer and appends
 * a blank line. scanEnd leaves the mode and drops unsaved blank lines. The scanEmptyContainer and
 * checkConfigurations flags are shared between these steps.
 */
package obvatia.forms.delivery;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Container;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteContainer;
import obvatia.comm.WeighingScale;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSDefaultCellEditor;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Fields such as table, tableModel, btnAdd, btnModify, btnDelete, dataEntryDialog and
 * currentConfig are not declared in this class, so they come from JABSTablePanel or its ancestors.
 */
public class PackingNoteContainerTable
    extends JABSTablePanel {
  /**
   * Transient, so it is not serialized. getButtonsToolBarSpecial assigns the bundle again before
   * using it, so that method does not rely on this initializer having run.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");

  /**
   * Created in configureTable and shared by the gross, tare and net columns. Its fraction digits
   * are reset for every cell value fetched, so all three columns follow the row being read.
   */
  AmountCellRenderer amountRenderer;
  /**
   * When true, the container ID column is shown and scanning mode is possible. When false, the
   * container type column is always shown.
   */
  boolean containerRecording;
  /**
   * When true, the weight category, gross, net and unit columns are added.
   */
  boolean weightRecording;

  /**
   * Fallback number of decimals, used when a line's registration unit gives none or gives 0. Set
   * through setNoDecimals.
   */
  int noOfDecimals;
  JABSButton btnScanEmptyContainer;
  JABSButton btnCorrectionWizard;
  /**
   * True while scanning mode is on. It is set by actionScanEmptyContainer and startEditing and
   * cleared by scanEnd. It makes column 1 editable and disables the scan button.
   */
  boolean scanEmptyContainer;
  /**
   * Created in initializeIDCodeField. It reads ID codes between startReading and stopReading and
   * hands each result to scanPerformed.
   */
  JIDCodeFieldNew fakeIDCodeField;
  /**
   * Set only by a successful scanPerformed and cleared by setValueAt and insertNewLine. When it is
   * false, a value committed from the cell editor is first passed to fakeIDCodeField instead of
   * being looked up directly.
   */
  boolean checkConfigurations;
  /**
   * Decided in the constructor. Manual lines are refused when weighing certification is on, or
   * when a scale is attached and WEIGHINGRULES is not 1.
   */
  boolean allowManualLines;
  /**
   * Probed once, in the constructor only, by opening the scale and closing it again.
   */
  boolean weighingScaleAttached;
  /**
   * Compared in refreshToolbar. A value of 1 locks correction tickets dated before today, and 2
   * locks those dated more than seven days back.
   */
  int settingDelNoteHistoryConsult;

  /**
   * When false, add, modify and delete are hidden and openDialog does nothing.
   */
  private boolean showToolbarBtns;
  /**
   * Error dialog of the last failed scan. It is disposed before a new one is made, so this table
   * keeps at most one such dialog.
   */
  private AcceptMessageDialog dialog;
  /**
   * Cached in the constructor and read by the model's setValueAt to decide whether exchange cart
   * validation runs.
   */
  private boolean hasExchangeCart;
  /**
   * DNCONTAINERSCAN setting, read in initTableColumnModel. With container recording, 0 hides the
   * container type column and lets deletion of container-less lines skip the confirmation.
   */
  private int ssDNCONTAINERSCAN;

  /**
   * Same as the four-argument constructor with add, modify and delete visible.
   */
  public PackingNoteContainerTable(JABSPresentationObject parentDataEntryForm, boolean containerRecording,
                                   boolean weightRecording) {
    this(parentDataEntryForm, containerRecording, weightRecording, true);
  }

  /**
   * Constructor.
   *
   * @param parentDataEntryForm JABSDataEntryForm
   * @param weightRecording     boolean returns true if the network settings are running with weight recording set to
   *                            true
   */
  public PackingNoteContainerTable(JABSPresentationObject parentDataEntryForm, boolean containerRecording,
                                   boolean weightRecording, boolean showToolbarBtns) {
    super(parentDataEntryForm.getDialogInfo(), false, 7);
    setTitle(res.getString("Weighing")); //$NON-NLS-1$
    setParentPresentationObject(parentDataEntryForm);
    setDisplayCounterInStatusBar(false);
    this.containerRecording = containerRecording;
    this.weightRecording = weightRecording;
    this.showToolbarBtns = showToolbarBtns;
    // initTableColumnModel reads containerRecording and weightRecording, so these assignments must
    // happen before it runs.
    table.setColumnModel(initTableColumnModel());
    if (btnScanEmptyContainer != null) {
      btnScanEmptyContainer.setVisible(containerRecording);
    }
    // Scanning mode ends when the table loses focus while no cell is being edited, or when Escape
    // is pressed. Losing focus to a cell editor therefore does not end it.
    if (containerRecording) {
      table.addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent e) {
          if (!table.isEditing()) {
            scanEnd();
          }
        }
      });

      table.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            scanEnd();
            e.consume();
          }
        }
      });
    }
    // These defaults stay in force if a lookup fails: rules 0, no certification and no scale. The
    // error is reported and construction continues.
    int weighingRules = 0;
    boolean weighingCertification = false;
    weighingScaleAttached = false;
    try {
      weighingCertification = ProxyAppServer.getInstance().getBooleanSettingValue("WEIGHINGCERTIFICATION");
      weighingRules = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHINGRULES");
      // The scale is opened only to learn whether one is present. It is closed at once so the port
      // is not held.
      WeighingScale ws = ABSClientUtils.openWeighingScale(getDialogInfo());
      weighingScaleAttached = (ws != null);
      if (ws != null) {
        ws.close();
        ws = null;
      }
    } catch (Exception ex) {
      ExceptionHandler.handle(ex, res.getString("msgError_getting2")); //$NON-NLS-1$
    }
    settingDelNoteHistoryConsult = 1;
    // Decides how far back a correction ticket stays editable; see refreshToolbar.
    settingDelNoteHistoryConsult = ABSSettings.getWorkstationSettings().getDelNoteHistoryConsult();
    allowManualLines = true;
    // For example, WEIGHINGRULES 2 with a scale attached gives false. WEIGHINGRULES 1 with a scale
    // gives true unless certification is on. With no scale and no certification, manual lines are
    // always allowed.
    if (weighingCertification || ( (weighingRules != 1) && (weighingScaleAttached))) {
      allowManualLines = false;
    }
    if (btnCorrectionWizard != null) {
      // The correction wizard applies only to correction tickets.
      btnCorrectionWizard.setVisible( (parentDataEntryForm instanceof JCorrectionTicket));
    }
    btnAdd.setVisible(showToolbarBtns);
    btnModify.setVisible(showToolbarBtns);
    btnDelete.setVisible(showToolbarBtns);
    hasExchangeCart = hasExchangeCart();
  }

  /**
   * Asks the server on each call. The constructor stores the result in the field of the same name.
   */
  public boolean hasExchangeCart() {
    return ProxyAppServer.getInstance().hasModule(ABSModules.EXCHANGECARTS);
  }

  /**
   * Called when this dialog is shown. The overrider should open all COM ports used by the implementation.
   *
   * @throws Exception
   */
  public void openComports()
      throws Exception {
    // Does nothing until the line dialog has been created.
    if (dataEntryDialog != null) {
      dataEntryDialog.openComports();
    }
  }

  /**
   * Called when this dialog is closed. The overrider should close all COM ports used by the implementation.
   */
  public void closeComports() {
    if (dataEntryDialog != null) {
      dataEntryDialog.closeComports();
    }
    // Closing also leaves scanning mode, so reading stops and any blank, unsaved scan line is
    // removed.
    scanEnd();
  }

  /**
   * Creates the dialog where the details of a note can be entered.
   *
   * @return DataEntryForm
   * @throws Exception
   */
  protected DataEntryFormIC createDataEntryDialog()
      throws Exception {
    // The dialog works on the same model as the table, so edits it makes show up in the table.
    return new PackingNoteContainerDialog(getDialogInfo(), getAccessLevel(), tableModel);
  }

  /**
   * Deletes the selected note.
   *
   * @param id long
   * @throws Exception if a problem occurs on the server side
   */
  public void deleteRecord(long id)
      throws Exception {
    // Deletes on the server first. The parent status is updated only for a delivery note whose
    // packing note has status code "10" and whose form mode is 1 or 2.
    ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).deletePackingNoteContainer(
        id);
    if (getParentPresentationObject() instanceof JDeliveryNote) {
      if ( ( (PackingNote) getParentObject()).getStatus().getCode().equals("10")
          && ( (getParentPresentationObject().getMode() == 1)
              || (getParentPresentationObject().getMode() == 2))) {
        ( (JDeliveryNote) getParentPresentationObject()).updatePackingNoteStatusInProgress();
      }
    }
  }

  /**
   * Returns the list of buttons specially defined for this table, which will be added to the toolbar. Tou can override
   * this method to change the behavior of this table.
   *
   * @return List
   */
  protected ArrayList getButtonsToolBarSpecial() {
    res = ABSResourceBundle.getBundle("DeliveryNote_Res");
    ArrayList list = new ArrayList();
    // Starts disabled; refreshToolbar and enableDisableButton decide when it becomes usable.
    btnScanEmptyContainer = new JABSButton(true);
    btnScanEmptyContainer.setTABTraverseable(false);
    btnScanEmptyContainer.setText(res.getString("btnScanEmptyContainer")); //$NON-NLS-1$
    btnScanEmptyContainer.setToolTipText(res.getString("btnScanEmptyContainer_ToolTipText")); //$NON-NLS-1$
    btnScanEmptyContainer.setEnabled(false);
    btnScanEmptyContainer.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Add.gif")); //$NON-NLS-1$
    AbstractAction scanemptycontainer = new AbstractAction("scanemptycontainer") { //$NON-NLS-1$
      public void actionPerformed(ActionEvent evt) {
        actionScanEmptyContainer();
      }
    };
    // install the action in the InputMap using the CTRL+S key as the keyboard trigger
    btnScanEmptyContainer.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_S,
        KeyEvent.CTRL_DOWN_MASK, true), "scanemptycontainer"); //$NON-NLS-1$
    btnScanEmptyContainer.getActionMap().put(scanemptycontainer.getValue(Action.NAME), scanemptycontainer);
    // The key binding fires on key release (third KeyStroke argument true). The binding and the
    // click listener both call actionScanEmptyContainer.
    btnScanEmptyContainer.addActionListener(ev -> actionScanEmptyContainer());

    btnCorrectionWizard = new JABSButton(true);
    btnCorrectionWizard.setText(res.getString("btnCorrectionWizard_Text")); //$NON-NLS-1$
    btnCorrectionWizard.setToolTipText(res.getString("btnCorrectionWizard_ToolTipText2")); //$NON-NLS-1$
    btnCorrectionWizard.setTABTraverseable(false);
    btnCorrectionWizard.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/AddWizard.gif")); //$NON-NLS-1$
    AbstractAction correctionwizard = new AbstractAction("correctionwizard") { //$NON-NLS-1$
      public void actionPerformed(ActionEvent evt) {
        actionCorrectionWizard();
      }
    };
    // install the action in the InputMap using the F11 key as the keyboard trigger
    btnCorrectionWizard.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F11,
        0, true), "correctionwizard"); //$NON-NLS-1$
    btnCorrectionWizard.getActionMap().put(correctionwizard.getValue(Action.NAME), correctionwizard);
    // As with the scan button, both the F11 release binding and a click run
    // actionCorrectionWizard.
    btnCorrectionWizard.addActionListener(ev -> {
      actionCorrectionWizard();
    });

    list.add(btnScanEmptyContainer);
    list.add(btnCorrectionWizard);
    return list;
  }

  /**
   * Changes the shared renderer, so it affects the gross, tare and net columns together.
   * getValueAtColumn calls it for every cell.
   */
  public void setAmountFractionDigits(int noOfDigits) {
    amountRenderer.setFractionDigits(noOfDigits);
  }

  /**
   * The overrider has to configure the table, such as cell editors, renderers
   */
  protected void configureTable() {
    // The ID code field must exist before scanning, so it is built together with the editors. Text
    // committed in column 1 reaches the model's setValueAt.
    initializeIDCodeField();
    ABSDefaultCellEditor editor = new ABSDefaultCellEditor(new JTextField(24));
    table.setCellEditor(1, editor);
    // Model columns 3, 4 and 5 hold gross, tare and net, according to getColumnName.
    amountRenderer = new AmountCellRenderer();
    table.setCellRenderer(3, amountRenderer);
    table.setCellRenderer(4, amountRenderer);
    table.setCellRenderer(5, amountRenderer);
  }

  /**
   * Initializes the table model for this table.
   *
   * @return ABSPOChildTableModel
   */
  protected IABSTableModel initTableModel() {
    return new PackingNoteContainerTableModel();
  }

  /**
   * The overrider has to add the columns that need to be displayed in the table
   *
   * @return columnModel DefaultTableColumnModel
   */
  protected TableColumnModel initTableColumnModel() {
    // Each TableColumn takes a model index and a width, so the view order can differ from the
    // model order. For example, with container recording off and weight recording on, the order is
    // Seq, container type (7), category (2), gross, tare, net, unit. With container recording on,
    // weight recording off and DNCONTAINERSCAN 0, only Seq, container ID and tare are shown.
    ssDNCONTAINERSCAN = ProxyAppServer.getInstance().getIntegerSettingValue("DNCONTAINERSCAN");
    TableColumnModel tcm = new DefaultTableColumnModel();
    tcm.addColumn(new TableColumn(0, 60));
    if (containerRecording) {
      tcm.addColumn(new TableColumn(1, 100));
    }
    if (!containerRecording || ssDNCONTAINERSCAN != 0) {
      tcm.addColumn(new TableColumn(7, 100));
    }

    if (weightRecording) {
      tcm.addColumn(new TableColumn(2, 120));
      tcm.addColumn(new TableColumn(3, 75));
    }
    tcm.addColumn(new TableColumn(4, 75));
    if (weightRecording) {
      tcm.addColumn(new TableColumn(5, 75));
      tcm.addColumn(new TableColumn(6, 60));
    }
    return tcm;
  }

  /**
   * Refreshes the data.
   */
  public void actionRefreshGrid() {
    // A false result from actionsBeforeRefresh cancels the refresh, and the after-hook does not
    // run.
    if (!actionsBeforeRefresh()) {
      return;
    }

    if (getParentObject() != null) {
      // Without a parent object the rows are left as they are, but actionsAfterRefresh still runs.
      populate(( (PackingNote) getParentObject()).getAllPNContainers());
    }
    actionsAfterRefresh();
  }

  /**
   * Removes lines that carry a bag label ID code from the given list itself, through the iterator,
   * before loading it. Read-only access (level 1) disables delete.
   */
  public void populate(List data) {
    if ( (data != null) && (!data.isEmpty())) {
      Iterator it = data.iterator();
      while (it.hasNext()) {
        PackingNoteContainer pnc = (PackingNoteContainer) it.next();
        if (pnc.getBagLabelIDCode() != null) {
          it.remove();
        }
      }
    }
    ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
    poChildTM.populate(data);
    if (getAccessLevel() == 1) {
      btnDelete.setEnabled(false);
    }

  }

  /**
   * The rows come from the parent packing note in actionRefreshGrid, so this selection-based
   * lookup returns nothing.
   */
  public Collection getCollection(SelectionCriteria sc)
      throws Exception {
    return Collections.EMPTY_LIST;
  }

  /**
   * For a delivery note in mode 2 whose packing note has a delivery date, the access level is
   * forced to 1 when the workstation may not add or modify weights for that date. Otherwise the
   * requested level is kept.
   */
  public void setAccessLevel(int accessLevel) {
    super.setAccessLevel(accessLevel);
    if ( (getParentPresentationObject() instanceof JDeliveryNote)
        && (getParentPresentationObject().getMode() == 2)
        && (getParentPresentationObject().getObject() != null)
        && ( ( (PackingNote) getParentPresentationObject().getObject()).getDeliveryDate() != null)) {
      boolean notAllow = ( (JDeliveryNote) getParentPresentationObject()).isWorkstationNotAllowAddModifyWeigths( ( (PackingNote) getParentPresentationObject().
          getObject()).getDeliveryDate());
      if (notAllow) {
        super.setAccessLevel(1);
        return;
      }
    }
    super.setAccessLevel(accessLevel);
  }

  public JIDCodeFieldNew getFakeIDCodeField() {
    return fakeIDCodeField;
  }

  /**
   * Modal dialog for one weighing line, backed by a JPackingNoteContainer presentation. It starts
   * and stops that presentation's container field reading along with the dialog's own lifecycle.
   */
  public class PackingNoteContainerDialog
      extends JDataEntryDialog {
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");

    JPackingNoteContainer presentation;

    /**
     * Constructor.
     *
     * @param dialogInfo  DTODialogInfo
     * @param accessLevel int
     * @param myModel     ABSPOChildTableModel
     * @throws Exception
     */
    public PackingNoteContainerDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel)
        throws Exception {
      super(dialogInfo, accessLevel, myModel, true);
      setTitleForm(res.getString("Record_Weight")); //$NON-NLS-1$
    }

    /**
     * Called when this dialog is shown. The overrider should open all COM ports used by the implementation.
     *
     * @throws Exception
     */
    public void openComports()
        throws Exception {
      // Reading starts only when the presentation records containers.
      if (presentation != null && presentation.containerRecording) {
        presentation.txtContainer.startReading();
      }
    }

    /**
     * Called when this dialog is closed. The overrider should close all COM ports used by the implementation.
     */
    public void closeComports() {
      // Stops and shuts down the container field whether or not the presentation records
      // containers.
      if (presentation != null) {
        presentation.txtContainer.stopReading();
        presentation.txtContainer.shutdown();
      }
    }

    @Override
    public boolean actionDestroy() {
      // Destroying the dialog releases the container field before the superclass cleans up.
      if (presentation != null) {
        //  close comports
        presentation.txtContainer.stopReading();
        presentation.txtContainer.shutdown();
      }
      return super.actionDestroy();
    }

    /**
     * Returns a new instance of the presentation object.
     *
     * @return JABSPresentationObject
     */
    protected JABSPresentationObject createPresentationObject() {
      // When the presentation is replaced, the old one's weighing scale is closed first, so a
      // reused dialog does not keep it open.
      if (presentation != null) {
        presentation.closeWeighingScale();
        presentation = null;
      }
      presentation = new JPackingNoteContainer(getDialogInfo());
      // Copies the table's correction flag into each new presentation.
      presentation.setUsedFromCorrection(PackingNoteContainerTable.this.isUsedForCorrection());
      boolean devicePanel = false;
      res = ABSResourceBundle.getBundle("DeliveryNote_Res");
      // The presentation's COM device panel goes to the east side of the title bar when containers
      // are recorded.
      if (presentation.containerRecording) {
        titleLabel.add(presentation.txtContainer.getCOMDevicesPanel(), BorderLayout.EAST);
        devicePanel = true;
      }
      boolean weighingCertification = ProxyAppServer.getInstance().getBooleanSettingValue("WEIGHINGCERTIFICATION");
      // The fixed label is shown only when the workstation records weights and certification is
      // on. It goes into the device panel if there is one, otherwise into the title label's east
      // panel.
      if (ABSSettings.getWorkstationSettings().isDelNoteRecordWeight() && weighingCertification) {
        final JLabel lblVersion = new JLabel();
        lblVersion.setText("Weight-unit 1.03-a  Certified: TC6653 CRC: 7866787D");
        lblVersion.setForeground(Color.white);
        if (devicePanel) {
          presentation.txtContainer.getCOMDevicesPanel().add(lblVersion);
        } else {
          titleLabel.getEastPanel().add(lblVersion, BorderLayout.CENTER);
        }
        titleLabel.repaint();
      }
      return presentation;
    }

    public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel,
                                           JABSPresentationObjectGeneric parentPresentationObject) {
      // The packing note must have a customer, a department and a distribution point. If any is
      // missing, an error is shown and the dialog does not open.
      if ( ( ( (PackingNote) getParentObject()).getCustomer() == null)
          || ( ( (PackingNote) getParentObject()).getDepartment() == null)
          || ( ( (PackingNote) getParentObject()).getDistributionPoint() == null)) {
        JOptionPane.showMessageDialog(null, res.getString("msgChoose_first_a1"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
        return false;
      }
      boolean ret = super.actionOpen(mode, tablePanel, parentPresentationObject);
      // A correction ticket in mode 3 makes the opened dialog read-only (level 1), whatever the
      // level passed in.
      if ( (PackingNoteContainerTable.this.getParentPresentationObject() instanceof JCorrectionTicket)
          && (PackingNoteContainerTable.this.getParentPresentationObject().getMode() == 3)) {
        super.setAccessLevel(1);
      }
      // Ports are opened only after a successful open. A port failure is shown to the user but
      // does not change the result returned.
      if (ret) {
        try {
          openComports();
        } catch (Exception ex) {
          ExceptionHandler.handleWithDialog(ex,
                                            res.getString("msgCannot_open_comports_")); //$NON-NLS-1$
        }
      }
      return ret;
    }

    public boolean saveCurrentRecord() {
      // The parent is flagged as changed before the save when it is a delivery note not in mode 1,
      // its packing note has status "10", and this dialog is in mode 1 or 2.
      if ( (PackingNoteContainerTable.this.getParentPresentationObject() instanceof JDeliveryNote)
          && (PackingNoteContainerTable.this.getParentPresentationObject().getMode() != 1)
          && ( ( (PackingNote) getParentObject()).getStatus().getCode().equals("10"))
          && ( (getMode() == 1)
              || (getMode() == 2))) {
        PackingNoteContainerTable.this.getParentPresentationObject().setSomethingChanged(true);
      }

      return super.saveCurrentRecord();
    }

    /**
     * Focus returns to the dialog and then to the presentation's first field.
     */
    protected void restoreFocus() {
      requestFocus();
      presentation.setFocusOnFirstField();
    }
  }

  /**
   * Model of eight columns over PackingNoteContainer lines. The column model decides which are
   * visible. Settings and stay IDs are read once, when the model is built.
   */
  public class PackingNoteContainerTableModel
      extends ABSPOChildTableModel {
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryNote_Res");
    String weightUnit;
    private boolean hasLinenModule;
    /**
     * Stay IDs used for the delivery zone check. If a lookup fails they keep the Java default 0;
     * the error is only logged.
     */
    private long stayExpeditionZoneId;
    private long stayBufferZoneId;

    public PackingNoteContainerTableModel() {
      weightUnit = ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT");
      hasLinenModule = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
      try {
        stayBufferZoneId = ProxyAppServer.getInstance().getStayID(2, 55, Locale.
            getDefault());
      } catch (ServerArchipelException e) {
        ExceptionHandler.handleWithLogOnly(e, "Error getting stay id for stay number 55");
      }
      try {
        stayExpeditionZoneId = ProxyAppServer.getInstance().getStayID(2, 70,
                                                                      Locale.getDefault());
      } catch (ServerArchipelException e) {
        ExceptionHandler.handleWithLogOnly(e, "Error getting stay id for stay number 70");
      }
    }

    /**
     * Always 8, matching the cases in getColumnName and getValueAtColumn, regardless of how many
     * columns are visible.
     */
    public int getColumnCount() {
      return 8;
    }

    /**
     * Only the container ID cell is editable, and only during scanning mode with container
     * recording on.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return containerRecording &&
          (columnIndex == 1) && scanEmptyContainer;
    }

    /**
     * An empty string is ignored. A value that did not come through scanPerformed is passed to the
     * ID code field instead. Otherwise the container is looked up for the parent form's customer,
     * then checked for delivery zone and exchange cart. A failed check resumes editing so the user
     * can scan again.
     */
    public void setValueAt(Object aValue, int row, int col) {
      String idCode = (String) aValue;
      if ("".equals(idCode)) {
        return;
      }
      if (!checkConfigurations) {
        fakeIDCodeField.setText(idCode);
        fakeIDCodeField.actionPerformed(null);
        return;
      }
      // Cleared right away, so any later commit from the cell editor counts as typed input again.
      checkConfigurations = false;
      Customer pnCustomer = null;
      // The customer stays null when the parent is neither a delivery note nor a correction
      // ticket.
      if (PackingNoteContainerTable.this.getParentPresentationObject() instanceof JDeliveryNote) {
        pnCustomer = ( (JDeliveryNote) PackingNoteContainerTable.this.getParentPresentationObject()).srfCustomer.getSelectedCustomer();
      }
      if (PackingNoteContainerTable.this.getParentPresentationObject() instanceof JCorrectionTicket) {
        pnCustomer = ( (JCorrectionTicket) PackingNoteContainerTable.this.getParentPresentationObject()).srfCustomer.getSelectedCustomer();
      }
      Container container = null;
      container = JPackingNoteContainer.determineContainer(PackingNoteContainerTable.this.getDialogInfo(),
                                                           PackingNoteContainerTable.this.getParentFrame(), idCode, "", container,
                                                           pnCustomer);
      // The zone check runs only with the linen module. It uses the two stay IDs read in the
      // constructor.
      if ( (hasLinenModule) && (container != null)) {
        if (!JPackingNoteContainer.isContainerInDeliveryZone(container, PackingNoteContainerTable.this.getParentFrame(),
                                                             PackingNoteContainerTable.this.getDialogInfo(),
                                                             stayExpeditionZoneId, stayBufferZoneId)) {
          container = null;
        }
      }
      if ( (hasExchangeCart) && (container != null)) {
        PackingNote pn = (PackingNote) PackingNoteContainerTable.this.getParentObject();
        if (!JPackingNoteContainer.validateExchangeCart(PackingNoteContainerTable.this.getDialogInfo(),
                                                        PackingNoteContainerTable.this.getParentFrame(), container, pn)) {
          container = null;
        }
      }
      PackingNoteContainer pnc = (PackingNoteContainer) getObjectAt(row);
      if (container != null) {
        // A container whose primary ID is already on a line is rejected. The row stays in editing.
        if (!isValidIdCode(container.getPrimaryID())) {
          JOptionPane.showMessageDialog(null, res.getString("msgContainerAlreadyAdded"),
                                        res.getString("Error1"),
                                        JOptionPane.ERROR_MESSAGE);
          startEditing();
          return;
        }
        pnc.setContainer(container);
        pnc.setContainerType(container.getContainerType());
        // The container's own tare is used when positive, otherwise its type's default. For
        // example, tare 0 with a type default of 2.5 gives 2.5.
        pnc.setTareWeight( (container.getTareWeight() > 0) ?
                          container.getTareWeight() :
                          container.getContainerType().getDefaultTareWeight());
        try {
          // Must be read before createPackingNoteContainer, which gives the line a server ID.
          // After that call the check would be false, and no new blank line would follow a first
          // scan.
          boolean shoulInsertNewLine = (pnc.getID() <= 0);
          updateObject(row, pnc);

          createPackingNoteContainer(pnc);
          if (shoulInsertNewLine) {
            insertNewLine();
          }
        } catch (Exception e) {
          ExceptionHandler.handleWithDialog(e, "Error");
        }
      } else {
        startEditing();
      }
    }

    /**
     * Null or empty codes pass. Otherwise it returns false when any line in the model, the current
     * one included, already holds a container with that primary ID.
     */
    protected boolean isValidIdCode(String idCode) {
      if ( (idCode == null) || (idCode.isEmpty())) {
        return true;
      }

      List<PackingNoteContainer> allContainers = tableModel.getDataArray();
      if ( (allContainers != null) && (!allContainers.isEmpty())) {
        Iterator<PackingNoteContainer> it = allContainers.iterator();
        PackingNoteContainer pnc = null;
        while (it.hasNext()) {
          pnc = it.next();
          if (pnc.getContainer() != null) {
            if (idCode.equals(pnc.getContainer().getPrimaryID()))
            {
              return false;
            }
          }
        }
      }
      return true;
    }

    /**
     * Column headers from the delivery note bundle. Any index outside 0 to 7 returns null.
     */
    public String getColumnName(int col) {
      switch (col) {
        case 0:
          return res.getString("Seq_"); //$NON-NLS-1$
        case 1:
          return res.getString("Container_ID"); //$NON-NLS-1$
        case 2:
          return res.getString("Weight_Category");//$NON-NLS-1$
        case 3:
          return res.getString("Gross"); //$NON-NLS-1$
        case 4:
          return res.getString("lblTare"); //$NON-NLS-1$
        case 5:
          return res.getString("Net"); //$NON-NLS-1$
        case 6:
          return res.getString("RegUnit"); //$NON-NLS-1$
        case 7:
          return res.getString("lblContainerType_Text"); //$NON-NLS-1$
      }
      return null;
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
      PackingNoteContainer pnc = (PackingNoteContainer) poChild;
      // Decimals come from the weighing category's registration unit when its weighting use is 1
      // and a unit is set. Otherwise, or when that gives 0, noOfDecimals is used. For example,
      // unit decimals 3 gives 3; unit decimals 0 with noOfDecimals 2 gives 2.
      int decimals = -1;
      if ( (pnc.getWeighingCategory() != null) &&
          (pnc.getWeighingCategory().getWeightingUse() == 1) &&
          (pnc.getWeighingCategory().getRegistrationUnit() != null)) {
        decimals = pnc.getWeighingCategory().getRegistrationUnit().getDecimals();
      }
      setAmountFractionDigits( (decimals > 0) ? decimals : noOfDecimals);
      switch (col) {
        case 0:
          return (int) pnc.getSequenceNumber();
        case 1:
          if (pnc.getContainer() != null) {
            return pnc.getContainer().getPrimaryID();
          } else {
            return null;
          }
        case 2:
          if (pnc.getWeighingCategory() != null) {
            return pnc.getWeighingCategory().getCode();
          }
          return null;
        case 3:
          return ABSNumberUtils.round(pnc.getGrossWeight(),
                                      (decimals > 0) ? decimals : noOfDecimals);
        case 4:
          return ABSNumberUtils.round(pnc.getTareWeight(),
                                      (decimals > 0) ? decimals : noOfDecimals);
        case 5:
          // A negative gross (a correction line) gives gross minus tare, with no soil deduction.
          // Otherwise net is gross minus tare minus soil, floored at 0. Examples: 50, 5 and 2 give
          // 43; 10, 8 and 3 give 0; -48 and -5 give -43.
          if (pnc.getGrossWeight() < 0) {
            return ABSNumberUtils.round(pnc.getGrossWeight() - pnc.getTareWeight(),
                                        (decimals > 0) ? decimals : noOfDecimals);
          } else if (pnc.getGrossWeight() - pnc.getTareWeight() - pnc.getSoilPortion() > 0) {
            return ABSNumberUtils.round(pnc.getGrossWeight() - pnc.getTareWeight() - pnc.getSoilPortion(),
                                        (decimals > 0) ? decimals : noOfDecimals);
          } else {
            return ABSNumberUtils.round(0.0,
                                        (decimals > 0) ? decimals : noOfDecimals);
          }
        // The registration unit's code under the same condition as the decimals; otherwise the
        // WEIGHTUNIT setting.
        case 6:
          if ( (pnc.getWeighingCategory() != null) &&
              (pnc.getWeighingCategory().getWeightingUse() == 1) &&
              (pnc.getWeighingCategory().getRegistrationUnit() != null)) {
            return pnc.getWeighingCategory().getRegistrationUnit().getCode();
          } else {
            return weightUnit;
          }
        case 7:
          if (pnc.getContainerType() != null) {
            return pnc.getContainerType().getCode();
          }
          // An empty string rather than null when the line has no container type.
          return "";
        default:
          return null;
      }
    }
  }

  protected void refreshToolbar() {
    super.refreshToolbar();
    // Starts true, and stays true for parents that are not delivery notes. For a delivery note it
    // is true only when its packing note has status code "30".
    boolean disableButtons = true;
    if (getParentPresentationObject() != null) {
      if (getParentPresentationObject() instanceof JDeliveryNote) {
        disableButtons = ( (getParentObjectSimple() instanceof PackingNote)
                          && ( ( (PackingNote) getParentObjectSimple()).getStatus() != null)
                          && ("30".equals( ( (PackingNote) getParentObjectSimple()).
            getStatus().getCode())));
        // && binds tighter than ||. The buttons are disabled if no note is selected outside mode
        // 1, or no distribution point is chosen, or disableButtons is true.
        if ( ( ( (JDeliveryNote) getParentPresentationObject()).getSrfNumber().getSelectedNote() == null)
            && (getParentPresentationObject().getMode() != 1) ||
            ( ( (JDeliveryNote) getParentPresentationObject()).cmbDistributionPoint.getSelectedItem() == null) ||
            disableButtons) {
          btnAdd.setEnabled(false);
          btnModify.setEnabled(false);
          btnDelete.setEnabled(false);
        }
        // Delete needs add to be enabled, no certified scale in use, a mode other than 3, and at
        // least one row. The certification setting is read from the server on each refresh.
        btnDelete.setEnabled(btnAdd.isEnabled() && (!weighingScaleAttached || !ProxyAppServer.getInstance().getBooleanSettingValue(
            "WEIGHINGCERTIFICATION")) && getParentPresentationObject().getMode() != 3 &&
                             getTableModel().getRowCount() > 0);
      }
      if (getParentPresentationObject() instanceof JCorrectionTicket) {
        // Mode 3 turns off add, modify and the correction wizard.
        if (getParentPresentationObject().getMode() == 3) {
          btnAdd.setEnabled(false);
          btnModify.setEnabled(false);
          btnCorrectionWizard.setEnabled(false);
        }
        if ( ( ( (JCorrectionTicket) getParentPresentationObject()).srfNumber.getSelectedNote() == null)
            && (getParentPresentationObject().getMode() != 1) ||
            ( ( (JCorrectionTicket) getParentPresentationObject()).cmbDistributionPoint.getSelectedItem() == null)) {
          btnAdd.setEnabled(false);
          btnModify.setEnabled(false);
          btnDelete.setEnabled(false);
        }
       
        // For correction tickets, delete depends on the scale and manual line rule, a mode other
        // than 3 and at least one row.
        btnDelete.setEnabled( (!weighingScaleAttached || allowManualLines) &&
                             getParentPresentationObject().getMode() != 3 &&
                             getTableModel().getRowCount() > 0);
        // Date lock, only for editable access outside mode 3. With setting 1, a correction dated
        // yesterday is locked. With setting 2, one dated eight days back is locked, but one dated
        // five days back is not.
        if ( (getParentPresentationObject() != null) &&
            (getParentPresentationObject().getMode() != 3 &&
             getAccessLevel() == 0)) {
          java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
          java.sql.Date dateWeekBack = ABSDateUtils.getDatePlusDays(today, -7);
          if ( (settingDelNoteHistoryConsult == 1 &&
              ABSDateUtils.compareSQLDates( ( (JCorrectionTicket)
                                             getParentPresentationObject()).txtCorrectionDate.getSQLDate(), today) < 0) ||
              (settingDelNoteHistoryConsult == 2 &&
               ABSDateUtils.compareSQLDates( ( (JCorrectionTicket)
                                              getParentPresentationObject()).txtCorrectionDate.getSQLDate(), dateWeekBack) <
               0)) {
            enableDisableButton(false);
          }
        }
      }
    }
    // Scan is offered when disableButtons or add is enabled, and never while scanning is already
    // on. For correction tickets, disableButtons stays true, so only the scanning flag counts.
    btnScanEmptyContainer.setEnabled( (disableButtons || btnAdd.isEnabled()) && !scanEmptyContainer);
  }

  /**
   * Casts the parent to JCorrectionTicket, so it may be called only under such a parent. Add,
   * modify, delete, scan and the wizard all follow b, and all but the wizard also need a
   * distribution point.
   */
  public void enableDisableButton(boolean b) {
    if (getParentPresentationObject() == null) {
      return;
    }
    boolean enable = ( ( (JCorrectionTicket) getParentPresentationObject()).cmbDistributionPoint.getSelectedItem() !=
                      null);
    btnAdd.setEnabled(b && enable && getAccessLevel() == 0);
    btnModify.setEnabled(b && enable && getTableModel().getRowCount() > 0 &&
                         getAccessLevel() == 0);
    btnDelete.setEnabled(b && enable && (!weighingScaleAttached || allowManualLines) &&
                         getParentPresentationObject().getMode() != 3 &&
                         getTableModel().getRowCount() > 0);

    btnScanEmptyContainer.setEnabled(b && btnAdd.isEnabled() && !scanEmptyContainer);
    btnCorrectionWizard.setEnabled(b);
  }

  /**
   * Also requires access level 0 and, for modify and delete, at least one row.
   */
  public void enableDisableAddButton(boolean b) {
    btnAdd.setEnabled(b && getAccessLevel() == 0);
    btnModify.setEnabled(b && getTableModel().getRowCount() > 0 &&
                         getAccessLevel() == 0);
    btnDelete.setEnabled(b && getTableModel().getRowCount() > 0 &&
                         getAccessLevel() == 0);
  }

  public boolean isEnabledAddButton() {
    return btnAdd.isEnabled();
  }

  /**
   * Ports are closed after the superclass has handled the close.
   */
  public void dialogClosed() {
    super.dialogClosed();
    if (dataEntryDialog != null) {
      dataEntryDialog.closeComports();
    }
  }

  /**
   * Takes effect the next time cells are rendered.
   */
  public void setNoDecimals(int noDecimals) {
    noOfDecimals = noDecimals;
  }

  protected boolean actionsBeforeAdd()
      throws Exception {
    // Scanning mode ends first, so its blank line is gone before the add dialog opens.
    scanEnd();
    if (getParentPresentationObject() instanceof JDeliveryNote) {
      ( (JDeliveryNote) getParentPresentationObject()).actionDistributionPointSelected();
    }

    return true;
  }

  public void scanPerformed(ScanEvent se) {
    // On success the code is written to column 1 of the model row behind the selected view row,
    // which is the line insertNewLine selected. On failure an error dialog is shown and editing
    // resumes.
    boolean scanOk = se.isScanOk();
    if (scanOk) {
      checkConfigurations = true;
      tableModel.setValueAt(se.getIDCode(), table.convertViewRowToModelRow(table.getSelectedRow()), 1);
    } else {
      if (dialog != null) {
        dialog.dispose();
      }
      dialog = new AcceptMessageDialog(getDialogInfo(), getParentFrame(),
                                       res.getString("msgError"), se.getErrorMessage());
      dialog.setVisible(true);
      startEditing();
    }
  }

  public void actionScanEmptyContainer() {
    try {
      // A parent in mode 1 has not been saved yet, so it is saved first and the action stops if
      // the save fails. The saved note is then loaded through its createdObjectID into the number
      // field, and the form handles it as if Enter had been pressed.
      if (getParentPresentationObject().getMode() == 1) {
        if (getParentPresentationObject() instanceof JDeliveryNote) {
          ( (JDeliveryNote) getParentPresentationObject()).setGenerateNoteNumber(true);
        }
        boolean b = getParentPresentationObject().getParentDataEntryForm().actionSave();
        if (!b) {
          return;
        }
        if (getParentPresentationObject() instanceof JDeliveryNote) {
          ( (JDeliveryNote) getParentPresentationObject()).getSrfNumber().setPersistentObject(new PackingNote( ( (
              JDeliveryNote) getParentPresentationObject()).createdObjectID));
          if (getParentPresentationObject().getParentDataEntryForm() instanceof DeliveryNoteForm) {
            ( (DeliveryNoteForm) getParentPresentationObject().getParentDataEntryForm()).actionEnterPressed();
          if (getParentPresentationObject() instanceof JDeliveryNote) {
            if ( ( (PackingNote) getParentObject()).getStatus().getCode().equals("10")
                && ( (getParentPresentationObject().getMode() == 1)
                    || (getParentPresentationObject().getMode() == 2))) {
              ( (JDeliveryNote) getParentPresentationObject()).updatePackingNoteStatusInProgress();
            
            }
            
          }
          }
        } else if (getParentPresentationObject() instanceof JCorrectionTicket) {
          ( (JCorrectionTicket) getParentPresentationObject()).srfNumber.setPersistentObject(new PackingNote( ( (
              JCorrectionTicket) getParentPresentationObject()).createdObjectID));
          // For correction tickets the form also goes into modify after loading the saved note.
          if (getParentPresentationObject().getParentDataEntryForm() instanceof CorrectionTicketQuantityForm) {
            ( (CorrectionTicketQuantityForm) getParentPresentationObject().getParentDataEntryForm()).
                actionEnterPressed();
            ( (CorrectionTicketQuantityForm) getParentPresentationObject().getParentDataEntryForm()).
                actionModify();
          }
        }
      }
      // Set before insertNewLine, which also sets it through startEditing.
      scanEmptyContainer = true;
      startEditingAndReading();

      // With status "30" and read-only access, access is lifted to 0 while add and modify stay
      // disabled, so only scanning is possible.
      if ( (getAccessLevel() == 1) &&
          ( ( (PackingNote) getParentObjectSimple()).getStatus().getCode().equals("30"))) {
        setAccessLevel(0);
        btnAdd.setEnabled(false);
        btnModify.setEnabled(false);
      }
      fakeIDCodeField.requestFocusInWindow();
      insertNewLine();

    } catch (Exception e) {
      ExceptionHandler.handleWithDialog(e, "Error");
    }
  }

  public void startEditingAndReading() {
    fakeIDCodeField.setEditable(true);
    fakeIDCodeField.setEnabled(true);
    fakeIDCodeField.startReading();
  }

  /**
   * The next sequence number is the highest present plus one, with a floor of 1 before the
   * increment. An empty model gives 1; sequences 1, 2 and 5 give 6; a single line with sequence 0
   * gives 2.
   */
  protected void insertNewLine()
      throws Exception {
    int seqnr = 1;
    List<PackingNoteContainer> allContainers = tableModel.getDataArray();
    if ( (allContainers != null) && (!allContainers.isEmpty())) {
      Iterator<PackingNoteContainer> it = allContainers.iterator();
      PackingNoteContainer pp = null;
      int maxSeq = 1;
      while (it.hasNext()) {
        pp = it.next();
        if (pp.getSequenceNumber() > maxSeq) {
          maxSeq = pp.getSequenceNumber();
        }
      }
      seqnr = maxSeq + 1;
    }

    PackingNoteContainer pnc = new PackingNoteContainer();
    pnc.setTareWeight(0);
    pnc.setSequenceNumber( (short) seqnr);
    // 'I' marks an unsaved line; createPackingNoteContainer sets 'X' after saving.
    pnc.setDbFlag('I');
    // If an equal line is already in the model and this line's ID is not -1, nothing is added. The
    // already-added message is shown and editing resumes.
    if ( (allContainers != null) && (!allContainers.isEmpty()) && (allContainers.contains(pnc)) && (pnc.getID() != -1)) {
      JOptionPane.showMessageDialog(this, res.getString("msgContainerAlreadyAdded"),
                                    res.getString("Error1"),
                                    JOptionPane.ERROR_MESSAGE);
      startEditing();
      return;
    }

    tableModel.addObject(pnc);
    int rows = tableModel.getRowCount();
    ( (AbstractTableModel) tableModel).fireTableChanged(new TableModelEvent(tableModel, rows - 1, rows, -1,
        TableModelEvent.INSERT));
    // The new line is the last row, at index `rows - 1`. Changing the order of addObject and the
    // row count would break this selection.
    table.setRowSelectionInterval(rows - 1, rows - 1);
    startEditing();
    // Cleared so that a typed value is routed through the ID code field until the next successful
    // scan.
    checkConfigurations = false;
  }

  /**
   * Selects the last model row, mapped to its view index, and column 1. Editing starts only if no
   * cell is already being edited, so an active editor keeps its cursor.
   */
  protected void startEditing() {
    scanEmptyContainer = true;
    startEditingAndReading();
    table.requestFocus();
    int row = table.convertModelRowToViewRow(tableModel.getRowCount() - 1);
    int column = 1;

    table.setRowSelectionInterval(row, row);
    table.setColumnSelectionInterval(column - 1, column - 1);
    table.setColumnSelectionInterval(column, column);

    if ( (table.isEditing())) {
      // don't change the position of the cursor
    } else {
      table.editCellAt(row, column);
    }
  }

  /**
   * Does nothing outside scanning mode. It removes lines that have no container and were never
   * saved (ID 0 or below), normally the blank line from insertNewLine. For example, a saved line
   * with ID 12 is kept and a blank line with ID -1 is dropped.
   */
  public void scanEnd() {
    if (scanEmptyContainer) {
      stopEditingAndReading();
      scanEmptyContainer = false;
      List<PackingNoteContainer> containerList = tableModel.getDataArray();
      containerList.removeIf(pnc -> pnc.getContainer() == null && pnc.getID() <= 0);
      tableModel.setDataArray(containerList);
    }
  }

  /**
   * Reading stops first, then the field is locked.
   */
  public void stopEditingAndReading() {
    fakeIDCodeField.stopReading();
    fakeIDCodeField.setEditable(false);
    fakeIDCodeField.setEnabled(false);
  }

  /**
   * Links the line to the parent packing note. A line already saved (ID above 0) is deleted on the
   * server and added again, so its ID changes each time it is saved here.
   */
  public void createPackingNoteContainer(PackingNoteContainer pnc)
      throws Exception {
    pnc.setPackingNoteID(getParentObject().getID());
    if (pnc.getID() > 0) {
      ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericDelete(
          pnc.getID(), PackingNoteContainer.class);
    }
    pnc.setID(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addPackingNoteContainer(pnc));
    // A packing note with status "10" flags the parent form as changed.
    if ( ( (PackingNote) getParentObject()).getStatus().getCode().equals("10")) {
      getParentPresentationObject().setSomethingChanged(true);
    }
    pnc.setDbFlag('X');
  }

  public boolean actionCloseDataEntryDialog() {
    // Scanning mode ends before the dialog closes, so no blank line stays behind.
    scanEnd();
    return super.actionCloseDataEntryDialog();
  }

  /**
   * Casts the parent to JCorrectionTicket. It needs a distribution point and a corrected note ID
   * above 0. If the ticket already has lines, they are flagged 'U' and replace the model. If it
   * has none, the corrected note's lines are copied as negated new lines.
   */
  public void actionCorrectionWizard() {
    PackingNote pn = (PackingNote) getParentObject();
    if (pn.getDistributionPoint() == null) {
      JOptionPane.showMessageDialog(this, res.getString("msgChoose_first_a1"));
      return;
    }
    long id = ( (JCorrectionTicket) getParentPresentationObject()).getCorrectedNoteNumberID();
    if (id <= 0) {
      JOptionPane.showMessageDialog(this, res.getString("msgChoose_a_correction"));
      return;
    }

    List data = null;
    boolean addMode = false;
    try {
      data = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoadAll(
          pn.getID(), PackingNoteContainer.class);
      if ( (data == null) || (data.isEmpty())) {
        addMode = true;
        data = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoadAll(
            id, PackingNoteContainer.class);
      }
    } catch (ServerArchipelException e) {
      // If the first load fails, data stays null. If the second fails, data keeps the first empty
      // result. Either way nothing is changed.
      ExceptionHandler.handle(e);
    }

    if ( (data == null) || (data.isEmpty())) {
      //nothing to correct
    } else {
      Iterator it = data.iterator();
      PackingNoteContainer pnc = null;
      short maxSeq = getMaxSeqNo();
      while (it.hasNext()) {
        pnc = (PackingNoteContainer) it.next();
        if (addMode) { //add
          pnc.setID( -1);
          // Example: gross 50, tare 5 and soil 2 become gross -48 and tare -5. The net column then
          // shows -43, the negative of the original net of 43.
          pnc.setGrossWeight( -pnc.getGrossWeight() + pnc.getSoilPortion());
          pnc.setTareWeight( -pnc.getTareWeight());
          pnc.setInvoiceHeader(null);

          if (isModelContains(pnc.getSequenceNumber())) {
            pnc.setSequenceNumber( ++maxSeq);
          }
          // Copies are saved at once only when the ticket itself already has an ID. Otherwise they
          // stay unsaved with ID -1.
          if (pn.getID() > 0) {
            try {
              createPackingNoteContainer(pnc);
            } catch (Exception e) {
              ExceptionHandler.handle(e);
            }
          }
        } else { // modify
          pnc.setDbFlag('U');
        }
      }
      if (!addMode) {
        tableModel.removeAllRows();
      }
      tableModel.addObjects(data);
      getParentPresentationObject().setSomethingChanged(true);
      ( (JCorrectionTicket) getParentPresentationObject()).productsTableChanged();
    }
  }

  /**
   * Linear search for a line in the model with the given sequence number.
   */
  private boolean isModelContains(short seqNo) {
    List<PackingNoteContainer> data = tableModel.getDataArray();
    if ( (data == null) || (data.isEmpty())) {
      return false;
    }

    Iterator<PackingNoteContainer> it = data.iterator();
    PackingNoteContainer pnc = null;
    while (it.hasNext()) {
      pnc = it.next();
      if (pnc.getSequenceNumber() == seqNo) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns 0 for an empty model, so the first renumbered line becomes 1.
   */
  private short getMaxSeqNo() {
    List<PackingNoteContainer> data = tableModel.getDataArray();
    if ( (data == null) || (data.isEmpty())) {
      return 0;
    }
    Iterator<PackingNoteContainer> it = data.iterator();
    PackingNoteContainer pnc = null;
    short max = 0;
    while (it.hasNext()) {
      pnc = it.next();
      if (max < pnc.getSequenceNumber()) {
        max = pnc.getSequenceNumber();
      }
    }
    return max;
  }

  /**
   * The field is loaded with the pack-container unique ID configurations. If loading fails, the
   * error is handled and the field is still set up, without configurations. Results go to
   * scanPerformed.
   */
  protected void initializeIDCodeField() {
    fakeIDCodeField = new JIDCodeFieldNew(getDialogInfo(), true);
    try {
      fakeIDCodeField.setUniqueIdConfigurations(ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).
                                                getAllUniqueIdConfigurations( -1, UniqueIdConfiguration.PACK_CONTAINER), true);
    } catch (ServerArchipelException e) {
      ExceptionHandler.handle(e);
    }
    fakeIDCodeField.setScanConsumer(this::scanPerformed);
    fakeIDCodeField.setShouldValidateOnlyContainers();
    fakeIDCodeField.requestFocusInWindow();
  }

  /**
   * Returns false here. The line dialog copies this value into each new presentation.
   */
  public boolean isUsedForCorrection() {
    return false;
  }

  protected void openDialog(int mode)
      throws Exception {
    // With toolbar buttons hidden, no line dialog opens.
    if (showToolbarBtns) {
      super.openDialog(mode);
    }
  }

  protected void openDialogFromExistingRow(int mode)
      throws Exception {
    if (containerRecording) {
      int[] selRows = table.getSelectedRows();
      if (selRows.length == 0) {
        return;
      }
      PackingNoteContainer pnc = (PackingNoteContainer) tableModel.getObjectAt(
          table.convertViewRowToModelRow(selRows[0]));
      // While scanning, an unsaved line (ID -1) selected with access level 0 opens in mode 1,
      // whatever mode was requested.
      if (scanEmptyContainer && pnc.getID() == -1 && getAccessLevel() == 0) {
        super.openDialogFromExistingRow(1);
      } else {
        super.openDialogFromExistingRow(mode);
      }
    } else {
      super.openDialogFromExistingRow(mode);
    }
  }

  public void disableToolbarButtons() {
    // Bits 1, 2 and 4 of currentConfig select add, modify and delete. For example, 5 disables add
    // and delete and leaves modify as it is. The wizard is always disabled.
    if ( (currentConfig & 1) != 0) {
      btnAdd.setEnabled(false);
    }
    if ( (currentConfig & 2) != 0) {
      btnModify.setEnabled(false);
    }
    if ( (currentConfig & 4) != 0) {
      btnDelete.setEnabled(false);
    }

    btnCorrectionWizard.setEnabled(false);
  }

  public void enableScanEmptyContainer(boolean enabled) {
    // Sets the scan button directly, without the checks made in refreshToolbar.
    btnScanEmptyContainer.setEnabled(enabled);
  }

  public boolean isAskPermissionToDelete() {
    // Without a selection there is nothing to confirm. A selected line without a container skips
    // confirmation when DNCONTAINERSCAN is 0.
    if (containerRecording) {
      int[] selRows = table.getSelectedRows();
      if (selRows.length == 0) {
        return false;
      }
      PackingNoteContainer pnc = (PackingNoteContainer) tableModel.getObjectAt(
          table.convertViewRowToModelRow(selRows[0]));
      if (pnc.getContainer() == null && ssDNCONTAINERSCAN == 0) {
        return false;
      }
    }
    return true;
  }

  public boolean actionDestroy(boolean poolJPO) {
    // The ID code field is shut down before the superclass destroys the panel.
    fakeIDCodeField.shutdown();
    return super.actionDestroy(poolJPO);
  }
}
