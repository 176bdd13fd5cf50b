package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.scan.ScreenTemplate;
import obvatia.bl.scan.ScreenTemplateLine;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.forms.applicationaccess.DialogComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Entity maintaining form for Screen Template entity.
 */
public class JScreenTemplate extends JABSPresentationObject {

  private transient ABSResourceBundle res;

  private JLabel lblCode;
  private JABSStringTextField txtCode;

  private JLabel lblDescription;
  private JABSStringTextField txtDescription;

  private JLabel lblDialog;
  private DialogComboBox cmbDialog;

  private JLabel lblRemark;
  private JABSTextArea txtRemark;

  private JLabel lblAccessMode;
  private ABSRBBtnGroup rbAccessMode;

  private ScreenComponentsRibbonsTable ribbonsTable;
  private ScreenComponentsWidgetsTable widgetsTable;
  private ScreenComponentsActionButtonsTable actionButtonsTable;

  private ScreenTemplatesUserRolesTable screenTemplatesUserRolesTable;

  private boolean initialized;
  private Dialogs screenTemplateDialog;

  /**
   * Constructor.
   * 
   * @param dialogInfo
   *          information about the dialog that opens this presentation object.
   */
  public JScreenTemplate(DTODialogInfo dialogInfo) {
    super(dialogInfo);
    // The form starts with an empty template until a record is loaded.
    setCurrentObject(new ScreenTemplate());
    setPreferredSize(new Dimension(760, 350));
  }

  /**
   * Initialization of the components - must be called PRIOR to jbInit.
   */
  protected void initialize() {

	res = ABSResourceBundle.getBundle("ScreenTemplate_Res");

    // lblCode
    lblCode = new JLabel(res.getString("lblCode"));
    txtCode = new JABSStringTextField();
    txtCode.setNotNull(true);
    txtCode.setUppercase(true);
    // Codes are upper case, at most 12 characters, and required.
    txtCode.setNoOfChars(12);
    txtCode.setPreferredSize(ABSGridBagPanel.SHORT_4_FIELD);
    lblCode.setLabelFor(txtCode);

    // Description
    lblDescription = new JLabel(res.getString("lblDescription"));
    txtDescription = new JABSStringTextField();
    txtDescription.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
    txtDescription.setNotNull(true);
    txtDescription.setNoOfChars(40);
    lblDescription.setLabelFor(txtDescription);

    // lblDialog
    lblDialog = new JLabel(res.getString("lblDialog"));
    cmbDialog = DialogComboBox.createComboBox(getDialogInfo());
    cmbDialog.setPreferredSize(ABSGridBagPanel.MEDIUM_4_FIELD);
    cmbDialog.setNotNull(true);
    // The listener is added before refreshForScreenTemplates, so filling the list can already
    // trigger dialogSelectedAction.
    cmbDialog.addItemListener(event -> dialogSelectedAction());
    cmbDialog.refreshForScreenTemplates(false);
    lblDialog.setLabelFor(cmbDialog);

    // lblRemark
    lblRemark = new JLabel(res.getString("lblRemark"));
    txtRemark = new JABSTextArea(4, 28);
    txtRemark.setNoOfChars(500);
    lblRemark.setLabelFor(txtRemark);

    // lblAccessMode
    lblAccessMode = new JLabel(res.getString("lblAccessMode"));
    // Button 0 is full access and button 1 is read-only, which matches values 0 and 1 used by the
    // access mode logic.
    rbAccessMode = new AccessModeRBBtnGroup().createABSRBBtnGroup();
    rbAccessMode.addPropertyChangeListener(new ChangeAccessModeListener());

    // Screen Components Tables & Users Roles Table
    ribbonsTable = new ScreenComponentsRibbonsTable(getDialogInfo(), this);
    widgetsTable = new ScreenComponentsWidgetsTable(getDialogInfo(), this);
    actionButtonsTable = new ScreenComponentsActionButtonsTable(getDialogInfo(), this);
    screenTemplatesUserRolesTable = new ScreenTemplatesUserRolesTable(getDialogInfo(), this);
  }

