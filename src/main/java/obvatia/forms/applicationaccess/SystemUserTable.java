package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.exceptions.IntegrityConstraintException;
import obvatia.models.applicationaccess.SystemUserTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.Date;
import java.time.LocalDate;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <code>SystemUserTable</code> TablePanel for System Users instances
 * 
 * Offers the option to filter by user group.
 * 
 */
public class SystemUserTable extends JABSTablePanel {

	// Resources accessed through key
	private ABSResourceBundle res = ABSResourceBundle.getBundle("SystemUser_Res");
	private JABSCheckBox cbUserGroup;
	private JCheckBox cbOnlyShowActive;
	private UserGroupComboBox cmbUserGroup;

	/**
	 * Creates a new instance of SystemUserTable
	 * 
	 * @param dialogInfo
	 *            <code>DTODialogInfo</code> object
	 * @param parent
	 *            The parent JABSAppDialog for this table.
	 */
	public SystemUserTable(final DTODialogInfo dialogInfo, final Frame parent) {
		super(dialogInfo, true, 127);

		// Resources accessed through key
		this.setTitle(res.getString("title"));
	}

	@Override
	protected void createHeaderPanel() {
		// Resources accessed through key
		this.res = ABSResourceBundle.getBundle("SystemUser_Res");

		headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		cbUserGroup = new JABSCheckBox(res.getString("lblUserGroup_Text"));
		cbUserGroup.setSelected(true);
		// Toggling the group filter enables or disables the combo, clears its selection and
		// reloads. getCollection returns null until a group is chosen.
		cbUserGroup.addActionListener((ActionEvent e) -> {
			cmbUserGroup.setEnabled(cbUserGroup.isSelected());
			cmbUserGroup.setNotNull(cbUserGroup.isSelected());
			cmbUserGroup.setSelectedItem(null);
			actionRefresh();
		});

		cmbUserGroup = UserGroupComboBox.createComboBox(getDialogInfo());
		cmbUserGroup.setNotNull(true);
		cmbUserGroup.setEnabled(true);
		cmbUserGroup.setSelectedItem(null);
		cmbUserGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Added after the initial setSelectedItem(null), so setting up the combo triggers no
		// refresh. Each later selection change reloads the table.
		cmbUserGroup.addActionListener((ActionEvent ae) -> {
			actionRefresh();
		});

		headerPanel.add(cbUserGroup);
		headerPanel.add(cmbUserGroup);
	}

	/**
	 * Adds the filter for active users to the tool panel.
	 */
	@Override
	protected void createAddToolPanel() {
		addToolPanel = new JPanel();

		cbOnlyShowActive = new JCheckBox(res.getString("lblOnly_active"));
		cbOnlyShowActive.addItemListener((ItemEvent ie) -> {
			actionRefresh();
		});
		addToolPanel.add(cbOnlyShowActive);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new SystemUserDialog(getDialogInfo(), this.getAccessLevel(), this.tableModel);
	}

	/**
	 * Deletes a system user
	 * 
	 * @param id
	 *            <code>long</code> the identifier of the system user to delete
	 * @throws Exception
	 *             if the server call fails
	 */
	@Override
	public void deleteRecord(final long id) throws Exception {
		// The user cache is reset before the delete is tried, so it is cleared even when the
		// delete fails.
		ProxyAppServer.getInstance().resetSysUsersCache();
		try {
			ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo()).deleteSystemUser(id);
			this.setCannotDeleteObject(false);
		} catch (IntegrityConstraintException e) {
			JOptionPane.showMessageDialog(null, res.getString("msgErrorLinkedRecords"), res.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			this.setCannotDeleteObject(true);
		}
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new SystemUserTableModel(getDialogInfo());
	}

	/**
	 * Return true if the column is suposed to show in the table
	 * 
	 * @param columnIndex
	 *            <code>int</code>
	 * @return <code>boolean</code>
	 */
	@Override
	public boolean isColumnSuposeToShow(final int columnIndex) {
		return tableModel.isColumnSuposeToShow(columnIndex);
	}

