/*
 * Lists the roles of the system user held by the parent form, filled from that profile's role list
 * rather than from a server query. A check box, selected at start, tells the active-aware child
 * model to show only active rows. Each row selection re-runs refreshButtons, which turns Modify
 * into View and disables Delete for inherited roles. The inner dialog edits rows without database
 * access, tells the panel after saving, and resets its own access level after each navigation step
 * from the state of the panel's Delete button.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.SystemUserRole;
import obvatia.models.applicationaccess.SystemUserRoleTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.event.ItemEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <code>SystemUserRoleTable</code> Panel component for the System users roles
 *
 */
public class SystemUserRoleTable extends JABSTablePanel implements ListSelectionListener {

  // Resources accessed through key
  transient ABSResourceBundle resButtons = ABSResourceBundle.getBundle("Buttons_Res");
  protected JCheckBox cbOnlyShowActive;

  /**
   * Creates a new instance of SystemUserRoleTable
   *
   * @param dialogInfo          object
   * @param parentDataEntryForm The parent presentation object for this table.
   */
  public SystemUserRoleTable(final DTODialogInfo dialogInfo, final JABSPresentationObject parentDataEntryForm) {
    super(dialogInfo, false, 103);
    // Resources accessed through key
    ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
    setTitle(res.getString("titleSystemUserRole"));
    this.setAccessLevel(parentDataEntryForm.getAccessLevel());
    // Deleting only drops the row from the model, which is why deleteRecord below is empty.
    setDelFromDatabase(false);
    setParentPresentationObject(parentDataEntryForm);
    // Registering here makes refreshButtons run whenever the selected row changes.
    this.table.getSelectionModel().addListSelectionListener(this);
  }

  /**
   * Initializes the add tool panel.
   */
  @Override
  protected void createAddToolPanel() {
    // Resources accessed through key
    final ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
    addToolPanel = new JPanel();

    cbOnlyShowActive = new JCheckBox(res.getString("cbShowOnlyActive"));
    // The model receives the new state on every toggle, and the line after setSelected pushes the
    // starting state once more.
    cbOnlyShowActive.addItemListener((ItemEvent p) -> ((ABSPOActiveChildTableModel) tableModel).setShowOnlyActive(cbOnlyShowActive.isSelected()));
    cbOnlyShowActive.setSelected(true);
    ((ABSPOActiveChildTableModel) tableModel).setShowOnlyActive(cbOnlyShowActive.isSelected());
    addToolPanel.add(cbOnlyShowActive);
  }

  @Override
  protected DataEntryFormIC createDataEntryDialog() throws Exception {
    return new SystemUserRoleDialog(getDialogInfo(), getAccessLevel(), tableModel);
  }

  @Override
  protected IABSTableModel initTableModel() {
    return new SystemUserRoleTableModel();
  }

  @Override
  public Collection<?> getCollection(final SelectionCriteria conditions) throws Exception {
    return Collections.emptyList(); // not needed
  }

  @Override
  public void actionRefreshGrid() {
    if (!actionsBeforeRefresh()) {
      return;
    }

    // Rows come from getUserRoles of the parent object, so that object must be a SysUserProfile,
    // and getCollection's empty list is never used for them.
    populate(((SysUserProfile) this.getParentObject()).getUserRoles());
    actionsAfterRefresh();
  }

  @Override
  public void actionsAfterDelete() {
    refreshButtons();
  }

  public void populate(List<SystemUserRole> data) {
    ABSPOActiveChildTableModel poChildTM = (ABSPOActiveChildTableModel) tableModel;
    poChildTM.populate(data);
  }

  @Override
  public void deleteRecord(long id) throws Exception {
    // no needed
  }

  @Override
  protected TableColumnModel initTableColumnModel() {
    final TableColumnModel tcm = new DefaultTableColumnModel();
    // Columns
    tcm.addColumn(new TableColumn(0, 100));
    // Five columns for model indices 0 to 4; the second is twice as wide as the others.
    tcm.addColumn(new TableColumn(1, 200));
    tcm.addColumn(new TableColumn(2, 100));
    tcm.addColumn(new TableColumn(3, 100));
    tcm.addColumn(new TableColumn(4, 100));

    return tcm;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    refreshButtons();
  }

  private void refreshButtons() {
    // Buttons are left unchanged unless exactly one column is selected and a row is selected
    // (getSelectedRow returns -1 when none is).
    if (table.getSelectedColumnCount() != 1 || table.getSelectedRow() < 0) {
      return;
    }

    // The view row is converted because the active-only filter can hide rows, so view and model
    // indices may differ.
    final SystemUserRole sur = (SystemUserRole) this.tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
    // Buttons change only when the parent form's level is 0; at any other level they keep their
    // current state.
    if (this.getParentPresentationObject().getAccessLevel() == 0) {
      if (sur != null && sur.isInherited()) {
        this.btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
        this.btnModify.setText(resButtons.getString("btnView"));
        this.btnModify.setABSText();
        this.btnModify.setToolTipText(resButtons.getString("btnView_ToolTipText"));
        this.btnDelete.setEnabled(false);
      } else {
        this.btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Modify.gif"));
        this.btnModify.setText(resButtons.getString("btnModify"));
        this.btnModify.setABSText();
        this.btnModify.setToolTipText(resButtons.getString("btnModify_ToolTipText"));
        // Delete also requires this panel's own level to be 0, so a non-inherited role under a
        // parent at 0 can still have Delete disabled.
        this.btnDelete.setEnabled(getAccessLevel() == 0);
      }
    }
  }

  @Override
  protected void openDialog(int mode) throws Exception {
    // Mode 1 goes straight to the base class without looking at the selected row; every other mode
    // depends on it.
    if (mode == 1) {
      super.openDialog(mode);
      return;
    }
    final SystemUserRole sur = (SystemUserRole) this.tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
    if (sur != null && sur.isInherited()) {
      // Inherited roles open read-only, matching the View button shown for them.
      super.openDialogReadOnly(false, 3);
    } else {
      super.openDialog(mode);
    }
  }

  public class SystemUserRoleDialog extends JDataEntryDialog {

    public SystemUserRoleDialog(final DTODialogInfo dialogInfo, final int accessLevel, final IABSTableModel myModel)
        throws Exception {
      super(dialogInfo, accessLevel, myModel);
      // Edits stay in the in-memory role list that the parent profile owns.
      this.setDbAccessEnabled(false);
      final ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
      setTitleForm(res.getString("titleSystemUserRole"));
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
      return new JSystemUserRole(getDialogInfo());
    }

    @Override
    public void actionAfterSave() {
      // Notifies the owning panel so that it can react to the change in the profile.
      SystemUserRoleTable.this.notifyChange();
    }

    public void setAccessLevel() {
      // An enabled Delete button gives level 0 and a disabled one gives 1, so a row whose Delete
      // was disabled, such as an inherited role, opens at level 1.
      final int access = SystemUserRoleTable.this.btnDelete.isEnabled() ? 0 : 1;
      super.setAccessLevel(access);
    }

    @Override
    public synchronized boolean actionFirst() {
      // Each navigation step recomputes the level from the Delete button's state at that moment.
      boolean r = super.actionFirst();
      setAccessLevel();
      return r;
    }

    @Override
    public synchronized boolean actionLast() {
      boolean r = super.actionLast();
      setAccessLevel();
      return r;
    }

    @Override
    public synchronized boolean actionNext() {
      boolean r = super.actionNext();
      setAccessLevel();
      return r;
    }

    @Override
    public synchronized boolean actionPrevious() {
      boolean r = super.actionPrevious();
      setAccessLevel();
      return r;
    }

  }

}