  /**
   * Initializes Access Mode when there are dialogs with mandatory FULL_ACCESS mode. Also refreshes
   * screen tables data.
   */
  private void dialogSelectedAction() {
	  Dialogs selectedDialog = (Dialogs) cmbDialog.getSelectedItem();

	  // Dialogs without read-only access are fixed to full access (0)
	  if (selectedDialog != null && !selectedDialog.isReadOnlyAccessMode()) {
		  rbAccessMode.setEnabled(false);
		  // Dialogs that do not support read-only access are forced to full access (0) and the
		  // choice is locked, so a read-only template cannot be saved for them.
		  rbAccessMode.setSelectedValue(0);
	  } else {
		  rbAccessMode.setEnabled(canEnable());
	  }

	  // Screen Template modification logic
	  cmbDialog.setEnabled(canEnable() && screenTemplateDialog == null && getMode() == 1);

	  // Selecting a dialog always clears the three component tables, because lines picked for the
	  // previous dialog do not belong to the new one.
	  populateComponentsTables(new ArrayList<>());
  }

  /**
   * Helper method for initiating the presentation by adding all necessary components.
   */
  @Override
  protected void jbInit() {
    initialize();

    ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
    JTabbedPane tabPanel = new JTabbedPane();

    int line = 1;
    gridBagPanel.addFilledComponent(lblCode, line, 1);
    gridBagPanel.addComponent(txtCode, line++, 2);

    gridBagPanel.addFilledComponent(lblDescription, line, 1);
    gridBagPanel.addComponent(txtDescription, line++, 2);

    gridBagPanel.addFilledComponent(lblDialog, line, 1);
    gridBagPanel.addFilledComponent(cmbDialog, line, 2);

    // Remark and access mode are placed in columns 3 to 6 on rows starting at 1, beside the code,
    // description and dialog in columns 1 and 2.
    gridBagPanel.addFilledComponent(lblRemark, 1, 3);
    JScrollPane scrollPane = new JScrollPane(txtRemark);
    gridBagPanel.addComponent(scrollPane, 1 ,4, 1, 3);

    gridBagPanel.addFilledComponent(lblAccessMode, 1, 5);
    gridBagPanel.addComponent(rbAccessMode.getRBButton(0), 1, 6, 1, 1);
    gridBagPanel.addComponent(rbAccessMode.getRBButton(1), 2, 6, 1, 1);

    tabPanel.addTab(res.getString("titleRibbonsTab"), ribbonsTable);
    tabPanel.addTab(res.getString("titleWidgetsTab"), widgetsTable);
    tabPanel.addTab(res.getString("titleActionButtonsTab"), actionButtonsTable);
    tabPanel.addTab(res.getString("titleScreenTemplatesUserRolesTable"), screenTemplatesUserRolesTable);

    this.setLayout(new BorderLayout());
    this.add(gridBagPanel, BorderLayout.NORTH);
    this.add(tabPanel, BorderLayout.CENTER);
  }

  @Override
  protected void mapScreenToObject(PersistentObject po) {
    ScreenTemplate screenTemplate = (ScreenTemplate) po;

    screenTemplate.setCode(txtCode.getText());
    screenTemplate.setDescription(txtDescription.getText());
    screenTemplate.setDialog((Dialogs) cmbDialog.getSelectedItem());
    screenTemplate.setRemark(txtRemark.getText());
    screenTemplate.setAccessMode(rbAccessMode.getSelectedValue());

    // Re-map sorted data into ScreenTemplate
    screenTemplate.setScreenTemplateLines(new ArrayList<>());
    // Lines are rebuilt from the table models on every mapping, in the fixed order ribbons,
    // widgets, action buttons; this order sets the sequence numbers given later by
    // adjustScreenTemplateLineSequencesIfNecessary.
    screenTemplate.getScreenTemplateLines().addAll(ScreenTemplateUtils.getSortedScreenTemplateLines(ribbonsTable.getTableModel().getDataArray()));
    screenTemplate.getScreenTemplateLines().addAll(ScreenTemplateUtils.getSortedScreenTemplateLines(widgetsTable.getTableModel().getDataArray()));
    screenTemplate.getScreenTemplateLines().addAll(ScreenTemplateUtils.getSortedScreenTemplateLines(actionButtonsTable.getTableModel().getDataArray()));
  }