	/**
	 * Initializes the table's column model.
	 * 
	 * @return the <code>TableColumnModel</code>
	 */
	@Override
	protected TableColumnModel initTableColumnModel() {
		final TableColumnModel tcm = new DefaultTableColumnModel();

		// View order is model columns 0, 4, 5, 2. The indexes must match SystemUserTableModel.
		tcm.addColumn(new TableColumn(0, 75));
		tcm.addColumn(new TableColumn(4, 350));
		tcm.addColumn(new TableColumn(5, 100));
		tcm.addColumn(new TableColumn(2, 50));
		return tcm;
	}

	/**
	 * Get all SystemUsers that apply to the conditions. Uses Server connection
	 * 
	 * @param conditions
	 *            <code>SelectionCriteria</code> the selection criteria to
	 *            search against
	 * @return <code>Collection</code> the collection of system users
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Collection getCollection(SelectionCriteria conditions) throws Exception {

		if (conditions == null) {
			conditions = new SelectionCriteria();
		}
		// The active and group conditions are removed first so a reused criteria object does not
		// pile up duplicates. They are re-added below from the current checkbox state.
		SelectionCriteria.ConditionObject co = conditions.getConditionForField("active");

		if (co != null) {
			conditions.removeCondition(co);
		}

		co = conditions.getConditionForField("DATEINACTIVE");
		if (co != null) {
			conditions.removeCondition(co);
		}

		co = conditions.getConditionForField("usergroup.USERGROUP_ID");
		if (co != null) {
			conditions.removeCondition(co);
		}

		if (cbOnlyShowActive.isSelected()) {
			conditions.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			// Only-active adds both the active flag and a condition comparing DATEINACTIVE with
			// today's date.
			conditions.addCondition("DATEINACTIVE", SelectionCriteria.GREATER_OR_EQUAL, Date.valueOf(LocalDate.now()), SelectionCriteria.AND);
		}

		UserGroup ug = (UserGroup) cmbUserGroup.getSelectedItem();

		if (cbUserGroup.isSelected()) {
			if (ug == null) {
				// With the group filter on but no group chosen, no query is made and null is
				// returned.
				return null;
			}
			conditions.addCondition("usergroup.USERGROUP_ID", SelectionCriteria.EQUAL, Long.valueOf(ug.getID()), SelectionCriteria.AND);
		}

		SysUserProfile absUser = ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo())
				.getABSSysUser();
		Collection c = ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo())
				.genericGetAll(conditions, SysUserProfile.class);

		// The superuser row is hidden unless the session user equals it, matching
		// SystemUserComboBox.
		if ((absUser != null) && !ProxyAppServer.getInstance().getSysUserProfile().equals(absUser)) {
			// if session log in user is not superuser remove
			// superuser from table
			c.remove(absUser);
		}
		return c;
	}

	public UserGroup getSystemUserGroup() {
		return (UserGroup) cmbUserGroup.getSelectedItem();
	}

	/**
	 * The modal dialog box for creating and editing system users
	 * 
	 */
	protected class SystemUserDialog extends JDataEntryDialog {

		public SystemUserDialog(final DTODialogInfo dialogInfo, final int accessLevel, final IABSTableModel myModel)
				throws Exception {

			super(dialogInfo, accessLevel, myModel);

			setTitleForm(res.getString("titleSystem_User"));
			// Unique-constraint warnings are suppressed for this dialog.
			setSuppressUniqueConstrainedExceptionWarning(true);
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			return new JSystemUser(getDialogInfo());
		}

		@Override
		public boolean actionSave() {
			JSystemUser presentation = (JSystemUser) this.absPresentationObject;
			// JSystemUser sees the saving flag as true only while super.actionSave runs.
			presentation.setSaving(true);
			final boolean b = super.actionSave();
			presentation.setSaving(false);
			return b;
		}
	}

}
