/*
 * Lists the system settings of one plant, either for a single setting group or for all groups, and
 * opens an entry dialog to edit a row. Changing either header combo calls refresh. refresh reloads
 * through populate only when the selected plant or group object differs from the pair recorded
 * after the last successful getCollection. Password-protected groups pass through
 * promptForSettingGroupPassword, both before a group is loaded and before an ABS setting is
 * opened. A cancelled or wrong entry resets lastPlant and lastSettingGroup to sentinel objects,
 * which forces the next reload and tells actionOpen to stop. The header also opens copy and export
 * dialogs for the chosen plant.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SettingGroup;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.plant.Plant;
import obvatia.forms.plant.PlantComboBox;
import obvatia.models.applicationaccess.SystemSettingTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class SystemSettingTable extends JABSTablePanel {
    /**
     * Assigned in createHeaderPanel, not here; the constructor, getButtonsToolBarSpecial and the
     * other methods that read it depend on that method having run first. transient keeps it out of
     * serialization.
     */
    private transient ABSResourceBundle res;

    //~ Components
    private PlantComboBox       cmbPlant;
    private SettingGroupComboBox cmbSettingGroup;

    //~ Data
    private Plant        plant        = new Plant(0L);
    private SettingGroup settingGroup = new SettingGroup(" ");

    //~ Old data
    private Plant        lastPlant        = new Plant(-1L);
    private SettingGroup lastSettingGroup = new SettingGroup("");

    //~ Button
    private JABSButton btnTestEmail;
    private JABSButton btnCopyFromPlant;
    private JABSButton btnExportForPlant;

    //~ Dialogs
    private CopySystemSettingsForm dlgDefinePeriod;
    private ExportSystemSettingsForm dlgExportSystemSettings;

    public SystemSettingTable(DTODialogInfo dialogInfo, Frame parent) {
        super(dialogInfo, true, 98);

        // res is not set in this constructor, so it relies on createHeaderPanel having run inside
        // the super constructor; the same holds for the three buttons used below.
        setTitle(res.getString("titleSystem_Settings"));
        setParentObject(null);

        // The e-mail test button stays hidden until getCollection loads the e-mail group, and
        // copy/export stay disabled until refresh finds a plant and full access.
        btnTestEmail.setVisible(false);
        btnCopyFromPlant.setEnabled(false);
        btnExportForPlant.setEnabled(false);
    } //~ Constructor(Frame)

    public boolean actionDestroy(boolean poolJPO) {
        // Each dialog is disposed only if it was ever opened.
        if (dlgDefinePeriod != null) {
            dlgDefinePeriod.dispose();
        }
        if (dlgExportSystemSettings != null) {
            dlgExportSystemSettings.dispose();
        }

        return super.actionDestroy(poolJPO);
    } //~ actionDestroy

    /**
     * Deletion is not offered, so this is a deliberate no-op.
     */
    public void deleteRecord(long id) throws Exception {
        // deleting is not supported
    }

    /**
     * Builds the single extra toolbar button; it reads res, so createHeaderPanel must already have
     * assigned it.
     */
    protected ArrayList getButtonsToolBarSpecial() {
        btnTestEmail = new JABSButton(true);
        btnTestEmail.setText(res.getString("btnTestEmail_Text1"));
        btnTestEmail.addActionListener(new TestEmailActionListener(this));
        btnTestEmail.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/email.gif"));

        // option to test the email server
        ArrayList<JABSButton> al = new ArrayList<JABSButton>();
        al.add(btnTestEmail);

        return al;
    }

    /**
     * Checks whether any of the system setting groups has a password.
     * Called when no setting group is selected.
     */
    private boolean hasPasswordAnySettingGroup() {
        // Scans every group in the combo's data; an empty list gives false, and a group counts
        // only when its password is neither null nor empty.
        List<SettingGroup> allSettingGroups = ((IABSTableModel)cmbSettingGroup.getModel()).getDataArray();
        for (SettingGroup sg : allSettingGroups) {
            if (sg.getPassword() != null && !"".equals(sg.getPassword())) {
                return true;
            }
        }
        return false;
    }

    private boolean promptForSettingGroupPassword(SettingGroup group) {
        // Nothing to ask: no group, or a group with no password, passes at once.
        if (group == null || group.getPassword() == null || "".equals(group.getPassword())) {
            return true;
        }
        table.requestFocus();

        JPasswordField txtPassword = new JPasswordField();
        // JOptionPane shows each array element in turn, here a text label followed by the password
        // field.
        Object[] options = new Object[] { res.getString("itemPassword"),
                                          txtPassword };
        if (JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(getParent(),
                                               options,
                                               res.getString("msgEnter_setting_group"),
                                               JOptionPane.OK_CANCEL_OPTION,
                                               JOptionPane.INFORMATION_MESSAGE))
        {
            // Cancel or closing the prompt counts as refusal; resetting the sentinels makes the
            // next selection reload and lets actionOpen see the refusal.
            cmbSettingGroup.requestFocus();
            lastPlant        = new Plant(-1L);
            lastSettingGroup = new SettingGroup("");
            return false;
        }

        // Compares the typed characters with the stored password exactly, so case matters: a
        // stored "abc" does not match a typed "ABC".
        String enteredPassword = new String(txtPassword.getPassword());
        if (!enteredPassword.equals(group.getPassword())) {
            JOptionPane.showMessageDialog(this, res.getString("msgWrong_password_"));
            cmbSettingGroup.requestFocus();
            lastPlant        = new Plant(-1L);
            lastSettingGroup = new SettingGroup("");
            return false;
        }

        table.requestFocus();

        return true;
    }

    public Collection getCollection(SelectionCriteria sc) {
        // With no plant selected there is nothing to load, and null yields no rows.
        if (plant == null) {
            return null;
        }
        // With no group chosen, the group combo is marked not-null exactly when some group has a
        // password; the prompt below then passes at once because the group is null.
        if (settingGroup == null) {
            cmbSettingGroup.setNotNull(hasPasswordAnySettingGroup());
        }

        if (!promptForSettingGroupPassword(settingGroup)) {
            return null;
        }

        try {
            // Shown only for the group named "E-Mail settings", in any letter case.
            btnTestEmail.setVisible(settingGroup != null && "E-Mail settings".equalsIgnoreCase(settingGroup.getGroupName()));

            String groupName = null;
            // groupName stays null for no group or for the "All" entry, so the server call asks
            // for every group; in that case the combo is set to a freshly built "All" item.
            if (settingGroup != null && !settingGroup.getGroupName().equals(res.getString("lblSettingAll"))) {
                groupName = settingGroup.getGroupName();
            } else {
                // make "All" setting group selected
                SettingGroup allGroup = new SettingGroup();
                allGroup.setGroupName(res.getString("lblSettingAll"));
                cmbSettingGroup.setSelectedItem(allGroup);
            }
            long plantID = plant.getID();

            List<SystemSetting> data = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
                    .getAllSystemSettings(plantID, groupName, null, false);

            // Recorded only after the fetch succeeds, so selecting the same objects again does not
            // reload.
            lastPlant        = plant;
            lastSettingGroup = settingGroup;

            return data;

        } catch (Exception ex) {
            // After a failure the sentinels are restored so that a retry reloads, and null gives
            // an empty table.
            ExceptionHandler.handle(ex);

            lastPlant        = new Plant(-1L);
            lastSettingGroup = new SettingGroup("");

            return null;
        }
    } //~ getCollection

    protected DataEntryFormIC createDataEntryDialog()throws Exception {
        // The entry dialog shares this panel's tableModel and receives the panel's access level.
        return (new SystemSettingDialog(getDialogInfo(), getAccessLevel(), tableModel));
    } //~ createDataEntryDialog

    protected IABSTableModel initTableModel() {
        return new SystemSettingTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();

        // Four columns with starting widths of 200, 100, 120 and 250 pixels for model columns 0 to
        // 3.
        tcm.addColumn(new TableColumn(0, 200));
        tcm.addColumn(new TableColumn(1, 100));
        tcm.addColumn(new TableColumn(2, 120));
        tcm.addColumn(new TableColumn(3, 250));

        return tcm;
    } //~ initTableColumnModel

    public ArrayList getHeaderForPrint() {
        ArrayList<ABSPrintGridHeaderRow> header = null;
        // Without both a plant and a group there is no print header; otherwise there is one row
        // for the plant code and name and one for the group name.
        if (plant != null  &&  settingGroup != null) {
            header = new ArrayList<ABSPrintGridHeaderRow>();
            header.add(new ABSPrintGridHeaderRow(res.getString("Plant_"), plant.getCode(), plant.getName()));
            header.add(new ABSPrintGridHeaderRow(res.getString("Setting_group_"), settingGroup.getGroupName()));
        }

        return header;
    } //~ getHeaderForPrint

    protected void createHeaderPanel() {
        // Loaded first because the rest of this method and the later uses of res depend on it.
        res = ABSResourceBundle.getBundle("SystemSetting_Res");
        headerPanel = new JPanel(new BorderLayout());

        ABSGridBagPanel myPanel = new ABSGridBagPanel(getDialogInfo());

        JLabel lblPlant = new JLabel();
        lblPlant.setText(res.getString("lblPlant_Text"));
        cmbPlant = PlantComboBox.createComboBox(getDialogInfo(), false);
        // A plant is required, while a setting group is optional (null means no group filter).
        cmbPlant.setNotNull(true);
        cmbPlant.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblPlant.setLabelFor(cmbPlant);
        // Both combos share ComboActionListener, so either change goes through refresh.
        cmbPlant.addActionListener(new ComboActionListener());
        // Starts with no plant selected.
        cmbPlant.setSelectedIndex(-1);

        JLabel lblSettingGroup = new JLabel();
        lblSettingGroup.setText(res.getString("lblSettingGroup_Text"));
        cmbSettingGroup = SettingGroupComboBox.createComboBox(getDialogInfo());
        cmbSettingGroup.setNotNull(false);
        cmbSettingGroup.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblSettingGroup.setLabelFor(cmbSettingGroup);
        cmbSettingGroup.addActionListener(new ComboActionListener());

        btnCopyFromPlant = new JABSButton(false);
        btnCopyFromPlant.setText(res.getString("btnCopyAllSS"));
        btnCopyFromPlant.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/AddWizard.gif"));
        btnCopyFromPlant.addActionListener(e -> openCopyDialog());
        // Copy and export are shown only when the plant combo holds more than one entry; they
        // start disabled and are enabled by refresh.
        btnCopyFromPlant.setVisible(cmbPlant.getModel().getSize() > 1);

        btnExportForPlant = new JABSButton(false);
        btnExportForPlant.setText(res.getString("btnExportForPlant"));
        btnExportForPlant.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Export.gif"));
        btnExportForPlant.addActionListener(e -> actionExportSystemSettings());
        btnExportForPlant.setVisible(cmbPlant.getModel().getSize() > 1);

        myPanel.addComponent(lblPlant, 1, 1);
        myPanel.addComponent(cmbPlant, 1, 2);
        myPanel.addAnchoredComponent(btnCopyFromPlant, 1, 3, 1, 2, GridBagConstraints.NORTHEAST);
        myPanel.addAnchoredComponent(btnExportForPlant, 1, 4, 1, 2, GridBagConstraints.NORTHEAST);
        myPanel.addComponent(lblSettingGroup, 2, 1);
        myPanel.addComponent(cmbSettingGroup, 2, 2);

        headerPanel.add(myPanel, BorderLayout.WEST);
    } //~ createHeaderPanel

    private class ComboActionListener extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            refresh();
        }
    } //~ ComboActionListener

    private void refresh() {
        plant        = (Plant)cmbPlant.getSelectedItem();
        settingGroup = (SettingGroup)cmbSettingGroup.getSelectedItem();

        // Compares by identity, not by equality. Reselecting the same combo items after a
        // successful load gives false and skips the reload, but after a refused password
        // lastSettingGroup is a fresh SettingGroup(""), so any selection gives true.
        boolean shouldRefresh = (settingGroup != lastSettingGroup  ||  plant != lastPlant);

        // Besides a change, this requires either no group or a group that has a name.
        if (shouldRefresh  &&  (settingGroup == null  ||  settingGroup.getGroupName() != null)) {
            setParentObject(plant);

            // Both buttons need full access and a selected plant.
            btnCopyFromPlant.setEnabled(hasFullAccess() && plant != null);
            btnExportForPlant.setEnabled(hasFullAccess() && plant != null);

            if (plant != null) {
                populate(null);
            } else {
                // With no plant the grid is emptied and the e-mail test button is hidden.
                tableModel.removeAllRows();
                btnTestEmail.setVisible(false);
            }
        }
    }

    private void openCopyDialog() {
        // dialogOpened is called before the form is built; the form receives this panel and the
        // current plant.
        dialogOpened();
        dlgDefinePeriod = new CopySystemSettingsForm(getDialogInfo(), getParentFrame(), this, plant);
    } //~ openCopyDialog

    private void actionExportSystemSettings() {
        dialogOpened();
        dlgExportSystemSettings = new ExportSystemSettingsForm(getDialogInfo(), getParentFrame(), this, plant);
    } //~ actionExportSystemSettings

    private class SystemSettingDialog extends JDataEntryDialog {
        public SystemSettingDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel, true);
            setTitleForm(SystemSettingTable.this.res.getString("titleSystem_setting"));
        } //~ Constructor

        //------------------------------------------------
        // Overriding Methods
        //------------------------------------------------

        protected JABSPresentationObject createPresentationObject() {
            // JSystemSetting is told whether more than one plant is available.
            return new JSystemSetting(getDialogInfo(), SystemSettingTable.this.cmbPlant.getItemCount() > 1);
        } //~ createPresentationObject

        protected PersistentObject getCurrentPOAfterSave() {
            PersistentObject po = null;
            // Re-reads the saved setting from the server by plant ID and setting name; an error is
            // reported and null is returned.
            SystemSetting ss    = (SystemSetting)absPresentationObject.getCurrentObject();
            try {
                po = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
                        .getSystemSetting(ss.getPlant().getID(), ss.getName());
            } catch (Exception ex) {
                ExceptionHandler.handle(ex, ex.getMessage());
            }

            return po;
        } //~ getCurrentPOAfterSave

        protected void updatePresentationObject(int modelIndex) throws Exception {
            absPresentationObject.setCurrentObject( (PersistentObject)tableModel.getObjectAt(modelIndex) );
        } //~ updatePresentationObject

        public boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
            // Database access is off during the open and turned back on on each return path below.
            dbAccessEnabled = false;

            // The table is taken from the calling panel on first use.
            if (table == null) {
                table = tablePanel.getTable();
            }
            // Converts the selected view row to a model row, since the view order can differ from
            // the model order.
            SystemSetting ss = (SystemSetting)tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
            // The return value of the prompt is not used here; a refused password shows up as
            // lastPlant having the sentinel ID -1, and the open is then abandoned.
            if ("ABS".equalsIgnoreCase(ss.getGroup().getGroupName())) {
                SystemSettingTable.this.promptForSettingGroupPassword(ss.getGroup());
                if (SystemSettingTable.this.lastPlant.getID() == -1L) {
                    dbAccessEnabled = true;
                    return false;
                }
            }

            // actionsAfterOpen runs on the presentation object only after the base open has
            // finished.
            boolean bOK = super.actionOpen(mode, tablePanel, parentPresentationObject);
            ( (JSystemSetting)absPresentationObject ).actionsAfterOpen();
            dbAccessEnabled = true;

            return bOK;
        }

        synchronized public boolean actionClose() {
            // After the dialog closes, copy/export enabling is recalculated from access and the
            // current plant.
            boolean result = super.actionClose();

            SystemSettingTable.this.btnCopyFromPlant.setEnabled(SystemSettingTable.this.hasFullAccess()
                    && SystemSettingTable.this.plant != null);
            SystemSettingTable.this.btnExportForPlant.setEnabled(SystemSettingTable.this.hasFullAccess()
                    && SystemSettingTable.this.plant != null);

            return result;
        }
    } //~ SystemSettingDialog

    /**
     * Returns the current selection: null when no plant is selected, or the initial Plant(0L)
     * before the first refresh.
     */
    public Plant getPlant() { return plant; }
} //~ Class SystemSettingTable