  @Override
  protected void mapObjectToScreen(PersistentObject po) {
    // No update listeners for the moment
    initialized = false;
    ScreenTemplate screenTemplate = (ScreenTemplate) po;

    // Check if it is the mode the existing record for cloning
    if (isDuplicateMode()) {
      // Reset system user ID and timestamp
      long systemUserID = ProxyAppServer.getInstance().getCurrentSysUserID();
      // In duplicate mode the copy takes the current user and time, and every line is flagged 'I'
      // so that all of them are inserted as new rows rather than updating the source template's
      // lines.
      Timestamp now = Timestamp.valueOf(LocalDateTime.now());
      screenTemplate.setSystemUserID(systemUserID);
      screenTemplate.setTimestamp(now);

      // Set DB flag 'I' and reset (system user ID and timestamp) for each Screen Template Line
      screenTemplate.getScreenTemplateLines().forEach(stl -> {
        stl.setSystemUserID(systemUserID);
        stl.setTimestamp(now);
        stl.setDbFlag('I');
      });
    }

    txtCode.setText(screenTemplate.getCode());
    txtDescription.setText(screenTemplate.getDescription());
    cmbDialog.clearField();

    // Set the cmbDialogs if screenTemplate is initialized at the first time
    Dialogs selectedDialog =
        (screenTemplateDialog != null && screenTemplateDialog.getID() > 0)
            ? screenTemplateDialog
            : screenTemplate.getDialog();

    if (selectedDialog != null) {
      cmbDialog.setSelectedItemByID(selectedDialog.getID());
    }

    txtRemark.setText(screenTemplate.getRemark());

    // Tables are filled before the access mode is set and before initialized is turned back on, so
    // they show the stored line values unchanged.
    populateComponentsTables(screenTemplate.getScreenTemplateLines());

    rbAccessMode.setSelectedValue(screenTemplate.getAccessMode());

    screenTemplatesUserRolesTable.populate();

    // Once ready populating all fields, init ChangeListeners
    initialized = true;
  }

  /**
   * When creating a new Screen Template, renumber the Screen Template Line list before persisting.
   */
  @Override
  public void create() throws Exception {
	ScreenTemplate screenTemplate = (ScreenTemplate) getCurrentObject();
	// Renumbering runs before the server call so that the stored sequence has no gaps.
	adjustScreenTemplateLineSequencesIfNecessary(screenTemplate.getScreenTemplateLines());

    try {
      screenTemplate.setID(ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericCreate(screenTemplate));
    } catch (UniqueConstrainedException uce) {
      showUniqueErrorMessage(screenTemplate.getCode());
      // The error is shown here and then rethrown, so the caller still sees that the create
      // failed.
      throw uce;
    }
  }

  @Override
  public void store() throws Exception {
    ScreenTemplate screenTemplate = (ScreenTemplate) getCurrentObject();
    adjustScreenTemplateLineSequencesIfNecessary(screenTemplate.getScreenTemplateLines());

    try {
      ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericUpdate(screenTemplate);
    } catch (UniqueConstrainedException uce) {
      showUniqueErrorMessage(screenTemplate.getCode());
      // The message is shown and the exception is rethrown, as in create().
      throw uce;
    }
  }

