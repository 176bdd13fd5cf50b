/*
 * Edits a system user role, which is a user role chosen within a role group plus an active date,
 * an optional inactive date and a remark. jbInit calls initialize first, which loads the resource
 * bundle into res and builds the components before they are laid out. mapObjectToScreen and
 * mapScreenToObject move the values between the SystemUserRole and the controls. validateObject
 * uses res for its error messages. Choosing a role group reloads the user role combo box with that
 * group's roles.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.RoleGroup;
import obvatia.bl.applicationaccess.SystemUserRole;
import obvatia.bl.applicationaccess.UserRole;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.sql.Date;
import java.time.LocalDate;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * The presentation object for the system user role.
 */
public class JSystemUserRole extends JABSPresentationObject {

	/**
	 * Set only in initialize; validateObject reads it for its messages, so jbInit must have run
	 * before validation.
	 */
	private transient ABSResourceBundle res;

	private JLabel lblRoleGroup;
	private RoleGroupComboBox cmbRoleGroup;
	private JLabel lblUserRole;
	private UserRoleComboBox cmbUserRole;
	private JLabel lblDateActive;
	private JABSDateField dfDateActive;
	private JLabel lblDateInactive;
	private JABSDateField dfDateInactive;
	protected JLabel lblRemark;
	protected JABSTextArea txtRemark;

	public JSystemUserRole(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new SystemUserRole());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		SystemUserRole sur = (SystemUserRole) po;

		// setUserRole must come before the next line, because the selected role group is written
		// onto whatever user role object was just chosen.
		sur.setUserRole(((UserRole) cmbUserRole.getSelectedItem()));
		sur.getUserRole().setRoleGroup((RoleGroup) cmbRoleGroup.getSelectedItem());

		sur.setDateActive(dfDateActive.getSQLDate());

		sur.setDateInactive(dfDateInactive.getSQLDate());

		sur.setRemark(txtRemark.getText());
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		SystemUserRole sur = (SystemUserRole) po;

		// The role group is selected before the user role because a changed group selection fires
		// the listener that repopulates cmbUserRole; clearing and then selecting by ID afterwards
		// picks the role from the refreshed list.
		cmbRoleGroup.setSelectedItemByID(sur.getUserRole().getRoleGroup().getID());
		// Role group, user role and active date can only be changed in modes 1 and 4; in other
		// modes just the inactive date and the remark stay editable.
		cmbRoleGroup.setEnabled((getMode() == 1) ||
				(getMode() == 4));

		cmbUserRole.clearField();
		cmbUserRole.setSelectedItemByID(sur.getUserRole().getID());
		cmbUserRole.setEnabled((getMode() == 1) ||
				(getMode() == 4));

		dfDateActive.setDate(sur.getDateActive());
		dfDateActive.setEnabled((getMode() == 1) ||
				(getMode() == 4));

		dfDateInactive.setDate(sur.getDateInactive());

		txtRemark.setText(sur.getRemark());
	}

	@Override
	public boolean validateObject() {
		if (!super.validateObject())
			return false;

		//Check if date active is valid
		if ((
				 (getMode() == 1) ||
				 (getMode() == 4)
			) &&
			(
				 (dfDateActive.getDate().compareTo(
						Date.valueOf(LocalDate.now())) < 0)
			)) {
			// Reached only in mode 1 or 4 when the active date lies before today, for example
			// yesterday's date, so a new assignment cannot start in the past.
			JOptionPane.showMessageDialog(this, res.getString("msgWrongDateActive"),
					res.getString("error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		//Check if date active is after date inactive
		if (dfDateActive.getDate().compareTo(dfDateInactive.getDate()) > 0) {
			// For example, an active date one day after the inactive date gives a positive
			// comparison and is rejected; equal dates pass.
			JOptionPane.showMessageDialog(this, res.getString("msgWrongDates"),
					res.getString("error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Initialise subcomponents
	 */
	protected void initialize() {
		res = ABSResourceBundle.getBundle("UserRole_Res");

		lblRoleGroup = new JLabel(res.getString("lblRoleGroup"));
		cmbRoleGroup = RoleGroupComboBox.createComboBox(getDialogInfo(), false);
		cmbRoleGroup.setPreferredSize(ABSGridBagPanel.MEDIUM_9_FIELD);
		// The lambda reads cmbUserRole only when an item event fires, so creating that combo box a
		// few lines later is fine.
		cmbRoleGroup.addItemListener(e ->
				cmbUserRole.populate(((RoleGroup) cmbRoleGroup.getSelectedItem()).getID()));
		lblRoleGroup.setLabelFor(cmbRoleGroup);

		lblUserRole = new JLabel(res.getString("lblUserRole"));
		cmbUserRole = UserRoleComboBox.createComboBox(getDialogInfo());
		cmbUserRole.setPreferredSize(ABSGridBagPanel.MEDIUM_9_FIELD);
		cmbUserRole.setNotNull(true);
		lblUserRole.setLabelFor(cmbUserRole);

		lblDateActive = new JLabel(res.getString("lblDateActive"));
		dfDateActive = new JABSDateField();
		dfDateActive.setNotNull(true);
		dfDateActive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblDateActive.setLabelFor(dfDateActive);

		lblDateInactive = new JLabel(res.getString("lblDateInactive"));
		dfDateInactive = new JABSDateField();
		dfDateInactive.setEndDateField();
		dfDateInactive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblDateInactive.setLabelFor(dfDateInactive);

		lblRemark = new JLabel();
		lblRemark.setText(res.getString("lblRemark"));

		txtRemark = new JABSTextArea(6, 50);
		txtRemark.setNoOfChars(500);

		lblRemark.setLabelFor(txtRemark);
	}

	@Override
	protected void jbInit() {

		initialize();

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(
				getDialogInfo());

		// Each field call uses row++ after its label, so the label and its field share a row
		// before the row advances.
		int row = 1;
		gridBagPanel.addComponent(lblRoleGroup, row, 1);
		gridBagPanel.addComponent(cmbRoleGroup, row++, 2);

		gridBagPanel.addComponent(lblUserRole, row,1);
		gridBagPanel.addComponent(cmbUserRole, row++, 2);

		gridBagPanel.addComponent(lblDateActive, row, 1);
		gridBagPanel.addComponent(dfDateActive, row++, 2);

		gridBagPanel.addComponent(lblDateInactive, row, 1);
		gridBagPanel.addComponent(dfDateInactive, row++, 2);

		gridBagPanel.addComponent(lblRemark, row, 1);
		// The remark area is wrapped in a scroll pane so text beyond its six visible rows can
		// still be reached.
		JScrollPane scrollPane = new JScrollPane(txtRemark);
		gridBagPanel.addComponent(scrollPane, row, 2);

		this.setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.CENTER);
	}
}
