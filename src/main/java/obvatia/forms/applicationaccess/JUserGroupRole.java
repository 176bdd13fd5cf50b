/*
 * Edits the assignment of a user role to a user group, together with its active period and a
 * remark. The role-group combo drives the user-role combo: each item event repopulates the user
 * roles for the selected group, so mapObjectToScreen selects the group before the role.
 * mapObjectToScreen enables the group, the role and the start date only in modes 1 and 4.
 * validateObject checks the start date against today in those modes, and in every mode requires
 * that the start not follow the end date.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.RoleGroup;
import obvatia.bl.applicationaccess.UserGroupRole;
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

public class JUserGroupRole extends JABSPresentationObject {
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

    public JUserGroupRole(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new UserGroupRole());
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
        UserGroupRole ugr = (UserGroupRole)po;

        ugr.setUserRole((UserRole)cmbUserRole.getSelectedItem());
        // The role group is stored on the selected user role object itself, not on the assignment.
        ugr.getUserRole().setRoleGroup((RoleGroup)cmbRoleGroup.getSelectedItem());
        ugr.setDateActive(dfDateActive.getSQLDate());
        ugr.setDateInactive(dfDateInactive.getSQLDate());
        ugr.setRemark(txtRemark.getText());
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        UserGroupRole ugr = (UserGroupRole)po;

        // Selecting the group fires the item listener, which repopulates the role combo. The role
        // must be selected after this, or it would be looked up in the wrong list.
        cmbRoleGroup.setSelectedItemByID(ugr.getUserRole().getRoleGroup().getID());
        cmbRoleGroup.setEnabled(getMode() == 1 || getMode() == 4);

        // Clears any previous role before selecting by ID, so an ID missing from the new list
        // leaves the field empty.
        cmbUserRole.clearField();
        cmbUserRole.setSelectedItemByID(ugr.getUserRole().getID());
        cmbUserRole.setEnabled(getMode() == 1 || getMode() == 4);

        dfDateActive.setDate(ugr.getDateActive());
        dfDateActive.setEnabled(getMode() == 1 || getMode() == 4);
        // The end date and the remark are set without a mode check, unlike the fields above.
        dfDateInactive.setDate(ugr.getDateInactive());

        txtRemark.setText(ugr.getRemark());
    }

    @Override
    public boolean validateObject() {
        if (!super.validateObject()) {
            return false;
        }

        // In modes 1 and 4 a start date before today fails. For example, yesterday's date shows
        // msgWrongDateActive, while today's date passes.
        if ((getMode() == 1 || getMode() == 4) &&
                dfDateActive.getDate().compareTo(Date.valueOf(LocalDate.now())) < 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgWrongDateActive"),
                    res.getString("error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // A start later than the end fails; equal dates pass because only a positive comparison is
        // rejected.
        if (dfDateActive.getDate().compareTo(dfDateInactive.getDate()) > 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgWrongDates"), res.getString("error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    protected void initialize() {
        res = ABSResourceBundle.getBundle("UserRole_Res");

        lblRoleGroup = new JLabel(res.getString("lblRoleGroup"));
        cmbRoleGroup = RoleGroupComboBox.createComboBox(getDialogInfo(), false);
        cmbRoleGroup.setPreferredSize(ABSGridBagPanel.MEDIUM_9_FIELD);
        // On each item event the user-role list is reloaded with the ID of the selected role
        // group. cmbUserRole is created further down, but it exists by the time any event fires.
        cmbRoleGroup.addItemListener(e -> cmbUserRole.populate(((RoleGroup) cmbRoleGroup.getSelectedItem()).getID()));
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

        lblRemark = new JLabel(res.getString("lblRemark"));
        txtRemark = new JABSTextArea(6, 50);
        txtRemark.setNoOfChars(500);
        lblRemark.setLabelFor(txtRemark);
    }

    @Override
    protected void jbInit() {
        initialize();

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

        // Each label and its field share a row. row++ on the field's call moves the next pair down
        // one line.
        int row = 1;
        gridBagPanel.addComponent(lblRoleGroup, row, 1);
        gridBagPanel.addComponent(cmbRoleGroup, row++, 2);

        gridBagPanel.addComponent(lblUserRole, row, 1);
        gridBagPanel.addComponent(cmbUserRole, row++, 2);

        gridBagPanel.addComponent(lblDateActive, row, 1);
        gridBagPanel.addComponent(dfDateActive, row++, 2);

        gridBagPanel.addComponent(lblDateInactive, row, 1);
        gridBagPanel.addComponent(dfDateInactive, row++, 2);

        gridBagPanel.addComponent(lblRemark, row, 1);
        gridBagPanel.addComponent(txtRemark, row, 2);
        JScrollPane scrollPane = new JScrollPane(txtRemark);
        gridBagPanel.addComponent(scrollPane, row, 2);

        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.CENTER);
    }

}