  /**
   * Shows an error message telling a Screen Template already exists with the same value.
   */
  private void showUniqueErrorMessage(String screenTemplateCode) {
    JOptionPane.showMessageDialog(this,
        MessageFormat.format(res.getString("msgAlreadyExists"), screenTemplateCode),
        res.getString("error"),
        JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Renumbers the sequence of the Screen Template Lines, making sure that the sequence have no
   * numbers left between them. The check whether this is necessary will be done here.
   *
   * @param screenTemplateLines
   *          the Screen Template Lines to renumber.
   */
  private static void adjustScreenTemplateLineSequencesIfNecessary(List<ScreenTemplateLine> screenTemplateLines) {
    // Only renumber when at least one line has a DB flag other than 'X'
	if (screenTemplateLines.stream().anyMatch(stl -> stl.getDbFlag() != 'X')) {
      // Numbering restarts at 1 and skips 'D' lines, so deleted lines keep their old number and
      // never take a slot; lines with flags 'X','X','D','X' get 1, 2, (unchanged), 3.
      short sequenceNumber = 1;
      for (ScreenTemplateLine screenTemplateLine : screenTemplateLines) {
        // Don't count deleted lines
        if (screenTemplateLine.getDbFlag() != 'D') {
          // Set new sequence numbers starting at 1, with gap of 1
          screenTemplateLine.setSequenceNumber(sequenceNumber++);
          // A line whose number was rewritten must stop being 'X', otherwise the new sequence
          // number would not be sent as an update.
          if (screenTemplateLine.getDbFlag() == 'X') {
            screenTemplateLine.setDbFlag('U');
          }
        }
      }
    }
  }

  /**
   * Populates all the Ribbons, Widgets and Action Buttons Tables into their respective tables.
   *
   * @param lines
   *          the lines to populate into tables.
   */
  private void populateComponentsTables(List<ScreenTemplateLine> lines) {
    // Component type 0 goes to ribbons, 1 to widgets and 2 to action buttons; the same codes are
    // used when access mode changes.
    ribbonsTable.populate(ScreenTemplateUtils.getScreenTemplateLinesByComponentType(lines, 0));
    widgetsTable.populate(ScreenTemplateUtils.getScreenTemplateLinesByComponentType(lines, 1));
    actionButtonsTable.populate(ScreenTemplateUtils.getScreenTemplateLinesByComponentType(lines, 2));
  }

  /**
   * Sets the Dialog for a new Screen Template. Needed to populate the components for a particular
   * dialog.
   *
   * @param screenTemplateDialog
   *          the Dialog to set.
   */
  public void setScreenTemplateDialog(Dialogs screenTemplateDialog) {
    this.screenTemplateDialog = screenTemplateDialog;
  }

  /**
   * Access Mode RB-Button Group Model.
   */
  private class AccessModeRBBtnGroup extends ABSRBBtnGroupModel {

    AccessModeRBBtnGroup() {
      configureABSRBBtnGroup(
          false, new String[] {res.getString("lblFullAccess"), res.getString("lblReadOnly")});
    }
  }

  /**
   * Property-Change Listener for Access Mode.
   */
  private class ChangeAccessModeListener implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      if (evt.getSource() == rbAccessMode) {
        // If NOT yet initialized, dont do anything
        if (!initialized) {
          return;
        }

        // The Access Mode has been changed
        List<ScreenTemplateLine> screenTemplateLines =
            ScreenTemplateUtils.getScreenTemplateLinesByComponentType(
                ((ScreenTemplate) getCurrentObject()).getScreenTemplateLines(), 1);

        if (!screenTemplateLines.isEmpty()) {
          screenTemplateLines.forEach(line -> {
            // Apply when read-only (1) is selected, or when the component itself allows full access (0)
            if (rbAccessMode.getSelectedValue() == 1
                || line.getScreenComponentDialog().getScreenComponent().getAccessMode() == 0) {
              line.setAccessMode(rbAccessMode.getSelectedValue());
              // Changed lines that were unmodified ('X') are marked 'U' so they are saved.
              if (line.getDbFlag() == 'X') {
                line.setDbFlag('U');
              }
            }
            // Setting the access mode for the Screen Template
            line.getScreenTemplate().setAccessMode(rbAccessMode.getSelectedValue());
          });
          // The widgets table is refilled so it shows the new access modes.
          widgetsTable.populate(screenTemplateLines);
        }
      }
    }
  }

  @Override
  public void actionDestroy() {
    // Listeners are removed before destruction so that no further events reach this form once it
    // is gone.
    Stream.of(cmbDialog.getItemListeners()).forEach(cmbDialog::removeItemListener);
    Stream.of(rbAccessMode.getPropertyChangeListeners()).forEach(rbAccessMode::removePropertyChangeListener);
    super.actionDestroy();
  }
}
